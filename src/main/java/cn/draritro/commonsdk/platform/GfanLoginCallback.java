/*
 * Handles the Gfan account result. A null user or an error reports -1 through handleError;
 * otherwise the user is stored on the adapter and its uid and user name go to LoginManager under
 * channel "gfan".
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LoginManager;

import com.mappn.sdk.uc.GfanUCCallback;
import com.mappn.sdk.uc.User;

class GfanLoginCallback implements GfanUCCallback {
    final GfanSdkAdapter owner;
    
    GfanLoginCallback(GfanSdkAdapter owner) {
        this.owner = owner;
    }

    public void onSuccess(User user, int loginMode) {
        if(user == null) {
            this.owner.handleError(-1);
        } else {
            this.owner.user = user;
            // loginMode 0 is logged as a login and any other value as a registration; both then
            // continue the same way.
            if(loginMode == 0) {
                System.out.println("登录成功。。user=" + user.toString());
            } else {
                System.out.println("注册成功。。user=" + user.toString());
            }

            LoginManager.onLoginSuccess(this.owner.activity, user.getUid() + "", user.getUserName() + "", "gfan", this.owner.callBack);
        }
    }

    public void onError(int errorCode) {
        this.owner.handleError(-1);
    }

}
