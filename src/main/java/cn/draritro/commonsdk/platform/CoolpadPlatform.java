/*
 * Adapts the Coolpad account SDK, its game assistant and the CoolPadPay payment SDK to the
 * ChannelSdk interface, reporting results through the CommonSdkCallBack given at init. init must
 * run first, because it stores the activity and callback and creates the assistant that
 * setFloatViewVisible drives. login and switchAccount start OAuth requests whose listeners live in
 * other classes. The static userId and the loginJson field those requests lead to are read later
 * by createOrder, submitExtendData and startPay. startPay builds an RSA-signed parameter string
 * and loads the key set that verifySign needs.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.coolcloud.uac.android.api.Coolcloud;
import com.coolcloud.uac.android.api.gameassist.GameAssistApi;
import com.dataeye.DCAgent;
import com.iapppay.interfaces.authentactor.AccountBean;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.CoolPadPay;
import com.iapppay.utils.RSAHelper;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CoolpadPlatform implements ChannelSdk {

    final private String channelName = "coolpad";

    /**
     * Login response as JSON text; startPay reads access_token and openid from it to build the
     * payment account.
     */
    String loginJson;

    /**
     * A single payment result callback bound to this instance and reused by every startPay call.
     */
    IPayResultCallback payCallback = new PayResultCallback(this);

    private boolean landscape;

    Activity activity;
    CommonSdkCallBack callBack;
    /**
     * Static, so all instances share it. When it is empty or null no user counts as logged in:
     * submitExtendData does nothing and createOrder returns "null".
     */
    static String userId;
    /**
     * Time in milliseconds when the most recent login or account switch started.
     */
    static long loginTime = 0;
    /**
     * Charge keys loaded in startPay; verifySign uses the entry at index 2, so it needs a prior
     * startPay call.
     */
    String[] mKeys;
    private GameAssistApi mGameAssistApi;

    public CoolpadPlatform() {
    }

    /**
     * Splits a string of the form transdata=...&sign=...&signtype=RSA, the form buildPayParams
     * produces, and URL-decodes the first two parts. For "transdata=%7B%7D&sign=ab&signtype=RSA"
     * it checks "{}" against the signature "ab". It returns true only when the RSA check passes
     * and signtype is exactly RSA. If either marker is missing, indexOf returns -1 and substring
     * throws.
     */
    boolean verifySign(String jsonStrWithSign) {
        // 数据格式为： transdata=&sign=&signtype=RSA
        int signindex = jsonStrWithSign.indexOf("&sign=");
        String transdata = jsonStrWithSign.substring("transdata=".length(),
                signindex);
        transdata = URLDecoder.decode(transdata);
        int signtypeindex = jsonStrWithSign.indexOf("&signtype=");
        int index = "&sign=".length() + signindex;
        String sign = jsonStrWithSign.substring(index, signtypeindex);
        sign = URLDecoder.decode(sign);
        index = "&signtype=".length() + signtypeindex;
        String signtype = jsonStrWithSign.substring(index);
        boolean verifyResult = RSAHelper.verify(transdata, mKeys[2], sign);
        boolean result = signtype.equals("RSA") && verifyResult;
        return result;
    }

    /**
     * Builds the JSON order body, signs it with the private key and returns the URL-encoded
     * transdata, sign and signtype fields. If building or signing throws, the error is printed,
     * that part stays empty and a string is still returned.
     */
    private String buildPayParams(String appId, String appuserId,
                                  String cpprivateinfo, String privateKey, int waresid, double price,
                                  String cporderId) {
        String transdata = "";
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("appid", appId);
            jObject.put("waresid", waresid);
            jObject.put("cporderid", cporderId);
            jObject.put("price", price);
            jObject.put("appuserid", appuserId);
            // cpprivateinfo is left out of the body when it is null or empty.
            if (!TextUtils.isEmpty(cpprivateinfo)) {
                jObject.put("cpprivateinfo", cpprivateinfo);
            }

            String notifyUrl = "http://netgame.example/platform_api/coolpad_notify.php";
            if (!TextUtils.isEmpty(notifyUrl)) {
                jObject.put("notifyurl", notifyUrl);
            }

            transdata = jObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sign = "";
        try {
            sign = RSAHelper.signForPKCS1(transdata, privateKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("transdata = " + transdata);
        System.out.println("sign = " + sign);
        // Both values are URL-encoded so that any & or = inside the JSON or the signature cannot
        // break the key=value pairs that verifySign splits on.
        String params = "transdata=" + URLEncoder.encode(transdata) + "&sign="
                + URLEncoder.encode(sign) + "&signtype=" + "RSA";
        return params;
    }

    /**
     * 在后台线程中处理授权回调返回的结果
     *
     * @param result 授权回调返回的结果
     */
    public void handleAuthResult(final String result) {
        // OpenIdFetchTask does the work on a new thread, so the caller is not blocked.
        Thread thread = new Thread(new OpenIdFetchTask(this, result));
        thread.start();
    }

    void reportLoginFailed() {
        // Reports a failed login with code -1 to the callback stored by init.
        LoginManager.notifyLoginFinish(activity, callBack, -1);
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo,
                     CommonSdkCallBack commonSdkCallBack) {
        this.activity = activity;
        this.callBack = commonSdkCallBack;

        // Kept for startPay, which turns it into the orientation value passed to CoolPadPay.
        landscape = initInfo.isLandScape();

        // The SDK setup runs only once per instance, and a later init just reports success again.
        // If creating the assistant throws, the field stays null and the next init retries.
        if (mGameAssistApi == null) {
            DCAgent.initConfig(activity, PhoneInfoUtil.getAppIdSting(activity),
                    "coolpad");
            DCAgent.setReportMode(1);
            try {
                mGameAssistApi = Coolcloud.createInstance(this.activity,
                        PhoneInfoUtil.getAppIdSting(activity), null)
                        .getGameAssistApi(activity);
            } catch (Exception e) {
                e.printStackTrace();
                callBack.initOnFinish("初始化失败", -1);
                return;
            }
            // The switch listener keeps this init call's activity and callback, not those of later
            // calls.
            mGameAssistApi.addOnSwitchingAccountListen(new CoolpadSwitchAccountListener(
                    this, activity, commonSdkCallBack));
            mGameAssistApi.setIsShowAssist(true);
        }

        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void submitExtendData(Activity activity,
                                 CommonSdkExtendData extendData) {
        // Skipped when no user is logged in; otherwise the report runs on its own thread.
        if (!TextUtils.isEmpty(userId)) {
            Thread thread = new Thread
                    (new CoolpadExtendDataTask
                            (this, activity, extendData));
            thread.start();
        }
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        startPay(activity, chargeInfo);
    }

    /**
     * 判断支持不支持切换
     */
    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        // Each support check stores the activity but always answers false.
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isPauseSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isCustomExitSupported(Activity activity) {
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;

        // Records when the switch started, before the asynchronous auth request goes out.
        loginTime = System.currentTimeMillis();
        Coolcloud.createInstance(this.activity, PhoneInfoUtil.getAppIdSting(activity), null).getAuthCodeBySwitchAccount(
                activity, "", null, new OAuthLoginCallback(this));
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;

        loginTime = System.currentTimeMillis();
        // Sets the shared PhoneInfoUtil.isFirst flag back to true on every login.
        PhoneInfoUtil.isFirst = true;
        Coolcloud.createInstance(this.activity, PhoneInfoUtil.getAppIdSting(activity), null).
                getAuthCode(this.activity, "", null,
                new OAuthLoginListener(this));
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean isForeground) {
        // Foreground resumes and background pauses both the assistant and DCAgent. If init never
        // created the assistant, nothing is called, including DCAgent.
        if (isForeground) {
            if (mGameAssistApi != null) {
                mGameAssistApi.onResume();
                DCAgent.onResume(activity);
            }
        } else {
            if (mGameAssistApi != null) {
                mGameAssistApi.onPause();
                DCAgent.onPause(activity);
            }

        }
    }

    @Override
    public boolean exit(Activity activity) {
        return false;
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        // Returns the string "null" when no user is logged in. Returns a real null when the server
        // reply is empty, is not JSON or lacks order_id, so callers must check for both.
        String orderId = null;
        String responseContent = null;
        LogUtil.log(userId);
        if (TextUtils.isEmpty(userId)) {
            orderId = "null";
        } else {
            // The order carries the logged-in user's id before it is sent.
            chargeInfo.setUid(userId);
            responseContent = ApiClient
                    .getInstance(activity)
                    .createOrder(chargeInfo, channelName);
            if (!TextUtils.isEmpty(responseContent)) {
                try {
                    JSONObject json = new JSONObject(responseContent);
                    if (json.has("order_id")) {
                        orderId = json.getString("order_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return orderId;
    }

    protected void startPay(final Activity activity,
                            CommonSdkChargeInfo chargeInfo) {//充值
        LogUtil.log("充值开始");
        // The keys are loaded here, and verifySign depends on this having run.
        mKeys = PhoneInfoUtil.getChargeKeyId(activity);
        // 横屏传 0，竖屏传 1
        int environment;
        if (landscape) {
            environment = 0;
        } else {
            environment = 1;
        }
        CoolPadPay.init(activity,
                environment,
                PhoneInfoUtil.getAppIdSting(activity));

        int amout = chargeInfo.getAmount();
        // The amount is divided by 100, so 650 becomes 6.5 in the price field.
        double penny = amout / 100.0;
        //拼接字符串方法
        String payParams = buildPayParams(
                PhoneInfoUtil.getAppIdSting(activity),
                chargeInfo.getRoleId(),
                "1.2.1",
                PhoneInfoUtil.getAppkey(activity),
                Integer.valueOf(chargeInfo.getProductId()),
                penny, chargeInfo.getOrderId());
        // Integer.valueOf on the product id above runs outside this try, so a non-numeric id
        // throws to the caller. Inside the try, an unset or invalid loginJson throws, is caught
        // and printed, and no payment starts.
        try {
            JSONObject obj = new JSONObject(loginJson);
            // optString returns an empty string for a missing key, so a reply without access_token
            // or openid still reaches buildAccount.
            String accessToken = obj.optString("access_token");
            String appId = PhoneInfoUtil.getAppIdSting(activity);
            String openId = obj.optString("openid");
            LogUtil.log(appId + "--" + openId);
            AccountBean account = CoolPadPay.buildAccount(activity, accessToken, appId, openId);
            LogUtil.log(payParams);
            CoolPadPay.startPay(activity, payParams, account, payCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        // Switches the global LogUtil flag, which affects logging for every caller.
        if (debugMode) {
            LogUtil.enabled = true;
        } else {
            LogUtil.enabled = false;
        }
    }

}
