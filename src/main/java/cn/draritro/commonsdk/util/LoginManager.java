/*
 * Drives SDK login and reports outcomes to a CommonSdkCallBack. Each login entry point records the
 * activity, channel and callback in static fields, fills the shared CommonBackLoginInfo singleton,
 * has a new instance queue a GameInfoTask on ThreadPool whose result comes back through that
 * instance's handler, and, for a non-empty user id, starts a thread that runs SdkLoginTask or
 * QQLoginTask. onLoginResult later sends the finished login record to the callback, and
 * onChargeFinish turns a charge result code into a charge record.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.QQuserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static activity, channel and callback hold the state of the most recent login call and are
 * overwritten by each one.
 */
public class LoginManager {
    public static Activity activity;
    public static String channel;
    public static CommonSdkCallBack callback;
    /**
     * Receives the GameInfoTask result posted as message 0.
     */
    Handler handler = new CallbackHandler(this);

    /**
     * Only the timestamp and status code of the shared login record change; user fields keep
     * whatever the last login set.
     */
    public static void notifyLoginFinish(Activity activity, CommonSdkCallBack commonSdkCallBack, int code) {
        CommonBackLoginInfo instance = CommonBackLoginInfo.getInstance();
        instance.timestamp = new StringBuilder().append(System.currentTimeMillis()).append("").toString();
        instance.statusCode = code;
        commonSdkCallBack.loginOnFinish(instance.toString(), instance.statusCode);
    }

    public static void loginWithInfo(Activity activity, CommonBackLoginInfo commonBackLoginInfo, String channel, CommonSdkCallBack commonSdkCallBack) {
        LoginManager.activity = activity;
        LoginManager.channel = channel;
        callback = commonSdkCallBack;
        // The game info request is queued on every call, but the login thread starts only when the
        // supplied record carries a user id.
        new LoginManager().postLoginTask(activity, channel, commonBackLoginInfo, commonSdkCallBack);
        if (!TextUtils.isEmpty(commonBackLoginInfo.userId)) {
            startLoginThread(activity, commonBackLoginInfo.userId, channel);
        }
    }

    protected static void startQQLoginThread(Activity activity, QQuserInfo qQuserInfo, String mid, String channel) {
        new Thread(new QQLoginTask(qQuserInfo, channel, activity, mid)).start();
    }

    public static void onQQLoginSuccess(Activity activity, QQuserInfo qQuserInfo, String mid, String channel, CommonSdkCallBack commonSdkCallBack) {
        LoginManager.activity = activity;
        LoginManager.channel = channel;
        callback = commonSdkCallBack;
        LogUtil.log("ShowLoginSucess uid" + qQuserInfo.openid);
        CommonBackLoginInfo instance = CommonBackLoginInfo.getInstance();
        instance.userId = qQuserInfo.openid;
        instance.userName = "";
        instance.statusCode = 0;
        instance.timestamp = new StringBuilder().append(System.currentTimeMillis()).append("").toString();
        // With no openid, the callback gets status 0 at once and neither the game info request nor
        // the QQ login thread starts.
        if (TextUtils.isEmpty(instance.userId)) {
            commonSdkCallBack.loginOnFinish(instance.toString(), instance.statusCode);
            return;
        }
        new LoginManager().postLoginTask(activity, channel, instance, commonSdkCallBack);
        if (!TextUtils.isEmpty(instance.userId)) {
            startQQLoginThread(activity, qQuserInfo, mid, channel);
        }
    }

    /**
     * Passing this instance lets GameInfoTask post its result to this.handler.
     */
    private void postLoginTask(Activity activity, String channel, CommonBackLoginInfo commonBackLoginInfo, CommonSdkCallBack commonSdkCallBack) {
        ThreadPool.getInstance().execute(new GameInfoTask(this, activity, channel));
    }

    protected static void startLoginThread(Activity activity, String uid, String channel) {
        new Thread(new SdkLoginTask(activity, uid, channel)).start();
    }

    public static void onLoginSuccess(Activity activity, String uid, String userName, String channel, CommonSdkCallBack commonSdkCallBack) {
        LoginManager.activity = activity;
        LoginManager.channel = channel;
        callback = commonSdkCallBack;
        LogUtil.log("ShowLoginSucess uid" + uid);
        CommonBackLoginInfo instance = CommonBackLoginInfo.getInstance();
        // hasCheck is cleared for a new login; onLoginResult attaches session data only while it
        // is true.
        instance.hasCheck = false;
        instance.userId = uid;
        instance.userName = userName;
        instance.statusCode = 0;
        instance.timestamp = new StringBuilder().append(System.currentTimeMillis()).append("").toString();
        instance.isChangeUser = false;
        new LoginManager().postLoginTask(activity, channel, instance, commonSdkCallBack);
        if (!TextUtils.isEmpty(instance.userId)) {
            startLoginThread(activity, uid, channel);
        }
    }

    public static void onChargeFinish(CommonSdkCallBack commonSdkCallBack, int code) {
        CommonBackChargeInfo commonBackChargeInfo = new CommonBackChargeInfo();
        // Code 0 yields status 0 with a completed description; any other code yields -2 with a
        // not-completed one, and a null callback receives nothing.
        if (code == 0) {
            commonBackChargeInfo.statusCode = 0;
            commonBackChargeInfo.desc = "充值流程完成";
        } else {
            commonBackChargeInfo.statusCode = -2;
            commonBackChargeInfo.desc = "充值流程未完成";
        }
        if (commonSdkCallBack != null) {
            commonSdkCallBack.chargeOnFinish(commonBackChargeInfo.toString(), commonBackChargeInfo.statusCode);
        }
    }

    static void onLoginResult(Activity activity, String uid, String userName, CommonSdkCallBack commonSdkCallBack) {
        CommonBackLoginInfo instance = CommonBackLoginInfo.getInstance();
        instance.userId = uid;
        instance.userName = userName;
        instance.statusCode = 0;
        instance.timestamp = new StringBuilder().append(System.currentTimeMillis()).append("").toString();
        instance.platformChanleId = CommonSdkManger.getInstance().getPlatformChanleId(activity);
        LogUtil.log(instance.toString());
        // Without hasCheck the record's string form is sent as is; otherwise it is parsed as JSON,
        // session data is added under "data", and a JSONException leaves the callback uncalled.
        if (!instance.hasCheck) {
            commonSdkCallBack.loginOnFinish(instance.toString(), instance.statusCode);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(instance.toString());
            jSONObject.put("data", instance.getSessionData());
            commonSdkCallBack.loginOnFinish(jSONObject.toString(), instance.statusCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
