/*
 * Acts as a lazily created singleton entry point for SDK start-up, login and float-window
 * handling. init stores the activity as context along with the settings, and shows a full-screen
 * start dialog. It then hands initialisation to the ActivityLauncher's handler, saves the config,
 * starts DKGameSDK and push, and records the first start. The launcher's result closes the start
 * screen and reports the init state through DKProCallbackListener. login posts an auth request
 * built from the k.a().g user, and LoginResponseHandler stores the session, broadcasts a refresh
 * and answers the stored callback with 1021 or 1022. Most methods read context and settings set by
 * init, so init must run first.
 */
package com.bridetra.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.bean.ActionNoticeItem;
import com.bridetra.platform.bean.NoticeItem;
import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.crash.CrashReporter;
import com.bridetra.platform.dialog.LoadingDialog;
import com.bridetra.platform.dispatch.ActivityLauncher;
import com.bridetra.platform.floatview.FloatView;
import com.bridetra.platform.network.NetworkProxyDetector;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.network.ResponseListener;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.model.LoginResult;
import com.bridetra.platform.statistics.StatisticsReporter;
import com.bridetra.platform.ui.model.AnnouncementResponse;
import com.bridetra.platform.ui.dialog.BaseDialog;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.AppInfoUtil;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.PreferenceHelper;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.SdkLog;
import com.bridetra.platform.util.ToastHelper;
import com.bridetra.platform.view.DialogHelper;
import com.bridetra.platform.view.StartDialog;
import com.bridetra.platform.view.StartView;

import java.util.List;

/***
 * SDK对外暴露的单例化入口管理类
 * <p/>
 * DkPlatformManager类主要完成SDK初始化、联登、登陆等流程接口
 */
@SuppressLint("HandlerLeak")
public class DkPlatformManager {

    /**
     * 单例
     */
    private static DkPlatformManager instance;

    /**
     * 上下文对象 主要用于SharedPreferences读取，加载相关ui控件
     */
    private Context context;
    /**
     * Set only by showFloatWindow; notifyUserChanged sends its refresh broadcast through it, so no
     * broadcast goes out until showFloatWindow has been called with a non-null context.
     */
    private Context appContext;

    /**
     * Created in init only when context is non-null; finishStartup stops and releases it once the
     * launcher reports a result.
     */
    private StartView startView;

    /**
     * Shows startView full screen and cannot be cancelled by the user; finishStartup cancels it
     * after the minimum display time.
     */
    private StartDialog startDialog;

    /**
     * 初始化sdk需要的属性 sdk外部传递进来的appKey appId 和游戏类型
     */
    private DkPlatformSettings settings;

    /**
     * 初始化sdk开始时间
     */
    private long startTime;

    /**
     * Holds the callback from the latest login call; LoginResponseHandler reads this field when
     * the reply arrives, so a second login before the first reply replaces the callback the first
     * reply reaches.
     */
    private IDKSDKCallBack loginCallback;

    private Logger logger;
    private Application application;

    /**
     * Replaced on each successful showFloatWindow after the previous one is dismissed;
     * removeFloatView clears it.
     */
    private FloatView floatView;

    /**
     * 负责Sdk新版和旧共存版启动和管理
     */
    private ActivityLauncher platformBridge;

    /**
     * 构造函数 进行日志类 bridge初始化
     */
    private DkPlatformManager() {
        logger = Logger.getLogger(DkPlatformManager.class.getName());
        platformBridge = new ActivityLauncher();
    }

    /**
     * 获取用户维护类型
     *
     * @param type
     * @return String
     */
    public String getUserTypeCode(BDPlatformUser.UserType type) {
        // Fetched before the type check, though only the Baidu branch reads it.
        BDPlatformUser baiduUser = k.a().g(context);
        String userType = null;
        // Maps the account type to the code sent with the login request: Baidu 3 (0 for a guest),
        // _91 2, Bridetra 1, anything else null.
        if (type == BDPlatformUser.UserType.Baidu) {
            userType = "3";
            // The guest check uses the manager's stored context rather than an argument, so it
            // sees the same state that login used to pick the user.
            if (k.a().b(DkPlatformManager.getInstance().getContext())
                    && baiduUser.isGuest()) {
                userType = "0";
            }
        } else if (type == BDPlatformUser.UserType._91) {
            userType = "2";
        } else if (type == BDPlatformUser.UserType.Bridetra) {
            userType = "1";
        }
        return userType;
    }

    /**
     * Keeps at most one action notice. All four keys are removed first so an empty list leaves no
     * stale notice behind, then only item 0 is written; with three notices, items 1 and 2 are
     * dropped.
     */
    private void saveAnnouncement(Activity activity,
                                  AnnouncementResponse response) {
        List<ActionNoticeItem> list = response.getActionNotices();
        PreferenceHelper.getInstance(activity).remove(
                "dk_actionanno_time");
        PreferenceHelper.getInstance(activity).remove(
                "dk_actionanno_title");
        PreferenceHelper.getInstance(activity).remove(
                "dk_actionanno_content");
        PreferenceHelper.getInstance(activity).remove("dk_actionanno_link");
        if (list.size() > 0) {
            ActionNoticeItem item = list.get(0);
            PreferenceHelper.getInstance(activity).putString(
                    "dk_actionanno_time", item.getTime());
            PreferenceHelper.getInstance(activity).putString(
                    "dk_actionanno_title",
                    item.getTitle());
            PreferenceHelper.getInstance(activity).putString(
                    "dk_actionanno_content",
                    item.getContent());
            PreferenceHelper.getInstance(activity).putString(
                    "dk_actionanno_link", item.getLink());
        }
    }

    private void finishStartup(final StartView view, long startupTimeMs,
                               final int code) {
        // Minimum time in milliseconds that the start screen stays up, counted from startupTimeMs.
        long TOTAL_DISP_TIME = 3000;
        long now = System.currentTimeMillis();
        // Example: a result 1200 ms after init gives diff 1200, so teardown is posted with a delay
        // of 1800 and the screen shows for 3000 ms in all; a result after 3500 ms tears down at
        // once.
        long diff = now - startupTimeMs;
        // A negative diff, e.g. after a clock change, takes the immediate branch instead of
        // posting a delay longer than 3000 ms.
        if ((diff >= 0) && (diff < TOTAL_DISP_TIME)) {
            // 启动画面至少显示3秒
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper, so this path needs finishStartup
            // to run on a thread that has one.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Any exception from teardown or the callback is printed and dropped, and the
                    // steps after the one that threw are skipped.
                    try {
                        view.stop();
                        view.release();
                        startDialog.cancel();
                        // code is the status the launcher passed to onResult, handed on unchanged.
                        DKProCallbackListener.onInitComplete(ServiceRegistry
                                .getRequests().buildInitStateRequest(code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, TOTAL_DISP_TIME - diff);
        } else {
            // This branch has no try block, so an exception here propagates out of onResult to the
            // launcher.
            view.stop();
            view.release();
            startDialog.cancel();
            DKProCallbackListener.onInitComplete(ServiceRegistry.getRequests()
                    .buildInitStateRequest(code));
        }
    }

    /**
     * Synchronized on the class so that concurrent first calls create a single instance.
     */
    public synchronized static DkPlatformManager getInstance() {
        if (instance == null) {
            instance = new DkPlatformManager();
        }
        return instance;
    }

    public static SynLoginUserInfo getLoginUserInfo() {
        return AppInfoUtil.getLoginUserInfo();
    }

    public static SynLoginUserInfo getCachedUserInfo() {
        return AppInfoUtil.getCachedUserInfo();
    }

    /**
     * DKPlatform的init方法中的初始化工作
     */
    private void initSdk() {
        // Passed as the tiebaLog flag to both setAppChannel calls below.
        boolean tiebaLog = true;

        // Each DKGameSDK step is made once with the settings appkey and once with the channel key,
        // so both keys are registered under the same appid.
        DKGameSDK.init(context, settings.getAppkey());

        // pkg channel api init
        DKGameSDK.init(context, "YOUR_CHANNEL_APP_KEY");


       DKGameSDK.setAppChannel(context, settings.getAppid(),
                tiebaLog, settings.getAppkey());

        // pkg channel api set
        DKGameSDK.setAppChannel(context, settings.getAppid(),
                tiebaLog, "YOUR_CHANNEL_APP_KEY");

        // The version name is set only for the settings appkey; the channel key gets setOn
        // instead.
        DKGameSDK.setAppVersionName(settings.getmVersionName(),
                settings.getAppkey());

        // pkg channel api version set
        DKGameSDK.setOn(context, "YOUR_CHANNEL_APP_KEY");
    }

    /**
     * Persists appid, appkey and the game category's int value under fixed keys; needs init to
     * have stored settings first.
     */
    private void saveAppConfig() {
        PreferenceHelper.getInstance(context).putString("mAppid",
                settings.getAppid());
        PreferenceHelper.getInstance(context).putString("mAppkey",
                settings.getAppkey());
        PreferenceHelper.getInstance(context).putInt("mGameCategory",
                settings.getGameCategory().getValue());
    }

    /**
     * Reports event "34" only while the stored dkAppFirstStart flag reads false, then sets it, so
     * the report goes out once for as long as the preferences are kept.
     */
    private void runFirstStartTasks() {
        boolean firstStart = PreferenceHelper.getInstance(context).getBoolean(
                "dkAppFirstStart");
        if (!firstStart) {
            StatisticsReporter.getInstance().report("34", "", "");
            PreferenceHelper.getInstance(context).putBoolean("dkAppFirstStart", true);
        }
    }

    /**
     * Runs inside init's try block, so a failure here is only logged there.
     */
    private void startPushService() {
        // Push: 以apikey的方式登录
        PushManager.startWork(context, 0, Constants.BAIDU_PUSH_API_KEY);
    }

    /**
     * 获取平台桥接类，主要用于bridge相关的操作 涉及SDK新旧共存版
     *
     * @return ActivityLauncher
     */
    public ActivityLauncher getPlatformBridge() {
        return platformBridge;
    }

    /**
     * 显示公告接口，即获取公告信息，显示公告dialog 主要用于联登的时候
     *
     * @param activity
     */
    public void showAnnouncement(final Activity activity) {
        SdkLog.log("DKPlatformInternal获取公告接口调用", "true");
        // Both the success and the failure callbacks dismiss this dialog.
        final LoadingDialog loading = new LoadingDialog(activity);
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        loading.setMessage("正在加载");
        String body = ServiceRegistry.getRequests().buildAnnouncementRequest();
        NetworkServiceHolder.getService().request(
                Constants.ANNOUNCEMENT_URL,
                110, body, new ResponseListener() {

                    @Override
                    public void onSuccess(int transactionId, ApiResponse response,
                                          int code) {
                        loading.dismiss();
                        // The response is cast to AnnouncementResponse, so the service must return
                        // that type for ANNOUNCEMENT_URL.
                        AnnouncementResponse anoResp = (AnnouncementResponse) response;
                        List<NoticeItem> announcement = anoResp.getAnnouncements();
                        int size = announcement.size();
                        // The notice dialog opens only for a non-empty list, but the action
                        // notices are saved even when the announcement list is empty.
                        if (size > 0) {
                            DialogManager.getInstance().showNoticeDialog(activity,
                                    announcement, 0.8);
                        }

                        saveAnnouncement(activity, anoResp);
                    }

                    @Override
                    public void onFailure(int transactionId, int status, int errorCode,
                                          String statusMsg) {
                        if (errorCode == NETWORK_ERROR) {
                            boolean available = NetworkProxyDetector.isNetworkAvailable();
                            if (!available) {
                                loading.dismiss();
                            } else {
                                loading.dismiss();
                            }
                        } else {
                            loading.dismiss();
                        }
                    }

                    @Override
                    public void onProgress(long totalSize, long currSize,
                                           int transactionId) {
                    }

                    @Override
                    public void onStatus(ResponseStatus status, int transactionId) {
                    }
                });
    }

    /**
     * SDK的初始化工作，进行了log相关的初始化，封装配置性内容方法。
     *
     * @param activity 主要供联登界面显示用
     * @param settings 外部传入配置内容，包括appkey，appid，显示模式直屏等
     * @param callback 初始化完成的回调
     */
    public void init(Activity activity, DkPlatformSettings settings,
                     IDKSDKCallBack callback) {
        // 日志类增加调用方法
        SdkLog.init();
        // When activity or settings is null, only a toast is shown and the fields keep any values
        // from an earlier call; the remaining steps still run with those values.
        if (activity != null && settings != null) {
            this.context = activity;
            this.settings = settings;
        } else {
            ToastHelper.show(activity, "初始化失败");
        }

        // Registered before the launcher starts, so the listener is in place when finishStartup
        // calls onInitComplete.
        DKProCallbackListener.setOnInitCompleteListener(callback);
        if (context != null) {
            startView = new StartView(context);

            // The dialog theme is looked up by its resource name at runtime.
            int theme = ResourceUtil.getStyleId(context, "fullscreen_dialog");
            startDialog = new StartDialog(context, theme);
            startDialog.setCancelable(false);
            startDialog.setContentView(startView);
            startDialog.show();
            startView.start();

        }
        // 开始启动并进行旧版初始化
        startTime = System.currentTimeMillis();
        // The result is wrapped in GuardedCallback, whose dispatch forwards only the first code to
        // onResult. Status 1 also initialises DialogHelper, and every status closes the start
        // screen and reports the code.
        platformBridge.getHandler().init(context, new GuardedCallback() {
            @Override
            protected void onResult(int status) {
                if (status == 1) {
                    DialogHelper.initialize();

                }
                finishStartup(startView, startTime, status);
            }
        });

        saveAppConfig();
        // initSdk, the push start and the startup log share one try block: a failure in initSdk
        // skips the other two and is only logged.
        try {
            initSdk();

            // 百度push服务
            startPushService();

            SdkLog.logStartup(context);

        } catch (Exception e) {
            Log.i(" TiebaSDK.init", "初始化异常");
        }

        // Outside the try block, so the first-start report runs even when SDK setup failed.
        runFirstStartTasks();
    }

    /**
     * 设置Application，进行Application的异常捕获相关内容设置
     *
     * @param application
     */
    public void attachApplication(Application application) {
        this.application = application;
        try {
            // A failure during crash-reporter setup is passed to the same reporter's report
            // method.
            CrashReporter.getInstance().init(application);
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
    }

    /**
     * 悬浮窗口展示接口
     *
     * @param mContext
     */
    public void showFloatWindow(Context mContext) {
        // Stored even when null, which turns off notifyUserChanged's broadcast until a later call
        // stores a non-null context.
        appContext = mContext;
        if (mContext != null) {
            // When k.a().b(mContext) is false, only a toast is shown and no float view is created.
            if (!k.a().b(mContext)) {
                Toast.makeText(mContext, "user unlogin", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // 若已显示则移除，再做一次显示窗口
                removeFloatView();
                // Marks the base dialog for refresh before the new FloatView is built and
                // DialogManager is attached to the same context.
                BaseDialog.getInstance().setNeedRefresh(true);
                floatView = new FloatView(mContext);
                DialogManager.getInstance().attach(mContext);

            }
        } else {
            // mContext is null on this branch, so the message can only be logged.
            ToastHelper.show(mContext, "context is null");
        }
    }

    /**
     * onActivtyResult的处理方法
     *
     * @param mContext
     * @param data
     * @param callback
     */
    public void handleActivityResult(Context mContext, Intent data,
                                     IDKSDKCallBack callback) {
        logger.debug(instance.toString());
        // Forwards to the launcher only after init has stored a context; otherwise the result is
        // dropped and the callback is never called.
        if (isInitialized()) {

            platformBridge.launch(mContext, data, callback);
        }
    }

    /**
     * 显示广告页
     *
     * @param listener
     */
    public void showAdPage(DkPageCallbackListener.AdPageListener listener) {
        if (null != listener) {
            listener.showView();
        }
    }

    /**
     * 登陆接口
     *
     * @param callback
     */
    public void login(IDKSDKCallBack callback) {

        // The callback is stored before the login check. If there is no login or no user, nothing
        // is sent and it is answered 1022.
        loginCallback = callback;
        if (k.a().b(context)) {
            BDPlatformUser user = k.a().g(context);
            if (user != null) {
                // Reads settings, so login needs init to have stored them; the orientation value
                // goes into the auth request.
                int orientation = settings.getOrient();
                String request = ServiceRegistry.getRequests().buildAuthRequest(
                        user.getUid(),
                        getUserTypeCode(user.getUserType()),
                        user.getBaiduOAuthAccessToken(), orientation);

                // The reply goes to a new LoginResponseHandler, which reads loginCallback when it
                // handles the reply, not when the request was made.
                NetworkServiceHolder
                        .getService()
                        .request(Constants.LOGIN_URL,
                                600, request,
                                new LoginResponseHandler());
                // Skips the 1022 answer below, because the handler answers the callback once the
                // reply arrives.
                return;
            }
        }
        if (loginCallback != null) {
            loginCallback.onResponse(ServiceRegistry.getRequests().buildStateRequest(1022));
        }
    }

    /**
     * 刷新登陆状态
     */
    public void refreshLoginState() {
        notifyUserChanged();
    }

    /**
     * 设置悬浮窗回调listener
     *
     * @param listener
     */
    public void setSuspendWindowListener(IDKSDKCallBack listener) {
        SdkLog.log("DKSuspendWindowCallBack悬浮窗回调方法", "true");
        DKProCallbackListener.setDKSuspendWindowListener(listener);
    }

    /**
     * 关闭广告页
     *
     * @param listener
     */
    public void closeAdPage(DkPageCallbackListener.AdPageListener listener) {
        if (null != listener) {
            listener.closeView();
        }
    }

    /**
     * 获取上下文对象的方法
     *
     * @return Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 设置session 失效的回调listener
     *
     * @param listener
     */
    public void setSessionFailedListener(IDKSDKCallBack listener) {
        DKProCallbackListener.setOnSessionFailedListener(listener);
    }

    /**
     * @return String
     */
    public String getAppid2() {
        // Needs init to have stored settings first.
        return settings.getAppid();
    }

    /**
     * @return String
     */
    public String getAppkey2() {
        return settings.getAppkey();
    }

    /**
     * 是否横屏 true false
     *
     * @return boolean
     */
    public boolean isLandscape() {
        // Counts as landscape when init has not stored settings; otherwise any orient value other
        // than 0 is landscape, e.g. 1 gives true and 0 gives false.
        boolean isLandscape = true;
        if (settings != null) {
            isLandscape = (settings.getOrient() != 0);
        }

        return isLandscape;
    }

    /**
     * 是否初始化成功 true false
     *
     * @return boolean
     */
    public boolean isInitialized() {
        // True as soon as init has run with a non-null activity; it does not wait for the
        // launcher's init result.
        return context != null;
    }

    // 隐藏系统公告方法
    public void dismissAnnouncement() {
        DialogManager.getInstance().dismissAnnouncements();
    }

    /**
     * Inner class that reads the manager's context and loginCallback fields when each callback
     * runs.
     */
    class LoginResponseHandler implements ResponseListener {
        private LoginResponseHandler() {
        }

        @Override
        public void onStatus(ResponseStatus status, int transactionId) {
        }

        @Override
        public void onSuccess(int transactionId, ApiResponse response, int transactionDomain) {
            // The response is cast to LoginResult, so the service must return that type for
            // LOGIN_URL.
            LoginResult result = (LoginResult) response;
            String sessionId = result.getSessionId();

            final String dkUserId = result.getDkUserId();

            final BDPlatformUser session = k.a().g(context);
            // If the platform user is gone when the reply arrives, nothing is saved and the login
            // callback is answered 1022.
            if (session == null) {
                ToastHelper.show(context, "BDPlatformUser为空");
                if (loginCallback != null) {
                    loginCallback.onResponse(ServiceRegistry.getRequests().buildStateRequest(1022));
                }
            } else {
                // The session id and DK user id are saved before the callback is answered, so the
                // callback can already read them from preferences.
                PreferenceHelper.getInstance(context).putString("91sessionId",
                        sessionId);
                PreferenceHelper.getInstance(context).putString("dkuserid",
                        dkUserId);
                // Static field, so the result is shared with every FloatView.
                FloatView.loginResult = result;
                notifyUserChanged();

                // 1021 is sent only on this path; every other login outcome sends 1022.
                String resp = ServiceRegistry.getRequests().buildStateRequest(
                        1021);
                if (loginCallback != null) {
                    loginCallback.onResponse(resp);
                }
            }
        }

        @Override
        public void onFailure(int transactionId, int status, int errorCode, String statusMsg) {
            // Any network or server failure gives the same 1022 answer, whatever its status or
            // errorCode.
            String resp = ServiceRegistry.getRequests().buildStateRequest(1022);
            if (loginCallback != null) {
                loginCallback.onResponse(resp);
            }
        }

        @Override
        public void onProgress(long totalSize, long currSize, int transactionId) {
        }

    }

    /**
     * The broadcast is sent only after showFloatWindow has stored a non-null context, and through
     * that context.
     */
    public void notifyUserChanged() {
        if (appContext != null) {
            // Marks the base dialog for refresh before the empty broadcast, which listeners use to
            // reload.
            BaseDialog.getInstance().setNeedRefresh(true);

            Intent intent = new Intent("com.bridetra.ACTION_VISITOR_UPDATE");
            // 发送一条空消息用于刷新
            appContext.sendBroadcast(intent);
        }
        k.a().g(context);
    }

    public void removeFloatView() {
        // Does nothing when no float view exists; clearing the field makes repeated calls do
        // nothing.
        if (floatView != null) {
            floatView.dismiss();
            floatView = null;
        }
    }

    /**
     * 获取sdk 版本号
     *
     * @return String
     */
    public String getSdkVersion() {
        return "3.5.2";

    }

}
