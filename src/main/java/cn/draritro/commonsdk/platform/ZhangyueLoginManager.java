/*
 * Adapts the Zhangyue account and pay SDKs to the ChannelSdk calls. init reads the app id from the
 * manifest and creates the result handler. login hands the account SDK a listener bound to this
 * manager. createOrder and submitExtendData use the uid held in a static field. The callback, uid
 * and start time are static, so every instance shares them and they outlive it; the static
 * accessors let the listeners and handler reach this state. init must run before login, because
 * login passes appId.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhangyue.iReader.account.AccountProvider;
import com.zhangyue.pay.PayProvider;

/**
 * Zhangyue channel ("zhangyue"). The account SDK's uid and token are verified with the game's
 * server (UidVerifyTask), which answers ZhangyueLoginResultHandler; the pay SDK reports only errors.
 */
public class ZhangyueLoginManager implements ChannelSdk {
    Activity activity;
    /**
     * Static, so it is read through getCallback; a later init replaces it for every instance.
     */
    static CommonSdkCallBack callBack;
    String appId;
    Handler handler;
    /** Set when the server refused the last token. */
    boolean verifyFailed;
    static String uid;
    static long startTime;

    static Activity getActivity(ZhangyueLoginManager manager) {
        return manager.activity;
    }

    static String getAppId(ZhangyueLoginManager manager) {
        return manager.appId;
    }

    static CommonSdkCallBack getCallback() {
        return callBack;
    }

    static Handler getHandler(ZhangyueLoginManager manager) {
        return manager.handler;
    }

    static long getStartTime() {
        return startTime;
    }

    static String getUid() {
        return uid;
    }

    static void setVerifyFailed(ZhangyueLoginManager manager, boolean failed) {
        manager.verifyFailed = failed;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        ZhangyueLoginManager.callBack = callBack;
        appId = PhoneInfoUtil.getAppIdSting(activity);
        handler = new ZhangyueLoginResultHandler(this);
        // The handler is created before this check, so it exists even when init reports failure
        // with -1.
        if (TextUtils.isEmpty(appId)) {
            callBack.initOnFinish("初始化失败,获取参数失败", -1);
            return;
        }
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Read through getStartTime; it is reset on each login, including the one that
        // switchAccount starts.
        startTime = System.currentTimeMillis();
        // Cleared so that a refusal of an earlier token does not carry over into this attempt.
        verifyFailed = false;
        AccountProvider.login(activity, appId, new AccountListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        AccountProvider.logout(activity);
        // Cleared before logging in again, so createOrder and submitExtendData see no user until
        // uid is set again.
        uid = null;
        login(activity, info);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, uid, "zhangyue");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        PayProvider.pay(activity, info.getOrderId(), info.getAmount(), info.getProductName(), new PayErrorListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Role data is sent only once a uid is known, and the request runs on a new thread rather
        // than the caller's.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new ZhangyueLoginTask(this, activity, data)).start();
        }
    }
}
