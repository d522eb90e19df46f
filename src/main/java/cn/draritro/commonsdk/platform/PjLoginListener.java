/*
 * Turns the channel SDK's login callbacks into this library's login results. A thrown error
 * reports code -1 to LoginManager and a login error reports 2. A success shows the SDK's float
 * view and dialog, reads the user fields from the result Bundle and reports the user. Each
 * override calls super first, so the SDK's own handling still runs before LoginManager is told.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.os.Bundle;

import cn.draritro.commonsdk.util.LoginManager;

import com.paojiao.sdk.CallbackListener;
import com.paojiao.sdk.PJApi;
import com.paojiao.sdk.PJError;

//登录回调的listener，不需要处理各种不同得返回码
//因为有了回调。只需要处理是否成功，和登录成功后的相关信息了
class PjLoginListener extends CallbackListener {
    /**
     * Owner whose activity and callBack every callback reads, and whose uid and nickName a success
     * writes.
     */
    final PjSdk pjSdk;

    PjLoginListener(PjSdk pjSdk, Context context) {
        super(context);
        this.pjSdk = pjSdk;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        LoginManager.notifyLoginFinish(pjSdk.activity, pjSdk.callBack, -1);

    }

    @Override
    public void onLoginError(PJError error) {
        super.onLoginError(error);
        LoginManager.notifyLoginFinish(pjSdk.activity, pjSdk.callBack, 2);
    }

    @Override
    public void onLoginSuccess(Bundle bundle) {
        super.onLoginSuccess(bundle);
        PJApi.showFloat(pjSdk.activity);
        PJApi.showSimpleDialog(pjSdk.activity);
        /**
         * 用户token 暂时没用到
         */
        String token = bundle.getString("com.paojiao.sdk.TOKEN");
        /**
         * 渠道用户id
         */
        String channelUserId = bundle.getString("com.paojiao.sdk.UID");
        /**
         * 用户名
         */
        String userName = bundle.getString("com.paojiao.sdk.userName");
        /**
         * 昵称
         */
        String nickName = bundle.getString("com.paojiao.sdk.niceName");

        /**
         * 用户的创建时间和最后登录时间 暂时没用到
         */
        String timeOfCreate = bundle.getString("com.paojiao.sdk.createdTime");
        String userLastLoginTime = bundle.getString("com.paojiao.sdk.activeTime");

        // These are stored first because the success call below reads them back as PjSdk.uid and
        // pjSdk.nickName. The uid is static, so it stays visible to every PjSdk instance.
        PjSdk.uid = channelUserId;
        pjSdk.nickName = nickName;
        LoginManager.onLoginSuccess(pjSdk.activity, PjSdk.uid, pjSdk.nickName, "pj", pjSdk.callBack);
    }


}
