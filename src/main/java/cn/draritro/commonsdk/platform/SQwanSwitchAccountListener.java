/*
 * Registered in init for account switches raised by the SDK. Success first calls ReloginOnFinish
 * with code 4, then verifies the new bundle with isChangeAccount true; failure reports login
 * finish with -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginManager;

import com.sqwan.msdk.api.SQResultListener;

class SQwanSwitchAccountListener implements SQResultListener {
    final SQwanSdkAdapter adapter;

    SQwanSwitchAccountListener(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onFailture(int code, String message) {
        System.out.println(message);
        LoginManager.notifyLoginFinish(adapter.activity, adapter.callBack, -1);

    }

    @Override
    public void onSuccess(Bundle data) {
        adapter.callBack.ReloginOnFinish("注销成功", 4);
        adapter.handleLoginBundle(data, true);

    }
}
