/*
 * Handles the login result: success sends the bundle through handleLoginBundle for token checking
 * with isChangeAccount false, and failure prints the message and reports login finish with -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginManager;

import com.sqwan.msdk.api.SQResultListener;

class SQwanLoginListener implements SQResultListener {
    final SQwanSdkAdapter adapter;

    SQwanLoginListener(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailture(int code, String message) {
        System.out.println(message);
        LoginManager.notifyLoginFinish(adapter.activity, adapter.callBack, -1);
    }

    @Override
    public void onSuccess(Bundle data) {
        adapter.handleLoginBundle(data, false);
    }


}
