/*
 * Adapts one channel SDK to the common ChannelSdk interface. Init, login, payment, role reporting,
 * floating view, exit and lifecycle calls are forwarded to that SDK's managers. Results come back
 * through the AnGuo callback classes, which call the stored CommonSdkCallBack. Login state lives
 * in static fields shared with those callbacks: userId is set on login success, cleared on logout,
 * and gates order creation, reporting and the floating view. Most entry points store their
 * Activity in the static activity, which the static lifecycle methods use, so one of those entry
 * points must run first.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.anguotech.sdk.bean.PayInfo;
import com.anguotech.sdk.manager.AnGuoManager;
import com.anguotech.xsdk.AGPlatFormManager;
import com.anguotech.xsdk.bean.AGRolerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiyongSdkAdapter implements ChannelSdk {
	private final String channelName = "kuaiyong1";
	/**
	 * Set only by init. The callback classes read it directly, so any result arriving before init
	 * would find it null.
	 */
	CommonSdkCallBack callback;
	String userName;
	static Activity activity;
	static String userId;
	/**
	 * Last role data given to setRoleData; AnGuoExitListener resends it on exit.
	 */
	static CommonSdkExtendData roleData;

	static long loginTime = 0;

	public static void pauseSdk() {
		AGPlatFormManager.getInstance().OnPause(activity);
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
		AGPlatFormManager.getInstance().OnActivityResult(activity, requestCode, resultCode, data);
	}

	public static void handleNewIntent(Intent intent) {
		AGPlatFormManager.getInstance().OnNewIntent(intent);
	}

	public static void stopSdk() {
		AGPlatFormManager.getInstance().OnStop(activity);
	}

	/**
	 * Keeps data as roleData, then copies its role and server fields into the SDK's role object;
	 * the party field is always a fixed string, and dataType is passed through unchanged.
	 */
	static void setRoleData(Activity target, CommonSdkExtendData data, int dataType) {
		roleData = data;
		AGRolerInfo rolerInfo = new AGRolerInfo();
		rolerInfo.setRole_Id(data.getRoleId());
		rolerInfo.setRole_Name(data.getRoleName());
		rolerInfo.setRole_Grade(data.getRoleLevel());
		rolerInfo.setRole_Balance(data.getUserMoney());
		rolerInfo.setRole_Vip(data.getVipLevel());
		rolerInfo.setRole_UserParty("无");
		rolerInfo.setServer_Name(data.getServceName());
		rolerInfo.setServer_Id(data.getServceId());
		AGPlatFormManager.getInstance().SetRoleData(target, dataType, rolerInfo);
	}

	public static void restartSdk() {
		AGPlatFormManager.getInstance().OnReStart(activity);
	}

	public static void pauseActivity() {
		AGPlatFormManager.getInstance().OnPause(activity);
	}

	// 新增订单
	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity context) {
		// With no logged-in user this returns the text "null" without calling the backend.
		// Otherwise it returns the reply's order_id, or real null when the reply is empty, lacks
		// that key or is not valid JSON.
		String orderId = null;
		LogUtil.log(userId);
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			// Writes into the caller's charge info, so the uid travels with the order request.
			info.setUid(userId);
			String response = ApiClient.getInstance(context).createOrder(info, "kuaiyong1");

			try {
				if (!TextUtils.isEmpty(response)) {
					JSONObject json = new JSONObject(response);
					if (json.has("order_id")) {
						orderId = json.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return orderId;
	}

	/**
	 * Builds the SDK's payment request with the app id as the game, the charge info's order id as
	 * the deal sequence, and the server name; the outcome arrives in AnGuoPayCallback.
	 */
	@Override
	public void pay(Activity context, CommonSdkChargeInfo info) {
		activity = context;
		PayInfo payInfo = new PayInfo();
		String game = PhoneInfoUtil.getAppId(context) + "";
		payInfo.setGame(game);
		String dealSeq = info.getOrderId();
		payInfo.setDealSeq(dealSeq);
		int amount = info.getAmount();
		// The fee in yuan, cents kept: 150 becomes 1.5.
		float fee = (float)amount / 100;
		payInfo.setFee(fee);
		String subject = info.getProductName();
		payInfo.setSubject(subject);
		String serverName = info.getServerName();
		payInfo.setGameUserServer(serverName);
		AnGuoManager.Instance().Pay(payInfo, new AnGuoPayCallback(this));
	}

	/**
	 * Reporting runs on a new thread and only once a user id is set; before login the data is
	 * dropped without notice.
	 */
	@Override
	public void submitExtendData(Activity context, CommonSdkExtendData data) {
		if (!TextUtils.isEmpty(userId)) {
			(new Thread(new DataReportTask(this, context, data))).start();
		}
	}

	/**
	 * It stores the callback that every result path uses, and passes the app key from
	 * PhoneInfoUtil to the SDK.
	 */
	@Override
	public void init(Activity context, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
		activity = context;
		this.callback = callBack;
		AnGuoManager.Instance().Init(activity, PhoneInfoUtil.getAppkey(context), new AnGuoInitCallback(this));
	}

	@Override
	public void login(Activity context, CommonSdkLoginInfo info) {
		activity = context;
		// Records the login start and resets isFirst before control passes to the SDK; the outcome
		// arrives in AnGuoLoginCallback.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		AnGuoManager.Instance().Login(new AnGuoLoginCallback(this));
	}

	/**
	 * Shows or hides the SDK's floating view only while a user id is set; before login the request
	 * is ignored.
	 */
	@Override
	public void setFloatViewVisible(Activity context, boolean visible) {
		activity = context;
		if (!TextUtils.isEmpty(userId)) {
			if (visible) {
				AnGuoManager.Instance().isShowBobble(activity, true);
			} else {
				AnGuoManager.Instance().isShowBobble(activity, false);
			}
		}

	}

	@Override
	public void setDebugMode(boolean b) {

	}

	/**
	 * Always returns true and leaves the exit flow to the SDK, which reports through
	 * AnGuoExitListener.
	 */
	@Override
	public boolean exit(Activity context) {
		activity = context;
		AGPlatFormManager.getInstance().Exit(context, new AnGuoExitListener(this));
		return true;
	}

	/**
	 * An account switch is a plain new login, so the login start time and isFirst are reset too.
	 */
	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo info) {
		activity = context;
		this.login(context, info);
	}

	/**
	 * Always returns false; the call only stores the Activity.
	 */
	@Override
	public boolean isExitSupported(Activity context) {
		activity = context;
		return false;
	}

	/**
	 * Always returns false; the call only stores the Activity.
	 */
	@Override
	public boolean isSwitchAccountSupported(Activity context) {
		activity = context;
		return false;
	}

	@Override
	public void onDestroy(Activity context) {
		activity = context;
		AGPlatFormManager.getInstance().OnDestory(activity);
	}

	/**
	 * Returns true at once; the result arrives later in AnGuoLoginCallback, which clears userId
	 * only on success.
	 */
	@Override
	public boolean logout(Activity context) {
		activity = context;
		AnGuoManager.Instance().Logout();
		return true;
	}
}
