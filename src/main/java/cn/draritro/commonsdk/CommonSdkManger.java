/*
 * A process-wide singleton that stands between the game and one channel adapter chosen at run
 * time. initCommonSdk reads the adapter's class name from the manifest, builds it by reflection,
 * sets its debug mode and passes it the init info and the game's callback. Every later call
 * forwards to that adapter, and the lifecycle methods also call static hooks on particular adapter
 * classes, chosen by instanceof. Several methods record the Activity they receive, and
 * onWindowFocusChange uses the last one stored. Calls other than hasExitView, DoRelease, the
 * channel id getters and the instanceof-only hooks use the adapter directly, so they need an init
 * that succeeded.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.platform.BaiduSdk;
import cn.draritro.commonsdk.platform.GangaSdk;
import cn.draritro.commonsdk.platform.KuaiyongSdkAdapter;
import cn.draritro.commonsdk.platform.LiulianSdkAdapter;
import cn.draritro.commonsdk.platform.MomoSdk;
import cn.draritro.commonsdk.platform.QqPlatformSdk;
import cn.draritro.commonsdk.platform.SQwanSdkAdapter;
import cn.draritro.commonsdk.platform.VivoSdk;
import cn.draritro.commonsdk.platform.YlSdkAdapter;
import cn.draritro.commonsdk.util.CrashHandler;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

/**
 * The game's entry to the SDK. At init it creates the channel adapter that the manifest's
 * meta-data 3KWAN_ChannelSdk names, and then hands each job of the game to it; results go back
 * through the CommonSdkCallBack given to init.
 */
public class CommonSdkManger {
    /**
     * Created lazily by getInstance, whose synchronized guard keeps two threads from making two
     * instances.
     */
    private static CommonSdkManger instance;
    /**
     * Bound to the main looper, so work posted from the order thread in showChargeView runs on the
     * UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private CommonSdkCallBack callBack;
    private ChannelSdk channelSdk;

    public static synchronized CommonSdkManger getInstance() {
        if (instance == null) {
            instance = new CommonSdkManger();
        }
        return instance;
    }

    /** The adapter in use, or null before init. */
    public ChannelSdk getChannelSdk() {
        return channelSdk;
    }

    public void initCommonSdk(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        CrashHandler.getInstance().init(activity.getApplicationContext());
        // Names the adapter class from the meta-data; a null name makes Class.forName throw, which
        // takes the failure branch too.
        String className = PhoneInfoUtil.getChannelSdk(activity);
        try {
            // Needs a public no-argument constructor. A missing class, a missing constructor or a
            // class that is not a ChannelSdk all land in the catch, since the cast is inside the
            // try.
            channelSdk = (ChannelSdk) Class.forName(className).getConstructor().newInstance();
        } catch (Exception e) {
            LogUtil.log("no channel adapter " + className + ": " + e);
            // The adapter is cleared so that a failed re-init does not leave an earlier adapter in
            // use, and the game hears -1 through initOnFinish.
            channelSdk = null;
            callBack.initOnFinish("初始化失败: " + PhoneInfoUtil.KEY_CHANNEL_SDK + " = " + className, -1);
            return;
        }
        // Debug mode and, for MomoSdk, the Application-level registration are both set up before
        // the adapter's own init.
        channelSdk.setDebugMode(info.isDebug());
        if (channelSdk instanceof MomoSdk) {
            MomoSdk.registerMomo(activity.getApplication());
        }
        channelSdk.init(activity, info, callBack);
    }

    public void showLoginView(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        // Requires a successful init, because channelSdk is used without a null check.
        channelSdk.login(activity, info);
    }

    public void showReLogionView(Activity activity, CommonSdkLoginInfo info) {
        this.activity = activity;
        channelSdk.switchAccount(activity, info);
    }

    /**
     * Creates the order on the game's server, then starts the channel's pay with its id. A refused
     * order ends at chargeOnFinish as not complete.
     */
    public void showChargeView(final Activity activity, final CommonSdkChargeInfo info) {
        this.activity = activity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // createOrder runs on a new thread, off the UI thread, and its result is handed
                // back through mainHandler, so pay always starts on the main thread.
                final String orderId = channelSdk.createOrder(info, activity);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result or the literal string "null" counts as refused. For
                        // example, an order id of "null" reports -1 through
                        // LoginManager.onChargeFinish and never reaches pay.
                        if (TextUtils.isEmpty(orderId) || "null".equals(orderId)) {
                            LogUtil.log("order refused");
                            LoginManager.onChargeFinish(callBack, -1);
                        } else {
                            // The order id is written into info before pay, so the adapter reads
                            // it from the same object.
                            info.setOrderId(orderId);
                            channelSdk.pay(activity, info);
                        }
                    }
                });
            }
        }).start();
    }

    /** The channel's exit, or else a confirm dialog: exit answers 0, stay answers -1. */
    public void ShowExitView(Activity activity) {
        this.activity = activity;
        // true means the adapter handled exit itself, and the dialog below is skipped.
        if (channelSdk.exit(activity)) {
            return;
        }
        // The dialog is not cancelable, so the back key cannot dismiss it and it ends through one
        // of its two buttons.
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？").setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exitViewOnFinish("退出游戏", 0);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.exitViewOnFinish("继续游戏", -1);
                    }
                }).show();
    }

    public boolean hasExitView(Context context) {
        // Gives false when no adapter was set; the context has to be an Activity, since it is cast
        // to one.
        return channelSdk != null && channelSdk.isExitSupported((Activity) context);
    }

    /** Shows or hides the float view; the game also calls it as it resumes (true) and pauses (false). */
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
        // Visibility is set first, then the adapter's resume or pause runs, then at most one
        // class-specific static hook. The chain is if/else, and KuaiyongSdkAdapter gets only the
        // pause side.
        channelSdk.setFloatViewVisible(activity, show);
        if (show) {
            channelSdk.onResume(activity);
        } else {
            channelSdk.onPause(activity);
        }
        if (channelSdk instanceof BaiduSdk) {
            if (show) {
                BaiduSdk.onResume();
            } else {
                BaiduSdk.onPause();
            }
        } else if (channelSdk instanceof SQwanSdkAdapter) {
            if (show) {
                SQwanSdkAdapter.onResume();
            } else {
                SQwanSdkAdapter.onPause();
            }
        } else if (channelSdk instanceof QqPlatformSdk) {
            if (show) {
                QqPlatformSdk.onResume();
            } else {
                QqPlatformSdk.onPause();
            }
        } else if (channelSdk instanceof KuaiyongSdkAdapter && !show) {
            KuaiyongSdkAdapter.pauseSdk();
        }
    }

    public void DoRelease(Activity activity) {
        // The null check lets release run even when init failed.
        if (channelSdk != null) {
            channelSdk.onDestroy(activity);
        }
    }

    // The channels whose adapters have static lifecycle hooks get them here and in controlFlowView,
    // when their adapter is the one in use.

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("onActivityResult " + requestCode + " " + resultCode);
        // instanceof is false for null, so before init, or after a failed one, this method only
        // logs.
        if (channelSdk instanceof KuaiyongSdkAdapter) {
            KuaiyongSdkAdapter.handleActivityResult(requestCode, resultCode, data);
        } else if (channelSdk instanceof YlSdkAdapter) {
            YlSdkAdapter.handleActivityResult(requestCode, resultCode, data);
        } else if (channelSdk instanceof SQwanSdkAdapter) {
            SQwanSdkAdapter.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        LogUtil.log("onNewIntent " + intent);
        if (channelSdk instanceof KuaiyongSdkAdapter) {
            KuaiyongSdkAdapter.handleNewIntent(intent);
        } else if (channelSdk instanceof SQwanSdkAdapter) {
            SQwanSdkAdapter.onNewIntent(intent);
        } else if (channelSdk instanceof LiulianSdkAdapter) {
            // LiulianSdkAdapter gets the Activity stored by the last call that recorded one, not
            // an Activity passed in here.
            LiulianSdkAdapter.onNewIntent(activity, intent);
        } else if (channelSdk instanceof QqPlatformSdk) {
            QqPlatformSdk.handleCallback(intent);
        }
    }

    public void onRestart(Activity activity) {
        this.activity = activity;
        if (channelSdk instanceof KuaiyongSdkAdapter) {
            KuaiyongSdkAdapter.restartSdk();
        } else if (channelSdk instanceof LiulianSdkAdapter) {
            LiulianSdkAdapter.onRestart(activity);
        }
    }

    public void onStop(Activity activity) {
        // The adapter's own onStop runs before the class-specific static hook.
        channelSdk.onStop(activity);
        if (channelSdk instanceof BaiduSdk) {
            BaiduSdk.onStop();
        } else if (channelSdk instanceof KuaiyongSdkAdapter) {
            KuaiyongSdkAdapter.stopSdk();
        } else if (channelSdk instanceof SQwanSdkAdapter) {
            SQwanSdkAdapter.onStop();
        } else if (channelSdk instanceof GangaSdk) {
            GangaSdk.onActivityStop(activity);
        } else if (channelSdk instanceof MomoSdk) {
            MomoSdk.onAppBackground(activity);
        }
    }

    public void onWindowFocusChange() {
        // Uses the stored activity and asks it for its current focus, so a call that recorded an
        // Activity must come first.
        channelSdk.onFocusChanged(activity, activity.hasWindowFocus());
    }

    public String getKKKChanleId(Context context) {
        // Delegates to PhoneInfoUtil and does not touch the adapter, so it works before init.
        return PhoneInfoUtil.getChanleId(context);
    }

    public int getPlatformChanleId(Context context) {
        return PhoneInfoUtil.getplatformChanleId(context);
    }

    public void sendExtendData(Activity activity, CommonSdkExtendData data) {
        channelSdk.submitExtendData(activity, data);
    }

    public void sendExtendDataRoleCreate(Activity activity, CommonSdkExtendData data) {
        // Every role-creation report goes through submitExtendData first; VivoSdk, SQwanSdkAdapter
        // and MomoSdk then also get their own creation call.
        channelSdk.submitExtendData(activity, data);
        if (channelSdk instanceof VivoSdk) {
            VivoSdk.createRole(activity, data);
        } else if (channelSdk instanceof SQwanSdkAdapter) {
            SQwanSdkAdapter.createRole(activity, data);
        } else if (channelSdk instanceof MomoSdk) {
            MomoSdk.submitCreateRole(activity, data);
        }
    }

    public void sendExtendDataRoleLevelUpdate(Activity activity, CommonSdkExtendData data) {
        // Level updates follow the same pattern, with extra calls only for VivoSdk and MomoSdk.
        channelSdk.submitExtendData(activity, data);
        if (channelSdk instanceof VivoSdk) {
            VivoSdk.roleUpdate(activity, data);
        } else if (channelSdk instanceof MomoSdk) {
            MomoSdk.submitLevelUp(activity, data);
        }
    }
}
