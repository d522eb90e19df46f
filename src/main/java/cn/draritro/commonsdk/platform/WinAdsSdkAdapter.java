/*
 * Adapts the WinAds DevSDK to the ChannelSdk interface. init must run first: it stores the
 * activity and callback and obtains devSdk, which pay, login, showAccountCenter and onDestroy use.
 * login records loginTimestamp and passes WinAdsLoginListener, which fills gameUserId, appId and
 * userName. createOrder and submitExtendData do nothing useful until gameUserId is set. A purchase
 * gets an order id from ApiClient, then runs through devSdk.hdPay, and PayExitListener reports
 * back to the game.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.content.DevSDK;
import com.content.WinAdsSDK;
import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WinAdsSdkAdapter implements ChannelSdk {

    Activity activity;
    CommonSdkCallBack callBack;
    private String emptyValueA = "";
    private String emptyValueB = "";
    private String emptyValueC = "";
    String appId = "";
    private String emptyValueD = "";
    String userName = "";
    private DevSDK devSdk;
    /**
     * The listeners are created once per adapter and reused on every login, pay and account-center
     * call.
     */
    private SDKListener loginListener = new WinAdsLoginListener(this);
    private SDKListener logoutListener = new WinAdsLogoutListener(this);
    private SDKListener payExitListener = new PayExitListener(this);
    private SDKListener personalCenterListener = new PersonalCenterListener(this);

    /**
     * These are static so ExtendDataReportTask can read them. login and switchAccount set
     * loginTimestamp, and WinAdsLoginListener sets gameUserId, which stays "" until then.
     */
    static long loginTimestamp = 0;
    static String gameUserId = "";

    /**
     * Returns the string "null" when no user is logged in. Returns null when the server reply is
     * empty, unparseable or lacks order_id. Otherwise returns the order_id value.
     */
    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        LogUtil.log("gameuserid===" + gameUserId);
        String orderId = null;
        if (TextUtils.isEmpty(gameUserId)) {
            LogUtil.log("订单号为空");
            orderId = "null";
            return orderId;
        }
        //获取CP 订单号

        chargeInfo.setUid(gameUserId);
        String orderReply = ApiClient.getInstance(activity).createOrder(chargeInfo, "ddle");
        LogUtil.log("jsonuser===" + orderReply);
        try {
            if (TextUtils.isEmpty(orderReply)) {
                LogUtil.log("kong");
            } else {
                JSONObject jsonObj = new JSONObject(orderReply);
                if (jsonObj.has("order_id")) {
                    orderId = jsonObj.getString("order_id");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderId;
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo payInfo) {

        this.activity = activity;
        String orderId = payInfo.getOrderId();
        int amount = payInfo.getAmount();
        // Integer division drops any remainder, so an amount of 650 is passed to hdPay as "6".
        amount = amount / 100;
        int direction = 1;
        LogUtil.log("充值json---");
        // With rate 10 and product name "Gold" this yields " 1元=10Gold", leading space included.
        String property = " 1元=" + payInfo.getRate() + payInfo.getProductName();
        // Direction is always 1, and the outcome is delivered to payExitListener.
        devSdk.hdPay(orderId, String.valueOf(amount), direction, property, payInfo.getCallBackInfo(), "http://netgame.example/platform_api/ddle_notify.php", payInfo.getRoleName(),payInfo.getServerId(), payExitListener);

    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Nothing is sent before login sets gameUserId. Otherwise the report runs on a new thread,
        // away from the caller's thread.
        if (!TextUtils.isEmpty(gameUserId)) {
            ExtendDataReportTask task;
            task = new ExtendDataReportTask(this, activity, extendData);
            (new Thread(task)).start();
            return;
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.callBack = callBack;
        this.activity = activity;
        // Success with code 0 is reported to the callback without checking the SDK's own
        // initialisation.
        PhoneInfoUtil.isFirst = true;
        WinAdsSDK.init(activity);
        devSdk = WinAdsSDK.getInstance();
        callBack.initOnFinish("初始化成功", 0);

    }


    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // ExtendDataReportTask later subtracts this timestamp to get seconds since login.
        loginTimestamp = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        devSdk.hdLogin(loginListener, logoutListener);
    }

    @Override
    public void setDebugMode(boolean debug) {
        if (debug) {
            LogUtil.debug = true;
        } else {
            LogUtil.debug = false;
        }
    }

    /**
     * Stores the activity only; no SDK exit dialog is shown and false is returned.
     */
    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTimestamp = System.currentTimeMillis();
        // This goes through login, which calls hdLogin again with the same listeners.
        login(activity, loginInfo);
    }

    /**
     * Stores the activity only; the SDK is not asked to log out.
     */
    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showAccountCenter(Activity activity) {
        this.activity = activity;
        devSdk.hdPersonalCenter(personalCenterListener);
        // The personal-center outcome goes to personalCenterListener; this method reports false
        // regardless.
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        // devSdk is assigned only in init, so init must have run before this.
        devSdk.destory();
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return false;
    }

    /**
     * Left empty, so visibility requests have no effect.
     */
    @Override
    public void setFloatViewVisible(Activity activity, boolean visible) {
    }


}
