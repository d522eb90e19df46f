/*
 * Adapter for the Changmeng SDK. init hands the app id, key and a CmCallbackListener to the SDK,
 * and login, logout and pay only start SDK screens without a callback of their own. So every
 * result comes through the listener, which is built with this adapter and can use getActivity and
 * getCallback. userId and loginTime are static, so ServerInfoReporter and the order code can read
 * them.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.changmeng.sdk.ChangMengPlatform;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * Changmeng channel ("cm"). Every SDK result, init included, comes back through the
 * CmCallbackListener given at init.
 */
public class SdkManager2 implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    static String userId;
    String userName;
    static long loginTime;

    Activity getActivity() {
        return activity;
    }

    CommonSdkCallBack getCallback() {
        return callBack;
    }

    static long getLoginTime() {
        return loginTime;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // There is no initOnFinish here and no check of the id or key; the game hears the outcome
        // only through the listener.
        ChangMengPlatform.getInstance().init(activity, PhoneInfoUtil.getAppIdSting(activity),
                PhoneInfoUtil.getAppkey(activity), new CmCallbackListener(this));
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Login start time, read back through getLoginTime.
        loginTime = System.currentTimeMillis();
        ChangMengPlatform.getInstance().login(activity);
    }

    /** The SDK's logout, which the listener reports as a relogin. */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        ChangMengPlatform.getInstance().logout(activity);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, userId, "cm");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        // No per-call callback; the pay result reaches the listener given at init.
        ChangMengPlatform.getInstance().pay(activity, info.getOrderId(), info.getAmount(), info.getProductName());
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // No report while userId is null or empty.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new ServerInfoReporter(this, activity, data)).start();
        }
    }
}
