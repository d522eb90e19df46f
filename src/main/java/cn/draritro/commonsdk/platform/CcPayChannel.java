/*
 * Adapts the CCPay SDK to the common ChannelSdk interface and forwards lifecycle events to
 * DCAgent. init must run first: it stores callBack, initialises the SDK and registers
 * CcPayLogoutReceiver, which onDestroy unregisters. Login results reach CcPayLoginListener, which
 * fills the static loggedInUserId and the shared CommonBackLoginInfo. createOrder uses that id to
 * get a backend order id, and pay hands the order to the SDK with a CcPayPayListener.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.dataeye.DCAgent;
import com.lion.ccpay.CCPaySdk;

import org.json.JSONException;
import org.json.JSONObject;

public class CcPayChannel implements ChannelSdk {



    private Activity activity;
    private final String channelName = "ccpay";
    CommonSdkCallBack callBack;
    /**
     * Static, so it outlives channel instances; outside its initializer it is written only by
     * CcPayLoginListener on a successful login.
     */
    static String loggedInUserId = null;
    CcPayLogoutReceiver logoutReceiver;
    /**
     * Broadcast action the receiver listens for; together with the app-id scheme it decides which
     * intents count as a logout.
     */
    private String logoutAction = "CCPAY_LOGINOUT_ACTION";

    public CcPayChannel() {
    }


    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String orderId = null;
        // Falls back to the id in CommonBackLoginInfo when no login has succeeded on this channel
        // yet.
        if (!TextUtils.isEmpty(loggedInUserId)) {
            chargeInfo.setUid(loggedInUserId);
        } else {
            chargeInfo.setUid(CommonBackLoginInfo.getInstance().userId);
        }
        String result = ApiClient.getInstance(activity).createOrder(chargeInfo, channelName);
        try {
            // An empty reply, a missing order_id key or a parse error all return null.
            if (!TextUtils.isEmpty(result)) {
                JSONObject resultObj = new JSONObject(result);
                if (resultObj.has("order_id")) {
                    orderId = resultObj.getString("order_id");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderId;
    }


    @Override
    public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
        this.activity = activity;
        CCPaySdk.getInstance().pay(this.activity, commonSdkChargeInfo.getProductId(), commonSdkChargeInfo.getOrderId(), new CcPayPayListener(this));
    }

    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
        new Thread(new CcPayExtendDataRunnable(this, activity, extendData)).start();
    }

    @Override
    public void init(final Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        DCAgent.setReportMode(2);
        
        CCPaySdk.getInstance().init(this.activity);

        logoutReceiver = new CcPayLogoutReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(logoutAction);
        // Because the filter names a data scheme, only logout intents whose data uses the CCPay
        // app id as their scheme are delivered; the + "" turns the value into a String.
        String scheme = PhoneInfoUtil.getCCPayAppId(this.activity) + "";
        filter.addDataScheme(scheme);

        //【注册登出广播】
        this.activity.registerReceiver(logoutReceiver, filter);

        this.callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(final Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        this.activity = activity;
        CCPaySdk.getInstance().login(this.activity, new CcPayLoginListener(this, activity));
    }


    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        login(activity, commonSdkLoginInfo);
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean isResume) {
        // isResume chooses between DCAgent resume and pause reporting.
        if (isResume) {
            DCAgent.onResume(activity);
        } else {
            DCAgent.onPause(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        DCAgent.onKillProcessOrExit();

        // Guards the case where init never ran and no receiver was registered.
        if (logoutReceiver != null) {
            activity.unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        return false;
    }

    @Override
    public boolean isRealNameSupported(Activity activity) {
        return false;
    }

    @Override
    public boolean isCustomExitSupported(Activity activity) {
        return false;
    }


}
