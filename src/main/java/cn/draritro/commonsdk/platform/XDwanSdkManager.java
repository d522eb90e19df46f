/*
 * Adapter for the xdwan SDK. It is its own login listener, so login results arrive in callback,
 * where a code of 0 stores the user id. uid and startTime are static, shared with the pay,
 * server-choose and order code. The static getters expose the callback and login time to the
 * helper classes.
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

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.init.LoginCallBackListener;

/**
 * Xdwan channel ("youle"). Pay goes through XDwanPayChecker, whose PayCheckCallback reports the
 * result; the role report also hands the role's server to the SDK (ServerChooseTask).
 */
public class XDwanSdkManager implements ChannelSdk, LoginCallBackListener {
    Activity activity;
    CommonSdkCallBack callBack;
    static String uid;
    static long startTime;

    static CommonSdkCallBack getCallback(XDwanSdkManager manager) {
        return manager.callBack;
    }

    static long getStartTime() {
        return startTime;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        String appId = PhoneInfoUtil.getAppIdSting(activity);
        // Only the app id is checked; the key is passed on as read.
        if (TextUtils.isEmpty(appId)) {
            callBack.initOnFinish("初始化失败,获取参数失败", -1);
            return;
        }
        XDwanGameSdk.getInstance(activity).init(appId, PhoneInfoUtil.getAppkey(activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Set when the login starts, before callback answers.
        startTime = System.currentTimeMillis();
        XDwanGameSdk.getInstance(activity).login(this);
    }

    /** The SDK's login answer: 0 with the user id, else a failure. */
    @Override
    public void callback(int code, String userId) {
        // Any nonzero code is a failure and is reported as -1, not as the SDK's code.
        if (code == 0) {
            uid = userId;
            LoginManager.onLoginSuccess(activity, userId, "", "youle", callBack);
        } else {
            LoginManager.notifyLoginFinish(activity, callBack, -1);
        }
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        XDwanGameSdk.getInstance(activity).logout();
        // Cleared after the logout, so until the new login succeeds orders carry no user id and
        // submitExtendData skips its report.
        uid = null;
        login(activity, info);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, uid, "youle");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        // A new checker for each pay.
        new XDwanPayChecker(this).pay(activity, info);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Skipped while uid is null or empty, as it is right after switchAccount.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new ServerChooseTask(this, activity, data)).start();
        }
    }
}
