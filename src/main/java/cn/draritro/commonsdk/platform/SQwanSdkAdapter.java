/*
 * Implements the ChannelSdk contract on top of the SQwanCore singleton, pairing each SDK call with
 * a listener that reports back through the stored CommonSdkCallBack. Login takes two steps: SDK
 * success bundles go through handleLoginBundle, which signs the data and starts a token check on a
 * worker thread. LoginHandler then completes the login on this object's handler thread. Most entry
 * points overwrite activity, so listeners and tasks use whichever activity was passed last. init
 * is expected first, since it sets callBack and appKey, which the listeners and the signing step
 * read.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SignUtil;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQwan 渠道 SDK 接入
 */
public class SQwanSdkAdapter implements ChannelSdk {

    /**
     * App id sent with backend order creation; the same "37" literal appears in LoginHandler and
     * RoleSubmitTask.
     */
    private final String appId = "37";
    /**
     * Filled from PhoneInfoUtil in init, then used for SDK init and as the last part of the login
     * sign input.
     */
    private String appKey = "";
    CommonSdkCallBack callBack;

    Activity activity;
    String displayName;
    /**
     * These are static so the verify task, LoginHandler and RoleSubmitTask share them: the verify
     * task writes uid, and LoginHandler writes loginTimestamp on success.
     */
    static String uid;
    static long loginTimestamp = 0;//登录时间
    /**
     * Set by handleLoginBundle before each verification and copied into the login info when
     * verification succeeds.
     */
    boolean isChangeUser;
    /**
     * Handler() binds to the looper of the thread that constructs the adapter, so that thread
     * needs a looper. Results posted from worker threads are handled there.
     */
    Handler handler = new LoginHandler(this);


    @Override
    public void init(final Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        appKey = PhoneInfoUtil.getAppkey(activity);
        // The init result reaches the game through SQwanInitListener. The switch-account listener
        // is registered right after, so switches raised by the SDK are handled for the rest of the
        // session.
        SQwanCore.getInstance().init(this.activity, appKey, new SQwanInitListener(this));
        // 设置切换账号监听器
        SQwanCore.getInstance().setSwitchAccountListener(
                new SQwanSwitchAccountListener(this));
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
    }

    @Override
    public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        SQwanCore.getInstance().login(this.activity, new SQwanLoginListener(this));
    }

    @Override
    public void switchAccount(final Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        SQwanCore.getInstance().changeAccount(this.activity,
                new ChangeAccountListener(this));
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean noNeedExitSDK) {
        this.activity = activity;
    }

    @Override
    public boolean isSwitchAccountSupported(final Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isAccountCenterSupported(final Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean logout(final Activity activity) {
        this.activity = activity;
        SQwanCore.getInstance().logout(this.activity, new SQwanLogoutListener(this));
        return true;
    }

    @Override
    public boolean isExitSupported(final Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void submitExtendData(final Activity activity, CommonSdkExtendData extendData) {
        this.activity = activity;
        // Role data is reported only after a verified login has set userId; otherwise the call
        // does nothing.
        if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            Thread thread = new Thread(new RoleSubmitTask(this, activity, extendData));
            thread.start();
        }
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        LogUtil.log(CommonBackLoginInfo.getInstance().userId);
        // Returns the text "null" when no user is logged in. It returns Java null when the backend
        // reply is empty, lacks order_id or is not valid JSON.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            orderId = "null";
        } else {
            chargeInfo.setUid(CommonBackLoginInfo.getInstance().userId);
            String orderIdJson = ApiClient.getInstance(activity).createOrder(chargeInfo, appId);
            try {
                if (!TextUtils.isEmpty(orderIdJson)) {
                    JSONObject obj = new JSONObject(orderIdJson);
                    if (obj.has("order_id")) {
                        orderId = obj.getString("order_id");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return orderId;
    }

    @Override
    public void pay(final Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        int roleLevelInt = 1;
        try {
            // Role level falls back to 1 when it is missing, the text "null", or not a number; for
            // example, "12" gives 12 and "abc" gives 1.
            if (chargeInfo.getRoleLevel() != null
                    && !chargeInfo.getRoleLevel().equals("null")) {
                roleLevelInt = Integer.parseInt(chargeInfo.getRoleLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The product name is passed as both name and description, and the amount is divided by
        // 100 before it reaches the SDK, so 1000 becomes 10.
        SQwanCore.getInstance().pay(this.activity,

                chargeInfo.getOrderId(),// 交易号
                chargeInfo.getProductName(), // 商品名称

                chargeInfo.getProductName(), // 商品描述
                chargeInfo.getServerId(), // 服务器编号
                chargeInfo.getServerName(), // 服务器名称
                chargeInfo.getCallBackInfo(), // 游戏扩展参数（给服务器回调使用）
                chargeInfo.getRoleId(), // 游戏角色id
                chargeInfo.getRoleName(), // 游戏角色名称
                roleLevelInt,// 游戏角色等级
                chargeInfo.getAmount() / 100, // 游戏交易金额 单位元
                chargeInfo.getRate(),// 游戏币兑换率
                new SQwanPayListener(this));

    }


    /**
     * 生命周期设置
     */
    public static void onPause() {
        SQwanCore.getInstance().onPause();
    }

    public void destroySdk() {
        SQwanCore.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        SQwanCore.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    public static void onStop() {
        SQwanCore.getInstance().onStop();
    }

    public static void onResume() {
        SQwanCore.getInstance().onResume();
    }

    /**
     * 创建角色上报
     *
     * @param activity
     * @param extendData
     */
    public static void createRole(Activity activity, CommonSdkExtendData extendData) {
        SQwanCore.getInstance().creatRole(activity, extendData.getServceId());
    }


    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        destroySdk();
    }

    /**
     * Shared by the login, change-account and switch-account success paths. It reads token, gid
     * and pid from the SDK bundle and signs gid + time + appKey, lowercased.
     */
    void handleLoginBundle(Bundle extraData, boolean isChangeAccount) {
        isChangeUser = isChangeAccount;
        String lgoinToken = extraData.getString("token");
        String gid = extraData.getString("gid");
        String pid = extraData.getString("pid");
        // Keeps the first 10 digits of the millisecond clock, which is the time in whole seconds
        // while that value has 13 digits.
        String time = (System.currentTimeMillis() + "").substring(0, 10);
        String sign = SignUtil.sign(gid + time + appKey).toLowerCase();
        verifyToken(pid, gid, sign, lgoinToken, time);
    }
    /**
     * SQwan 平台 token 验证
     *
     * @param pid   pid-渠道平台号（必选）
     * @param gid   gid-游戏编号（必选）
     * @param sign  由 gid、time、appKey 生成的签名
     * @param token token-登录接口返回的token（必选）
     * @param time  time-新的当前时间（必选）
     */
    private void verifyToken(final String pid, final String gid, final String sign, final String token, final String time) {
        // Verification runs off the calling thread, and its result comes back through handler.
        Thread thread = new Thread(new SQwanTokenVerifyTask(this, pid, gid, sign, token, time));
        thread.start();

    }



}
