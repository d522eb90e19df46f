/*
 * Adapter for the maker's own SDK. init registers a receiver for the user-change broadcast and
 * onDestroy unregisters it, so init must run before onDestroy. callBack, uid and loginTime are
 * static, shared with LoginResultCallback and UserChangeReceiver, which are built with this
 * object. Pay results come back through callback, which this class implements as the SDK's
 * PayCallBack.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;

import cn.draritro.sdk.api.PayCallBack;
import cn.draritro.sdk.api.SdkApi;

/**
 * The maker's own channel ("3k"). Login goes through the maker's account SDK
 * (LoginResultCallback); an account switch there is announced by the "cn.draritro.change.user"
 * broadcast, which UserChangeReceiver reports as a relogin.
 */
public class SdkEventHub implements ChannelSdk, PayCallBack {
    Activity activity;
    static CommonSdkCallBack callBack;
    static String uid;
    static long loginTime;
    UserChangeReceiver receiver;

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        SdkEventHub.callBack = callBack;
        receiver = new UserChangeReceiver(this);
        IntentFilter filter = new IntentFilter("cn.draritro.change.user");
        // The flag form of registerReceiver exists from API 33; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out of the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Set when the login starts; submitExtendData passes it to ChannelJobs.report.
        loginTime = System.currentTimeMillis();
        SdkApi.login(activity, new LoginResultCallback(this));
    }

    void notifyError(int code) {
        LogUtil.log("3k login failed: " + code);
        // The SDK's code is only logged; the game receives -1 whatever the code was.
        LoginManager.notifyLoginFinish(activity, callBack, -1);
    }

    /** The SDK signs another account in and sends the broadcast. */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        SdkApi.switchUser(activity);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, uid, "3k");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        SdkApi.pay(activity, info.getOrderId(), info.getAmount(), info.getProductName(), this);
    }

    @Override
    public void callback(int code, String orderId) {
        // orderId is not used; the SDK's code passes to the game unchanged.
        LoginManager.onChargeFinish(callBack, code);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // No uid check here: ChannelJobs.report gets uid even when it is null.
        ChannelJobs.report(activity, uid, loginTime, data, "3k");
    }

    @Override
    public void onDestroy(Activity activity) {
        // The receiver was registered on init's activity; it is unregistered through the activity
        // passed here.
        activity.unregisterReceiver(receiver);
    }
}
