/*
 * Forwards every Letv payment result to LoginManager with code 0; cpbill and message are not read.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.letv.letvsdk.LetvSDK;

class LetvPayCallback implements LetvSDK.PayCallback {

    final LetvPlatform platform;

    LetvPayCallback(LetvPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onPayResult(String cpbill, String message) {
        LoginManager.onChargeFinish(platform.callBack, 0);
    }

}
