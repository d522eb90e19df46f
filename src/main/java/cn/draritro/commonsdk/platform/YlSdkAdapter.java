/*
 * Connects the common ChannelSdk interface to the yx19196 game SDK for the "yl" channel. init must
 * run first: it stores the game activity, the game callback and the start time in fields that
 * login, pay and the callback classes read, and it configures the shared ImageLoader. Login
 * results arrive through YlLoginCallback or RegisterCallback, which set userName; createOrder and
 * submitExtendData depend on it being set. Payment, exit and activity-result events go to the SDK,
 * whose callbacks report back through callBack.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.yx19196.bean.OrderInfoVo;
import com.yx19196.callback.ILoginDispatcherCallback;
import com.yx19196.callback.IRegisterDispatcherCallback;
import com.yx19196.imageloader.cache.disc.impl.UnlimitedDiskCache;
import com.yx19196.imageloader.cache.disc.naming.Md5FileNameGenerator;
import com.yx19196.imageloader.core.DisplayImageOptions;
import com.yx19196.imageloader.core.ImageLoader;
import com.yx19196.imageloader.core.ImageLoaderConfiguration;
import com.yx19196.imageloader.core.display.FadeInBitmapDisplayer;
import com.yx19196.imageloader.utils.StorageUtils;
import com.yx19196.pay.PayCallBackhandler;
import com.yx19196.utils.YLGameSDK;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class YlSdkAdapter implements ChannelSdk {
    /**
     * Platform user name set by the login and register callbacks; empty until a login succeeds,
     * then used as the order uid and the payer name.
     */
    String userName;

    /**
     * Game callback from init, shared with every callback class to report login, charge and exit
     * results.
     */
    CommonSdkCallBack callBack;

    /**
     * Static so the callbacks and handleActivityResult can reach the activity passed to init.
     */
    static Activity gameActivity;


    /**
     * Never set in this class, so the elapsed time reported by YlExtendDataTask counts from 0
     * unless it is assigned elsewhere.
     */
    static long initTime = 0;

    /**
     * Passes activity results to the pay library's handler together with the activity saved by
     * init.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        PayCallBackhandler.PayResult(requestCode, resultCode, data, gameActivity);
    }

    @Override
    public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        String result = null;
        if (TextUtils.isEmpty(userName)) {
            result = "null";
        } else {
            // The user name is sent to the backend as the order's uid.
            chargeInfo.setUid(userName);
            String reply = ApiClient.getInstance(activity).createOrder(chargeInfo, "yl");
            if (!TextUtils.isEmpty(reply)) {
                try {
                    JSONObject json = new JSONObject(reply);
                    if (json.has("order_id")) {
                        result = json.getString("order_id");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return result;
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        OrderInfoVo info = new OrderInfoVo();
        // The amount is divided by 100 before it is passed to the SDK as text.
        info.setAmount(chargeInfo.getAmount() / 100 + "");
        info.setUserName(userName);
        info.setServerNum(chargeInfo.getServerId());
        info.setPlayerName(chargeInfo.getRoleName());
        info.setExtra(chargeInfo.getCallBackInfo());
        info.setOrder(chargeInfo.getOrderId());
        info.setProductName(chargeInfo.getProductName());
        PaymentCallback paymentCallback = new PaymentCallback(this);
        ClosePayCallback closePayCallback = new ClosePayCallback(this);
        YLGameSDK.performPay(activity, info, paymentCallback, closePayCallback);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // Skipped before login, since the backend upload sends the user name.
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // The task runs on its own thread, so this method returns before either upload finishes.
        Thread thread = new Thread(new YlExtendDataTask(this, activity, data));
        thread.start();
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack sdkCallBack) {
        // Assigns the static field through this, so every adapter instance shares the last
        // activity passed in.
        this.gameActivity = activity;
        this.callBack = sdkCallBack;
        // Start time from which YlExtendDataTask measures elapsed seconds.
        initTime = System.currentTimeMillis();

        // Images default to RGB_565, fade in over 1000 ms and are cached both in memory and on
        // disk.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(1000)).cacheOnDisk(true).cacheInMemory(true).build();
        File cacheDir = StorageUtils.getOwnCacheDirectory(gameActivity, "ylsdk/Cache"); // 获取到缓存的目录地址
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(gameActivity)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).defaultDisplayImageOptions(defaultOptions)
                .build();
        // 初始化图片加载框架
        ImageLoader.getInstance().init(configuration);
        // Success is reported right after the image loader setup, with no SDK init result awaited.
        sdkCallBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        // Fresh callbacks are made for each login, and either one may end the flow with a success
        // report.
        ILoginDispatcherCallback loginCallback = new YlLoginCallback(this, activity);
        IRegisterDispatcherCallback registerCallback = new RegisterCallback(this);
        YLGameSDK.login(activity, loginCallback, registerCallback);
    }

    @Override
    public void setFloatViewVisible(Activity activity, boolean visible) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void setDebugMode(boolean debugMode) {


    }

    @Override
    public boolean exit(Activity activity) {
        // Returns true at once; the game learns the outcome later through YlExitCallback.
        YLGameSDK.exit(activity, new YlExitCallback(this));
        return true;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        // Switching account reruns the full login flow, although isSwitchAccountSupported reports
        // false.
        login(activity, loginInfo);
    }

    @Override
    public boolean logout(Activity activity) {
        // Only the SDK is logged out here; userName keeps its last value.
        YLGameSDK.logout(activity);
        return true;
    }

    @Override
    public boolean isSwitchAccountSupported(Activity activity) {
        return false;
    }

    @Override
    public boolean isAccountCenterSupported(Activity activity) {
        return false;
    }



}
