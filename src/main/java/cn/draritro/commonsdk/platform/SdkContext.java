/*
 * Adapter for the Sandglass SDK behind ChannelSdk. init reads the app id and key, and login and
 * pay go through SGGameProxy with this object as their callback. The login account goes to a
 * LoginVerifyTask, whose answer arrives as a Message on a main-looper handler. uid and startTime
 * are static, so the verify, order and report code can read them without an instance. uid is not
 * assigned in this class; handleMessage reports whatever it holds as both the user id and the
 * name.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sandglass.game.SGGameProxy;
import com.sandglass.game.interf.SGLoginCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;

/**
 * Sandglass channel ("linyou"). The SDK's account is verified with the game's server
 * (LoginVerifyTask), which answers "ok" or "err" to this class's handler; exit is the SDK's own.
 */
public class SdkContext implements ChannelSdk, Handler.Callback, SGLoginCallbackInf, SGPayCallBackInf {
    /**
     * Static so getContext can hand it out without an instance; each init and login replaces it.
     */
    static Activity activity;
    CommonSdkCallBack callBack;
    String appId;
    String appKey;
    ProgressDialog progressDialog;
    static String uid;
    static long startTime;
    /**
     * Built on the main looper with this class as its Callback, so messages sent from the verify
     * task's thread run handleMessage on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    CommonSdkCallBack getCallBack() {
        return callBack;
    }

    static Context getContext() {
        return activity;
    }

    Handler getHandler() {
        return handler;
    }

    ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /** The app key, signed after the account. */
    String getSignSuffix() {
        return appKey;
    }

    static long getStartTime() {
        return startTime;
    }

    static String getUid() {
        return uid;
    }

    /** The role reports count the time online from the verified login. */
    void onLoginVerified() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        SdkContext.activity = activity;
        this.callBack = callBack;
        appId = PhoneInfoUtil.getAppIdSting(activity);
        appKey = PhoneInfoUtil.getAppkey(activity);
        // Both values are needed; if either is null or empty the SDK is not initialised and init
        // reports -1.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            callBack.initOnFinish("初始化失败,获取参数失败", -1);
            return;
        }
        SGGameProxy.instance().init(activity, appId);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        SdkContext.activity = activity;
        SGGameProxy.instance().login(activity, this);
    }

    @Override
    public void onLogin(String account) {
        // A new task for each login answer; the account is only verified here, and the game hears
        // nothing until handleMessage runs.
        new LoginVerifyTask(this, account).execute();
    }

    @Override
    public void onLoginFail(int code) {
        LoginManager.notifyLoginFinish(activity, callBack, -1);
    }

    /** The verify task's answer: "ok" after the account is verified, else "err". */
    @Override
    public boolean handleMessage(Message msg) {
        // equals on the literal tolerates a null obj, which counts as a failure just like "err".
        if ("ok".equals(msg.obj)) {
            LoginManager.onLoginSuccess(activity, uid, uid, "linyou", callBack);
        } else {
            LoginManager.notifyLoginFinish(activity, callBack, -1);
        }
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        // Logs the SDK out first, then starts a fresh login, so the result arrives again through
        // onLogin or onLoginFail.
        SGGameProxy.instance().logout(activity);
        login(activity, info);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, uid, "linyou");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        SGGameProxy.instance().pay(activity, info.getOrderId(), info.getAmount(), info.getProductName(), this);
    }

    @Override
    public void onPayResult(int code) {
        // The SDK's code passes to the game unchanged.
        LoginManager.onChargeFinish(callBack, code);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // No report while uid is null or empty.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new LinyouExtendDataTask(this, activity, data)).start();
        }
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return true;
    }

    /** The SDK asks the player; leaving reaches LinyouExitListener. */
    @Override
    public boolean exit(Activity activity) {
        SGGameProxy.instance().exit(activity, new LinyouExitListener(this));
        return true;
    }
}
