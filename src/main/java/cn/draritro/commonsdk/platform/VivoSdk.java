/*
 * Adapts the vivo account SDK to the ChannelSdk interface and reports results through the game's
 * CommonSdkCallBack. login and switchAccount open the vivo LoginActivity, and login also stamps
 * the static loginTime that role reports measure from. createOrder fetches order fields from
 * ApiClient and keeps the signature in vivoSign. pay copies that signature into the charge info
 * for VivoActivty, so createOrder has to run before pay for it to be set. onResume, onPause and
 * onStop only refresh the static currentActivity.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.VivoActivty;
import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.accounts.VivoAccountManager;
import com.vivo.account.base.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoSdk implements ChannelSdk {
    /**
     * Static and public, so one value is shared by all instances. init, login, switchAccount, pay
     * and the resume, pause and stop hooks each overwrite it.
     */
    public static Activity currentActivity;
    CommonSdkCallBack callBack;
    static long loginTime = 0;
    private VivoAccountManager accountManager;
    String userId;
    /**
     * Holds the signature from the last createOrder reply that had one. A later reply without the
     * field leaves the old value in place.
     */
    private String vivoSign = "";
    private OnVivoAccountChangedListener accountListener = new VivoAccountListener(this);

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Each call starts a new thread, so ApiClient.submitExtendData runs off the caller's
        // thread.
        new Thread(new VivoRoleReportTask(this, activity, extendData)).start();
    }

    public static void roleUpdate(Activity activity, CommonSdkExtendData extendData) {
        Log.i("123", "roleUpdate");
        reportRoleInfo(activity, extendData);
    }

    public static void createRole(Activity activity, CommonSdkExtendData extendData) {
        Log.i("123", "createRole");
        reportRoleInfo(activity, extendData);
    }

    /**
     * 上传角色数据的统计
     */
    static void reportRoleInfo(Activity activity, CommonSdkExtendData extendData) {
        Log.i("123", "vivoAccountreportRoleInfo");
        VivoAccountManager.vivoAccountreportRoleInfo(extendData.getRoleId(),
                extendData.getRoleLevel(), extendData.getServceId(),
                extendData.getRoleName(), activity, extendData.getServceName());
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.currentActivity = activity;
        this.callBack = callBack;
        // With no CP id the init callback gets -1 and returns early. No account manager is created
        // and no listener is registered, so onDestroy has none to unregister.
        if (TextUtils.isEmpty(PhoneInfoUtil.getCPIDByString(activity))) {
            callBack.initOnFinish("参数为空", -1);
            return;
        }
        // The game receives code 0 before the account manager is obtained and the listener
        // registered.
        callBack.initOnFinish("初始化成功", 0);
        accountManager = VivoAccountManager.getInstance(activity);
        accountManager.registeListener(accountListener);
    }


    @Override
    public void setLandscape(boolean isLandscape) {

    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.currentActivity = activity;
        // Assigning through this writes the static field. Role reports from every instance then
        // measure play time from this moment.
        this.loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.currentActivity = activity;
        Intent intent = new Intent(activity, LoginActivity.class);
        // The extra is the only difference from the login intent. Unlike login, switchAccount
        // leaves loginTime and isFirst as they were.
        intent.putExtra("switchAccount", true);
        activity.startActivity(intent);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargInfo, Activity activity) {
        // The result is the string "null" when userId is empty. It is a real null when the reply
        // is empty, has no vivoOrder or fails to parse, and the vivoOrder value otherwise.
        String order = null;
        if (TextUtils.isEmpty(userId)) {
            order = "null";
        } else {
            chargInfo.setUid(userId);
            // {"vivoOrder":"vivo订单支付所需参数","vivoSignature":"vivo订单校验所需参数"}
            String orderInfo = ApiClient.getInstance(activity).createOrder(chargInfo, "vivo");
            try {
                if (!TextUtils.isEmpty(orderInfo)) {
                    JSONObject obj = new JSONObject(orderInfo);
                    if (obj.has("vivoSignature")) {
                        vivoSign = obj.getString("vivoSignature");
                    }
                    if (obj.has("vivoOrder")) {
                        order = obj.getString("vivoOrder");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return order;
    }

    /**
     * Reports a login failure code to the game through LoginManager, using whatever activity was
     * last stored in currentActivity.
     */
    void onLoginFail(int code) {
        LoginManager.notifyLoginFinish(currentActivity, callBack, code);
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargInfo) {
        this.currentActivity = activity;
        // The callback travels through VivoActivty's static field rather than the intent, so it is
        // set before the activity starts.
        VivoActivty.callBack = callBack;
        startVivoActivity(activity, chargInfo);

    }

    /**
     * 跳转到支付页面
     */
    protected void startVivoActivity(Activity activity, CommonSdkChargeInfo chargInfo) {
        // Uses vivoSign from the most recent createOrder, or the initial empty string if none set
        // it.
        chargInfo.setVivoSign(vivoSign);
        Intent intent = new Intent(activity, VivoActivty.class);
        intent.putExtra("requestId", 2);
        intent.putExtra("info", chargInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onResume(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        //注销账号监听器
        if (accountManager != null) {
            accountManager.unRegistListener(accountListener);
        }
        VivoAccountManager.vivoAccountonDestroy(activity);
        Log.i("123", "VivoAccountManager.vivoAccountonDestroy");
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return false;
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean isLandscape) {
    }


}
