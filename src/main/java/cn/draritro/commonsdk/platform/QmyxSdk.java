/*
 * Adapts the QMYX channel SDK to the ChannelSdk interface. init must run first, because it stores
 * the game callback that the Qmyx* callback classes report to. Each entry point hands the SDK a
 * callback object that holds this instance and reads activity and callback from it. login stamps
 * startTime and starts verification, whose result lands on handler. A non-empty static uid gates
 * createOrder and submitExtendData. switchAccount logs out and then logs in again through
 * QmyxReloginCallback.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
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

import com.haobangnet.gamesdk.QMYXCallbackListenerNullException;
import com.haobangnet.gamesdk.QMYXLogLevel;
import com.haobangnet.gamesdk.QMYXPaymentInfo;
import com.haobangnet.gamesdk.QMYXSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 球盟游戏 渠道拆分
 *
 */
public class QmyxSdk implements ChannelSdk {
    /**
     * Channel tag for this SDK, which createOrder uses; QmyxReportTask uses the same "qmyx"
     * literal.
     */
    private final String channelName = "qmyx";
    /**
     * init fills gameId and secretKey from PhoneInfoUtil as decimal strings; only gameId is logged
     * here.
     */
    String gameId;
    String secretKey;
    /**
     * QmyxHandler passes this as the second argument of LoginManager.onLoginSuccess, the slot
     * where PjLoginListener puts the nickname.
     */
    String sessionId;
    /**
     * Static, so submitExtendData and createOrder see the last logged-in user across instances; an
     * empty value blocks both.
     */
    static String uid;
    /**
     * Only init sets this, so init must come before any call whose callback reports to the game.
     */
    CommonSdkCallBack callback;
    /**
     * Most entry points replace this, so toasts and callbacks use the latest Activity.
     * createOrder, submitExtendData, logout and onDestroy leave it unchanged.
     */
    Activity activity;
    /**
     * Handler's no-argument constructor binds it to the Looper of the thread that constructs
     * QmyxSdk, and handleMessage runs on that thread.
     */
    Handler handler = new QmyxHandler(this);
    //用于计算在线时长
    static long startTime = 0;

    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callback = callBack;

        gameId = PhoneInfoUtil.getQMYXGameId(activity) + "";
        secretKey = PhoneInfoUtil.getAppkeyInt(activity) + "";
        LogUtil.log("game_id = " + gameId);
        try {
            // The init result arrives in QmyxInitCallback. The catch below only logs, so a
            // null-listener failure never reaches the game.
            QMYXSDK.initSDK(
                    this.activity,
                    true,
                    QMYXLogLevel.DEBUG,
                    new QmyxInitCallback(this)
            );
        } catch (QMYXCallbackListenerNullException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }


    @Override
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        // Marks the start of online time, and every login resets it, including the relogin after a
        // switch. For example, with login at 1,000,000 ms and a report at 1,125,500 ms,
        // QmyxReportTask sends "125" seconds.
        startTime = System.currentTimeMillis();
        try {
            QMYXSDK.login(this.activity,
                    new QmyxLoginCallback(this));
        } catch (QMYXCallbackListenerNullException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            System.out.print(e.getStackTrace().toString());
        }
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        try {
            // Logs out first; QmyxReloginCallback calls login on code 1.
            QMYXSDK.logout(new QmyxReloginCallback(this, activity, commonSdkLoginInfo));
        } catch (QMYXCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        try {
            QMYXPaymentInfo paymentInfo = new QMYXPaymentInfo();
            // The amount is divided by 100 to get yuan, so an amount of 600 becomes 6.
            paymentInfo.setAmount(commonSdkChargeInfo.getAmount() / 100);//充值金额(单位元)
            // The server id must parse as a decimal int. A NumberFormatException is not caught
            // here; only the listener exception is.
            paymentInfo.setServerId(Integer.parseInt(commonSdkChargeInfo.getServerId()));//服务器id(int类型)
            // The description is the yuan amount times the rate, joined directly to the product
            // name with no separator.
            paymentInfo.setPayDesc(commonSdkChargeInfo.getAmount() / 100 * commonSdkChargeInfo.getRate() + "" + commonSdkChargeInfo.getProductName());//充值描述(String类型)
            paymentInfo.setCustomInfo(commonSdkChargeInfo.getCallBackInfo()); //商家自定义信息(String类型)
            QMYXSDK.pay(this.activity, paymentInfo, new QmyxPayCallback(this));
        } catch (QMYXCallbackListenerNullException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        LogUtil.log(uid);
        // Without a logged-in user this returns the four-letter string "null", not a null
        // reference.
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }else{
            chargeInfo.setUid(uid);
        }
        ApiClient apiClient = ApiClient.getInstance(activity);
        // The response must be JSON carrying order_id. An empty response, a missing key or a
        // JSONException all leave orderId null.
        String response = apiClient.createOrder(chargeInfo, channelName);
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("order_id")) {
                    orderId = jsonObject.getString("order_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderId;
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean flag) {
        this.activity = activity;
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
        // Reports only once a user id exists. Each call starts a new thread running
        // QmyxReportTask, so reports may run at the same time.
        if (!TextUtils.isEmpty(uid)) {
            Thread thread = new Thread(new QmyxReportTask(this, activity, commonSdkExtendData));
            thread.start();
        }
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void setDebugMode(boolean enabled) {

    }

    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        try {
            QMYXSDK.exitSDK(new QmyxExitCallback(this));
        } catch (QMYXCallbackListenerNullException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            System.out.print(e.getStackTrace().toString());
        }
        // Returns true whatever happens; the exit result reaches the game later through
        // QmyxExitCallback.
        return true;
    }

    @Override
    public boolean showAccountCenter(Activity activity) {
        this.activity = activity;
        // Returns false without opening anything; only activity is stored.
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        try {
            // The result arrives in QmyxLogoutCallback. true is returned regardless of how the
            // logout ends.
            QMYXSDK.logout(new QmyxLogoutCallback(this));
        } catch (QMYXCallbackListenerNullException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
            System.out.print(e.getStackTrace().toString());
        }
        return true;
    }

    @Override
    public boolean openForum(Activity activity) {
        this.activity = activity;
        return false;
    }
}
