package com.bridetra.platform.view.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bridetra.game.helper.ex.uservice.IDKUserService;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.model.KubiResponse;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.network.ResponseListener;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.BaseDialogView;

/**
 * The user centre, the page that DKContainerActivity shows for function_code 9001: a menu of its
 * lists (scrollView); a tap on one, or the account stage's SHOW_ACCOUNT_VIEW, shows that list (an
 * AccountView) in the panel. It binds the helper app's service for the prize cards, and takes the
 * helper's download address and version from the user's info (request 43).
 */
public class AccountPanel extends BaseDialogView implements ResponseListener {

	/** The helper app's version, from the user's info. */
	public static String helperVersion;

	/** The helper app's download address, from the user's info. */
	public static String helperDownloadUrl;

	/** The menu of the lists; hidden while a list is shown. */
	public View scrollView;

	/** Set when the player left to bind the account: the list shown loads again on return. */
	public boolean refreshRequired;

	/** Where a list is shown, and the list shown there (null while the menu is shown). */
	ViewGroup content;
	AccountView current;

	private IDKUserService remoteService;

	private ServiceConnection connection;

	public AccountPanel(Context context) {
		super(context);
	}

	@Override
	protected void initActionCode() {
		actionCode = ActionCode.STAGE_ACCOUNT;
	}

	@Override
	public void onShow(Object data) {
		// A new view is inflated on each onShow. Without a parent, the layout root's own layout
		// params are ignored.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "dk_user_account_panel"), null);
		scrollView = findView(ResourceUtil.getId(context, "dk_user_menu"));
		content = (ViewGroup) findView(ResourceUtil.getId(context, "dk_user_content"));
		ViewGroup items = (ViewGroup) findView(ResourceUtil.getId(context, "dk_user_menu_items"));
		String[] names = AccountView.getListNames(context);
		for (int i = 0; i < names.length; i++) {
			// Entries are numbered from 1 in the order of the names array, matching AccountView's
			// list types.
			final int type = i + 1;
			Button entry = new Button(context);
			entry.setText(names[i]);
			entry.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showList(type);
				}
			});
			items.addView(entry);
		}
		// Until the service connects, getRemoteService returns null. A prize-card list built
		// before then gets no service.
		bindHelper();
		// The reply arrives in this panel's onSuccess. Its values go to static fields, so they
		// outlive the panel, and a failure leaves the old values in place.
		NetworkServiceHolder.getService().request(Constants.USER_CENTER_URL, 43,
				ServiceRegistry.getRequests().buildKubiRequest(), this);
	}

	/** Shows the list of the type (1 to 6, see AccountView) in place of the menu. */
	void showList(int type) {
		// Hidden here; AccountView's close shows the menu again.
		scrollView.setVisibility(View.GONE);
		// The new view attaches itself to the panel's content and becomes current, so no reference
		// is kept here.
		new AccountView(this, (Activity) context, type);
	}

	@Override
	public void onStateChanged(ActionType type, Object data) {
		if (type == ActionType.SHOW_ACCOUNT_VIEW) {
			// A missing or non-integer payload shows list 1.
			showList(data instanceof Integer ? (Integer) data : 1);
		}
	}

	@Override
	public void onVisible() {
		// Reloads from the first page only when a list is shown. The flag is cleared first, so the
		// return triggers one reload.
		if (refreshRequired && current != null) {
			refreshRequired = false;
			current.load("1");
		}
	}

	@Override
	public void onHide() {
		// A null connection marks the unbind as done, so a second onHide does nothing.
		if (connection != null) {
			context.unbindService(connection);
			connection = null;
			remoteService = null;
		}
	}

	/** The helper app's service, or null while it is not bound. */
	public IDKUserService getRemoteService() {
		return remoteService;
	}

	private void bindHelper() {
		// setPackage keeps the intent to the helper's package. Android refuses implicit service
		// intents from version 5.0 on.
		Intent intent = new Intent("com.bridetra.game.helper.ex.uservice.IDKUserService");
		intent.setPackage("com.bridetra.game.helper");
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				remoteService = IDKUserService.Stub.asInterface(service);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Called when the helper's process goes away. The connection stays bound and may
				// connect again.
				remoteService = null;
			}
		};
		// Without the helper installed, bindService finds no service and remoteService stays null.
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	/** The user's info: the helper's download address and version. */
	@Override
	public void onSuccess(int transactionId, ApiResponse response, int code) {
		// Assumes request 43 always replies with a KubiResponse.
		helperDownloadUrl = ((KubiResponse) response).getDownloadUrl();
		helperVersion = ((KubiResponse) response).getAssistantVersion();
	}

	@Override
	public void onFailure(int transactionId, int status, int errorCode, String statusMsg) {
	}

	@Override
	public void onProgress(long totalSize, long currSize, int transactionId) {
	}

	@Override
	public void onStatus(ResponseStatus status, int transactionId) {
	}
}
