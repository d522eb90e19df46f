/*
 * Connects the game to the Kaopu SuperSDK under the channel name "kaopu". The adapter is its own
 * login callback: login passes itself to KPSuperSDK, and the answer arrives in onLoginSuccess,
 * onLoginFailed or onLoginCanceled. A success stores the static userId and then tells the game
 * through LoginManager. Orders carry that id, and role reports start only once it is set, each on
 * a new thread. The static getters give other classes in this package the callback, the login time
 * and the user id.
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

import com.kaopu.supersdk.api.KPSuperSDK;
import com.kaopu.supersdk.callback.KPLoginCallBack;

/**
 * Kaopu (SuperSDK) channel, "kaopu". It takes the SDK's login answer itself; SuperSdkPayCallback
 * reports pay and KaopuRoleReportTask the role. The SDK has no init step, so init reports success at
 * once.
 */
public class KaopuSdkAdapter implements ChannelSdk, KPLoginCallBack {
    Activity activity;
    CommonSdkCallBack callBack;
    static String userId;
    /**
     * Set when a login or a switch starts, before the SDK answers.
     */
    static long loginTime;

    public KaopuSdkAdapter() {
    }

    static CommonSdkCallBack getCallback(KaopuSdkAdapter adapter) {
        return adapter.callBack;
    }

    static long getLoginTime() {
        return loginTime;
    }

    static String getUserId() {
        return userId;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        KPSuperSDK.login(activity, this);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    @Override
    public void onLoginSuccess(String openId, String userName) {
        // userId is stored before LoginManager is called, so anything that runs from that call
        // already sees the new id.
        userId = openId;
        LoginManager.onLoginSuccess(this.activity, openId, userName, "kaopu", this.callBack);
    }

    @Override
    public void onLoginFailed() {
        // -1 marks a failure and 2 marks a cancel. In both cases userId keeps any earlier value.
        LoginManager.notifyLoginFinish(this.activity, this.callBack, -1);
    }

    @Override
    public void onLoginCanceled() {
        LoginManager.notifyLoginFinish(this.activity, this.callBack, 2);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return ChannelJobs.createOrder(activity, chargeInfo, userId, "kaopu");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // The amount is divided by 100 first, so 600 becomes 6.
        KPSuperSDK.pay(activity, chargeInfo.getAmount() / 100, chargeInfo.getProductName(), chargeInfo.getOrderId(),
                new SuperSdkPayCallback(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // No role report is sent before the first successful login, and each report runs on a new
        // thread rather than the calling one.
        if (userId != null) {
            new Thread(new KaopuRoleReportTask(this, activity, extendData)).start();
        }
    }
}
