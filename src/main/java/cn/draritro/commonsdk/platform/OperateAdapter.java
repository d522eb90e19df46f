/*
 * Connects the game to the 4399 operate centre under the channel name "4399". init gives the
 * centre a listener holding this adapter and the game's callback, and that listener answers init,
 * account switches and logouts. Login, recharge and quit each pass a listener of their own. userId
 * and the static loginTime feed orders and the role report through ChannelJobs. The report runs on
 * the calling thread.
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

import cn.m4399.operate.OperateCenter;

/**
 * 4399 channel, "4399". The listener given at init reports init, account switches and logouts;
 * login, recharge and the quit page have listeners of their own.
 */
public class OperateAdapter implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    /** The signed-in user, from a login or an account switch. */
    String userId;
    /** True after an account switch. */
    boolean isChangeUser;
    /**
     * Static, and reset whenever a login or an account switch starts.
     */
    static long loginTime;

    public OperateAdapter() {
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // Nothing is reported here, unlike channels with no init step; the init answer comes only
        // from the listener passed in.
        OperateCenter.getInstance().init(activity, PhoneInfoUtil.getAppkey(activity), new OperateInitListener(this, callBack));
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        OperateCenter.getInstance().login(activity, new OperateLoginListener(this));
    }

    /** The listener given at init reports the switch. */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // No listener is passed, so the outcome of the switch reaches the game only through the
        // listener registered at init.
        OperateCenter.getInstance().switchAccount(activity);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        return true;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        // The centre gives no result here; true only means the request was made, and the init
        // listener reports the logout.
        OperateCenter.getInstance().logout();
        return true;
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        return true;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return ChannelJobs.createOrder(activity, chargeInfo, this.userId, "4399");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // The amount is divided by 100 first, so 600 becomes 6.
        OperateCenter.getInstance().recharge(activity, chargeInfo.getAmount() / 100, chargeInfo.getOrderId(),
                chargeInfo.getProductName(), new OperateRechargeListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // The report is not held back until a login; before the first one, userId is still null.
        ChannelJobs.report(activity, this.userId, loginTime, extendData, "4399");
    }

    /** The quit page; OperateQuitListener answers. */
    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        // true is returned before the player chooses; OperateQuitListener receives the choice
        // later.
        OperateCenter.getInstance().shouldQuitGame(activity, new OperateQuitListener(this));
        return true;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return true;
    }
}
