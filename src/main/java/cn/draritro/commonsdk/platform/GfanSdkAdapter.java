package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;

import com.mappn.sdk.pay.GfanPay;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.GfanUCenter;
import com.mappn.sdk.uc.User;

/**
 * Gfan channel, "gfan": the user centre signs in and the pay SDK charges. The SDK has no init
 * step, so init reports success at once.
 */
public class GfanSdkAdapter implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    /** Login time, for the online seconds of the role report. */
    static long startTime;
    /** The signed-in user; orders and role reports wait for it. */
    User user;

    public GfanSdkAdapter() {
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
        // Online time counts from the login request, so it includes the sign-in screen.
        startTime = System.currentTimeMillis();
        GfanUCenter.login(activity, new GfanLoginCallback(this));
    }

    /** A relogin is a fresh login. */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    /** A failed login: -1. */
    void handleError(int code) {
        LoginManager.notifyLoginFinish(this.activity, this.callBack, code);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Appending "" turns the uid into a string. With no user, null goes in and ChannelJobs
        // refuses the order.
        return ChannelJobs.createOrder(activity, chargeInfo, this.user == null ? null : this.user.getUid() + "", "gfan");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // Integer division by 100 drops the remainder, so an amount of 650 is passed as 6.
        GfanPay.pay(this.user, new Order(chargeInfo.getOrderId(), chargeInfo.getProductName(), chargeInfo.getDes(),
                chargeInfo.getAmount() / 100), new GfanPayListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        if (this.user != null) {
            // Before a login the role report is skipped, and nothing tells the caller.
            new Thread(new GfanPlayTimeReporter(this, extendData, activity)).start();
        }
    }
}
