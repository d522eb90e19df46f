/*
 * Adapts ChannelSdk to the PPS platform. init reads the app id and reports to the callback before
 * it initialises the platform. login and switchAccount pass listeners that route results into
 * onLoginResult, which stores the static userId and then informs LoginManager. That userId gates
 * createOrder and submitExtendData, and the pay listener reports through the same callback, so
 * init must come before the other calls.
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
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.pps.sdk.platform.PPSPlatform;
import com.pps.sdk.services.PPSUser;

import org.json.JSONException;
import org.json.JSONObject;

public class PpsSdkAdapter implements ChannelSdk {
    private final String channelName = "pps";
    private Activity activity;
    CommonSdkCallBack callback;
    private String appId;
    /**
     * Static so that PpsExtendDataTask reads the id stored by onLoginResult; it is null until a
     * login succeeds.
     */
    static String userId;
    private String userName;
    /**
     * Milliseconds at the last login or switchAccount call, and 0 until one is made;
     * PpsExtendDataTask measures time online from it.
     */
    static long loginTimestamp = 0;

    @Override
    public void setDebugMode(boolean isEnable) {
        // Sets the global LogUtil switch to match the flag, which affects every LogUtil.log
        // caller.
        if (isEnable) {
            LogUtil.enabled = true;
        } else {
            LogUtil.enabled = false;
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callback = callback;
        appId = PhoneInfoUtil.getAppId(activity) + "";

        if (appId == null || appId.equals("")) {
            this.callback.initOnFinish("初始化失败,获取参数失败", -1);
        } else {
            this.callback.initOnFinish("初始化成功", 0);
        }
        PPSPlatform.initPPSPlatform(activity, appId);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTimestamp = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        LogUtil.log("登陆开始--");
        // The result arrives in PpsLoginListener and then in onLoginResult, which uses the
        // activity stored here.
        PPSPlatform.getInstance().ppsLogin(this.activity, new PpsLoginListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTimestamp = System.currentTimeMillis();
        // Unlike login, this leaves PhoneInfoUtil.isFirst unchanged. Results reach onLoginResult
        // through PpsAccountListener.
        PPSPlatform.getInstance().ppsChangeAccount(this.activity,new PpsAccountListener(this));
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
        return false;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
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
                    // For example, the reply {"order_id":"B7"} yields "B7". A JSONException is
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

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // The upload is skipped without notice when no user id is known. This method does not
        // update the stored activity field.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new PpsExtendDataTask(this, activity, extendData)).start();
        }
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        LogUtil.log("roleid = " + chargeInfo.getRoleId());
        LogUtil.log("servierid = " + chargeInfo.getServerId());
        LogUtil.log("callback = " + chargeInfo.getCallBackInfo());
        // The outcome comes back through PpsPayListener.paymentResult, which reports to the
        // callback stored by init.
        PPSPlatform.getInstance().ppsPayment(activity, chargeInfo.getRoleId(), chargeInfo.getServerId(), chargeInfo.getCallBackInfo(), new PpsPayListener(this));

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    // result 1 means logged in, 0 means the login failed
    void onLoginResult(int result, PPSUser user) {
        // A result other than 1 or 0 matches neither branch, so the callback is never notified.
        if (result == 1) {
            System.out.println("用户登入成功");
            System.out.println("uid => " + user.uid);
            System.out.println("timestamp => " + user.timestamp);
            // Only whether a signature is present is printed; any value is replaced by ***.
            System.out.println("sign => " + (user.sign == null ? "null" : "***"));
            userId =  user.uid;
            userName =   user.name;
            // Uses the activity field last stored by init, login or another method, not one
            // delivered with the result.
            PPSPlatform.getInstance().initSlideBar(activity);
            // The user name goes in the slot where the muzhi adapter passes its session token.
            LoginManager.onLoginSuccess(activity, userId, userName, "pps", callback);
        }
        if (result == 0) {
            System.out.println("用户登入失败");
            notifyLoginFailed();
        }
    }
    void notifyLoginFailed(){
        // Reports code -1, the same code the muzhi adapter uses for a cancelled login.
        LoginManager.notifyLoginFinish(activity,callback, -1);
    }
}
