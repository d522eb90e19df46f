/*
 * Connects the game to the Jiubang SDK under the channel name "3g". init registers an account
 * callback and then reports success without waiting for the SDK. Login and account switch both
 * open the SDK login with a new callback and restart the clock. Orders and role reports go through
 * ChannelJobs, and they pass the user id only while loggedIn holds.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.jiubang.game2324.GameSdk;

/**
 * Jiubang channel, "3g". The account callback given at init records the signed-in user, the one
 * given to login reports it to the game; the recharge result is only logged (RechargeListener).
 */
public class JiubangSdk implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    /** True once the SDK has signed a user in. */
    boolean loggedIn;
    static String userId;
    static String accessToken;
    /**
     * Static, and set when a login or a switch starts rather than when it succeeds; each role
     * report passes it to ChannelJobs.report.
     */
    static long loginTime;

    public JiubangSdk() {
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        GameSdk.init(activity, PhoneInfoUtil.getAppIdSting(activity), new JiubangAccountCallback(this));
        // Success is reported right after GameSdk.init returns; no init result from the SDK is
        // waited for.
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        GameSdk.login(activity, new JiubangLoginCallback(this, activity));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    /** A failed or cancelled login: -1. */
    void onLoginFailed() {
        // userId is static and is not cleared here, so this flag is what keeps an earlier user's
        // id out of later orders and reports.
        this.loggedIn = false;
        LoginManager.notifyLoginFinish(this.activity, this.callBack, -1);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return ChannelJobs.createOrder(activity, chargeInfo, this.loggedIn ? userId : null, "3g");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // The amount is divided by 100 before the SDK sees it, so 600 becomes 6.
        GameSdk.recharge(activity, chargeInfo.getOrderId(), chargeInfo.getAmount() / 100, chargeInfo.getProductName(),
                new RechargeListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Runs on the calling thread and is not skipped when no one is signed in; the user id is
        // then null.
        ChannelJobs.report(activity, this.loggedIn ? userId : null, loginTime, extendData, "3g");
    }
}
