/*
 * Bridges SuperPlatform login events to LoginManager and the host callback. Cancel and failure
 * both report code -1. A successful login stores the open id in the static EwanSdkAdapter.openId
 * and the username on the adapter before calling LoginManager.onLoginSuccess. A switch notice
 * clears both and reports code 4. A completed switch reports code 4, then fills the shared
 * CommonBackLoginInfo singleton and passes it to LoginManager.loginWithInfo. Every call uses the
 * static EwanSdkAdapter.activity, so that field must already be set when these events arrive.
 */
package cn.draritro.commonsdk.platform;

import android.util.Log;

import cn.ewan.supersdk.open.SuperLogin;
import cn.ewan.supersdk.open.SuperLoginListener;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

class EwanLoginListener implements SuperLoginListener {
    final EwanSdkAdapter adapter;

    EwanLoginListener(EwanSdkAdapter ewanSdkAdapter) {
        this.adapter = ewanSdkAdapter;
    }

    @Override // cn.ewan.supersdk.open.SuperLoginListener
    public void onLoginCancel() {
        LoginManager.notifyLoginFinish(EwanSdkAdapter.activity, this.adapter.callBack, -1);
    }

    @Override // cn.ewan.supersdk.open.SuperLoginListener
    public void onLoginFail(String info) {
        LoginManager.notifyLoginFinish(EwanSdkAdapter.activity, this.adapter.callBack, -1);
    }

    @Override // cn.ewan.supersdk.open.SuperLoginListener
    public void onLoginSuccess(SuperLogin user) {
        EwanSdkAdapter.openId = user.getOpenid();
        this.adapter.userName = user.getUsername();
        LoginManager.onLoginSuccess(EwanSdkAdapter.activity, EwanSdkAdapter.openId, this.adapter.userName, "ewan", this.adapter.callBack);
    }

    @Override // cn.ewan.supersdk.open.SuperLoginListener
    public void onNoticeGameToSwitchAccount() {
        String msg = "************************** onNoticeGameToSwitchAccount";
        LogUtil.log(msg);
        Log.i("commonsdk", "onNoticeGameToSwitchAccount");
        // Cleared so that no stale identity remains until the next login sets it again.
        EwanSdkAdapter.openId = "";
        this.adapter.userName = "";
        this.adapter.callBack.ReloginOnFinish("切换账号成功", 4);
    }

    @Override // cn.ewan.supersdk.open.SuperLoginListener
    public void onSwitchAccountSuccess(SuperLogin user) {
        String msg = "************************** onSwitchAccountSuccess";
        LogUtil.log(msg);
        Log.i("commonsdk", "onSwitchAccountSuccess");
        // Code 4 reaches the host before the new identity is stored and forwarded below.
        this.adapter.callBack.ReloginOnFinish("切换账号成功", 4);
        EwanSdkAdapter.openId = user.getOpenid();
        this.adapter.userName = user.getUsername();
        // The singleton is changed in place. statusCode 0 with isChangeUser true marks a
        // successful switch, and timestamp holds the current milliseconds as a string.
        CommonBackLoginInfo.getInstance().userId = EwanSdkAdapter.openId;
        CommonBackLoginInfo.getInstance().statusCode = 0;
        CommonBackLoginInfo.getInstance().isChangeUser = true;
        CommonBackLoginInfo.getInstance().userName = this.adapter.userName;
        CommonBackLoginInfo.getInstance().timestamp = System.currentTimeMillis() + "";
        LoginManager.loginWithInfo(EwanSdkAdapter.activity, CommonBackLoginInfo.getInstance(), "ewan", this.adapter.callBack);
    }
}
