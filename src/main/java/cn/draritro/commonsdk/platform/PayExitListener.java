/*
 * Listener handed to hdPay. It logs whatever result arrives and always reports the charge to the
 * game callback with code -2.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import cn.draritro.commonsdk.util.LoginManager;

import com.plugin.interfaces.SDKListener;

class PayExitListener implements SDKListener {
    final WinAdsSdkAdapter host;

    PayExitListener(WinAdsSdkAdapter host) {
        this.host = host;
    }

    public void onFinish(Object result) {
        Log.d("支付退出", "<---loginExitListener--->支付退出" + result);
        LoginManager.onChargeFinish(host.callBack, -2);
    }
}
