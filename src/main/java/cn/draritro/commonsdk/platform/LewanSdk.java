/*
 * Adapts the LwService, RoundView and PromptManager SDK calls to the ChannelSdk interface. init
 * stores the game callback and starts LwService with the configured app id, login hands control to
 * LwService with a LewanLoginListener, and pay builds a parameter map and registers a
 * LewanPayCallBack that reports back through the stored callback. Most methods first store the
 * Activity they receive, so later callbacks use the latest one. While userId is empty, createOrder
 * returns "null" and setFloatViewVisible does nothing.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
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

import com.lewanduo.sdk.service.LwService;
import com.lewanduo.sdk.util.PromptManager;
import com.lewanduo.sdk.util.RoundView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LewanSdk implements ChannelSdk {
    /**
     * Static, so it is shared by every instance; it is reset to the current time at the start of
     * each login.
     */
    static long loginTime = 0;
    Activity activity;
    CommonSdkCallBack callback;
    String code = null;
    String createTime = null;
    /**
     * The handler is created during field initialisation, with this instance passed in as its
     * owner.
     */
    Handler handler = new VerifyResultHandler(this);
    String sessionId;
    String token;
    String userId = null;
    String channelId;
    /**
     * Default verify URL; init passes it to PhoneInfoUtil.getLewanVerifyUrl, and the value
     * returned replaces it.
     */
    String verifyUrl = "http://lewanduo.com/mobile/user/verifyToken.html";

    /**
     * Each call starts a separate plain thread, so the verification request never runs on the
     * caller's thread.
     */
    void verifyToken(String token) {
        new Thread(new LewanTokenVerifyTask(this, token)).start();
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        // Without a user id this returns the literal string "null". Otherwise it returns the
        // "order_id" from the server, or null when the response is empty, lacks that key or fails
        // to parse.
        if (TextUtils.isEmpty(this.userId)) {
            orderId = "null";
        } else {
            // The uid is set on chargeInfo before the request, so ApiClient sends it with the
            // order tagged "lewan".
            chargeInfo.setUid(this.userId);
            String result = ApiClient.getInstance(activity).createOrder(chargeInfo, "lewan");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject json = new JSONObject(result);
                    if (json.has("order_id"))
                        orderId = json.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    void notifyResult(int code) {
        LoginManager.notifyLoginFinish(this.activity, this.callback, code);
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // A raw, untyped map is used because goToYBALPay takes a HashMap of mixed String and
        // Integer values.
        HashMap params = new HashMap();
        params.put("app_id", PhoneInfoUtil.getAppId(activity) + "");
        params.put("code", this.code);
        params.put("rolename", chargeInfo.getRoleName());
        params.put("serverId", chargeInfo.getServerId());
        params.put("expandMsg", PhoneInfoUtil.getAppId(activity) + "");
        params.put("gamePrivateKey", PhoneInfoUtil.getGamePrivateKey(this.activity) + "");
        params.put("lewanPublicKey", PhoneInfoUtil.getGamePublicKey(this.activity) + "");
        params.put("gameUserCreateTime", this.createTime);
        params.put("gameProductName", chargeInfo.getProductName());
        params.put("gameBackUrl", "http://netgame.example/platform_api/?channel=lewan&ac=notify&game_id=" + PhoneInfoUtil.getGameId(activity));
        params.put("testOrOk", "ok");
        // A zero amount selects mode "0" and sends 0 as the money.
        if (chargeInfo.getAmount() == 0) {
            params.put("gamePayMod", "0");
            params.put("gamePayMoney", Integer.valueOf(chargeInfo.getAmount()));
        } else {
            // non-zero amounts are passed divided by 100
            params.put("gamePayMod", "1");
            // Integer division truncates: 1999 becomes 19, and any amount from 1 to 99 becomes 0
            // while still using mode "1".
            params.put("gamePayMoney", Integer.valueOf(chargeInfo.getAmount() / 100));
        }
        params.put("gameOrderId", chargeInfo.getOrderId());
        // keep the private key out of the log
        HashMap logMap = new HashMap(params);
        logMap.remove("gamePrivateKey");
        LogUtil.log("LwService.getInstance().goToYBALPay" + logMap);
        // A new pay callback is created for each payment and reports through the callback that was
        // current when the result arrives.
        LwService.getInstance().goToYBALPay(params, new LewanPayCallBack(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // The role report runs on its own thread, so this method returns before the report is
        // sent.
        new Thread(new LewanRoleReportTask(this, extendData, activity)).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack sdkCallBack) {
        this.activity = activity;
        this.callback = sdkCallBack;
        // The activity and callback are stored before validation. Each failure reports -1 through
        // initOnFinish and returns before LwService is touched.
        if (initInfo == null) {
            sdkCallBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
            return;
        }
        // An app id of 0 is treated as missing configuration.
        if (PhoneInfoUtil.getAppId(activity) == 0) {
            sdkCallBack.initOnFinish("初始化失败,参数为空", -1);
            return;
        }
        verifyUrl = PhoneInfoUtil.getLewanVerifyUrl(activity, verifyUrl);
        HashMap params = new HashMap();
        params.put("app_id", PhoneInfoUtil.getAppId(activity) + "");
        LwService.getInstance().init(activity, params);
        // Success is reported as soon as LwService.init returns; no later result from the SDK is
        // waited for.
        sdkCallBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Resetting isFirst and recording loginTime happen before the hand-off, so both are set
        // even if the login never completes.
        PhoneInfoUtil.isFirst = true;
        loginTime = System.currentTimeMillis();
        LogUtil.log("登陆开始");
        LwService.getInstance().goToLogin(new LewanLoginListener(this));
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean visible) {
        this.activity = activity;
        // The call is ignored until a user id is known.
        if (!TextUtils.isEmpty(this.userId)) {
            if (visible)
                RoundView.getInstance(activity).showRoundView();
            else
                RoundView.getInstance(activity).dismissRoundView();
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        // Returns true at once; what happens after the prompt is handled by ExitPromptListener.
        PromptManager.showExitSystem(this.activity, new ExitPromptListener(this));
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Switching is simply a fresh login, even though isSwitchAccountSupported reports false.
        login(activity, loginInfo);
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isAntiAddictionSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void hideFloatingView(Activity activity) {
        this.activity = activity;
        // Unlike setFloatViewVisible, this removes the view whether or not a user id is known.
        RoundView.getInstance(activity).removeView();
    }

    @Override
    public boolean isRealNameSupported(Activity activity) {
        this.activity = activity;
        return false;
    }
}
