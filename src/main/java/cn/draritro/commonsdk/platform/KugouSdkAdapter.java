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

import com.kugou.game.sdk.api.common.User;
import com.kugou.game.sdk.api.online.KGPlatform;

/**
 * Kugou channel, "kugou". The platform reports login, switch and logout as events
 * (KugouEventListener) and asks the game for role and order values (KugouParamsProvider); its
 * recharge centre reports no result. The SDK has no init result, so init reports success at once.
 */
public class KugouSdkAdapter implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    User user;
    /** The signed-in user's name, which is the user id the game gets. */
    static String userName;
    static long startTime;
    KugouParamsProvider paramsProvider;

    public KugouSdkAdapter() {
    }

    /**
     * Static accessors for the listener and task classes. userName and startTime are static, so
     * every adapter shares them.
     */
    static Activity getActivity(KugouSdkAdapter adapter) {
        return adapter.activity;
    }

    static CommonSdkCallBack getCallback(KugouSdkAdapter adapter) {
        return adapter.callBack;
    }

    static User getUser(KugouSdkAdapter adapter) {
        return adapter.user;
    }

    static String getUid() {
        return userName;
    }

    static long getStartTime() {
        return startTime;
    }

    /** After a login: online time counts from now. */
    void refreshState() {
        startTime = System.currentTimeMillis();
    }

    void handleLoginFailure() {
        LoginManager.notifyLoginFinish(this.activity, this.callBack, -1);
    }

    void handleLogout() {
        // Clearing userName stops orders and role reports until the next login sets it again.
        this.user = null;
        userName = null;
        this.callBack.logoutOnFinish("注销成功", 0);
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // Made before KGPlatform.init and kept, because pay later writes order values into this
        // same instance.
        this.paramsProvider = new KugouParamsProvider(this);
        KGPlatform.init(activity, PhoneInfoUtil.getAppIdSting(activity), PhoneInfoUtil.getAppkey(activity), this.paramsProvider,
                new KugouEventListener(this, activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // The clock does not start here; refreshState sets it once the login event arrives.
        KGPlatform.login(activity);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        KGPlatform.switchAccount(activity);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        return true;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return ChannelJobs.createOrder(activity, chargeInfo, userName, "kugou");
    }

    /** The recharge centre takes the order from paramsProvider. */
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // The values are stored before entering the recharge centre, which takes them from
        // paramsProvider. No amount is passed.
        this.paramsProvider.setRoleInfo(chargeInfo.getServerId(), chargeInfo.getRoleName(), chargeInfo.getOrderId(),
                chargeInfo.getCallBackInfo());
        KGPlatform.enterRechargeCenter(activity);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        if (userName != null) {
            // Skipped before a login and after a logout, since both leave userName null.
            new Thread(new KugouStatsTask(this, extendData)).start();
        }
    }

    /** The platform's exit page; KugouExitListener answers. */
    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        KGPlatform.exitGame(activity, new KugouExitListener(this));
        // Returns at once; the player's choice arrives later through KugouExitListener.
        return true;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return true;
    }
}
