/*
 * Adapts the Letv SDK to ChannelSdk for the "letv" channel. init must run first, because it
 * creates letvSdk, which login, pay and exit all call. The three callbacks are built with this
 * instance and write login state back into it: accessToken and userId feed pay, while the static
 * uid and loginTime gate createOrder and feed LetvReportTask on its worker thread. Exit is handed
 * to the SDK, and the dialog's result arrives later through LetvExitCallback.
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

import com.letv.lepaysdk.smart.LePayInfo;
import com.letv.letvsdk.LetvSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class LetvPlatform implements ChannelSdk {
    /**
     * Static so that the report thread can read it; it stays 0 until the first successful login.
     */
    static long loginTime = 0l;
    CommonSdkCallBack callBack;
    static String uid;
    String userId;
    String accessToken;
    private final String channel = "letv";
    private LetvSDK letvSdk;
    // 乐视sdk需要的Activity
    Activity activity;
    /**
     * The callbacks are made once per instance and reused by every login, switch, pay and exit
     * call.
     */
    private LetvSDK.LoginCallback loginCallback = new LetvLoginCallback(this);
    private LetvSDK.PayCallback payCallback = new LetvPayCallback(this);
    private LetvSDK.ExitCallback exitCallback = new LetvExitCallback(this);

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        LogUtil.log(uid);
        // Before login this returns the literal string "null"; a missing order_id or bad JSON
        // gives a real null instead.
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }
        info.setUid(uid);
        String resultJson = ApiClient.getInstance(activity).createOrder(info,
                channel);
        String orderId = null;
        try {
            if (!TextUtils.isEmpty(resultJson)) {
                JSONObject jsonObject = new JSONObject(resultJson);
                if (jsonObject.has("order_id")){
                    orderId = jsonObject.getString("order_id");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderId;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        // Always true, which matches exit handing the exit dialog to the SDK.
        return true;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;

        letvSdk = com.letv.letvsdk.LetvSDK.init(activity);
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;

        letvSdk.login(loginCallback, false);
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean flag) {
        this.activity = activity;
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        LePayInfo payInfo = new LePayInfo();

        // The token and user id come from the last successful login, so a pay call before any
        // login sends null for both.
        payInfo.setLetv_user_access_token(accessToken);
        payInfo.setLetv_user_id(userId);
        payInfo.setNotify_url("http://notify.example/platform_api/letv_notify.php");
        payInfo.setCooperator_order_no(info.getOrderId());
        // The amount is divided by 100 to form the price.
        payInfo.setPrice((info.getAmount()/100) + "");
        payInfo.setProduct_name(info.getProductName());
        // The description is the divided amount times the rate, followed by the product name; for
        // example, amount 600 and rate 10 give 60 and then the name.
        payInfo.setProduct_desc((info.getAmount()/100)*info.getRate() + "" + info.getProductName());

        payInfo.setPay_expire("21600"); // 6小时
        payInfo.setProduct_id(info.getProductId() + "");
        payInfo.setCurrency("RMB");
        payInfo.setProduct_urls("非null的字符串");
        payInfo.setExtro_info(info.getCallBackInfo());

        letvSdk.pay(payInfo, payCallback);
    }


    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Reporting is skipped until a login has set uid.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new LetvReportTask(this, activity, data))
                    .start();
        }
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebugMode(boolean flag) {
    }

    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;

        letvSdk.exit(exitCallback);
        // Returning true tells the caller that the SDK handles exit; the actual outcome arrives
        // through LetvExitCallback.
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {

        this.activity = activity;
        // Runs the same login flow as login(), but passes true instead of false for the SDK flag.
        letvSdk.login(loginCallback, true);
    }

}
