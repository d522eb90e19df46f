/*
 * onCreate inflates a layout chosen by orientation, looks up the views, requests the gift list and
 * binds the helper's user service; the container activity later reports the outcome through
 * onResult. A GIFTS_LOADED result fills the gifts list and the helper fields that GiftAdapter and
 * the listeners read. Error results swap the list for a retry panel whose button calls loadGifts
 * again. The handler keeps the shared progress field and the tips bar's progress bar in step, and
 * tipsClickListener checks that field before it starts another download. loginListener routes by
 * account type to visitor registration, an unsupported-account tip, a login screen, or a request
 * sent to the bound service.
 */
package com.bridetra.platform.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.bdgame.sdk.obf.n;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.game.helper.ex.uservice.IDKUserService;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.api.JsonRequests;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.dialog.LoadingDialog;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.model.ErrorResult;
import com.bridetra.platform.network.NetworkProxyDetector;
import com.bridetra.platform.ui.model.GiftEntry;
import com.bridetra.platform.ui.model.GiftResponse;
import com.bridetra.platform.ui.dialog.BaseDialog;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.ui.dialog.DialogState;
import com.bridetra.platform.util.AppHelper;
import com.bridetra.platform.util.AppInfoUtil;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastHelper;
import com.bridetra.platform.view.BaseDialogView;

import java.util.ArrayList;

/**
 * Gift list screen for the game. It loads gifts through the container activity, shows them in a
 * list, and offers install or open actions for the helper app "com.bridetra.game.helper". The tips
 * bar and progress bar report the helper download, and a bound IDKUserService receives order
 * requests.
 */
public class GiftView extends BaseDialogView {
    /**
     * Text for each row's install button, taken from the response's button hint.
     */
    String installLabel;
    /**
     * Set when the user is sent to login, so that onDestroy leaves BaseDialog's dismiss flag
     * unchanged.
     */
    private boolean skipNotify = false;
    private LoadingDialog dataLoader;
    /**
     * Created in the constructor but set on the list only after a non-empty gift list arrives;
     * onResume and refreshState notify it either way.
     */
    BaseAdapter adapter;

    /**
     * Null until the first GIFTS_LOADED result. GiftAdapter and GiftItemClickListener index it by
     * row position.
     */
    ArrayList<GiftEntry> gifts;
    private RelativeLayout progressLayout;
    private RelativeLayout giftsLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout tipsLayout;
    private LinearLayout accountLayout;

    private View accountShadow;
    private TextView tipsTextView;
    private ProgressBar progressBar;
    /**
     * Handler() with no Looper argument binds to the constructing thread's looper, so the view
     * must be built on a thread that has one, normally the UI thread, for these widget updates.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // download progress of the helper app, in percent
                    progress = msg.getData().getInt("present");
                    // A value of 0 is ignored, so the bar stays hidden until the download has
                    // actually begun.
                    if (progress > 0) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                        progressLayout.setVisibility(View.GONE);
                    }
                    // At 100 the bar is hidden and progressLayout is restored, but only while the
                    // tips bar is still visible.
                    if (100 == progress) {
                        if (tipsLayout.getVisibility() == View.VISIBLE) {
                            progressLayout.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ListView giftsList;
    private ImageView closeButton;
    private ImageView backButton;
    private ImageView tipsIcon;
    private ImageView tipsCloseButton;
    private LinearLayout headerLayout;
    private LinearLayout headerView;
    private TextView titleView;
    private ImageView emptyImage;
    private TextView emptyTextView;

    private String tipText;
    String helperVersion;

    private String helperUrl;
    /**
     * Last percentage received by the handler. It is 0 before any download and 100 after one
     * completes, the only two values at which tipsClickListener starts a download.
     */
    private int progress;
    private String sessionId;

    private String productId;
    /**
     * Set to 8 in queryPayStatus and passed as the first argument to the service's getValue.
     */
    private int loadState;
    private String orderInfo;
    /**
     * Set and cleared by UserServiceConnection and null until the bind connects; queryPayStatus
     * sends nothing while it is null.
     */
    private IDKUserService gameService;
    private UserServiceConnection serviceConnection;
    private FrameLayout networkErrorLayout;

    public GiftView(Context context) {
        super(context);
        // The adapter exists from construction, so onResume and refreshState can notify it before
        // any data has loaded.
        adapter = new GiftAdapter(this);
    }

    /**
     * Resolves the drawable id by name at run time and loads it from the context's resources;
     * GiftAdapter uses it for the arrow images.
     */
    final Drawable getDrawableByName(String name) {
        Resources r = context.getResources();
        int drawableRes = ResourceUtil.getDrawableId(context,name);
        return r.getDrawable(drawableRes);
    }

    // gives the adapter in this package the inherited context
    Context getViewContext() {
        return context;
    }

    /**
     * Hides the tips bar and loading panel and shows the error panel. A null message keeps
     * whatever text the error view already shows. The retry button hides the panel, shows the
     * loading panel again and re-requests the gifts; its listener is replaced on every call.
     */
    private void showNetworkError(String error) {
        Button tryAgain = (Button) networkErrorLayout.findViewById(ResourceUtil.getViewId(context,
                "dk_btn_customer_retry"));
        TextView tv = (TextView) networkErrorLayout.findViewById(ResourceUtil.getViewId(context,
                "dk_tv_network_error"));
        if (error != null) {
            tv.setText(error);
        }
        tipsLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                networkErrorLayout.setVisibility(View.GONE);
                accountLayout.setVisibility(View.VISIBLE);
                loadGifts();
            }
        });
    }

    static class ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView leftCountView;
        TextView abortTimeView;
        TextView contentView;
        ImageView arrowView;
        Button installButton;
        Button openButton;
        FrameLayout newSignLayout;
        RelativeLayout contentLayout;
    }

    /**
     * Loads the icon of the package this context belongs to. It returns null when the package
     * manager cannot find it, and GiftAdapter passes that value on to setImageDrawable.
     */
    public Drawable getAppIcon() {
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Back and close both finish the container activity, which ends this screen.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DkPlatformManager.getInstance().getPlatformBridge().getActivity().finish();
        }
    };

    private View.OnClickListener hideTipsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (View.GONE != tipsLayout.getVisibility()) {
                tipsLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Used for the tips bar and for each row's install button. It opens the helper when it is
     * ready. Otherwise it warns if there is no network, or starts a download with helperUrl.
     */
    View.OnClickListener tipsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new session id is fetched on each click and used both for the readiness check and
            // for opening the helper.
            sessionId = AppHelper.getSessionId();
            boolean installed = AppHelper.isAppReady(sessionId, context, helperVersion );
            if (installed) {
                AppHelper.openApp(context, sessionId);
            } else if (!NetworkProxyDetector.isNetworkAvailable()) {
                String noNetworkStr = context.getResources()
                        .getString(ResourceUtil.getStringId(context, "dk_assistant_down_no_net"));
                ToastHelper.showToast(context, noNetworkStr);
            } else {
                // only start a download when none is running
                if (0 == progress || 100 == progress) {
                    if (View.GONE == tipsLayout.getVisibility()) {
                        tipsLayout.setVisibility(View.VISIBLE);
                    }
                    String downLoadTip = context.getResources().getString(
                            ResourceUtil.getStringId(context, "dk_toast_down_text"));
                    Toast toast = Toast.makeText(context, downLoadTip, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // A fresh session id is fetched again just before the download, and that id is
                    // the one passed to downloadApp together with the handler.
                    sessionId = AppHelper.getSessionId();

                    AppHelper.downloadApp(context, helperUrl, handler, sessionId);
                }
            }
        }
    };

    /**
     * Bound to each row's open button, and nothing happens when the returned user is null. Guests
     * are registered as visitors and other non-Baidu accounts get an unsupported-account tip. A
     * Baidu account with a non-empty BDUSS triggers queryPayStatus; one without it is sent to
     * login.
     */
    View.OnClickListener loginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            k baiduAccountMgr = k .a();
            BDPlatformUser bdPlatformUser = baiduAccountMgr.g(DkPlatformManager.getInstance()
                    .getContext());
            if (bdPlatformUser != null) {
                if (bdPlatformUser.isGuest()) {
                    registerVisitor();
                }else  if(bdPlatformUser.getUserType() != BDPlatformUser.UserType.Baidu && !bdPlatformUser.isGuest()){
                    AppInfoUtil.showUnsupportedAccountTip();
                } else {
                    if (bdPlatformUser.getUserType() == BDPlatformUser.UserType.Baidu &&
                            (bdPlatformUser.getBaiduBDUSS() != null  && !bdPlatformUser.getBaiduBDUSS().equals(""))){
                        queryPayStatus();
                    }else {
                        // The screen is being left for login, so onDestroy must not re-enable
                        // dialog dismissal.
                        skipNotify = true;
                        AppInfoUtil.startBaiduLogin(GiftView.this.context);
                    }
                }
            }
        }
    };

    /**
     * Shows the loading panel and asks the container activity for the gift list under this page's
     * action code and page id; results for that request are handled in onResult.
     */
    private void loadGifts() {
        accountShadow.setVisibility(View.GONE);
        accountLayout.setVisibility(View.VISIBLE);
        DkPlatformManager.getInstance().getPlatformBridge().getActivity()
                .requestData( actionCode,ActionType.REQUEST_GIFTS,null,getPageId()
        );
    }

    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DkPlatformManager.getInstance().getPlatformBridge().getActivity().finish();
        }
    };

    /**
     * onCreate calls this right after setting rootView. It ends with bindListeners and loadGifts,
     * so every view used by onResult and showNetworkError is looked up before the first request
     * goes out.
     */
    private void initViews() {
        int headId = ResourceUtil.getViewId(context, "dk_head");
        headerLayout = (LinearLayout) findViewById(headId);

        titleView = (TextView) headerLayout.findViewById(ResourceUtil.getViewId(context,
                "dk_tv_title"));
        titleView.setText(AppInfoUtil.getGameName(context));

        closeButton = (ImageView) headerLayout.findViewById(ResourceUtil.getViewId(context,
                "dk_payment_iv_close"));
        closeButton.setOnClickListener(closeListener);
        backButton = (ImageView) headerLayout.findViewById(ResourceUtil.getViewId(context,
                "dk_iv_payment_back"));

        giftsLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId(context, "dk_gifts_layout"));

        giftsList = (ListView) findViewById(ResourceUtil.getViewId(context, "dk_gifts_list"));
        // A cache color hint of 0 (transparent) stops the list from painting a solid color behind
        // rows while scrolling.
        giftsList.setCacheColorHint(0);
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(
                ResourceUtil.getLayoutId(context, "dk_gifts_lv_header"), null);
        // The header is added here, before setAdapter runs in onResult, the order older ListView
        // versions require.
        giftsList.addHeaderView(headerView);

        emptyLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId(context, "dk_gifts_not_exist"));
        emptyImage = (ImageView) findViewById(ResourceUtil.getViewId(context, "dk_gifts_not_exist_iv"));
        emptyTextView = (TextView) findViewById(ResourceUtil.getViewId(context, "dk_gifts_not_exist_tv"));

        tipsLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId(context, "dk_gifts_tips"));
        tipsIcon = (ImageView) findViewById(ResourceUtil.getViewId(context, "dk_gifts_tips_iv"));
        tipsTextView = (TextView) findViewById(ResourceUtil.getViewId(context, "dk_gifts_tips_text"));
        tipsCloseButton = (ImageView) findViewById(ResourceUtil.getViewId(context,
                "dk_gifts_tips_close"));
        progressBar = (ProgressBar) findViewById(ResourceUtil.getViewId(context, "dk_gifts_progress"));
        progressLayout = (RelativeLayout) findViewById(ResourceUtil.getViewId(context,
                "dk_gifts_tips_layout"));
        // Starting tips state: the tips layout is shown and the progress bar is hidden, with a 0
        // to 100 range that matches the percentages the handler receives.
        progressLayout.setVisibility(View.VISIBLE);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);

        accountLayout = (LinearLayout) findViewById(ResourceUtil.getViewId(context,
                "dk_layout_progress_account"));
        accountShadow = findViewById(ResourceUtil.getViewId(context, "dk_account_user_shodow"));
        networkErrorLayout = (FrameLayout) findViewById(ResourceUtil.getViewId(context,
                "dk_layout_net_work_error"));
        bindListeners();

        loadGifts();
    }

    @Override
    protected void initActionCode() {
        // Identifies this page in the requestData call made by loadGifts.
        actionCode = ActionCode.GIFT_PAGE;
    }

    @Override
    public void onResult(ActionType actionType, Object jsonData) {
        // Only GIFTS_LOADED touches the list. SESSION_FAILED hands off to DialogManager, and every
        // other error type handled here ends in showNetworkError.
        if (actionType == ActionType.GIFTS_LOADED) {
            // A refresh broadcast goes out on every successful load, before the new data is
            // applied.
            sendRefreshBroadcast();
            GiftResponse giftResponse = (GiftResponse) jsonData;
            gifts = giftResponse.getGifts();
            helperUrl = giftResponse.getAssistantUrl();
            tipText = giftResponse.getTipHint();
            installLabel = giftResponse.getButtonHint();
            productId = giftResponse.getGameId();
            // These fields are read later by the adapter and the click listeners, so they must be
            // set before setAdapter below.
            helperVersion = giftResponse.getAssistantVersion();

            tipsTextView.setText(tipText);
            // A null or empty list shows the empty panel and never sets the adapter, so this path
            // never reaches GiftAdapter.getCount with null gifts.
            if (gifts == null || 0 == gifts.size()) {
                giftsList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                giftsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                giftsList.setAdapter(adapter);
            }

            // The tips bar is shown only when the helper is not installed at helperVersion;
            // GiftAdapter makes the same check for each row's button.
            boolean isInstalled = AppHelper.isAppInstalled(context, "com.bridetra.game.helper", helperVersion);
            if (isInstalled) {
                tipsLayout.setVisibility(View.GONE);
            } else {
                tipsLayout.setVisibility(View.VISIBLE);
            }
            // Loading is over: the loading panel hides and the account shadow shows, undoing what
            // loadGifts set.
            accountLayout.setVisibility(View.GONE);
            accountShadow.setVisibility(View.VISIBLE);
        } else if (actionType == ActionType.NETWORK_ERROR) {
            boolean isNetWorkAvailable = NetworkProxyDetector.isNetworkAvailable();
            if (!isNetWorkAvailable) {
                showNetworkError(null);
            } else {
                showNetworkError(null);
            }
        } else if (actionType == ActionType.SESSION_FAILED) {
            DialogManager.getInstance().setActivity(
                    DkPlatformManager.getInstance().getPlatformBridge().getActivity());
            DialogManager.getInstance().notifySessionFailed();
        } else if (actionType == ActionType.TIME_OUT) {
            String timeout = context.getString(ResourceUtil.getStringId(context, "dk_tip_payment_network_time_out"));
            // Formats the time-out string with an empty argument, so any %s placeholder in the
            // resource becomes empty.
            String message = String.format(timeout, "");
            showNetworkError(message);
        } else if (actionType == ActionType.REQUEST_ERROR) {
            // REQUEST_ERROR data must be an ErrorResult; its text is inserted into the
            // request-error format string.
            ErrorResult errorResult = (ErrorResult) jsonData;
            String format = context.getString(ResourceUtil.getStringId(context, "dk_user_request_error"));
            String tips = String.format(format, errorResult.getErrorString());
            showNetworkError(tips);
        }
    }

    @Override
    public void onCreate(Object params) {
        dataLoader = new LoadingDialog(context);
        // The value comes from isLandscape, so true selects the landscape layout.
        boolean isPortrait = DkPlatformManager.getInstance().isLandscape();
        if (isPortrait) {
            rootView = (ViewGroup) View.inflate(context,
                    ResourceUtil.getLayoutId(context, "dk_gifts_landscape"), null);
        } else {
            rootView = (ViewGroup) View.inflate(context,
                    ResourceUtil.getLayoutId(context, "dk_gifts_portrait"), null);
        }
        // The service is bound after the first request is sent; gameService stays null until
        // UserServiceConnection is called back.
        initViews();
        bindGameService();
    }

    /**
     * Binds to the helper app's IDKUserService by package and action with BIND_AUTO_CREATE.
     * onDestroy unbinds whichever connection is stored in serviceConnection.
     */
    private void bindGameService() {
        Intent i = new Intent();
        i.setPackage("com.bridetra.game.helper");
        i.setAction("com.bridetra.game.helper.ex.uservice.IDKUserService");
        serviceConnection = new UserServiceConnection();
        context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    /**
     * Broadcasts a gift refresh action with no extras through this view's context.
     */
    private void sendRefreshBroadcast() {
        Intent intent = new Intent("com.bridetra.ACTION_GIFT_REFRESH");
        context.sendBroadcast(intent);
    }

    @Override
    protected void bindListeners() {
        tipsCloseButton.setOnClickListener(hideTipsListener);
        // Tapping anywhere on the tips bar runs the same install or open logic as a row's install
        // button.
        tipsLayout.setOnClickListener(tipsClickListener);
        backButton.setOnClickListener(backListener);
    }

    /**
     * Hides the tips bar and rebinds the rows, so each one re-checks the helper install state; it
     * binds the service again if it is not connected.
     */
    public void refreshState() {
        tipsLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        if (null == gameService) {
            bindGameService();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared after unbinding, so a second onDestroy does not unbind again.
        if (serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
        // onResume disables dismissal while this screen is shown, and leaving re-enables it unless
        // the user was sent to login.
        if (!skipNotify) {
            BaseDialog.getInstance().setAllowDismiss(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseDialog.getInstance().setAllowDismiss(false);
        // Rows are rebound on resume so the buttons and badges reflect any install made while the
        // screen was away.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = DkPlatformManager.getInstance().getPlatformBridge().getActivity().getWindow();
        // Keeps the soft keyboard hidden when the screen starts.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    class UserServiceConnection implements ServiceConnection {
        private UserServiceConnection() {}

        @Override
        public void onServiceConnected(ComponentName compName, IBinder iBinder) {
            // Wraps the binder in the IDKUserService proxy; queryPayStatus uses it only while it
            // is non-null.
            gameService = IDKUserService.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName compName) {
            gameService = null;
        }
    }

    /**
     * Does nothing while DialogState reports a dialog showing. Otherwise it builds a game-info
     * request from productId (from the last load) and this game's name and id, stores it in
     * orderInfo, and passes it with loadState 8 to the service's getValue. The returned code is
     * only logged, and a RemoteException is printed, not rethrown.
     */
    private void queryPayStatus() {
        if(!DialogState.isShowing()) {
            loadState = 8;
            JsonRequests jsonRequests = ServiceRegistry.getRequests();
            String gameName = AppInfoUtil.getGameName(context);
            String gameId = AppInfoUtil.getGameId(context);
            orderInfo = jsonRequests.buildGameInfoRequest(productId, gameName,
                    gameId);
            try {
                if (gameService != null) {
                    int code = gameService.getValue(loadState, orderInfo);
                    Logger.getLogger(getClass().getName()).error("code:"+code);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the callback's result is 0, it broadcasts a visitor update and finishes the container
     * activity; any other result leaves the screen unchanged.
     */
    private void registerVisitor() {
        k baiduAccountMgr = k .a();
        baiduAccountMgr.c(DkPlatformManager.getInstance().getContext(), new n<Void>() {
            @Override
            public void a(int result, String msg, Void cb) {
                if (0 == result) {
                    Intent intent = new Intent("com.bridetra.ACTION_VISITOR_UPDATE");
                    context.sendBroadcast(intent);
                    DkPlatformManager.getInstance().getPlatformBridge().getActivity().finish();
                }
            }
        });
    }

}
