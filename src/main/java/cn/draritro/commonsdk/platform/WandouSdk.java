/*
 * Adapter for the Wandoujia games API. init builds one static WandouGamesApi and registers an
 * account listener. Login, logout, switch and pay all call that object, so init must succeed
 * before any of them. The listeners are built with this adapter and reach its activity and
 * callback through the static getters. currentPlayer and loginTime are static for the order code
 * and the role report task.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

/**
 * Wandoujia channel ("wandou"). After the SDK's login the player's token is fetched
 * (WandouLoginFinishListener) and sent as session data; an account switch logs out and in again.
 */
public class WandouSdk implements ChannelSdk {
    static WandouGamesApi gamesApi;
    /** The signed-in player; null after a logout. */
    static UnverifiedPlayer currentPlayer;
    static long loginTime;
    Activity activity;
    CommonSdkCallBack callBack;

    static Activity getActivity(WandouSdk sdk) {
        return sdk.activity;
    }

    static CommonSdkCallBack getCallBack(WandouSdk sdk) {
        return sdk.callBack;
    }

    static long getLoginTime() {
        return loginTime;
    }

    void onLoginFail(int code) {
        LoginManager.notifyLoginFinish(activity, callBack, code);
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        String appKey = PhoneInfoUtil.getAppkey(activity);
        // Without the app key no api object is built and init reports -1.
        if (TextUtils.isEmpty(appKey)) {
            callBack.initOnFinish("初始化失败,获取参数失败", -1);
            return;
        }
        gamesApi = new WandouGamesApi(activity, appKey);
        gamesApi.addWandouAccountListener(new WandouLoginListener(this));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        gamesApi.login(new WandouLoginFinishListener(this, activity));
    }

    /** Logs out; WandouLogoutListener then logs in again. */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // The logout listener gets info so it can start the new login with it.
        gamesApi.logout(new WandouLogoutListener(this, info));
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        return true;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        // A plain logout with WandouLogoutCallback for the result; true tells the game the adapter
        // took the request.
        gamesApi.logout(new WandouLogoutCallback(this));
        return true;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        // Read once into a local so the null check and getId see the same player; with no player
        // the order is made with a null user id.
        UnverifiedPlayer player = currentPlayer;
        return ChannelJobs.createOrder(activity, info, player == null ? null : player.getId(), "wandou");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        // Argument order differs from the other adapters: product name, amount, then order id.
        gamesApi.pay(activity, info.getProductName(), info.getAmount(), info.getOrderId(), new WandouPayListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // No user check; a task is started for every report.
        new Thread(new WandouRoleReportTask(this, activity, data)).start();
    }
}
