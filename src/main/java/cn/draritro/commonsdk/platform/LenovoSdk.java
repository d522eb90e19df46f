/*
 * Adapts the Lenovo game SDK to the ChannelSdk interface. init stores the activity and callback,
 * which the listener classes later read through this owner, and reports success right after
 * doInit. login stamps the static loginTime and starts auto-login, whose AuthResultListener either
 * verifies the token or calls reportLoginFailure. Payment runs from pay to startPay to doPay with
 * a LenovoPayResultListener. exit routes the quit callback through exitHandler back to the game
 * callback. Account switching, real-name and anti-addiction all report unsupported.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联想渠道
 */
public class LenovoSdk implements ChannelSdk {

    /**
     * Channel label sent to the server with each createOrder request.
     */
    public static String channelName = "lenovo";
    /**
     * Static, so it is shared by every instance; createOrder refuses to build an order while it is
     * empty.
     */
    static String uid;
    /**
     * Epoch milliseconds of the latest login call; 0 until login first runs.
     */
    static long loginTime = 0;

    Activity activity;
    /**
     * Set only by init, yet read by the listeners and by reportLoginFailure, so init must run
     * before login, pay or exit deliver any result.
     */
    CommonSdkCallBack callBack;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object, and construction throws on a thread without a Looper.
     */
    Handler exitHandler = new ExitHandler(this);

    @Override
    public void submitExtendData(Activity activity, final CommonSdkExtendData data) {
        // The upload runs on a fresh thread, so this method returns before it finishes.
        new Thread(new ExtendDataUploader(this, activity, data)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo pInitInfo, CommonSdkCallBack callback) {
        this.activity = activity;
        this.callBack = callback;
        //根据渠道配置商户信息
        String appId = PhoneInfoUtil.getAppidLenovo(activity) + "";
        // The app id reaches doInit as a string, made by appending an empty string to the helper's
        // result.
        LenovoGameApi.doInit(activity, appId);
        callback.initOnFinish("初始化成功", 0);
    }

    @Override
    public void setFloatViewVisible(Activity pActivity, boolean visible) {
    }

    @Override
    public void hideFloatingView(Activity activity) {
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo pLoginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Sets the shared isFirst flag on every login; LewanRoleReportTask sets the same flag
        // after it reports.
        PhoneInfoUtil.isFirst = true;

        // The outcome arrives later, in AuthResultListener.onFinished.
        LenovoGameApi.doAutoLogin(activity, new AuthResultListener(this));
    }

    /**
     * Called by AuthResultListener when auto-login fails; reports code -1 through LoginManager
     * using the stored activity and callback.
     */
    void reportLoginFailure() {
        LoginManager.notifyLoginFinish(activity, callBack, -1);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, final CommonSdkLoginInfo pLoginInfo) {
        this.activity = activity;
        // Switching just runs login again, even though isSwitchAccountSupported returns false.
        this.login(activity, pLoginInfo);
    }

    @Override
    public boolean isRealNameSupported(Activity activity) {
        return false;
    }

    @Override
    public boolean isAntiAddictionSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Returns the literal text "null" when no uid is known. It returns a null reference when the
     * reply is empty, is not JSON, or lacks order_id.
     */
    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String result = null;
        if (TextUtils.isEmpty(uid)) {
            return "null";
        } else {
            // The stored uid is written into the charge info before the order request is sent.
            chargeInfo.setUid(uid);
        }
        String response = ApiClient.getInstance(activity).createOrder(chargeInfo, channelName);
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A reply such as {"order_id":"A1"} yields "A1"; a reply without that key leaves
                // result null.
                if (json.has("order_id")) {
                    result = json.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo pChargeInfo) {
        this.activity = activity;
        startPay(activity, pChargeInfo);
    }

    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        // Returns true at once; the exit result reaches the callback later through
        // QuitCallbackListener and exitHandler.
        LenovoGameApi.doQuit(activity, new QuitCallbackListener(this));
        return true;
    }

    /**
     * doPay below receives the activity field, not the context parameter; pay has just set both to
     * the same object.
     */
    protected void startPay(Activity context, CommonSdkChargeInfo chargeInfo) {
        LenovoGameApi.GamePayRequest gamePayRequest = new LenovoGameApi.GamePayRequest();
        try {
            Log.i("commonsdk", "chargeInfo.getProductId() = " + chargeInfo.getProductId());
            // The log line already parses the product id with Integer.valueOf, so a non-numeric id
            // such as "gem_10" throws here, before any parameter is added.
            LogUtil.log("Constants.NOTIFY_URL_LENOVO---"
                    + "http://netgame.gamesdk.example/platform_api/lenovo_notify.php"
                    + "   PhoneInfoUtil.getAppidLenovo(context)----"
                    + PhoneInfoUtil.getAppidLenovo(context)
                    + "--Integer.valueOf(chargeInfo.getProductId())--"
                    + Integer.valueOf(chargeInfo.getProductId())
                    + "---chargeInfo.getOrderId()---"
                    + chargeInfo.getOrderId());

            gamePayRequest.addParam("notifyurl",
                    "http://netgame.gamesdk.example/platform_api/lenovo_notify.php");

            gamePayRequest.addParam("appid", PhoneInfoUtil.getAppidLenovo(context));

            gamePayRequest.addParam("waresid",
                    Integer.valueOf(chargeInfo.getProductId()));// waresid

            gamePayRequest.addParam("exorderno",
                    chargeInfo.getOrderId());//商户订单号
            gamePayRequest.addParam("price", chargeInfo.getAmount());//商户价格
            gamePayRequest.addParam("cpprivateinfo", "none"); //Cpprivateinfo 自定义参数
            LenovoGameApi.doPay(activity,
                    PhoneInfoUtil.getAppkey(activity),
                    gamePayRequest,
                    new LenovoPayResultListener(this));
        } catch (Exception e) {
            // The toast is posted to the UI thread; on this path no charge result is sent to the
            // callback.
            context.runOnUiThread(new PayParamErrorTask(this));
            e.printStackTrace();
        }

    }
}
