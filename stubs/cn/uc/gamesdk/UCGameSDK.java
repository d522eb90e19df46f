// Stand-in for the UC game SDK (not served by any registry). Init succeeds (0); login reports a signed-in user (0, then getSid gives a
// new session id); logout forgets the session and tells the logout listener (0); pay answers unpaid
// (-500, no order); exit asks the player (-702 quit, -703 stay); the float button shows nothing.
package cn.uc.gamesdk;

import android.app.Activity;
import android.text.TextUtils;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

import org.json.JSONObject;

import standin.PlayerChoice;

public class UCGameSDK {
    private static final UCGameSDK INSTANCE = new UCGameSDK();
    private UCCallbackListener logoutListener;
    private String sid;

    public static UCGameSDK defaultSDK() {
        return INSTANCE;
    }

    public void setOrientation(UCOrientation orientation) {
    }

    public void setLoginUISwitch(UCLoginFaceType type) {
    }

    public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo info, UCCallbackListener listener) {
        listener.callback(0, "init ok");
    }

    public void setLogoutNotifyListener(UCCallbackListener listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, UCCallbackListener listener) {
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login ok");
    }

    public String getSid() {
        return sid;
    }

    public void logout() {
        if (!TextUtils.isEmpty(sid) && logoutListener != null) {
            sid = null;
            logoutListener.callback(0, "logout ok");
        }
    }

    public void pay(Activity activity, PaymentInfo info, UCCallbackListener listener) {
        listener.callback(-500, null);
    }

    public void exitSDK(Activity activity, final UCCallbackListener listener) {
        PlayerChoice.askQuit(activity, quit -> listener.callback(quit ? -702 : -703, quit ? "exit" : "continue"));
    }

    public void createFloatButton(Activity activity, UCCallbackListener listener) {
    }

    public void showFloatButton(Activity activity, int x, int y, boolean visible) {
    }

    public void destoryFloatButton(Activity activity) {
    }

    public void submitExtendData(String type, JSONObject data) {
    }
}
