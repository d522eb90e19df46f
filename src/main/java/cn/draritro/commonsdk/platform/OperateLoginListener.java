/*
 * Turns the OperateCenter login result into a common SDK login: the result text is logged, then
 * success goes to LoginManager.onLoginSuccess and failure to notifyLoginFinish with -1.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.LogUtil;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

/**
 * Reports login under platform "4399" with the uid of the signed-in user.
 */
class OperateLoginListener implements OperateCenter.OnLoginFinishedListener {
    final OperateAdapter owner;

    OperateLoginListener(OperateAdapter adapter) {
        super();
        owner = adapter;
    }

    public void onLoginFinished(boolean success, int statusCode, User user) {
        // Built before the branch, so failures are logged too.
        String message = (new StringBuilder()).append(OperateCenter.getResultMsg(statusCode)).append(": ").append(user).toString();
        LogUtil.log((new StringBuilder()).append(message).append("").toString());
        if (success) {
            // Stored first, and the uid passed on is read back from owner.userId, so both always
            // match.
            owner.userId = user.getUid();
            Activity activity = owner.activity;
            String uid = owner.userId;
            // StringBuilder turns a null nick into the text "null" instead of passing null onward.
            String nick = (new StringBuilder()).append(user.getNick()).append("").toString();
            String platform = "4399";
            CommonSdkCallBack callBack = owner.callBack;
            LoginManager.onLoginSuccess(activity, uid, nick, platform, callBack);
            return;
        } else {
            LoginManager.notifyLoginFinish(owner.activity, owner.callBack, -1);
            return;
        }
    }
}
