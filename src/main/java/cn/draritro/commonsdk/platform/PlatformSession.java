/*
 * Connects the game to the Pada SDK under the channel name "pada". init reads the app id, app key
 * and server URL and builds the login handler. It initialises the SDK only when both the id and
 * the key are present. Once the SDK signs a role in, startPadaLogin has PadaLoginTask check the
 * role token on a new thread, and the answer goes to the handler, which reports the login.
 * notifyFailed reports failures. The static getters hand the session's fields to those classes in
 * the package.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.pada.gamesdk.PadaSDKManager;

/**
 * Pada channel ("pada"). The Pada SDK signs the role in (PadaLoginListener); the game's server then
 * checks the role token (PadaLoginTask), and PadaLoginHandler reports the login.
 */
public class PlatformSession implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    /** The app id and the app key. */
    String[] appIds;
    String authUrl;
    Handler handler;
    /** The signed-in role, set by PadaLoginListener. */
    String roleId;
    /**
     * Static, and reset each time a login or a switch starts.
     */
    static long startTime;

    static Activity getActivity(PlatformSession session) {
        return session.activity;
    }

    static String[] getAppIds(PlatformSession session) {
        return session.appIds;
    }

    static String getAuthUrl(PlatformSession session) {
        return session.authUrl;
    }

    static CommonSdkCallBack getCallback(PlatformSession session) {
        return session.callBack;
    }

    static Handler getHandler(PlatformSession session) {
        return session.handler;
    }

    static String getRoleId(PlatformSession session) {
        return session.roleId;
    }

    static long getStartTime() {
        return startTime;
    }

    /** Has the game's server check the role token; the answer goes to the handler. */
    static void startPadaLogin(PlatformSession session, String roleToken) {
        new Thread(new PadaLoginTask(session, roleToken)).start();
    }

    void notifyFailed(int code) {
        LoginManager.notifyLoginFinish(activity, callBack, code);
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        appIds = new String[] {PhoneInfoUtil.getAppIdSting(activity), PhoneInfoUtil.getAppkey(activity)};
        authUrl = PhoneInfoUtil.getServerUrl(activity);
        // Built before the check below, so the handler and the URL exist even when init fails.
        handler = new PadaLoginHandler(this);
        // Both values must be non-empty; otherwise init reports -1 and the Pada SDK is never
        // initialised.
        if (TextUtils.isEmpty(appIds[0]) || TextUtils.isEmpty(appIds[1])) {
            callBack.initOnFinish("初始化失败,获取参数失败", -1);
            return;
        }
        PadaSDKManager.getInstance().init(activity);
        // Index 0 is the app id and index 1 the key, in the order the array was filled above.
        PadaSDKManager.getInstance().initialAppInfo(appIds[0], appIds[1]);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        startTime = System.currentTimeMillis();
        PadaSDKManager.getInstance().login(activity, new PadaLoginListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        login(activity, info);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        // roleId stays null until PadaLoginListener sets it, so an order made before a login
        // carries no role.
        return ChannelJobs.createOrder(activity, info, roleId, "pada");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        // The amount is passed as given, without the division by 100 that the other channels here
        // apply.
        PadaSDKManager.getInstance().pay(activity, info.getOrderId(), info.getAmount(), info.getProductName(),
                new PadaPayListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // This report is not gated on a login; the task starts even while roleId is null.
        new Thread(new PadaReportTask(this, data, activity)).start();
    }
}
