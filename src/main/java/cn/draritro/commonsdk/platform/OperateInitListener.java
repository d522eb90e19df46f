/*
 * Relays OperateCenter global events to the common SDK: init outcome as code 0 or -1, an account
 * switch as a fresh login, a logout as a relogin request.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;

class OperateInitListener implements OperateCenter.OnInitGloabListener {
    final CommonSdkCallBack callBack;
    final OperateAdapter owner;

    OperateInitListener(OperateAdapter adapter, CommonSdkCallBack callback) {
        super();
        owner = adapter;
        callBack = callback;
    }

    public void onInitFinished(boolean isSuccess, User user) {
        if (isSuccess) {
            // Init goes to the constructor's callback; the switch and logout handlers use
            // owner.callBack instead, which need not be the same object.
            callBack.initOnFinish("初始化成功", 0);
        } else {
            callBack.initOnFinish("初始化失败", -1);
        }
    }

    public void onSwitchUserAccountFinished(User user) {
        // A null user or empty uid ends as relogin code 0 and leaves owner and singleton fields
        // untouched.
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            owner.callBack.ReloginOnFinish("切换账号", 0);
            return;
        }
        // Owner and singleton fields are filled first because loginWithInfo receives that same
        // singleton.
        owner.userId = user.getUid();
        CommonBackLoginInfo.getInstance().userId = user.getUid();
        CommonBackLoginInfo.getInstance().isChangeUser = true;
        CommonBackLoginInfo.getInstance().userName = user.getName();
        CommonBackLoginInfo.getInstance().timestamp = System.currentTimeMillis() + "";
        owner.isChangeUser = true;
        LoginManager.loginWithInfo(owner.activity, CommonBackLoginInfo.getInstance(), "4399", owner.callBack);
    }

    public void onUserAccountLogout(boolean isSuccess, int statusCode) {
        owner.callBack.ReloginOnFinish("注销账号", 0);
    }
}
