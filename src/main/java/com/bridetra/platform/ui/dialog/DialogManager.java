/*
 * Builds and shows the SDK's Android dialogs from one shared instance: tip, payment-style and
 * two-button prompts, a notice list, an activity announcement, a loading and progress dialog, and
 * a download prompt. Every dialog looks up its style, layout and view ids by name through
 * ResourceUtil and picks a portrait or landscape layout from the inherited isLandscape. Most
 * builders use the activity field, so setActivity or attach must run first. Button dialogs route
 * their clicks through the public dismissCallback and actionCallback fields, which each show
 * method replaces, so an open button dialog calls whichever callbacks were set last.
 */
package com.bridetra.platform.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.DKProCallbackListener;
import com.bridetra.platform.adapter.NoticeAdapter;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.bean.NoticeItem;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.dialog.LoadingDialog;
import com.bridetra.platform.network.NetworkProxyDetector;
import com.bridetra.platform.util.AppHelper;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.PreferenceHelper;
import com.bridetra.platform.util.ToastHelper;
import com.bridetra.platform.view.user.AccountPanel;
import com.bridetra.platform.view.user.AccountView;

import java.util.List;

/**
 * Singleton that holds the activity, handler and callbacks the dialogs share.
 */
public class DialogManager extends BaseDialog {

	/**
	 * Called by the left button of a createButtonDialog dialog, after that dialog has been
	 * dismissed.
	 */
	public interface DismissCallback {
		public void onDismiss();
	}

	/**
	 * Called by the right button of a createButtonDialog dialog, which stays open unless the
	 * callback closes it.
	 */
	public interface ActionCallback {
		public void onAction();
	}
	/**
	 * The loading dialog in use: replaced by showLoadingDialog, reused by showDownloadProgress,
	 * and cleared by dismissLoadingDialog once it has been shown.
	 */
	protected LoadingDialog loadingDialog;

	/**
	 * These two listeners are read only when showLoadingDialog builds a dialog, so a change takes
	 * effect from the next show.
	 */
	protected DialogInterface.OnCancelListener cancelListener;

	protected DialogInterface.OnKeyListener keyListener;

	/**
	 * Volatile so that the double-checked lock in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile DialogManager instance = null;

	/**
	 * Both callbacks must be set before the user can click, because the click handlers call them
	 * without a null check.
	 */
	public DismissCallback dismissCallback;
	public ActionCallback actionCallback;

	/**
	 * Context for the activity-based builders and the loading dialog; it stays null until
	 * setActivity or attach runs.
	 */
	private Activity activity;

	/**
	 * The no-argument Handler binds to the looper of the thread that first builds the instance, so
	 * getInstance is expected to run first on the main thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Only the latest notice dialog is kept here, and dismissAnnouncements closes it.
	 */
	private Dialog noticeDialog;

	private DialogManager() {

	}

	/**
	 * The outer check skips the lock once the instance exists. The inner check stops two threads
	 * that both saw null from each building one.
	 */
	public static DialogManager getInstance() {
		if (instance == null) {
			synchronized (DialogManager.class) {
				if (instance == null) {
					instance = new DialogManager();
				}
			}
		}
		return instance;
	}

	// 显示行为通知
	private void showActionNotice(final Context context, String datestring) {
        // The dialog ignores Back and can be closed only through its close area.
        boolean cancel = false;
        final Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "dialog_style_actionnotice")); // 创建自定义样式dialog
        dialog.setCancelable(cancel); // 不可以用“返回键”取消
        if(!isLandscape()){
            dialog.setContentView(ResourceUtil.getLayoutId(context, "dk_dialog_actionnotice_port"));
        }else{
            dialog.setContentView(ResourceUtil.getLayoutId(context, "dk_dialog_actionnotice_land"));
        }

        TextView titleView = (TextView) dialog.findViewById(ResourceUtil.getId( context, "bd_actionnotice_toptitle"));
        TextView actiontime = (TextView) dialog.findViewById(ResourceUtil.getId( context, "bd_actionnotice_actiontime"));
        WebView actioncontent = (WebView)dialog.findViewById(ResourceUtil.getId( context, "bd_actionnotice_actioncontent"));
        LinearLayout closeLayout = (LinearLayout) dialog
                .findViewById(ResourceUtil.getId( context, "bd_ll_actionnotice_close"));
        Button linkButton = (Button) dialog.findViewById(ResourceUtil.getId( context, "bd_bt_actionnotice_link"));

        // The title, HTML content and link come from the announcement values stored in
        // preferences.
        String title = PreferenceHelper.getInstance(context).getString("dk_actionanno_title");
        String content = PreferenceHelper.getInstance(context).getString("dk_actionanno_content");
        final String link = PreferenceHelper.getInstance(context).getString("dk_actionanno_link");

        titleView.setText(title);
		// The stored time separates its parts with '#', which showActionNoticeIfNeeded requires.
		// For example "X#Y" is shown as "X-Y" after the prefix.
		datestring = datestring.replace("#", "-");
		datestring = "活动时间：" + datestring;
		actiontime.setText(datestring);
		// Backslashes are removed from the stored HTML before it loads, so an escaped \" becomes a
		// plain quote.
		content = content.replace("\\", "");
		
		WebSettings settings = actioncontent.getSettings();
		settings.setDefaultTextEncodingName("UTF-8");
		// Fully transparent ARGB colour, so the dialog background shows behind the web content.
		actioncontent.setBackgroundColor(Color.parseColor("#00000000"));
		// A null encoding means the data is not base64, and the charset comes from the MIME type.
		actioncontent.loadData(content, "text/html; charset=UTF-8", null);
		
		// The link button is wired only for a non-empty link starting with "http", which also
		// matches "https". Otherwise it keeps its layout visibility.
		if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
			linkButton.setVisibility(View.VISIBLE);
			linkButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Uri uri = Uri.parse(link);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(intent);
				}
			});
		}

		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing removes all four stored announcement values, so showActionNoticeIfNeeded
				// finds no time and will not show it again until new values are stored.
				PreferenceHelper.getInstance(context).remove("dk_actionanno_time");
				PreferenceHelper.getInstance(context).remove("dk_actionanno_title");
				PreferenceHelper.getInstance(context).remove("dk_actionanno_content");
				PreferenceHelper.getInstance(context).remove("dk_actionanno_link");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Builds the dialog without showing it. Callers set up its buttons by id and call show
	 * themselves.
	 */
	public Dialog createTipDialog(String info) {

		final Dialog dialog = new Dialog(activity,
				ResourceUtil.getStyleId(activity, "payment_dialog_style_new")); // 创建自定义样式dialog
		dialog.setCanceledOnTouchOutside(false);

		if (!isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId( activity,
					"dk_payment_layout_dialog_new_portrait"));
		} else {
			if (isLandscape()) {
				dialog.setContentView(ResourceUtil.getLayoutId( activity,
						"dk_payment_layout_dialog_new_landscape"));
			}
		}
		TextView infoView = (TextView) dialog
				.findViewById(ResourceUtil.getId( activity, "dk_tv_dialog_tip_info_new"));
		infoView.setText(info);
		return dialog;
	}

	// pay进行的对话框显示
	public Dialog createPaymentDialog(String tip, String info, double per) {
		// per is the share of the screen width given to the info text in portrait. For example,
		// 0.8 on a 1080-pixel-wide display gives 864 pixels. Landscape keeps the layout width.
		final Dialog dialog = new Dialog(activity,
				ResourceUtil.getStyleId(activity, "payment_dialog_style")); // 创建自定义样式dialog
		dialog.setCanceledOnTouchOutside(false);

		if (!isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId( activity,
					"dk_payment_layout_dialog_portrait"));
		} else {
			if (isLandscape()) {
				dialog.setContentView(ResourceUtil.getLayoutId( activity,
						"dk_payment_layout_dialog_landscape"));
			}
		}
		TextView tipView = (TextView) dialog.findViewById(ResourceUtil
				.getId( activity, "dk_tv_dialog_tip_title"));

		TextView infoView = (TextView) dialog.findViewById(ResourceUtil
				.getId( activity, "dk_tv_dialog_tip_info"));
		// A null tip falls back to the dk_tip string resource.
		if (tip == null) {
			tipView.setText(ResourceUtil.getStringId( activity, "dk_tip"));
		} else {
			tipView.setText(tip);
		}
		infoView.setText(info);
		if (!isLandscape()) {
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			infoView.setWidth((int) (width * per));
		}
		return dialog;
	}

	// pay进行的对话框显示
	public Dialog createButtonDialog(String tip, String info, String leftText,
			String rightText, int leftBg, int rightBg, int leftColor,
			int rightColor) {

		// Built on the payment dialog with the info text at 0.8 of the screen width, then the
		// title row and the buttons are turned on.
		final Dialog dialog = createPaymentDialog(tip, info, 0.8d);

		final LinearLayout layout = (LinearLayout) dialog
				.findViewById(ResourceUtil.getId( activity, "dk_layout_dialog_tip_title"));
		final Button left = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_back"));
		final Button right = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_cancel"));

		if (layout.getVisibility() == View.GONE) {
			layout.setVisibility(View.VISIBLE);
		}

		// Only null hides a button; an empty string still shows it with no text.
		if (leftText == null) {
			left.setVisibility(View.GONE);
		} else {
			left.setVisibility(View.VISIBLE);
			left.setText(leftText);
		}

		if (rightText == null) {
			right.setVisibility(View.GONE);
		} else {
			right.setVisibility(View.VISIBLE);
			right.setText(rightText);
		}

		// Zero means "keep the layout default" for each background and text colour resource, so 0
		// cannot be used as a real value here.
		if (leftBg != 0) {
			left.setBackgroundResource(leftBg);
		}

		if (rightBg != 0) {
			right.setBackgroundResource(rightBg);
		}

		if (leftColor != 0) {
			left.setTextColor(activity.getResources().getColor(leftColor));
		}

		if (rightColor != 0) {
			right.setTextColor(activity.getResources().getColor(rightColor));
		}
		// Left dismisses the dialog and then calls dismissCallback. Right only calls
		// actionCallback.
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

				dismissCallback.onDismiss();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				actionCallback.onAction();
			}
		});

		// Shows the dialog itself before returning it.
		dialog.show();
		return dialog;
	}

	/**
	 * The back label goes on the left button and rightText on the right. Only the right button
	 * gets the retry background and text colour.
	 */
	public Dialog showConfirmDialog(boolean isexit, String title, String info,
			String rightText) {
		String backText = getBackText();
		int retrySelectorId = getRetrySelectorId();
		int textColorId = getTextColorId();

		Dialog dialog = createButtonDialog(title, info, backText, rightText, 0,
				retrySelectorId, 0, textColorId);

		dialog.setCancelable(false);

		// 初始化取消Callback
		dismissCallback = new DismissCallback() {

			@Override
			public void onDismiss() {
				dialog.dismiss();
			}
		};

		// 初始化确定Callback
		actionCallback = new ActionCallback() {

			@Override
			public void onAction() {
				dialog.dismiss();
			}
		};

		dialog.show();

		return dialog;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	// 显示英雄贴
	public void showNoticeDialog(final Activity context, final List<NoticeItem> notices, double per) {

		// Built from the given activity rather than the activity field.
		final Dialog dialog = new Dialog(context, ResourceUtil.getStyleId(context, "dialog_style_notice")); // 创建自定义样式dialog
		noticeDialog = dialog;
		dialog.setCanceledOnTouchOutside(false);

		if (!isLandscape()) {
			dialog.setContentView(ResourceUtil.getLayoutId( context, "bd_dialog_errornotice_port"));
		} else {
			dialog.setContentView(ResourceUtil.getLayoutId( context, "bd_dialog_errornotice"));
		}
		final TextView nextTitle = (TextView) dialog.findViewById(ResourceUtil.getId( context, "bd_tv_nexttitle"));
		final ImageView close = (ImageView) dialog.findViewById(ResourceUtil.getId( context, "bd_iv_notice_close"));
		final ListView listView = (ListView) dialog.findViewById(ResourceUtil.getId( context, "bd_lv_notice"));
		final NoticeAdapter adapter = new NoticeAdapter(context, notices);
		listView.setAdapter(adapter);

		// With two or more notices the label first names the second one, and the scroll listener
		// updates it as the list moves.
		if (notices.size() > 1) {
			nextTitle.setVisibility(View.VISIBLE);
			nextTitle.setText("下一条：" + notices.get(1).getTitle());
		} else {
			nextTitle.setVisibility(View.GONE);
		}
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// This is the index of the first notice below the visible rows. For example, rows
				// 0 and 1 visible out of 5 give 2, so the label names notices[2]. Once it reaches
				// the list size every notice is visible and the label hides.
				int lastPosition = firstVisibleItem + visibleItemCount;
				if (lastPosition < notices.size()) {
					nextTitle.setVisibility(View.VISIBLE);
					if (lastPosition <= notices.size()) {
						nextTitle.setText("下一条：" + notices.get(lastPosition).getTitle());
						nextTitle.setTag(lastPosition);
					}
				} else {
					nextTitle.setVisibility(View.GONE);
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Tapping the label scrolls the list to the notice it names.
		nextTitle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag holds the position of the notice the label names, stored by the scroll
				// listener.
				listView.setSelection((Integer) nextTitle.getTag());
			}
		});

		dialog.show();
	}

	/**
	 * Closes the remembered notice dialog once and forgets it, so repeat calls do nothing.
	 */
	public void dismissAnnouncements() {
		if (noticeDialog != null) {
			noticeDialog.dismiss();
			noticeDialog = null;
		}
	}

	/**
	 * Takes the context the float window is shown in; an activity becomes the dialogs' activity.
	 */
	public void attach(Context context) {
		// A context that is not an activity leaves the current activity unchanged.
		if (context instanceof Activity) {
			setActivity((Activity) context);
		}
	}

	/**
	 * Shows the announcement only when the stored time is non-empty and contains '#'. A null
	 * context or any other time shows nothing.
	 */
	public void showActionNoticeIfNeeded(Context context) {
		if (context == null)
			return;

		String datetime = PreferenceHelper.getInstance(context).getString("dk_actionanno_time");
		if (!TextUtils.isEmpty(datetime)) {
			if (datetime.indexOf("#") >= 0) {
				showActionNotice(context, datetime);
			}
		}
	}

	// 显示已登录的界面
	public void showLoginDialog(String info, final AccountPanel panel) {
		// Neither Back nor an outside touch closes this dialog. The left button only dismisses it.
		final Dialog dialog = createTipDialog(info);

		String leftText = activity.getResources()
				.getString(
						ResourceUtil.getStringId(
								activity, "dk_dialog_install_left"));
		String rightText = activity.getResources()
				.getString(
						ResourceUtil.getStringId(
								activity, "dk_dialog_method_right"));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		final Button left = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_back_new"));
		final Button right = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_cancel_new"));

		left.setText(leftText);
		right.setText(rightText);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The right button hides the panel's scroll view and builds an AccountView over
				// the panel before closing.
				panel.scrollView.setVisibility(View.GONE);
				new AccountView(panel, activity,
						1);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * rightText labels the left button, which dismisses the dialog. The check-network button on
	 * the right opens the system Wi-Fi settings and leaves this dialog open.
	 */
	public void showWifiDialog(String title, String info, String rightText) {
		final Dialog dialog = createButtonDialog(title, info, rightText,
				getCheckNetworkText(), 0, getRetrySelectorId(), 0,
				getTextColorId());
		dismissCallback = new DismissCallback() {

			@Override
			public void onDismiss() {
				dialog.dismiss();
			}
		};
		actionCallback = new ActionCallback() {

			@Override
			public void onAction() {
				try {
					// Any exception from starting the settings screen, such as no matching
					// activity or a null activity, is caught and printed, so the click then does
					// nothing.
					Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					activity.startActivity(intent);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};

		dialog.show();
	}

	public void showLoadingDialog(final String info, final boolean isexit) {
		if (handler == null) {
			handler = new Handler();
		}
		// Posted to the handler, so dismissLoadingDialog can drop a show that has not run yet.
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Each call creates a new loading dialog in place of the one before, which is
					// closed, so the field names the only one for dismissLoadingDialog.
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					loadingDialog = new LoadingDialog(activity);
					// isexit decides whether Back can cancel the dialog.
					loadingDialog.setCancelable(isexit);
					loadingDialog.setOnKeyListener(keyListener);
					loadingDialog.setOnCancelListener(cancelListener);
					loadingDialog.showMessage(info);
				}catch (Exception e){
					e.printStackTrace();
				}
				
			}
		});
	}

	public void showDownloadDialog(final String info, final String url,
			final String downloadText) {

		// The right button either installs a ready package or starts the download from url. The
		// left button only closes the dialog.
		final Dialog dialog = createTipDialog(info);

		String leftText = activity.getResources()
				.getString(
						ResourceUtil.getStringId(
								activity, "dk_dialog_install_left"));
		String rightText = activity.getResources()
				.getString(
						ResourceUtil.getStringId(
								activity, "dk_dialog_install_right"));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		final Button left = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_back_new"));
		final Button right = (Button) dialog.findViewById(ResourceUtil.getId(
				activity, "dk_btn_dialog_cancel_new"));

		left.setText(leftText);
		right.setText(rightText);
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();

			}
		});

		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A ready package at the helper path is installed. Without a network an error
				// toast is shown. With a network, either the running download continues or url is
				// set and a new download starts.
				if (AppHelper.isApkReady(AppHelper.getApkPath(),
						activity, downloadText)) {
					
					AppHelper.installApk(activity, AppHelper.getApkPath());
					
				} else {
					if (!NetworkProxyDetector.isNetworkAvailable()) {
						ToastHelper.showToast(
								activity, activity.getResources()
										.getString(
												ResourceUtil.getStringId(
														activity,
														"dk_tip_payment_network_error")));
					} else {
						Thread downThread = AppHelper.getDownloadThread();
						// A live thread means a download is already running, so only the flag and
						// toast are set and no second download starts.
						if (downThread.isAlive()) {
							AppHelper.setDownloading(true);
							ToastHelper
									.showToast(activity,
											activity.getResources()
													.getString(
															ResourceUtil.getStringId(
																	activity,
																	"dk_toast_down_text")));
						} else {
							ToastHelper
									.showToast(activity,
											activity.getResources()
													.getString(
															ResourceUtil.getStringId(
																	activity,
																	"dk_toast_down_text")));
							AppHelper.setDownloadUrl(url);
							AppHelper.setDownloading(true);
							AppHelper.startDownload();
						}
					}

				}
				// Every path of the right button ends by closing the dialog.
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Shows the helper app's download percent in the loading dialog; at 100 (complete, the package
	 * installs) the dialog closes, at -1 (failed) it closes with the network error.
	 */
	public void showDownloadProgress(int percent) {
		// Values outside 0 to 99 end the progress. For example, 100 closes the dialog, -1 closes
		// it and shows the error, and 42 shows the progress text with 42.
		if (percent < 0 || percent >= 100) {
			dismissLoadingDialog();
			if (percent < 0) {
				ToastHelper.showToast(activity, activity.getString(ResourceUtil.getStringId(activity,
						"dk_tip_payment_network_error")));
			}
			return;
		}
		// Reuses or creates the loading dialog without the cancelable flag and listeners that
		// showLoadingDialog applies.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity);
		}
		// The progress string resource is formatted with percent as its argument.
		loadingDialog.showMessage(activity.getString(ResourceUtil.getStringId(activity,
				"dk_user_download_progress"), percent));
	}

	public void dismissLoadingDialog() {
		// A show still waiting on the handler is dropped. The field is cleared only when the dialog
		// was showing, so a dialog that is built but not yet shown is kept.
		handler.removeCallbacksAndMessages(null);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * Reports the failed session through DKProCallbackListener with a user-state request built
	 * here, then closes everything.
	 */
	public void notifySessionFailed() {
		DKProCallbackListener.onSessionFailed(ServiceRegistry.getRequests().buildUserStateRequest(
				1004, null, null, null));
		closeAll();
	}

	/**
	 * Finishes the current activity if one is set. The close broadcast then goes out from the
	 * platform context even when there is no activity, so receivers registered for that action can
	 * close too.
	 */
	public void closeAll() {
		if (activity != null) {
			activity.finish();
		}
		Intent intent = new Intent();
		intent.setAction("com.bridetra.close");
		DkPlatformManager.getInstance().getContext()
				.sendBroadcast(intent);
	}

	/**
	 * These getters look up resources by name through activity, so they need setActivity or attach
	 * first.
	 */
	public int getRetrySelectorId() {
		return ResourceUtil.getDrawableId(
				activity, "dk_payment_btn_retry_selector");
	}

	public int getTextColorId() {
		return ResourceUtil.getColorId(activity, "dk_color_333333");
	}

	public String getBackText() {
		return activity.getString(ResourceUtil
				.getStringId( activity, "dk_btn_string_back"));
	}

	public String getCheckNetworkText() {
		return activity.getString(ResourceUtil.getStringId(
				activity, "dk_btn_string_check_network"));
	}

}
