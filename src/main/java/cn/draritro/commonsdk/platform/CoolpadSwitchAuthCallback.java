/*
 * Reports the outcome of an assistant-triggered account switch to the game callback. Cancel sends
 * code 0, success sends code 4 and then passes the auth result to the platform, and an error only
 * prints.
 */
package cn.draritro.commonsdk.platform;

import com.coolcloud.uac.android.api.ErrInfo;
import com.coolcloud.uac.android.api.auth.OAuth2;

/*package*/class CoolpadSwitchAuthCallback implements OAuth2.OnAuthListener {

    final CoolpadSwitchAccountListener switchListener;

    /*package*/CoolpadSwitchAuthCallback(CoolpadSwitchAccountListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public void onCancel() {
        switchListener.callBack.ReloginOnFinish("切换成功", 0);
    }

    @Override
    public void onDone(Object result) {
        switchListener.callBack.ReloginOnFinish("切换成功", 4);
        // The result must be a String; otherwise the cast throws ClassCastException after code 4
        // has already been reported.
        switchListener.platform.handleAuthResult((String) result);
    }

    @Override
    public void onError(ErrInfo error) {
        System.out.println("切换账号取消");
    }
}
