package com.bridetra.platform.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.model.ErrorResult;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.network.ResponseListener;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.view.BaseDialogView;
import com.bridetra.platform.view.activity.ActivityPage;
import com.bridetra.platform.view.activity.CustomerCenterView;
import com.bridetra.platform.view.activity.GiftView;
import com.bridetra.platform.view.user.AccountPanel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the platform's pages. The game's intent targets this activity; DkPlatformManager
 * .handleActivityResult turns the intent's function_code into the sdk_view_id of the page to show
 * (through ActivityLauncher and LoginDispatcher), and createPage below turns that into the page.
 * The container forwards its lifecycle to the page, sends the page's requests to the platform
 * server and hands each result or error back under the names that page listens for.
 */
public class DKContainerActivity extends FragmentActivity {

	/**
	 * The pages, by the action code that LoginDispatcher.switchState gives each function_code: the
	 * one place that maps a function_code to a page.
	 */
	public static BaseDialogView createPage(Context context, ActionCode code) {
		// A code with no page gives null; onCreate then finishes, and startAutoLogin keeps the
		// current page.
		switch (code) {
		case STAGE_ONE: // function_code 3001
			return new GiftView(context);
		case STAGE_INIT: // function_code 5001
			return new ActivityPage(context);
		case STAGE_LOGIN: // function_code 7001
			return new CustomerCenterView(context);
		case STAGE_ACCOUNT: // function_code 9001
			return new AccountPanel(context);
		default:
			return null;
		}
	}

	/**
	 * The pages' requests: the request, the server tag that answers it, then the names under
	 * which its page gets the answer, a network error, an expired session and a time-out. Any other
	 * server error comes as REQUEST_ERROR with the server's text.
	 */
	private static final Object[][] REQUESTS = {
			{ ActionType.GET_ACTIVITY_LIST, 51, ActionType.ACTIVITY_LIST_LOADED, ActionType.NETWORK_ERROR,
					ActionType.SESSION_EXPIRED, ActionType.TIMEOUT },
			{ ActionType.REQUEST_GIFTS, 17, ActionType.GIFTS_LOADED, ActionType.NETWORK_ERROR,
					ActionType.SESSION_FAILED, ActionType.TIME_OUT },
			{ ActionType.LOAD_DATA, 60, ActionType.FAQ_DATA, ActionType.NETWORK_STATUS,
					ActionType.LOADING_DISMISS, ActionType.PAYMENT_TIMEOUT } };

	private BaseDialogView page;

	private boolean resumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DkPlatformManager.getInstance().getPlatformBridge().setActivity(this);
		Bundle info = getIntent().getBundleExtra("dk_autologin_info");
		// 0 when the extra is absent; a viewId that no ActionCode carries leaves code null, and
		// the activity finishes.
		int viewId = getIntent().getIntExtra("sdk_view_id", 0);
		ActionCode code = null;
		// Scans every value; if two share a code, the last one wins.
		for (ActionCode each : ActionCode.values()) {
			if (each.getCode() == viewId) {
				code = each;
			}
		}
		// The bundle's entry has the same key as the bundle; with no bundle, the page gets null
		// data.
		if (!showPage(code, info == null ? null : info.getSerializable("dk_autologin_info"))) {
			finish();
		}
	}

	/** Shows the page of the code in place of the current one; false when the code has none. */
	private boolean showPage(ActionCode code, Object data) {
		BaseDialogView next = code == null ? null : createPage(this, code);
		if (next == null) {
			return false;
		}
		// The old page is paused and destroyed before the new one is created, so two pages never
		// run at once.
		if (page != null) {
			page.onPause();
			page.onDestroy();
		}
		page = next;
		page.onCreate(data);
		setContentView(page.getView());
		// Only when already resumed; otherwise onStart and onResume start the page, and starting
		// it here as well would start it twice.
		if (resumed) {
			page.onStart();
			page.onResume();
		}
		return true;
	}

	public void startAutoLogin(ActionCode code, Object data) {
		// A code with no page keeps the current page, except CLOSE and FINISH, which end the
		// activity.
		if (!showPage(code, data) && (code == ActionCode.CLOSE || code == ActionCode.FINISH)) {
			close();
		}
	}

	public void dispatchState(ActionType type, Object data, int stateCode) {
		// With no page shown the state is dropped; stateCode is not used.
		if (page != null) {
			page.onResult(type, data);
		}
	}

	public void close() {
		finish();
	}

	/** A page's request; data, else extra, is the page id it carries. */
	public void requestData(ActionCode code, ActionType type, Object data, String extra) {
		send(code, type, data != null ? data : extra);
	}

	public void dispatchAction(ActionCode code, ActionType type, Object data, int requestCode) {
		send(code, type, data);
	}

	private void send(final ActionCode code, ActionType type, Object pageId) {
		// Row columns: 0 request type, 1 server tag, 2 success name, 3 network error, 4 expired
		// session, 5 time-out. Types are matched by identity, and the last matching row wins.
		Object[] row = null;
		for (Object[] each : REQUESTS) {
			if (each[0] == type) {
				row = each;
			}
		}
		final Object[] names = row;
		int tag = (Integer) names[1];
		String body;
		try {
			JSONObject request = new JSONObject(ServiceRegistry.getRequests().buildBaseRequest());
			// Sent as a string in the body; the same tag goes to request() as an int.
			request.put("tag", String.valueOf(tag));
			// org.json removes the key when pageId is null, so such a request carries no pageid.
			request.put("pageid", pageId);
			body = request.toString();
		} catch (JSONException e) {
			// A bad base request is not a server error, so it is thrown unchecked and never
			// reaches the page.
			throw new IllegalStateException(e);
		}
		NetworkServiceHolder.getService().request(Constants.PAGES_URL, tag, body, new ResponseListener() {
			// Each send makes its own listener, so one request's time-out never marks another
			// request.
			private boolean timedOut;

			@Override
			public void onSuccess(int transactionId, ApiResponse response, int responseCode) {
				deliver(code, (ActionType) names[2], response);
			}

			@Override
			public void onFailure(int transactionId, int status, int errorCode, String message) {
				ErrorResult error = new ErrorResult();
				error.setErrorCode(errorCode);
				error.setErrorString(message);
				ActionType name = ActionType.REQUEST_ERROR;
				if (errorCode == ResponseListener.NETWORK_ERROR) {
					name = (ActionType) names[3];
				} else if (errorCode == ResponseListener.SESSION_EXPIRED) {
					name = (ActionType) names[4];
				}
				// Checked last so that a time-out wins over NETWORK_ERROR, which the listener
				// contract sends after TIMEOUT.
				if (timedOut) {
					name = (ActionType) names[5];
				}
				deliver(code, name, error);
			}

			@Override
			public void onProgress(long total, long current, int transactionId) {
			}

			@Override
			public void onStatus(ResponseStatus status, int transactionId) {
				// Any later status clears the flag again.
				timedOut = status == ResponseStatus.TIMEOUT;
			}
		});
	}

	/** A result reaches the page that asked, if it is still shown. */
	private void deliver(ActionCode code, ActionType name, Object data) {
		// Compared by action code: a page replaced meanwhile by one of another code gets nothing,
		// but a fresh page of the same code does.
		if (page != null && page.getActionCode() == code) {
			page.onResult(name, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (page != null) {
			page.onStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if (page != null) {
			page.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		if (page != null) {
			page.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (page != null) {
			page.onDestroy();
			// Cleared so that a late deliver or dispatchState finds no page.
			page = null;
		}
		// Only if still registered: a newer container may have set itself in its onCreate, and
		// clearing here would drop that one.
		if (DkPlatformManager.getInstance().getPlatformBridge().getActivity() == this) {
			DkPlatformManager.getInstance().getPlatformBridge().setActivity(null);
		}
	}

	@Override
	public void onBackPressed() {
		// The customer centre handles back itself; every other page closes the container.
		if (page instanceof CustomerCenterView) {
			((CustomerCenterView) page).handleBack();
		} else {
			finish();
		}
	}
}
