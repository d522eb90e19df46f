/*
 * Lists PrizeCard entries with a description, a validity span and a state that chooses between a
 * redeem button and a used or invalid stamp. Each row's button gets a listener bound to that row's
 * position. A click checks the current platform user, then checks that com.bridetra.game.helper is
 * installed at AccountPanel.helperVersion, and only then sends a lottery request for that card
 * through IDKUserService. If no service was passed in, the click fetches it from the AccountPanel.
 */
package com.bridetra.platform.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.game.helper.ex.uservice.IDKUserService;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.model.PrizeCard;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.AppHelper;
import com.bridetra.platform.util.AppInfoUtil;
import com.bridetra.platform.util.Logger;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.util.ToastHelper;
import com.bridetra.platform.view.user.AccountPanel;

import java.util.ArrayList;

public class PrizeCardAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<PrizeCard> prizeCards = null;
	private String message = null;
	/**
	 * May be null at construction; the click handler then asks userPanel for it and keeps the
	 * result for later clicks.
	 */
	IDKUserService remoteService;
	private AccountPanel userPanel = null;

	public PrizeCardAdapter(Context context, ArrayList<PrizeCard> prizeCards,
			IDKUserService remoteService,String message,AccountPanel panel) {
		super();
		this.context = context;
		this.message = message;
		this.prizeCards = prizeCards;
		this.remoteService = remoteService;
		this.userPanel = panel;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return prizeCards.size();
	}

	@Override
	public Object getItem(int pos) {
		return prizeCards.get(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.getLayoutId(context,
					"dk_tool_lv_prizecard_port"), null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(ResourceUtil
					.getViewId(context, "tv_list_prizecard_title"));
			holder.validTimeView = (TextView) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"tv_valuetime"));
			holder.useStateView = (TextView) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"tv_use_state"));
			holder.prizeButton = (Button) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"btn_goprize"));
			holder.useStateImage = (ImageView) convertView
					.findViewById(ResourceUtil.getViewId(context,
							"iv_use_state"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(prizeCards.get(pos).getDescription());
		// The two times are joined as start, then "至", then end, with no spacing added.
		holder.validTimeView.setText(prizeCards.get(pos).getStartTime() + "至"
				+ prizeCards.get(pos).getEndTime());
		// state "0": used, "1": redeemable, otherwise invalid
		if (prizeCards.get(pos).getState().equals("0")) {
			// Every branch sets the button, the stamp image and the state text. A recycled row may
			// still carry the visibility left by an earlier card.
			holder.prizeButton.setVisibility(View.INVISIBLE);
			holder.useStateImage.setImageResource(ResourceUtil.getDrawableId(
					context, "dk_prizecard_used"));
			holder.useStateImage.setVisibility(View.VISIBLE);
			holder.useStateView.setVisibility(View.INVISIBLE);
		} else if (prizeCards.get(pos).getState().equals("1")) {
			holder.prizeButton.setVisibility(View.VISIBLE);
			holder.useStateImage.setVisibility(View.INVISIBLE);
			holder.useStateView.setVisibility(View.INVISIBLE);
		} else {
			holder.prizeButton.setVisibility(View.INVISIBLE);
			holder.useStateImage.setImageResource(ResourceUtil.getDrawableId(
					context, "dk_prizecard_invaild"));
			holder.useStateImage.setVisibility(View.VISIBLE);
			holder.useStateView.setVisibility(View.INVISIBLE);
		}

		// Each bind replaces the previous listener, so a recycled button always acts on the card
		// at the current pos.
		holder.prizeButton
				.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						BDPlatformUser  usr=k.a().g(
								DkPlatformManager.getInstance().getContext());
						// If no user is returned, the click does nothing.
						if (usr == null) {
							return;
						}
						// Baidu accounts and guests pass this check, and any other account type
						// only sees the account tip. A Baidu account is still stopped here when
						// its BDUSS is null or empty.
						if (usr.getUserType()==BDPlatformUser.UserType.Baidu||usr.isGuest()) {
							if(usr.getUserType()==BDPlatformUser.UserType.Baidu&&(usr.getBaiduBDUSS()==null||usr.getBaiduBDUSS().equals(""))){
								//百度没有绑定，兑奖同样需要刷新
								if(userPanel!=null){
									userPanel.refreshRequired=true;
								}
								AppInfoUtil.showBindTip(context);
								return;
							}
						}else{
							AppInfoUtil.showAccountTip();
							return;
						}
						
						
						// The request below is sent only when the helper app is installed at the
						// required version; otherwise the user is pointed to installing it.
						if (!AppHelper.isAppInstalled(context, "com.bridetra.game.helper",
								AccountPanel.helperVersion)) {
							// While the shared download thread is still running, only a toast is
							// shown and no second download dialog opens.
							if (AppHelper.getDownloadThread().isAlive()) {
								ToastHelper.showToast(
										context,
										context.getString(ResourceUtil
												.getStringId(context,
														"dk_toast_down_text")));
							} else {
								// The dialog manager is given the platform bridge's current
								// activity before it shows the dialog with the helper's download
								// URL and version.
								DialogManager.getInstance().setActivity(
										DkPlatformManager.getInstance()
												.getPlatformBridge()
												.getActivity());
								DialogManager.getInstance()
										.showDownloadDialog(
												context.getString(ResourceUtil
														.getStringId(
																context,
																"dk_dialog_install_content_msg")),
												AccountPanel.helperDownloadUrl,
												AccountPanel.helperVersion);
							}
						} else {
							// The request identifies the card by prize id, card id and
							// description; the other arguments are fixed for this call.
							String request = ServiceRegistry.getRequests()
									.buildLotteryRequest(2,
											prizeCards.get(pos).getPrizeId(),
											prizeCards.get(pos).getCardId(),
											prizeCards.get(pos).getDescription(), 0);
							try {
								if (remoteService== null) {
									remoteService = userPanel.getRemoteService();
								}
								if (remoteService != null) {
									// The returned code is only logged and the row's state is not
									// changed here. A RemoteException is printed without telling
									// the user.
									int code = remoteService.getValue(1, request);
									Logger.getLogger(getClass().getName())
											.e("code:" + code);
								}
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
				});

		return convertView;
	}

	class ViewHolder {
		TextView titleView;
		TextView validTimeView;
		TextView useStateView;
		Button prizeButton;
		ImageView useStateImage;

		private ViewHolder() {
		}
	}

}
