/*
 * Adapts the ChannelSdk interface to Tencent MSDK login, the Unipay payment plugin and MTA
 * statistics. init has to run first: it stores the activity and callback, reads QQ and WeChat app
 * keys from config, creates the static QQuserInfo and the Unipay API object, and registers
 * WeGameLoginObserver. login shows a LoginDialog whose listeners receive this instance. Payment
 * results come back through UnipayServiceCallback and PayResultHandler, which the constructor
 * builds. The static fields let the static lifecycle hooks (onPause, onResume, handleCallback)
 * reach the SDK without an instance.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QQuserInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginDialog;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.request.UnipayGameRequest;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QqPlatformSdk implements ChannelSdk {

    /**
     * 支付回调接口
     */
    IUnipayServiceCallBackPro.Stub payCallBack;
    /**
     * 我们请求的应用宝 支付订单号
     */
    String orderId;
    /**
     * 应用宝支付对象
     */
    private UnipayPlugAPI unipayApi;

    /**
     * Filled by init; indices 0 to 3 hold the QQ appId, the QQ appKey, the WeChat appId and the
     * WeChat appKey, and null makes init fail.
     */
    private String[] qqGameData;
    /**
     * Set by init; onPause and onResume do nothing while it is null.
     */
    static Activity gameActivity;

    CommonSdkCallBack callBack;

    private LoginDialog loginDialog;

    /**
     * Created empty in init; createOrder and submitExtendData check it for null or an empty openid
     * before use.
     */
    static QQuserInfo userInfo;

    /**
     * 承载这个平台（QQ或者微信）
     */
    static int platformId = EPlatform.ePlatform_None.val();

    /**
     * PayResultHandler bound to this instance, created in the constructor.
     */
    Handler handler;
    /**
     * 当前的渠道 qq的渠道,微信的渠道
     */
    int platformChannelId;

    /**
     * Starts at -100.
     */
    int payResultCode = -100;

    /**
     * Channel tag passed to requestOrder; init sets it to "yaowanqq" when the platform channel id
     * is 33 and to "chmsdk" otherwise.
     */
    public static String loginChannel = "yaowanqq";

    /**
     * 游戏是调试还是线上
     */
    String env = "online";

    /** 支付时的兑换比例 */
    int payRate;

    /**
     * Builds the pay handler and the Unipay callback up front so that both exist before pay passes
     * payCallBack to LaunchPay.
     */
    public QqPlatformSdk(){
        handler = new PayResultHandler(this);
        payCallBack=new UnipayServiceCallback(this);
    }

    public static void onPause() {
        if(gameActivity != null){
            StatService.onPause(gameActivity);
            WGPlatform.onPause();
        }
    }

    public static void handleCallback(Intent intent) {
        WGPlatform.handleCallback(intent);

    }

    public static void onResume() {
        if(gameActivity != null){
            StatService.onResume(gameActivity);
            WGPlatform.onResume();
        }

    }

    /**
     * In debug mode MTA logs and does not capture exceptions itself; otherwise logging is off,
     * exceptions are captured automatically and reports are sent at app launch.
     */
    private void setStatDebug(boolean isDebug) {
        // 根据isDebug是否为true来设置debug模式，处于debug模式下会有log信息输出
        if (isDebug) {
            StatConfig.setDebugEnable(true);
            StatConfig.setAutoExceptionCaught(false);
        } else {
            StatConfig.setDebugEnable(false);
            StatConfig.setAutoExceptionCaught(true);
            StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        }
    }

    public void onDestroy(Activity activity) {
        WGPlatform.onDestory(activity);
    }

    /**
     * Forwards a login result code to LoginManager together with the activity and callback stored
     * by init.
     */
    void dispatchResult(int code) {
        LoginManager.notifyLoginFinish(gameActivity, callBack, code);
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return false;
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean fullScreen) {

    }

    @Override
    public void onFocusChanged(boolean focusChanged) {

    }

    /**
     * Reopens the login dialog, even though isSwitchAccountSupported returns false.
     */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        login(activity, loginInfo);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        return false;
    }

    @Override
    public boolean isRealNameSupported(Activity activity) {
        return false;
    }

    /**
     * Ends the "userlogin" custom event keyed by the user's uid; any exception is only printed, so
     * onDestroy still runs, and the method always returns false.
     */
    @Override
    public boolean exit(Activity activity) {
        try {
            StatService.trackCustomEndEvent(gameActivity, "userlogin",
                    new String[] { userInfo.uid });
        } catch (Exception e) {
            e.printStackTrace();
        }

        onDestroy(activity);
        return false;
    }
    @Override
    public boolean logout(Activity activity) {
        WGPlatform.WGLogout();
        callBack.logoutOnFinish("登出成功", 0);
        return true;
    }

    /**
     * Returns the string "null" when no openid is known, but a real null when the server reply is
     * empty, lacks "order_id" or fails to parse.
     */
    @Override
    public String createOrder(CommonSdkChargeInfo node, Activity activity) {
        if(userInfo == null || TextUtils.isEmpty(userInfo.openid)){
            LogUtil.log("订单号为空");
            return "null";
        }

        node.setUid(userInfo.openid);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appid", PhoneInfoUtil.getAppId(gameActivity) + "");
        params.put("openkey", userInfo.accessToken);
        params.put("openid", userInfo.openid);
        params.put("pf", userInfo.pf);
        params.put("pfkey", userInfo.pkey);
        params.put("type", env);
        // Integer division drops the remainder before the rate is applied: an amount of 650 with
        // rate 10 gives 650/100 = 6, so saveNum is "60".
        params.put("saveNum", node.getAmount() / 100 * node.getRate() + "");
        params.put("zoneid", PhoneInfoUtil.getServiceID(gameActivity) + "");
        // Only QQ logins send pay_token; any other platform id is reported as "wx".
        if (platformId == WeGame.QQPLATID) {
            params.put("login_type", "qq");
            params.put("pay_token", userInfo.payToken);
        } else {
            params.put("login_type", "wx");
        }
        // The reply is read as a string and has to be JSON containing "order_id" to produce an
        // order id.
        String orderReply = ApiClient.getInstance(activity).requestOrder(params, node,loginChannel);//和服务器的通信
        LogUtil.log("jsonuser===" + orderReply);
        try {
            if (TextUtils.isEmpty(orderReply)) {
                LogUtil.log("kong");
                return null;
            } else {
                JSONObject js = new JSONObject(orderReply);
                if (js.has("order_id")) {
                    return js.getString("order_id");
                } else {
                    return null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo index) {
        // Stored so the payment callback can use the rate and order id later.
        payRate = index.getRate();
        orderId = index.getOrderId();
        // (必填)资源信息
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                activity.getResources().getIdentifier("pay_icon", "drawable",
                        activity.getPackageName()));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] pngbyte = output.toByteArray();//应用宝支付资源
        UnipayGameRequest unipayRequest = new UnipayGameRequest();
        unipayRequest.offerId = String.valueOf(PhoneInfoUtil.getAppId(activity));
        unipayRequest.openId = userInfo.uid;
        unipayRequest.openKey = userInfo.payToken;
        // The session fields depend on the login platform; any other platform leaves them unset.
        if (platformId == WeGame.QQPLATID) {
            unipayRequest.sessionId = "openid";
            unipayRequest.sessionType = "kp_actoken";
        } else if (platformId == WeGame.WXPLATID) {
            unipayRequest.sessionId = "hy_gameid";
            unipayRequest.sessionType = "wc_actoken";
        }
        unipayRequest.zoneId = PhoneInfoUtil.getSerVerId(activity);
        unipayRequest.pf = userInfo.pf;
        unipayRequest.pfKey = userInfo.pkey;
        unipayRequest.acctType = "common";
        // Uses the same truncating formula as createOrder, so the two amounts match.
        unipayRequest.saveValue = index.getAmount()/100 * index.getRate() + "";
        // Amounts under 100 truncate to 0, for example 50/100 = 0, which sets isCanChange to true;
        // 100 or more gives false.
        if (index.getAmount()/100 < 1) {
            unipayRequest.isCanChange = true;
        } else {
            unipayRequest.isCanChange = false;
        }
        unipayRequest.resData = pngbyte;
        unipayRequest.resId = activity.getResources().getIdentifier("pay_icon", "drawable",activity.getPackageName());
        unipayApi.LaunchPay( unipayRequest, payCallBack);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Reports extend data on a new thread, and only when a user with an openid is present.
        if(userInfo != null && !TextUtils.isEmpty(userInfo.openid)){
            Thread th = new Thread(new QqExtendDataTask(this,activity, extendData));
            th.start();
        }
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        gameActivity = activity;
        this.callBack = callBack;

        //从配置文件获取qq登陆相关的应用信息
        qqGameData = PhoneInfoUtil.getQQGameData(activity);
        // 判断是那个平台 qq的还是微信
        platformChannelId = PhoneInfoUtil.getplatformChanleId(activity);
        // Channel id 33 selects "yaowanqq"; every other id selects "chmsdk".
        if(platformChannelId == 33){
            loginChannel = "yaowanqq";
        }else{
            loginChannel = "chmsdk";
        }

        // Fails before userInfo and MSDK are set up, so later calls see those as uninitialised.
        if (qqGameData == null || PhoneInfoUtil.getAppId(activity) == 0) {  //如果从配置文件中获取配置信息失败
            callBack.initOnFinish("初始化失败 缺少参数", -1);
            return;
        }
        userInfo = new QQuserInfo();
        MsdkBaseInfo baseInfo = new MsdkBaseInfo();
        baseInfo.qqAppId = qqGameData[0]; // qq登录时的appId
        baseInfo.qqAppKey = qqGameData[1];
        baseInfo.wxAppId = qqGameData[2]; //wx登录时的appId
        baseInfo.wxAppKey = qqGameData[3];
        baseInfo.offerId = String.valueOf(PhoneInfoUtil.getAppId(activity));

        WGPlatform.Initialized(activity, baseInfo);
        // Passes the launching intent to MSDK in case the activity was started by a login
        // callback.
        WGPlatform.handleCallback(activity.getIntent());
        // The Unipay object and env are set only on the first init; later calls keep the earlier
        // environment.
        if(unipayApi == null){
            unipayApi = new UnipayPlugAPI(activity);
            unipayApi.setOfferId(baseInfo.offerId);
            unipayApi.setLogEnable(true);
            // Either flag selects the test environment: env "test" goes to order requests and
            // setEnv("test") to Unipay; otherwise they are "online" and "release".
            if(info.isDebug() || PhoneInfoUtil.isDebug(gameActivity)){
                env = "test";
                unipayApi.setEnv("test");
            }else{
                env = "online";    //设置支付环境为生产环境
                unipayApi.setEnv("release");
            }

        }

        // The observer receives MSDK login results for this instance.
        WGPlatform.WGSetObserver(new WeGameLoginObserver(this));
        // Success is reported before MTA starts, and an MTA start failure is only logged.
        callBack.initOnFinish("初始化成功", 0);
        //初始化腾讯分析数据
        setStatDebug(info.isDebug());
        String appKey = baseInfo.qqAppKey;
        StatConfig.setAppKey(this.gameActivity, appKey);

        try {
            StatService.startStatService(this.gameActivity, appKey,
                    "2.0.0");
            Log.i("commonsdk", "MTA start success.");
        } catch (Exception e) {
            Log.e("commonsdk", "MTA start failed.");
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        // Stops a second dialog from opening while one is already showing.
        if(loginDialog != null && loginDialog.isShowing()){
            return;
        }
        loginDialog = new LoginDialog(activity);
        loginDialog.setOnCancelListener(new CancelLoginListener(this));
        loginDialog.setQqLoginClickListener(new QQLoginClickListener(this, loginDialog));
        loginDialog.setWeixinLoginClickListener(new WeixinLoginClickListener(this, loginDialog));
        loginDialog.show();
    }
}
