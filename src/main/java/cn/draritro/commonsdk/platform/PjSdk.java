/*
 * Connects the game to the Paojiao SDK under the channel name "pj". init stores the app key in a
 * static field, initialises the SDK and reports success without waiting. Login and account switch
 * both open the SDK login with a fresh PjLoginListener and restart the clock. The static uid is
 * the signed-in user: orders carry it and role reports wait for it. Pay results go to
 * PjPayListener, and role reports run as PjReportTask on a new thread.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.paojiao.sdk.PJApi;

/**
 * Paojiao channel, "pj": PjLoginListener and PjPayListener report login and pay, PjReportTask the
 * role. The SDK has no init result, so init reports success at once.
 */
public class PjSdk implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    String nickName;
    /**
     * Set only by init; being static, it is shared by every instance and readable without one.
     */
    static String appKey;
    /** The signed-in user; orders and role reports wait for it. */
    static String uid;
    static long loginTime;

    public PjSdk() {
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        appKey = PhoneInfoUtil.getAppkey(activity);
        PJApi.init(activity, PhoneInfoUtil.getAppIdSting(activity), appKey);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Static and reset on every login or switch; PjReportTask uses it to count the seconds
        // since login.
        loginTime = System.currentTimeMillis();
        PJApi.login(activity, new PjLoginListener(this, activity));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return ChannelJobs.createOrder(activity, chargeInfo, uid, "pj");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // Float division keeps fractions, so 650 becomes 6.5 rather than 6.
        PJApi.pay(activity, chargeInfo.getProductName(), chargeInfo.getAmount() / 100f, chargeInfo.getOrderId(),
                new PjPayListener(this, activity));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // No role report is sent before a login, and each report runs on its own thread.
        if (uid != null) {
            new Thread(new PjReportTask(this, activity, extendData)).start();
        }
    }
}
