/*
 * Turns a CCPay login result into the shared CommonBackLoginInfo and hands it to LoginManager for
 * the ccpay channel, also recording successful logins with DCAccount.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;

import com.dataeye.DCAccount;
import com.lion.ccpay.login.LoginListener;
import com.lion.ccpay.user.vo.LoginResult;

class CcPayLoginListener implements LoginListener {
    final CcPayChannel channel;
    final Activity activity;

    CcPayLoginListener(CcPayChannel channel, Activity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    public void onLoginResult(LoginResult loginResult) {
        CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.getInstance();
        // A null result counts as failure. Failure sets only statusCode -1 and the timestamp,
        // keeping userId and userName from any earlier login.
        if (loginResult != null && loginResult.isSuccess) {
            CcPayChannel.loggedInUserId = String.valueOf(loginResult.userId);
            commonBackLoginInfo.userId = String.valueOf(loginResult.userId);
            commonBackLoginInfo.statusCode = 0;
            // Timestamp is milliseconds since the epoch, stored as a string.
            commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
            commonBackLoginInfo.userName = loginResult.displayName;
            DCAccount.login(CcPayChannel.loggedInUserId);
        } else {
            commonBackLoginInfo.statusCode = -1;
            commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
        }
        LoginManager.loginWithInfo(activity, commonBackLoginInfo, "ccpay", channel.callBack);
    }

    public void onComplete(Object obj) {
        // obj must be a LoginResult or null; otherwise the cast throws ClassCastException.
        onLoginResult((LoginResult) obj);
    }
}
