/*
 * Adapts the Liulian SDK, reached through SdkManager, to ChannelSdk. init builds a
 * LiulianSdkSetting from values read through PhoneInfoUtil. init, login and pay each hand the SDK
 * a listener object built around this adapter. callBack and the keys live on the instance, while
 * startTime, sessionId and currentActivity are static, and most entry points refresh
 * currentActivity. Order creation and role reports need a user id in CommonBackLoginInfo and are
 * skipped without one.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.commonsdk.util.SignUtil;

import com.cd.ll.game.sdk.SDKCallbackListenerNullException;
import com.liulian.game.sdk.LiulianSdkSetting;
import com.liulian.game.sdk.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LiulianSdkAdapter implements ChannelSdk {
	String appId;
	String appKey;
	String privateKey;
	boolean debugMode;
	private final String platform = "ll";
	Handler handler = new LiulianLoginResultHandler(this);
	CommonSdkCallBack callBack;
	/**
	 * Milliseconds when login, or a switch that calls it, last started.
	 */
	static long startTime = 0l;
	/**
	 * setFloatViewVisible acts only while this is non-empty.
	 */
	static String sessionId = null;
	static Activity currentActivity;



	public LiulianSdkAdapter() {
	}

	@Override
	public void onOrientationChanged(boolean isPortrait) {
	}

	/**
	 * Static, like onRestart, so an activity can forward these calls without an adapter instance;
	 * the other lifecycle hooks need one.
	 */
	public static void onNewIntent(Activity activity, Intent intent) {
		LogUtil.log("onNewIntent");
		SdkManager.defaultSDK().onNewIntent(activity, intent);
	}

	public void onResume(Activity activity) {
		SdkManager.defaultSDK().onResume(activity);
	}

	public void onPause(Activity activity) {
		SdkManager.defaultSDK().onPause(activity);
	}

	public static void onRestart(Activity activity) {
		SdkManager.defaultSDK().onRestart(activity);
	}

	public void onStop(Activity activity) {
		SdkManager.defaultSDK().onStop(activity);
	}

	@Override
	public void init(Activity activity,
			CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
		currentActivity = activity;
		this.callBack = callBack;
		// If any step throws SDKCallbackListenerNullException, the exception is printed and
		// swallowed, and callBack is not told here.
		try {
			LiulianSdkSetting sdkSetting = new LiulianSdkSetting();
			appId = PhoneInfoUtil.getAppIdSting(activity);
			appKey = PhoneInfoUtil.getAppkey(activity);
			privateKey = PhoneInfoUtil.getGamePrivateKey(activity);
			// The key passed on is the signature of appKey, "#" and the read key joined: appKey
			// "k" and key "p" sign "k#p".
			privateKey = SignUtil.sign(appKey + "#" + privateKey);
			String channelId = PhoneInfoUtil.getPlatform(activity);

			LogUtil.log("appId = " + appId);
			LogUtil.log("platform = " + channelId);

			sdkSetting.setAppid(appId);
			sdkSetting.setAppkey(appKey);
			sdkSetting.setPrivateKey(privateKey);
			sdkSetting.setPlatform(channelId);

            debugMode = PhoneInfoUtil.isLiuLianDebug(activity);
			LogUtil.log("isDebug = " + debugMode);
			sdkSetting.setDEBUG(debugMode);
			SdkManager.defaultSDK().initSDK(activity, sdkSetting,
					new LiulianInitListener(this));
		} catch (SDKCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean isShow) {
		currentActivity = activity;
		// Before a session id exists the call does nothing, and a show request made early is not
		// repeated later.
		if (!TextUtils.isEmpty(sessionId)) {
			if (isShow) {
				SdkManager.defaultSDK().showFloatingButton(activity);
			} else {
				SdkManager.defaultSDK().hideFloatingButton();
			}
		}
	}

	@Override
	public String createOrder(CommonSdkChargeInfo commonSdkChargeInfo,
			Activity activity) {
		LogUtil.log(CommonBackLoginInfo.getInstance().userId);
		// With no user id this returns the text "null", not a null reference. After the order
		// call, null means an empty response, no order_id or invalid JSON.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return "null";
		}
		commonSdkChargeInfo.setUid(CommonBackLoginInfo.getInstance().userId);
		String respones = ApiClient.getInstance(activity).createOrder(commonSdkChargeInfo, platform);
		String orderId = null;
		try {
			if (!TextUtils.isEmpty(respones)) {
				JSONObject jsonObject = new JSONObject(respones);
				if (jsonObject.has("order_id")) {
					orderId = jsonObject.getString("order_id");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderId;

	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
		currentActivity = activity;
		String productName = commonSdkChargeInfo.getProductName();
		String serverId = commonSdkChargeInfo.getServerId();
		String roleId = commonSdkChargeInfo.getRoleId();
		String roleName = commonSdkChargeInfo.getRoleName();
		String tradeNo = commonSdkChargeInfo.getCallBackInfo();
		try {
			// The amount is divided by 100 as a float, so 650 goes to the SDK as 6.5, and the
			// callback info is sent as the trade number.
			SdkManager.defaultSDK().pay(activity,
					commonSdkChargeInfo.getAmount() / 100f, productName,
					serverId, roleId, roleName, tradeNo,
					new PayStatusListener(this));
		} catch (SDKCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		currentActivity = activity;
		// startTime is reset on every login attempt, including one made by switchAccount.
		startTime = System.currentTimeMillis();
		try {
			SdkManager.defaultSDK().login(activity, new SidVerifyListener(this));
		} catch (SDKCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean showAccountCenter(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public boolean openForum(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		currentActivity = activity;
		// Switching is just a new login; no logout call goes to the SDK first.
		login(activity, commonSdkLoginInfo);
	}

	@Override
	public boolean openCustomerService(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
		currentActivity = activity;
        // The notify message is hidden before the SDK's own onDestroy runs.
        SdkManager.defaultSDK().hideNotifyMsg();
		SdkManager.defaultSDK().onDestroy(activity);
	}

	@Override
	public boolean logout(Activity activity) {
		currentActivity = activity;
		// Returns false and makes no SDK call.
		return false;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {
		// Role reports are dropped while no user id is known; otherwise each one runs on a new
		// thread.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			return;
		}
		new Thread(new StatisticsTask(this, activity, commonSdkExtendData))
				.start();
	}
}
