/*
 * Adapter for the Zhuoyou channel behind ChannelSdk. init only stores the activity and callback
 * and reports success; neither SDK is set up in it. The login callbacks are built with this
 * object. userId and startTime are static so the order code and the role report task can read
 * them. startTime is reset at each login and switch.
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

import cn.draritro.sdk.api.SdkApi;

import com.zhuoyou.pay.sdk.ZhuoyouPay;
import com.zhuoyou.pay.sdk.entity.PayParams;

/**
 * Zhuoyou channel ("zysc"): login through the maker's account SDK (ZhuoyouLoginCallBack, and
 * ZhuoyouSwitchLoginCallBack on an account switch), pay through the zhuoyou pay SDK.
 */
public class SdkCore implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    static long startTime;
    static String userId;

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Taken when the login starts, before the SDK answers.
        startTime = System.currentTimeMillis();
        SdkApi.login(activity, new ZhuoyouLoginCallBack(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        startTime = System.currentTimeMillis();
        // switchUser comes first, then a new login whose callback is the switch variant, so its
        // result is handled apart from a first login.
        SdkApi.switchUser(activity);
        SdkApi.login(activity, new ZhuoyouSwitchLoginCallBack(this));
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, userId, "zysc");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        ZhuoyouPay.pay(activity, new PayParams(info.getOrderId(), info.getAmount(), info.getProductName()),
                new ZhuoyouRechargeListener(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // No report while userId is null or empty.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new ZhuoyouExtendDataTask(this, activity, data)).start();
        }
    }
}
