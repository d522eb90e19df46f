/*
 * Adapts the common ChannelSdk interface to the muzhi GameSDK. init must run first: it stores the
 * callback that every listener reads and registers MuzhiLoginListener with the SDK. login and
 * switchAccount stamp the static login time, and the login listener then fills the static userId,
 * which gates both order creation and extended-data upload. Most methods also store the latest
 * Activity in the shared field that the listeners use.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import mobi.zty.sdk.game.GameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MuzhiSdkAdapter implements ChannelSdk {
    final private String channelName = "muzhi";
    Activity activity;
    CommonSdkCallBack callback;
    /**
     * Static so that MuzhiExtendDataTask and createOrder read the id set by MuzhiLoginListener; it
     * is null until a login succeeds.
     */
    static String userId;
    String sessionToken;
    /**
     * Milliseconds at the last login or switchAccount call, and 0 until one is made;
     * MuzhiExtendDataTask measures time online from it.
     */
    static long loginTimestamp = 0;
    @Override
    public void setDebugMode(boolean isEnable) {

    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callback = callback;
        GameSDK.initSDK(this.activity, new MuzhiLoginListener(this), false);
        // Success is reported right after registration, without waiting for any result from the
        // SDK.
        this.callback.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTimestamp = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        LogUtil.log("登陆开始--");
        GameSDK.Login(this.activity);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTimestamp = System.currentTimeMillis();
        // Unlike login, this leaves PhoneInfoUtil.isFirst unchanged.
        GameSDK.Login(this.activity);
    }

    @Override
    public boolean bindAccount(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean hasFloatWindow(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showAccountCenter(Activity activity) {
        this.activity = activity;
        // Exit events raised from here arrive in MuzhiExitListener, which finishes through
        // callback.exitViewOnFinish.
        GameSDK.getInstance().afdf(this.activity,new MuzhiExitListener(this),null);
        return true;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        LogUtil.log(userId);
        // With no logged-in user the method returns the text "null". This differs from the null
        // reference returned when the reply is empty, lacks order_id or fails to parse.
        if (TextUtils.isEmpty(userId)) {
            orderId = "null";
        } else {
            chargeInfo.setUid(userId);
            String orderIdJson = ApiClient.getInstance(activity).createOrder(chargeInfo, channelName);
            try {
                if (!TextUtils.isEmpty(orderIdJson)) {
                    // For example, the reply {"order_id":"A1"} yields "A1". A JSONException is
                    // printed and leaves orderId null.
                    JSONObject json = new JSONObject(orderIdJson);
                    if (json.has("order_id")) {
                        orderId = json.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean isActivityResumed) {
        this.activity = activity;
        if (isActivityResumed) {
            GameSDK.getInstance().onResume();
        } else {
            GameSDK.getInstance().onPause();
        }
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        this.activity = activity;
        // The upload is skipped without notice when no user id is known. Otherwise it runs on a
        // fresh thread, where the task prepares its own Looper.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new MuzhiExtendDataTask(this, activity, extendData)).start();
        }
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        int coinAmount = 0;
        try {
            // The role level text is parsed into the integer passed to startPay. A non-numeric
            // value is printed and leaves 0.
            coinAmount = Integer.parseInt(chargeInfo.getRoleLevel());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String productName;
        chargeInfo.getRate();
        productName = chargeInfo.getProductName();
        // A non-empty description replaces the product name, e.g. the description "60 gems" is
        // used instead of the product name.
        if (!TextUtils.isEmpty(chargeInfo.getDes())) productName = chargeInfo.getDes();

        // The charge amount is divided by 100 before it is passed. The outcome returns through
        // MuzhiPayListener.
        GameSDK.startPay(this.activity, chargeInfo.getServerId(),coinAmount,chargeInfo.getServerName(),chargeInfo.getRoleName(),chargeInfo.getOrderId(),null,chargeInfo.getAmount()/100,0,productName,new MuzhiPayListener(this));
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }
}
