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

import com.gionee.gamesdk.GameAccount;
import com.gionee.gamesdk.GamePayer;

/**
 * Gionee channel, "jinli": the account SDK signs in (login with the session data for the game's
 * server, a switch without it) and GamePayer charges. The SDK has no init step, so init reports
 * success at once.
 */
public class GioneeSdkAdapter implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    /** Set by the login listeners: pid is the user id the game gets, sessionId the one reports use. */
    static String pid;
    static String uid;
    static String sessionId;
    static long startTime;

    public GioneeSdkAdapter() {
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
        // Online time counts from the login request.
        startTime = System.currentTimeMillis();
        GameAccount.login(activity, PhoneInfoUtil.getAppkey(activity), new JinliLoginListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // A switch restarts the online clock, the same way login does.
        startTime = System.currentTimeMillis();
        GameAccount.login(activity, PhoneInfoUtil.getAppkey(activity), new JinliSimpleLoginListener(this));
    }

    /** A failed login (-1) or a cancelled one (2). */
    void handleError(int code) {
        LoginManager.notifyLoginFinish(this.activity, this.callBack, code);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Orders depend on pid, while role reports check sessionId. The two gates are separate
        // fields.
        return ChannelJobs.createOrder(activity, chargeInfo, pid, "jinli");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        GamePayer payer = GamePayer.getInstance(activity);
        // Only the order id is passed; no amount or product name reaches GamePayer from here.
        payer.pay(activity, chargeInfo.getOrderId(), new GioneePayCallback(this, payer));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // All login fields are static, so every adapter instance sees the same session.
        if (sessionId != null) {
            new Thread(new JinliReportTask(this, activity, extendData)).start();
        }
    }
}
