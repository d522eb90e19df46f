/*
 * Connects the game to the Meizu game centre under the channel name "mz". Login has two steps. The
 * game centre's listener calls notifyLoginSuccess or notifyLoginFailure, and a success starts
 * MeizuLoginTask on a new thread. pay copies the charge into the order fields, which each pay
 * overwrites. It then builds a JSON order from those fields plus appId and the static uid, and
 * hands it to MeizuPayTask on a new thread. Role reports wait for uid and also run on their own
 * thread.
 */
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

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meizu game centre channel, "mz". A login is checked on the game's server (MeizuLoginTask); a
 * charge has its order signed there and then paid in the game centre (MeizuPayTask). The SDK has no
 * init result, so init reports success at once.
 */
public class MeizuSdkManager implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callback;
    String appId;
    /** The game centre session of the signed-in account. */
    String session;
    String sign;
    String signType;
    String buyCount;
    String cpUserInfo;
    String orderAmount;
    String perPrice;
    String productBody;
    String productId;
    String productSubject;
    String productUnit;
    String createTime;
    String payType;
    MzBuyInfo buyInfo;
    static String uid;
    /**
     * Set when the game centre reports a sign-in, not when login starts.
     */
    static long startTime;

    public MeizuSdkManager() {
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;
        // Kept for the app_id entry of the order JSON that pay builds.
        this.appId = PhoneInfoUtil.getAppIdSting(activity);
        MzGameCenterPlatform.init(activity, this.appId, PhoneInfoUtil.getAppkey(activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        MzGameCenterPlatform.login(activity, new MeizuLoginListener(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    /** The game centre signed the account in: the game's server checks its session. */
    void notifyLoginSuccess() {
        // Online time counts from the game centre's sign-in, before the server check finishes.
        startTime = System.currentTimeMillis();
        new Thread(new MeizuLoginTask(this)).start();
    }

    void notifyLoginFailure() {
        LoginManager.notifyLoginFinish(this.activity, this.callback, -1);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return ChannelJobs.createOrder(activity, chargeInfo, uid, "mz");
    }

    /** Fills the order, which the game's server signs before the game centre pays it. */
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // One item per order, which is why perPrice below simply equals orderAmount.
        this.buyCount = "1";
        this.cpUserInfo = chargeInfo.getCallBackInfo();
        // Divides by 100 and formats to two decimals, so 650 becomes "6.50". Locale.US keeps the
        // decimal separator a dot on any device locale.
        this.orderAmount = String.format(Locale.US, "%.2f", chargeInfo.getAmount() / 100.0);
        this.perPrice = this.orderAmount;
        this.productBody = chargeInfo.getDes();
        this.productId = chargeInfo.getProductId();
        this.productSubject = chargeInfo.getProductName();
        this.productUnit = "个";
        // Milliseconds since the epoch, as a string.
        this.createTime = System.currentTimeMillis() + "";
        this.payType = "0";
        JSONObject orderJson = new JSONObject();
        try {
            // amount goes in as given and order_amount as the divided string. With org.json, a
            // null uid leaves the uid key out.
            orderJson.put("app_id", this.appId).put("uid", uid).put("cp_order_id", chargeInfo.getOrderId())
                    .put("amount", chargeInfo.getAmount())
                    .put("buy_count", this.buyCount).put("cp_user_info", this.cpUserInfo)
                    .put("order_amount", this.orderAmount).put("per_price", this.perPrice)
                    .put("product_body", this.productBody).put("product_id", this.productId)
                    .put("product_subject", this.productSubject).put("product_unit", this.productUnit)
                    .put("create_time", this.createTime).put("pay_type", this.payType);
        } catch (JSONException e) {
            // If a put fails, the chain stops there, and the task below still starts with the keys
            // put so far.
            e.printStackTrace();
        }
        // The game's order id travels beside the JSON, even though the JSON also holds it.
        new Thread(new MeizuPayTask(this, orderJson, chargeInfo.getOrderId())).start();
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        if (uid != null) {
            new Thread(new MeizuExtendDataTask(this, activity, extendData)).start();
        }
    }
}
