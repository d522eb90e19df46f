/*
 * Each AccountView owns one list screen in the panel: its constructor swaps the panel's content
 * for this view, registers itself as panel.current and loads page "1". load picks the request by
 * type and sends it with that type's tag. onSuccess appends the page to items, which the single
 * adapter shares, and shows the "more" button only when a next page id came back. Replies are
 * dropped once panel.current points elsewhere, so a back tap or another list never receives a
 * stale page.
 */
package com.bridetra.platform.view.user;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.adapter.CashCouponAdapter;
import com.bridetra.platform.adapter.ChargeCardAdapter;
import com.bridetra.platform.adapter.IntroduceAdapter;
import com.bridetra.platform.adapter.NumberBoxAdapter;
import com.bridetra.platform.adapter.PointAdapter;
import com.bridetra.platform.adapter.PrizeCardAdapter;
import com.bridetra.platform.api.JsonRequests;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.model.CashCardResponse;
import com.bridetra.platform.model.ChargeCardResponse;
import com.bridetra.platform.model.FaqListResponse;
import com.bridetra.platform.model.GiftListResponse;
import com.bridetra.platform.model.IntegralResponse;
import com.bridetra.platform.model.PrizeCardResponse;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.network.ResponseListener;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the user centre, shown in its panel in place of the menu: type 1 cash coupons, 2
 * charge cards, 3 prize cards, 4 points with their history, 5 gift codes, 6 the FAQ. It asks the
 * platform server for the list with the request JsonRequests builds for it and shows the parsed
 * reply with the list's adapter. A reply with a page id names the next page, which the "more"
 * button loads; an empty page id ends the list.
 */
public class AccountView implements ResponseListener {

	/**
	 * Request tag per type, indexed by type minus one: type 3 (prize cards) sends tag 71.
	 */
	private static final int[] TAGS = { 65, 66, 71, 72, 73, 76 };

	private final AccountPanel panel;
	private final Activity activity;
	private final int type;
	private final View view;
	private final TextView state;
	private final ListView list;
	private final View more;
	private final ArrayList<Object> items = new ArrayList<Object>();
	private BaseAdapter adapter;
	/**
	 * Empty until a reply names a next page, so "more" starts hidden.
	 */
	private String nextPage = "";

	public AccountView(AccountPanel panel, Activity activity, int type) {
		this.panel = panel;
		this.activity = activity;
		this.type = type;
		view = LayoutInflater.from(activity).inflate(
				ResourceUtil.getLayoutId(activity, "dk_user_account_list"), null);
		state = (TextView) view.findViewById(ResourceUtil.getId(activity, "dk_user_list_state"));
		list = (ListView) view.findViewById(ResourceUtil.getId(activity, "dk_user_list"));
		more = view.findViewById(ResourceUtil.getId(activity, "dk_user_list_more"));
		((TextView) view.findViewById(ResourceUtil.getId(activity, "dk_user_list_title")))
				.setText(getListNames(activity)[type - 1]);
		view.findViewById(ResourceUtil.getId(activity, "dk_user_list_back")).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						close();
					}
				});
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(nextPage);
			}
		});
		panel.content.removeAllViews();
		panel.content.addView(view);
		// Set before load so the first reply passes the panel.current check in onSuccess.
		panel.current = this;
		load("1");
	}

	/** The lists' names, by type from 1. */
	static String[] getListNames(Context context) {
		return context.getResources().getStringArray(context.getResources()
				.getIdentifier("dk_user_lists", "array", context.getPackageName()));
	}

	/** Back to the panel's menu. */
	void close() {
		panel.content.removeAllViews();
		panel.scrollView.setVisibility(View.VISIBLE);
		// Clearing panel.current also makes any reply still in flight for this list be ignored.
		panel.current = null;
	}

	/** Asks for a page of the list; page "1" starts the list again. */
	void load(String pageId) {
		// Page "1" restarts the list: items are cleared and the adapter dropped so onSuccess
		// builds a fresh one.
		if ("1".equals(pageId)) {
			items.clear();
			adapter = null;
			list.setAdapter(null);
		}
		// Hidden while a request is open so the same page is not asked for twice.
		more.setVisibility(View.GONE);
		state.setVisibility(View.VISIBLE);
		state.setText(ResourceUtil.getStringId(activity, "dk_user_loading"));
		JsonRequests requests = ServiceRegistry.getRequests();
		BDPlatformUser user = k.a().g(activity);
		// With no user, the lists are requested with a null token.
		String token = user == null ? null : user.getBaiduOAuthAccessToken();
		String body;
		switch (type) {
		case 1:
			body = requests.buildCashCardListRequest(pageId, token);
			break;
		case 2:
			body = requests.buildChargeCardListRequest(pageId, token);
			break;
		case 3:
			body = requests.buildPrizeCardListRequest(pageId, token);
			break;
		case 4:
			body = requests.buildIntegralRequest(pageId, token);
			break;
		case 5:
			body = requests.buildGiftListRequest(pageId, token);
			break;
		default:
			// The FAQ request is the only one built without the token.
			body = requests.buildFaqListRequest(pageId);
			break;
		}
		NetworkServiceHolder.getService().request(Constants.USER_CENTER_URL, TAGS[type - 1], body, this);
	}

	@Override
	public void onSuccess(int transactionId, ApiResponse response, int code) {
		// A reply for a list that was closed or replaced is ignored.
		if (panel.current != this) {
			return;
		}
		List<?> page;
		// Reset before the switch: only types 1 to 3 set a page id, so points, gifts and FAQ never
		// show "more".
		nextPage = "";
		switch (type) {
		case 1:
			page = ((CashCardResponse) response).getCards();
			nextPage = ((CashCardResponse) response).getPageId();
			break;
		case 2:
			page = ((ChargeCardResponse) response).getCards();
			nextPage = ((ChargeCardResponse) response).getPageId();
			break;
		case 3:
			page = ((PrizeCardResponse) response).getCards();
			nextPage = ((PrizeCardResponse) response).getPageId();
			break;
		case 4:
			page = ((IntegralResponse) response).getHistory();
			break;
		case 5:
			page = ((GiftListResponse) response).getGifts();
			break;
		default:
			page = ((FaqListResponse) response).getItems();
			break;
		}
		// Pages append: after page "1" returns 10 cards and page "2" returns 5, items holds 15.
		items.addAll(page);
		// The adapter wraps items itself, so later pages only need notifyDataSetChanged.
		if (adapter == null) {
			adapter = createAdapter();
			list.setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
		// The points list always keeps the state line, now showing the points total; the other
		// lists show it only when empty.
		if (type == 4) {
			state.setText(activity.getString(ResourceUtil.getStringId(activity, "dk_user_points"),
					((IntegralResponse) response).getIntegralNum()));
		} else if (items.isEmpty()) {
			state.setText(ResourceUtil.getStringId(activity, "dk_user_empty"));
		} else {
			state.setVisibility(View.GONE);
		}
		more.setVisibility(nextPage == null || nextPage.length() == 0 ? View.GONE : View.VISIBLE);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private BaseAdapter createAdapter() {
		// Raw type because items holds Object while each adapter takes its own element type.
		ArrayList shown = items;
		switch (type) {
		case 1:
			return new CashCouponAdapter(activity, shown);
		case 2:
			return new ChargeCardAdapter(activity, shown);
		case 3:
			// The prize adapter gets the helper service as bound at this moment, which may be
			// null.
			return new PrizeCardAdapter(activity, shown, panel.getRemoteService(), null, panel);
		case 4:
			return new PointAdapter(activity, shown);
		case 5:
			return new NumberBoxAdapter(activity, shown);
		default:
			return new IntroduceAdapter(activity, shown);
		}
	}

	@Override
	public void onFailure(int transactionId, int status, int errorCode, String statusMsg) {
		if (panel.current != this) {
			return;
		}
		if (errorCode == SESSION_EXPIRED) {
			// The session dialog is given this activity before it is shown.
			DialogManager.getInstance().setActivity(activity);
			DialogManager.getInstance().notifySessionFailed();
			return;
		}
		// A network error replaces the server message with the local network tip.
		if (errorCode == NETWORK_ERROR) {
			statusMsg = activity.getString(ResourceUtil.getStringId(activity, "dk_tip_payment_network_error"));
		}
		state.setVisibility(View.VISIBLE);
		state.setText(statusMsg);
		// nextPage still holds the id that failed, so "more" comes back to retry that same page.
		more.setVisibility(nextPage == null || nextPage.length() == 0 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onProgress(long totalSize, long currSize, int transactionId) {
	}

	@Override
	public void onStatus(ResponseStatus status, int transactionId) {
	}
}
