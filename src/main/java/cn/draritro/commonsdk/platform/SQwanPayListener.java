/*
 * Translates the SDK payment result into LoginManager.onChargeFinish codes, 0 for success and -2
 * for failure, printing a trace either way; the success bundle is not read.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginManager;

import com.sqwan.msdk.api.SQResultListener;

class SQwanPayListener implements SQResultListener {
    final SQwanSdkAdapter adapter;

    SQwanPayListener(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailture(int code, String msg) {
        System.out.println("pay onFailed，code:" + code + " msg:" + msg);
        LoginManager.onChargeFinish(adapter.callBack, -2);
    }

    @Override
    public void onSuccess(Bundle data) {
        LoginManager.onChargeFinish(adapter.callBack, 0);
        System.out.println("pay onSuccess");
    }
}
