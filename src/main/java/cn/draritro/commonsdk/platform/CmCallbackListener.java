/*
 * Translates callbacks from the cm SDK into calls on the SdkManager2 callback and on LoginManager,
 * where each callback carries a status code in Message.what. On login, registration or
 * phone-registration success, the user id goes into the static SdkManager2.userId and the user
 * name onto the manager before success is reported under the "cm" tag. Later code reads the user
 * from those two places. Codes that match no branch are ignored and nothing is reported.
 */
package cn.draritro.commonsdk.platform;

import android.os.Message;

import cn.changmeng.tool.CmSDKListener;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.LoginManager;

import java.util.Map;

/*package*/class CmCallbackListener implements CmSDKListener {

    /**
     * Supplies the activity and the game callback for every report, and receives the logged-in
     * user name.
     */
    final SdkManager2 manager;

    /*package*/CmCallbackListener(SdkManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onInitCallback(Message msg) {
        // Code 100 reports success with 0 and code 101 reports failure with -1; any other code
        // reports nothing.
        if (msg.what == 100) {
            manager.getCallback().initOnFinish("初始化成功", 0);
        } else if (msg.what == 101) {
            manager.getCallback().initOnFinish("初始化失败,获取参数失败", -1);
        }
    }

    @Override
    public void onLoginCallback(Message msg, Map result) {
        if (msg.what == 200) {
            // The result map must hold String values under "userId" and "userName": other value
            // types throw ClassCastException, and a missing key stores null.
            SdkManager2.userId = (String) result.get("userId");
            manager.userName = (String) result.get("userName");
            LoginManager.onLoginSuccess(manager.getActivity(), SdkManager2.userId, manager.userName, "cm",
                    manager.getCallback());
        } else if (msg.what == 201) {
            // Codes 201 and 202 are both reported as a failed login with -1.
            LoginManager.notifyLoginFinish(manager.getActivity(), manager.getCallback(), -1);
        } else if (msg.what == 202) {
            LoginManager.notifyLoginFinish(manager.getActivity(), manager.getCallback(), -1);
        }
    }

    @Override
    public void onAlipayCallback(Message msg) {
        if (msg.what == 400) {
            // Payment success maps to 0 and failure to -2, the same mapping that
            // onOtherPayCallback uses.
            LoginManager.onChargeFinish(manager.getCallback(), 0);
        } else if (msg.what == 401) {
            LoginManager.onChargeFinish(manager.getCallback(), -2);
        }
    }

    @Override
    public void onLogoutCallBack(Message msg) {
        if (msg.what == 300) {
            // A successful logout asks the game to log in again with code 1; code 301 leaves the
            // game running as it is.
            manager.getCallback().ReloginOnFinish("注销成功", 1);
        } else if (msg.what == 301) {
            // 注销失败，继续执行自己的代码
        }
    }

    @Override
    public void onRegisterCallback(Message msg, Map result) {
        if (msg.what == 500) {
            SdkManager2.userId = (String) result.get("userId");
            manager.userName = (String) result.get("userName");
            LoginManager.onLoginSuccess(manager.getActivity(), SdkManager2.userId, manager.userName, "cm",
                    manager.getCallback());
        } else if (msg.what == 501) {

        }
    }

    @Override
    public void onChangPwdCallback(Message msg) {
        if (msg.what == 600) {
            // Success here is reported as a relogin with code 1, the same code that logout uses.
            manager.getCallback().ReloginOnFinish("切换帐号成功", 1);
        } else if (msg.what == 601) {
            // 修改密码失败，继续执行自己的代码
        }
    }

    @Override
    public void onOtherPayCallback(Message msg) {
        if (msg.what == 400) {
            LoginManager.onChargeFinish(manager.getCallback(), 0);
        } else if (msg.what == 401) {
            LoginManager.onChargeFinish(manager.getCallback(), -2);
        } else if (msg.what == 402) {
            // Code 402 is handled like 401, as a failed charge with -2.
            LoginManager.onChargeFinish(manager.getCallback(), -2);
        }
    }

    @Override
    public void onPhoneRegisterCallback(Message msg, Map result) {
        // Uses the login codes 200 and 201, not the registration codes 500 and 501.
        if (msg.what == 200) {
            SdkManager2.userId = (String) result.get("userId");
            manager.userName = (String) result.get("userName");
            LoginManager.onLoginSuccess(manager.getActivity(), SdkManager2.userId, manager.userName, "cm",
                    manager.getCallback());
        } else if (msg.what == 201) {
            LoginManager.notifyLoginFinish(manager.getActivity(), manager.getCallback(), -1);
        }
    }

}
