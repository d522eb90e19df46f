/*
 * Shows a paged list of activities inside a platform dialog view, and passes taps on items to a
 * separate helper app through an AIDL service. onShow inflates the layout for the current
 * orientation, finds the views, binds the listeners, asks for page 1 through the host activity's
 * requestData, then binds the service. Each page comes back through onStateChanged, which appends
 * it to activityItems, advances pageIndex and reopens the canLoadMore/loadAllowed gate that the
 * scroll listener checks before asking for the next page. A tips bar offers to download or install
 * the helper, and progressHandler reports download percentages to it. onHide unbinds the service,
 * and refresh binds it again when needed.
 */
package com.bridetra.platform.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.dialog.LoadingDialog;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.network.NetworkProxyDetector;
import com.bridetra.platform.model.ErrorResult;
import com.bridetra.platform.ui.dialog.BaseDialog;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.ui.dialog.PaymentDialog;
import com.bridetra.platform.ui.model.ActivityItem;
import com.bridetra.platform.ui.model.ActivityResponse;
import com.bridetra.platform.util.AppHelper;
import com.bridetra.platform.util.AppInfoUtil;
import com.bridetra.platform.util.ImageLoader;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastHelper;
import com.bridetra.platform.view.BaseDialogView;

import java.util.ArrayList;

/**
 * 活动中心页面
 */
public class ActivityPage extends BaseDialogView {

	/**
	 * 头部布局
	 */
	private LinearLayout headerLayout;

	/**
	 * 头部标题文字
	 */
	private TextView headerTitle;

	/**
	 * 关闭按钮
	 */
	private ImageView closeButton;

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	/**
	 * 礼包布局
	 */
	private RelativeLayout giftsLayout;

	/**
	 * 活动列表
	 */
	private ListView activityList;

	/**
	 * 活动列表数据
	 */
	private ArrayList<ActivityItem> activityItems;

	/**
	 * 活动列表适配器
	 */
	private ActivityListAdapter adapter;

	/**
	 * 不存在提示页面
	 */
	private RelativeLayout emptyLayout;

	/**
	 * 不存在提示页面图片
	 */
	private ImageView emptyImage;

	/**
	 * 不存在提示页面文字
	 */
	private TextView emptyTextView;

	/**
	 * 提示页面
	 */
	private RelativeLayout tipsLayout;

	/**
	 * 提示页面图标
	 */
	private ImageView tipsIcon;

	/**
	 * 提示页面
	 */
	private TextView tipsTextView;

	/**
	 * 提示页面关闭按钮
	 */
	private ImageView tipsCloseButton;

	/**
	 * 下载进度布局
	 */
	private RelativeLayout tipsContainer;

	/**
	 * 进度条
	 */
	private ProgressBar progressBar;

	/**
	 * 进度条布局
	 */
	private LinearLayout accountLayout;

	/**
	 * 账户阴影视图
	 */
	private View accountShadow;

	/**
	 * 服务连接器
	 */
	private GameServiceConnection serviceConnection;

	/**
	 * 当前页面可否加载更多数据的标志
	 */
	private boolean canLoadMore = false;

	/**
	 * 是否允许发起下一次加载
	 */
	private boolean loadAllowed = false;

	/**
	 * 用户服务接口
	 */
	private IDKUserService userService;

	/**
	 * 网络出错视图
	 */
	private FrameLayout networkErrorLayout;

	/**
	 * 当前页数
	 */
	private int pageIndex = 1;

	/**
	 * Each ACTIVITY_LIST_LOADED response overwrites these values; until the first one arrives,
	 * helperVersion and helperUrl are null when the install checks and download calls read them.
	 */
	private String gameId;
	private String helperVersion;
	private String sessionId;
	private String helperUrl;
	private String tipHint;
	private String buttonHint;
	/**
	 * requestType is the code passed to userService.getValue together with a request body: 2 when
	 * an activity item is tapped, 8 in checkPayStatus.
	 */
	private String requestBody;
	private int requestType;

	/**
	 * 已发起重新登录的标志
	 */
	private boolean loginPending = false;

	/**
	 * 加载过程页面
	 */
	private LoadingDialog loadingDialog;

	/**
	 * Only stores the context; no views exist until onShow inflates rootView.
	 */
	public ActivityPage(Context context) {
		super(context);
	}

	@Override
	protected void initActionCode() {
		// requestData sends this code with each request, and the page's results come back to
		// onStateChanged.
		actionCode = ActionCode.ACTIVITY;
	}

	/**
	 * 初始化界面
	 */
	@Override
	public void onShow(Object initData) {
		loadingDialog = new LoadingDialog(context);
		// 判断横竖屏
		boolean landScape = DkPlatformManager.getInstance().isLandscape();
		// Both layouts must hold the same view ids, because initViews looks every view up by
		// resource name whichever layout was inflated.
		if (landScape) {
			// 横屏
			rootView = (ViewGroup) View.inflate(context, ResourceUtil
					.getLayoutId(context, "dk_activity_landscape"), null);
		} else {
			// 竖屏
			rootView = (ViewGroup) View.inflate(context, ResourceUtil
					.getLayoutId(context, "dk_activity_portrait"), null);
		}

		// initViews has to run after rootView is set, because findView reads from it; it also
		// sends the page-one request.
		initViews();

		// Binding is asynchronous, so userService stays null until onServiceConnected runs, and
		// calls made before then skip the service.
		bindHelperService();
	}

	/**
	 * 隐藏软键盘
	 */
	@Override
	public void onPrepareWindow() {
		super.onPrepareWindow();
		// Keeps the soft keyboard hidden when the host activity's window is prepared.
		DkPlatformManager.getInstance().getPlatformBridge().getActivity().getWindow()
			.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * 数据绑定
	 */
	@Override
	protected void bindListeners() {
		// 隐藏提示栏
		tipsCloseButton.setOnClickListener(hideTipsListener);

		// Tapping the tips bar starts the helper install or download flow in tipsClickListener.
		tipsLayout.setOnClickListener(tipsClickListener);

		backButton.setOnClickListener(backClickListener);

		activityList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// Fires many times while the list sits at its end, which is why the loadAllowed flag
			// below is needed.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 滑到底部后自动加载
				if (((firstVisibleItem + visibleItemCount) == totalItemCount) && canLoadMore) {
					// Paging gate: a further page is requested only after the first page has come
					// back (pageIndex above 1), the list holds at least 20 items, and no request
					// is in flight. Clearing loadAllowed before the call stops the repeated onScroll
					// callbacks at the bottom from sending duplicate requests; onStateChanged sets
					// it again when the page arrives or fails.
					if(activityItems.size() >= 20 && pageIndex > 1 && loadAllowed){
						loadAllowed = false;
						requestActivities(pageIndex);
					}
				}
			}
		});

		activityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleItemClick(position);
			}
		});
	}

	/**
	 * 处理列表点击事件
	 *
	 * @param position 选中位置
	 */
	private void handleItemClick(int position) {
		// The account returned here decides the route: guests are registered as visitors, other
		// accounts of the wrong type get a tip, an empty credential starts a re-login, and only
		// then does the tap go to the helper service.
		k dkInst = k.a();
		final BDPlatformUser logonUser = dkInst.g(DkPlatformManager.getInstance().getContext());
		if (logonUser != null) {
			if (logonUser.isGuest()) {
				// 访客登录
				registerVisitor();
			} else {
				if (logonUser.getUserType() != BDPlatformUser.UserType.Baidu && logonUser.isGuest() == false) {
					AppInfoUtil.showAccountTip();
					return;
				}
				// loginPending is set before relogin so that onHide leaves BaseDialog hidden while
				// the re-login runs.
				if (logonUser.getUserType() == BDPlatformUser.UserType.Baidu &&
					(logonUser.getBaiduBDUSS() == null || logonUser.getBaiduBDUSS().equals(""))) {
					loginPending = true;
					AppInfoUtil.relogin(context);
				} else {
					// 非访客账户，跳转到DK助手内部
					if (!AppHelper.isAppInstalled(context, "com.bridetra.game.helper", helperVersion)) {
						String tipsMsg = getStringByName("dk_dialog_install_content_msg");
						DialogManager.getInstance().setActivity(DkPlatformManager.getInstance().
							getPlatformBridge().getActivity());
						DialogManager.getInstance()
							.showDownloadDialog(tipsMsg, helperUrl, helperVersion);
					} else {
						// Only items whose status is "1" are sent; the result code from the
						// service is only logged, and a RemoteException is printed and ignored.
						requestType = 2;
						String requestBody = ServiceRegistry.getRequests().buildActivityRequest(activityItems.get(position).getId());
						try {
							if (userService != null) {
								if (activityItems.get(position).getStatus().equals("1")) {
									int code = userService.getValue(requestType, requestBody);
									Logger.getLogger(getClass().getName()).e("code:" + code);
								}
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}


	/**
	 * UI数据根据状态更新
	 *
	 * @param actionType 状态类型
	 * @param obj        返回数据
	 */
	@Override
	public void onStateChanged(ActionType actionType, Object obj) {
		// Worked paging example: page 1 brings 20 items, so the adapter is created and pageIndex
		// becomes 2; reaching the end requests page 2; 5 more items make 25 and pageIndex 3; an
		// empty page 3 clears both flags, and scrolling stops requesting.
		if (actionType == ActionType.ACTIVITY_LIST_LOADED) {// 获取活动数据
			canLoadMore = true;
			loadAllowed = true;
			ActivityResponse response = (ActivityResponse) obj;
			helperUrl = response.getAssistantUrl();
			tipHint = response.getTipHint();
			buttonHint = response.getButtonHint();
			gameId = response.getGameId();
			helperVersion = response.getAssistantVersion();
			tipsTextView.setText(tipHint);

			// A null or empty item list on page 1 shows the empty layout; on a later page it marks
			// the end of the data.
			if (response.getItems() != null && response.getItems().size() != 0) {
				if (pageIndex == 1) {
					// 首次加载数据
					activityItems = response.getItems();
					activityList.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					adapter = new ActivityListAdapter();
					// The adapter is created here, on the first page that has items; refresh and
					// onVisible guard against it being null before that.
					activityList.setAdapter(adapter);
				} else {
					// 加载更多数据
					activityItems.addAll(response.getItems());
					adapter.notifyDataSetChanged();
				}
				pageIndex += 1;

			}else{
				if (pageIndex == 1) {
					// 首次加载数据
					activityItems = response.getItems();
					activityList.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					// 加载更多数据
					canLoadMore = false;
					loadAllowed = false;
				}
			}

			// The tips bar shows only when the helper at the version in this response is not
			// installed.
			if (AppHelper.isAppInstalled(context, "com.bridetra.game.helper", helperVersion)) {
				tipsLayout.setVisibility(View.GONE);
			} else {
				// 提示栏显示
				tipsLayout.setVisibility(View.VISIBLE);
			}

			// Hides the loading layout that requestActivities showed for page 1.
			accountLayout.setVisibility(View.GONE);
			accountShadow.setVisibility(View.VISIBLE);
		} else if (actionType == ActionType.NETWORK_ERROR) {// 网络错误
			boolean networkAvailable = NetworkProxyDetector.isNetworkAvailable();
			if (!networkAvailable) {
				// Passing null keeps the error layout's default message.
				showNetworkError(null);
			}else{
				showNetworkError(null);
			}
		} else if (actionType == ActionType.SESSION_EXPIRED) {// Session过期

			// The dialog manager needs the host activity before it can report the expired session.
			DialogManager.getInstance().setActivity(DkPlatformManager.getInstance().getPlatformBridge().getActivity());
			DialogManager.getInstance().notifySessionFailed();
		} else if (actionType == ActionType.TIMEOUT) {
			String format = String.format(context.getString(ResourceUtil.getStringId(context, "dk_tip_payment_network_time_out")), "");
			showNetworkError(format);
		} else if (actionType == ActionType.REQUEST_ERROR) {
			ErrorResult errorResult = (ErrorResult) obj;
			// The server's error string is put into the localized message, then shown like a
			// network error.
			String format = String.format(context.getString(ResourceUtil.getStringId(context, "dk_user_request_error")), errorResult.getErrorString());
			showNetworkError(format);
		}
	}

	/**
	 * 把组件显示出来
	 */
	@Override
	public void onVisible() {
		super.onVisible();
		// The base dialog is hidden while this page is visible; onHide shows it again unless a
		// re-login is pending.
		BaseDialog.getInstance().setVisible(false);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 组件在前台消失
	 */
	@Override
	public void onHide() {
		super.onHide();
		// Unbinding on hide and clearing userService makes later taps skip the service until
		// refresh or onShow binds it again.
		if (serviceConnection != null) {
			context.unbindService(serviceConnection);
			serviceConnection = null;
			userService = null;
		}

		if (!loginPending) {
			BaseDialog.getInstance().setVisible(true);
		}
	}

	/**
	 * 访客注册
	 */
	private void registerVisitor() {
		// On result code 0, a broadcast tells listeners the visitor account changed, and the host
		// activity finishes; any other code leaves the page as it is.
		k.a().c(DkPlatformManager.getInstance().getContext(),new n<Void>() {
			@Override
			public void a(int resultCode, String resultDesc, Void aVoid) {
				if (resultCode == 0) {
					Intent intent = new Intent("com.bridetra.ACTION_VISITOR_UPDATE");
					context.sendBroadcast(intent);
					DkPlatformManager.getInstance().getPlatformBridge().getActivity().finish();
				}
			}
		});
	}

	/**
	 * 处理返回按钮事件
	 */
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Going back closes the whole host activity, the same as the close button.
			DkPlatformManager.getInstance().getPlatformBridge().getActivity().finish();
		}
	};

	/**
	 * 处理隐藏提示事件
	 */
	private View.OnClickListener hideTipsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (View.GONE != tipsLayout.getVisibility()) {
				tipsLayout.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 处理提示栏点击事件
	 */
	private View.OnClickListener tipsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// If the package is already downloaded, it is installed right away; otherwise a
			// download needs a network and starts only when no download is in progress.
			sessionId = AppHelper.newSessionId();
			boolean check = AppHelper.isPackageDownloaded(sessionId, context, helperVersion);
			if (check) {
				AppHelper.installPackage(context, sessionId);
			} else {
				if (!NetworkProxyDetector.isNetworkAvailable()) {
					ToastHelper.showToast(context,
						context.getResources()
							.getString(ResourceUtil.getStringId(context, "dk_assistant_down_no_net")));
					return;
				}

				// A percentage of 0 or 100 means no download is running, so taps during a download
				// (for example at 40) start nothing new.
				if (downloadPercent == 0 || downloadPercent == 100) {
					if (View.GONE == tipsLayout.getVisibility()) {
						tipsLayout.setVisibility(View.VISIBLE);
					}
					Toast toast = Toast.makeText(context,
						context.getResources().getString(ResourceUtil.getStringId(context, "dk_toast_down_text")),
						Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					// The fresh session id goes with the download, whose percentages arrive
					// through progressHandler.
					sessionId = AppHelper.newSessionId();
					AppHelper.downloadHelper(context, helperUrl, progressHandler, sessionId);
				}
			}
		}
	};

	/**
	 * 处理用户登录事件
	 */
	private View.OnClickListener loginClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Same account checks as handleItemClick, but guests are not registered and a valid
			// account goes on to checkPayStatus.
			k dkInst = k.a();
			final BDPlatformUser logonUser = dkInst
				.g(DkPlatformManager.getInstance().getContext());
			if (logonUser != null) {
				if (logonUser.getUserType() != BDPlatformUser.UserType.Baidu
					&& logonUser.isGuest() == false) {
					// 非百度账号且非游客账号时显示提示
					AppInfoUtil.showAccountTip();
				} else {
					if (logonUser.getUserType() == BDPlatformUser.UserType.Baidu
						&& (logonUser.getBaiduBDUSS() == null || logonUser.getBaiduBDUSS().equals(""))) {
						loginPending = true;
						AppInfoUtil.relogin(context);
					} else {
						checkPayStatus();
					}
				}
			}
		}
	};

	/**
	 * 处理关闭事件
	 */
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			DkPlatformManager.getInstance().getPlatformBridge().getActivity().finish();
		}
	};

	/**
	 * 检查支付状态
	 */
	private void checkPayStatus() {
		// Returns early while a payment dialog is open, so no second game-info request goes out on
		// top of it.
		if (PaymentDialog.isShowing()) {
			return;
		}
		requestType = 8;
		// Builds the request from gameId, which the last loaded response set, and the stored user
		// id and access token.
		requestBody = ServiceRegistry.getRequests().buildGameInfoRequest(gameId, AppInfoUtil.getUserId(context), AppInfoUtil.getAccessToken(context));
		try {
			if (userService != null) {
				int code = userService.getValue(requestType, requestBody);
				Logger.getLogger(getClass().getName()).e("code:" + code);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 百分比进度条更新同步消息处理
	 */
	private Handler progressHandler = new Handler() {
		// Message 1 carries the percentage under the "present" key; other message codes are
		// ignored.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// downloadPercent is a percentage from 0 to 100, matching progressBar.setMax(100).
				// Any value above 0 swaps the tips text for the bar. At 100 the text comes back
				// only if the tips bar is still showing.
				downloadPercent = msg.getData().getInt("present");
				if (downloadPercent > 0) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(downloadPercent);
					tipsContainer.setVisibility(View.GONE);
				}
				if (100 == downloadPercent) {
					if (tipsLayout.getVisibility() == View.VISIBLE) {
						tipsContainer.setVisibility(View.VISIBLE);
						progressBar.setVisibility(View.GONE);
					}
				}
				break;
			}
		};
	};

	/**
	 * 已下载百分比
	 */
	private int downloadPercent;

	/**
	 * 注册活动中心界面组件
	 */
	private void initViews() {
		// 找到头部布局
		headerLayout = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_head"));

		headerTitle = (TextView) headerLayout.findViewById(ResourceUtil.getViewId(context, "dk_tv_title"));
		// The title is set in code, whatever text the layout holds.
		headerTitle.setText("活动"); // 设置标题

		// 关闭按钮
		closeButton = (ImageView) headerLayout.findViewById(ResourceUtil.getViewId(context, "dk_payment_iv_close"));
		closeButton.setOnClickListener(closeClickListener);

		// 返回按钮
		backButton = (ImageView) headerLayout.findViewById(ResourceUtil.getViewId(context, "dk_iv_payment_back"));

		// 活动列表栏
		giftsLayout = (RelativeLayout) findView(ResourceUtil.getViewId(context, "dk_gifts_layout"));

		// 活动列表
		activityList = (ListView) findView(ResourceUtil.getViewId(context, "dk_activity_list"));
		// A transparent cache color hint stops the list from drawing a solid color behind its rows
		// while scrolling.
		activityList.setCacheColorHint(0);

		// 活动不存在提示
		emptyLayout = (RelativeLayout) findView(ResourceUtil.getViewId(context, "dk_act_not_exist"));
		emptyImage = (ImageView) findView(ResourceUtil.getViewId(context, "dk_act_not_exist_iv"));
		emptyTextView = (TextView) findView(ResourceUtil.getViewId(context, "dk_act_not_exist_tv"));

		tipsLayout = (RelativeLayout) findView(ResourceUtil.getViewId(context, "dk_act_tips"));
		tipsIcon = (ImageView) findView(ResourceUtil.getViewId(context, "dk_act_tips_iv"));
		tipsTextView = (TextView) findView(ResourceUtil.getViewId(context, "dk_act_tips_text"));
		tipsCloseButton = (ImageView) findView(ResourceUtil.getViewId(context, "dk_act_tips_close"));

		progressBar = (ProgressBar) findView(ResourceUtil.getViewId(context, "dk_act_progress"));
		tipsContainer = (RelativeLayout) findView(ResourceUtil.getViewId(context, "dk_act_tips_layout"));
		// The tips start with the text shown and the bar hidden, and the bar's max of 100 matches
		// the percentages sent to progressHandler.
		tipsContainer.setVisibility(View.VISIBLE);
		progressBar.setMax(100);
		progressBar.setVisibility(View.GONE);

		accountLayout = (LinearLayout) findView(ResourceUtil.getViewId(context, "dk_layout_progress_account"));
		accountShadow = findView(ResourceUtil.getViewId(context, "dk_account_user_shodow"));

		networkErrorLayout = (FrameLayout) findView(ResourceUtil.getViewId(context, "dk_layout_net_work_error"));

		// Listeners are bound before the first request, with pageIndex still 1.
		bindListeners();
		requestActivities(pageIndex);
	}

	/**
	 * Page 1 swaps the shadow for the loading layout; every page's result comes back through
	 * onStateChanged.
	 */
	private void requestActivities(int page) {
		if (page == 1) {
			accountShadow.setVisibility(View.GONE);
			accountLayout.setVisibility(View.VISIBLE);
		}
		DkPlatformManager.getInstance().getPlatformBridge().getActivity()
			.requestData(actionCode, ActionType.GET_ACTIVITY_LIST, page, getSdkVersion());
	}

	/**
	 * 显示网络出错页面
	 */
	private void showNetworkError(String error) {
		// Only a failure while loading the first page replaces the screen with the error layout;
		// on later pages the list already shown stays in place and scrolling to its end asks again.
		loadAllowed = true;
		if (pageIndex == 1) {
			Button reButton = (Button) networkErrorLayout
				.findViewById(ResourceUtil.getViewId(context, "dk_btn_customer_retry"));
			TextView networkErrorText = (TextView) networkErrorLayout
				.findViewById(ResourceUtil.getViewId(context, "dk_tv_network_error"));
			if (error != null) {
				networkErrorText.setText(error);
			}
			tipsLayout.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
			networkErrorLayout.setVisibility(View.VISIBLE);
			// Retry hides the error, shows the loading layout again and asks for the current
			// pageIndex, which is 1 on this path.
			reButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					networkErrorLayout.setVisibility(View.GONE);
					accountLayout.setVisibility(View.VISIBLE);
					requestActivities(pageIndex);
				}
			});
		}
	}

	/**
	 * 活动列表适配器
	 */
	class ActivityListAdapter extends BaseAdapter {

		/**
		 * One loader per adapter, so a new loader is made each time page 1 loads with items.
		 */
		private ImageLoader imageLoader;

		public ActivityListAdapter() {
			imageLoader = new ImageLoader();
		}

		@Override
		public int getCount() {
			// Reads activityItems directly, so appended pages appear once notifyDataSetChanged is
			// called.
			return activityItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the item; callers index activityItems by
			// position instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated only when there is no recycled view, and the orientation is
			// checked at that moment; the holder saves repeated findViewById lookups.
			if (convertView == null) {
				if (DkPlatformManager.getInstance().isLandscape()) {
					convertView = LayoutInflater.from(context).inflate(
						ResourceUtil.getLayoutId(context, "dk_activity_lv_item_landscape"), null);
				} else {
					convertView = LayoutInflater.from(context).inflate(
						ResourceUtil.getLayoutId(context, "dk_activity_lv_item_portrait"), null);
				}
				holder = new ViewHolder();
				// 图标
				holder.iconView = (ImageView) convertView.findViewById(ResourceUtil.getViewId(context, "bd_activity_lv_image"));
				// 状态
				holder.stateView = (ImageView) convertView.findViewById(ResourceUtil.getViewId(context, "bd_activity_lv_state"));
				// 标题
				holder.titleView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "bd_activity_lv_title"));
				// 内容
				holder.contentView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "bd_activity_lv_content"));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are recycled, so every bind resets the icon to the default drawable and tags it
			// with this item's URL before loadImage runs.
			holder.iconView.setTag(activityItems.get(position).getImageUrl());
			holder.iconView.setImageResource(ResourceUtil.getDrawableId(context, "bd_activity_lv_default"));
			// Status "1" hides the state badge; the same status decides whether a tap reaches the
			// helper service.
			if(activityItems.get(position).getStatus().equals("1")){
				holder.stateView.setVisibility(View.GONE);
			}else{
				holder.stateView.setVisibility(View.VISIBLE);
			}
			imageLoader.loadImage(activityItems.get(position).getImageUrl(), this, holder.iconView);
			// Content is parsed as HTML, while the title is set as plain text.
			holder.contentView.setText(Html.fromHtml(activityItems.get(position).getContent()));
			holder.titleView.setText(activityItems.get(position).getTitle());

			return convertView;
		}
	}

	/**
	 * 活动列表项缓存
	 */
	static class ViewHolder {
		ImageView iconView;
		ImageView stateView;
		TextView titleView;
		TextView contentView;
	}

	/**
	 * 服务连接器
	 *
	 */
	class GameServiceConnection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// From here on, item taps and checkPayStatus can call the helper service.
			userService = IDKUserService.Stub.asInterface(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clearing the reference makes the null checks skip service calls after the connection
			// drops.
			userService = null;
		}
	}

	/**
	 * 绑定助手AIDL服务
	 */
	private void bindHelperService() {
		// The intent names the helper package and action explicitly; BIND_AUTO_CREATE starts the
		// service if needed, and if the helper is not installed the bind fails and userService
		// stays null.
		Intent intent = new Intent();
		intent.setPackage("com.bridetra.game.helper");
		intent.setAction("com.bridetra.game.helper.ex.uservice.IDKUserService");
		serviceConnection = new GameServiceConnection();
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		// Hides the tips bar, redraws rows when an adapter exists, and binds the service again if
		// onHide or a disconnect cleared it.
		tipsLayout.setVisibility(View.GONE);
		// Before the first page has loaded with items, adapter is null.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (userService == null) {
			// 获取AIDL连接
			bindHelperService();
		}
	}
}
