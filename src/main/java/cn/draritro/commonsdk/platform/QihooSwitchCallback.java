/*
 * Receives the Qihoo account-switch result and hands it to the owning Qihoo360Sdk: null or empty
 * data becomes handleError(2), and any other string goes to handleTokenResponse.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class QihooSwitchCallback implements IDispatcherCallback {
    final Qihoo360Sdk owner;

    QihooSwitchCallback(Qihoo360Sdk sdk) {
        owner = sdk;
    }
    public void onFinished(String data) {
        LogUtil.log("mAccountSwitchCallback, data is " + data);

        if (TextUtils.isEmpty(data)) {
            owner.handleError(2);
        } else {
            owner.handleTokenResponse(data);
        }
    }
}
