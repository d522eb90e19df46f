/*
 * Adapts the TTW game SDK to the ChannelSdk interface for the "lb" channel. init must run first,
 * since it creates sdkManager, which login, pay, the float view and destroy all use. login opens
 * the SDK screen with LbLoginListener, which writes the static uid; createOrder and
 * submitExtendData depend on that uid, and LbReportTask reads uid and the static loginTime from
 * another thread. isExitSupported, isLogoutSupported and isSwitchAccountSupported all report
 * false, and exit also returns false.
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

import com.game.sdk.TTWSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LbPlatform implements ChannelSdk {
    private TTWSDKManager sdkManager;
    Activity activity;
    CommonSdkCallBack callBack;
    /**
     * Static so that LbReportTask can read it without an instance; it is reset on every login and
     * account switch.
     */
    static long loginTime = 0;

    String channel = "lb";
    String userName;
    /**
     * Static and shared by all instances; it stays empty until a login succeeds, and while empty
     * it blocks createOrder and submitExtendData.
     */
    static String uid;

    @Override
    public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo,
            CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;

        sdkManager = TTWSDKManager.getInstance(this.activity);
        this.callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // The timestamp is taken when the login screen opens, so the reported duration includes
        // the time spent on that screen.
        loginTime = System.currentTimeMillis();

        PhoneInfoUtil.isFirst = true;
        LogUtil.log("登陆开始--");

        sdkManager.showLogin(this.activity, true, new LbLoginListener(this));
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean isShow) {
        this.activity = activity;

        if (isShow) {
            sdkManager.showFloatView();
        } else {
            sdkManager.removeFloatView();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;

        sdkManager.recycle();
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo info) {
        this.activity = activity;
        String productInfo = info.getProductName();
        // The description wins over the product name when present, but the name is still passed as
        // its own argument below.
        if (info.getDes() != null) {
            productInfo = info.getDes();
        }

        sdkManager.showPay(this.activity,
                info.getRoleId(),
                String.valueOf(info.getAmount() / 100),
                info.getServerId(),
                info.getProductName(),
                productInfo,
                info.getCallBackInfo(), new LbPayListener(this));
    }

    @Override
    public String createOrder(CommonSdkChargeInfo info, Activity activity) {
        LogUtil.log(uid);
        // Without a login, the literal string "null" comes back, while a reply that lacks order_id
        // or fails to parse yields a real null.
        if (TextUtils.isEmpty(uid)) {
            return "null";
        }
        info.setUid(uid);
        String resultJson = ApiClient.getInstance(activity).createOrder(info, channel);
        String orderId = null;
        try {
            if (!TextUtils.isEmpty(resultJson)) {
                JSONObject jsonObject = new JSONObject(resultJson);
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
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Reporting is skipped until a login sets uid, and each report then runs on its own new
        // thread, so several reports can overlap.
        if (!TextUtils.isEmpty(uid)) {
            new Thread(new LbReportTask(this, activity, data))
                    .start();
        }
    }

    @Override
    public boolean isExitSupported(Activity activity) {
        this.activity = activity;
        // Exit is not handled by this channel, so only the activity is recorded and false is
        // returned.
        return false;
    }

    @Override
    public boolean exit(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isLogoutSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo info) {

        // 切换账号与登录处理相同
        login(activity, info);
    }

    @Override
    public void setDebugMode(boolean isOpen) {
    }
}
