/*
 * Turns the verify task's result string into a login outcome, on the thread whose looper the
 * adapter's handler was built on. On success it fills the shared CommonBackLoginInfo singleton
 * from the adapter's uid, display name and change flag. It also records the login time that role
 * reports use later, then passes the info to LoginManager with app id "37". Any other result
 * reports login finish with -1.
 */
package cn.draritro.commonsdk.platform;

import android.os.Handler;
import android.os.Message;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;

class LoginHandler extends Handler {
    final SQwanSdkAdapter adapter;

    LoginHandler(SQwanSdkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        String str = (String) msg.obj;

        // Only the exact "ok" posted by SQwanTokenVerifyTask counts as success. A null or any other
        // value reports login failure (-1).
        if (str != null && str.equals("ok")) {
            CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
            loginInfo.userId = SQwanSdkAdapter.uid;
            SQwanSdkAdapter.loginTimestamp = System.currentTimeMillis();
            loginInfo.statusCode = 0;
            loginInfo.isChangeUser = adapter.isChangeUser;
            loginInfo.userName = adapter.displayName;
            loginInfo.timestamp = (System.currentTimeMillis() + "");
            LoginManager.loginWithInfo(adapter.activity, loginInfo,
                    "37", adapter.callBack);
        } else {

            LoginManager.notifyLoginFinish(adapter.activity,
                    adapter.callBack, -1);
        }
    }
}
