/*
 * Adapter for the Xmw SDK. XmwLoginCallback, XmwPayCallback and XmwExitDialog are built with this
 * object, and getCallBack gives out its game callback. uid and loginTime are static; uid is set
 * only once the server has answered with a user id. ChannelJobs uses both values for orders and
 * role reports.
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
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.xmwsdk.control.XmwMatrix;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Xmw channel ("xmw"). The SDK's login gives an authorization code, which the game's server turns
 * into the user id (handleAuthCode); exit is the channel's own dialog (XmwExitDialog).
 */
public class XmwSdk implements ChannelSdk {
    Activity activity;
    CommonSdkCallBack callBack;
    static String uid;
    static long loginTime;

    static CommonSdkCallBack getCallBack(XmwSdk sdk) {
        return sdk.callBack;
    }

    /**
     * Sends the code to the game's server, as Pada's role token goes ("ac" auth_code), and reports
     * the login with the "uid" it answers; no uid is a failed login.
     */
    void handleAuthCode(final String authCode) {
        // Copied to a final local so both runnables keep the activity that was current when the
        // code arrived, even if a later login replaces the field.
        final Activity activity = this.activity;
        // The POST runs on a new thread, off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("channel", "xmw");
                params.put("ac", "auth_code");
                params.put("code", authCode);
                String result = ApiClient.getInstance(activity).post(PhoneInfoUtil.getServerUrl(activity), params);
                String userId = null;
                try {
                    // A null reply skips the parse, a missing "uid" gives the null fallback, and a
                    // reply that is not JSON throws and leaves userId null; each of these ends as
                    // a failed login.
                    userId = result == null ? null : new JSONObject(result).optString("uid", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String verified = userId;
                // The outcome is handled on the UI thread, and uid is set before the success
                // report.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isEmpty also treats an empty "uid" string as a failure.
                        if (TextUtils.isEmpty(verified)) {
                            LoginManager.notifyLoginFinish(activity, callBack, -1);
                        } else {
                            uid = verified;
                            LoginManager.onLoginSuccess(activity, verified, "", "xmw", callBack);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        String appId = PhoneInfoUtil.getAppIdSting(activity);
        if (TextUtils.isEmpty(appId)) {
            callBack.initOnFinish("初始化失败,获取参数失败", -1);
            return;
        }
        XmwMatrix.init(activity, appId, PhoneInfoUtil.getAppkey(activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Set at each login start, switchAccount included; submitExtendData passes it to
        // ChannelJobs.report.
        loginTime = System.currentTimeMillis();
        XmwMatrix.login(activity, new XmwLoginCallback(this));
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
        // No SDK logout and no clearing of uid, so uid keeps the previous account until a new code
        // is verified.
        login(activity, info);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        return ChannelJobs.createOrder(activity, info, uid, "xmw");
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        XmwMatrix.pay(activity, info.getOrderId(), info.getAmount(), info.getProductName(), new XmwPayCallback(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // No uid check here: ChannelJobs.report gets uid even when it is null.
        ChannelJobs.report(activity, uid, loginTime, data, "xmw");
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return true;
    }

    @Override
    public boolean exit(Activity activity) {
        // Returns true at once; the player's choice is made later in the dialog.
        new XmwExitDialog(this, activity).show();
        return true;
    }
}
