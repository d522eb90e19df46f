package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import cn.ewan.supersdk.open.SuperPlatform;

/**
 * Ewan (SuperSDK) channel, "ewan". Its listeners report init, login, account switch, pay and the
 * exit page.
 */
public class EwanSdkAdapter implements ChannelSdk {
    /** Static, as the exit listener releases the platform with it. */
    static Activity activity;
    CommonSdkCallBack callBack;
    /** Set by a login or an account switch; orders and role reports wait for it. */
    static String openId;
    String userName;
    static long loginTime;

    public EwanSdkAdapter() {
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        EwanSdkAdapter.activity = activity;
        this.callBack = callBack;
        SuperPlatform.getInstance().init(activity, PhoneInfoUtil.getAppIdSting(activity), PhoneInfoUtil.getAppkey(activity),
                new EwanInitListener(this));
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        EwanSdkAdapter.activity = activity;
        // The clock starts at the login request, not its success, so the reported seconds include
        // the sign-in screen.
        loginTime = System.currentTimeMillis();
        SuperPlatform.getInstance().login(activity, new EwanLoginListener(this));
    }

    /** The login listener given to login reports the switch. */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        EwanSdkAdapter.activity = activity;
        // A switch restarts the online clock.
        loginTime = System.currentTimeMillis();
        SuperPlatform.getInstance().switchAccount(activity);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        return true;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Before any login openId is null, and ChannelJobs returns null without calling the
        // server.
        return ChannelJobs.createOrder(activity, chargeInfo, openId, "ewan");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        EwanSdkAdapter.activity = activity;
        // Integer division by 100 drops the remainder, so an amount of 1999 is passed as 19.
        SuperPlatform.getInstance().pay(activity, chargeInfo.getAmount() / 100, chargeInfo.getOrderId(), chargeInfo.getProductName(),
                chargeInfo.getCallBackInfo(), new EwanPayListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        ChannelJobs.report(activity, openId, loginTime, extendData, "ewan");
    }

    /** The platform's exit page answers through EwanLogoutListener. */
    @Override
    public boolean exit(Activity activity) {
        EwanSdkAdapter.activity = activity;
        SuperPlatform.getInstance().exit(activity, new EwanLogoutListener(this));
        // Returns at once; the player's choice arrives later through the listener.
        return true;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return true;
    }
}
