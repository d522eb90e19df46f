/*
 * Adapts the DWNetPlatform SDK to the ChannelSdk interface. init registers DwInitCallback and
 * creates the float button, while login and pay hand the SDK DwLoginCallback and DwPayCallback,
 * which write back into this adapter's fields. The static accountId, set by DwLoginCallback on a
 * successful login, gates both createOrder and submitExtendData. loginTime, set on each login, is
 * the point ExtendDataUploadTask measures elapsed seconds from. init has to run before
 * hideFloatingView and before a login succeeds, because floatView is created there.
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
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.duwan.sdk.DWNetPlatform;
import com.duwan.sdk.Order;
import com.duwan.sdk.floatmanage.FloatViewMangaer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 夺玩sdk 适配
 */
public class DuwanSdkAdapter implements ChannelSdk{
    private final String platformTag = "dw";

    /**
     * Millisecond timestamp of the latest login call. It is static so the upload task can read it
     * without an adapter reference.
     */
    static long loginTime = 0;
    Activity activity;
    CommonSdkCallBack callBack;

    /**
     * Static, so it is shared by every adapter instance and read directly by ExtendDataUploadTask.
     * It stays null until DwLoginCallback parses a successful login.
     */
    static String accountId;
    String userId;

    /**
     * Stays null until init creates it.
     */
    FloatViewMangaer floatView = null;

    public DuwanSdkAdapter() {
    }

    @Override
    public void setDebugMode(boolean isDebug) {

    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        LogUtil.log(accountId);
        // Without a logged-in account, the result is the literal string "null" rather than a null
        // reference.
        if (TextUtils.isEmpty(accountId)) {
            orderId = "null";
        } else {

            chargeInfo.setUid(accountId);
            // The server reply is parsed as JSON, and only an "order_id" key yields an id. An
            // empty reply, a missing key or a JSONException all leave orderId as null.
            String result = ApiClient.getInstance(activity).createOrder(chargeInfo, "dw");
            try {
                if (!TextUtils.isEmpty(result)) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("order_id")) {
                        orderId = jsonObject.getString("order_id");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        DWNetPlatform.getInstance().init(activity, new DwInitCallback(this));
        DWNetPlatform.getInstance().setDebug(false);

        floatView = new FloatViewMangaer(this.activity);
        floatView.createFloatButton();
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        // Each capability query records the activity and reports the feature as unsupported.
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isAccountCenterSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void hideFloatingView(Activity activity) {
        this.activity = activity;
        // Relies on init having created floatView.
        floatView.removeFloatButton();
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean logout(Activity activity) {
        this.activity = activity;
        DWNetPlatform.getInstance().logout();
        return true;
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Recorded before the SDK login starts, so the upload task can report the seconds elapsed
        // since this point.
        loginTime = System.currentTimeMillis();
        PhoneInfoUtil.isFirst = true;

        LogUtil.log("登陆开始--");
        DWNetPlatform.getInstance().login(this.activity, new DwLoginCallback(this));
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        Order order = new Order();
        order.setTitle(chargeInfo.getProductName());
        order.setCpOrderId(chargeInfo.getOrderId());
        // The amount is divided by 100 before it reaches the SDK order; for example, 600 is passed
        // on as 6.
        order.setMoney(chargeInfo.getAmount() / 100);
        order.setCpInfo(chargeInfo.getCallBackInfo());

        LogUtil.log("充值");
        DWNetPlatform.getInstance().pay(this.activity, order, new DwPayCallback(this));
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // Nothing is uploaded until a login has set accountId. The upload runs on its own thread,
        // so this caller does not wait for it.
        if (!TextUtils.isEmpty(accountId)) {
            Thread uploadThread = new Thread(new ExtendDataUploadTask(this, activity, extendData));
            uploadThread.start();
        }
    }

    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {
        this.activity = activity;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        // Switching account is simply a fresh login with the same flow and callback.
        login(activity, loginInfo);
    }
}
