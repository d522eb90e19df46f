package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.qbao.sdk.api.QbaoSdk;

/**
 * Keeps the Qbao user id for orders and reports, then reports the login; a failure reports -1.
 */
class QbaoLoginCallback implements QbaoSdk.ILoginCallback {
    final QbaoPlatform platform;

    QbaoLoginCallback(QbaoPlatform platform) {
        this.platform = platform;
    }

    public void onLoginSuccess(String userId) {
        QbaoPlatform.uid = userId;
        // The login time is stamped before the login is reported, so role reports count seconds
        // online from here.
        QbaoPlatform.startTime = System.currentTimeMillis();
        LoginManager.onLoginSuccess(QbaoPlatform.getActivity(platform), userId, "", "qbao", QbaoPlatform.getCallBack(platform));
    }

    public void onLoginFail(String message) {
        // The SDK's failure message is dropped; the game only sees -1.
        LoginManager.notifyLoginFinish(QbaoPlatform.getActivity(platform), QbaoPlatform.getCallBack(platform), -1);
    }
}
