/*
 * Adapts the SFOnlineHelper channel library to the ChannelSdk interface. init registers this
 * object as the login listener and keeps the callback and shared SessionManager. login records a
 * start time and opens the channel login, whose result returns through onLoginSuccess or
 * onLoginFailed. A successful login stores the cleaned channel user id in a static field, which
 * createOrder and submitExtendData check and RoleDataReportTask reads. Payments choose one of two
 * SFOnlineHelper calls by amount, and listener objects report their outcomes to the callback.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.SessionManager;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class GangaSdk implements ChannelSdk, SFOnlineLoginListener {

	/**
	 * Static so RoleDataReportTask can read it; it stays empty until a login succeeds, and
	 * createOrder and submitExtendData test it to decide whether a user is known.
	 */
	static String channelUserId;
	/**
	 * Set at each login call; RoleDataReportTask subtracts it from the current time to get play
	 * time.
	 */
	static long startTime = 0L;
	static SessionManager session = null;

	Activity activity;
	CommonSdkCallBack callBack;

	private String userName;
	private final String channelCode = "linyouyj";

	public GangaSdk() {

	}

	@Override
	public void onFocusChanged(boolean code) {

	}

	/**
	 * Used when the amount is positive; the quantity is fixed at 1 and the outcome reaches
	 * callBack through GangaPayResultListener.
	 */
	private void payWithAmount(Activity activity, CommonSdkChargeInfo chargeInfo) {
		SFOnlineHelper.pay(activity, chargeInfo.getAmount(),
				chargeInfo.getProductName(), 1, chargeInfo.getCallBackInfo(),
				"http://netgame.example/platform_api/linyouyj_notify.php",
				new GangaPayResultListener(this, activity));
	}

	/**
	 * Returns the four-letter string "null" when no user has logged in, and a null reference when
	 * the reply is empty, lacks order_id or is not valid JSON; otherwise braces are stripped, so
	 * {A1} becomes A1.
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo,
			Activity activity) {

		String result = null;

		LogUtil.log(channelUserId);
		if (TextUtils.isEmpty(channelUserId)) {
			result = "null";
		} else {
			chargeInfo.setUid(channelUserId);
			String tempResult = ApiClient.getInstance(activity).createOrder(
					chargeInfo, channelCode);
			try {
				if (!TextUtils.isEmpty(tempResult)) {
					JSONObject json = new JSONObject(tempResult);
					if (json.has("order_id")) {
						result = json.getString("order_id");
						result = result.replace("{", "");
						result = result.replace("}", "");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Used when the amount is zero or below; charge takes the product name before the amount,
	 * unlike pay.
	 */
	private void chargeByProduct(final Activity activity,
			final CommonSdkChargeInfo chargeInfo) {

		SFOnlineHelper.charge(activity, chargeInfo.getProductName(),
				chargeInfo.getAmount(), 1, chargeInfo.getCallBackInfo(),
				"http://netgame.example/platform_api/linyouyj_notify.php",
				new ChargeResultListener(this, activity));
	}

	@Override
	public void onDestroy(Activity activity) {
		SFOnlineHelper.onDestroy(activity);
	}

	public static void onActivityStop(Activity activity) {
		SFOnlineHelper.onStop(activity);
	}

	@Override
	public void pay(final Activity activity, final CommonSdkChargeInfo chargeInfo) {

		this.activity = activity;

		// With no logged-in user the request is only logged and no charge callback is made.
		if (!SessionManager.getInstance().isLoggedIn()) {
			LogUtil.log("用户未登陆");

		} else {
			if (chargeInfo.getAmount() <= 0) {
				chargeByProduct(activity, chargeInfo);
			} else {
				payWithAmount(activity, chargeInfo);
			}
		}
	}

	@Override
	public void submitExtendData(Activity ac, CommonSdkExtendData extendData) {
		// Reports run only after a login has set channelUserId, and the network call runs on its
		// own thread.
		if (!TextUtils.isEmpty(channelUserId)) {
			Thread reportThread = new Thread(new RoleDataReportTask(this, ac,
					extendData));
			reportThread.start();
		}
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack cb) {

		// init must come before login: it stores the callback and session that the login handlers
		// use and registers this object for login results.
		this.activity = activity;
		this.callBack = cb;

		SFOnlineHelper.onCreate(activity);
		SFOnlineHelper.setLoginListener(activity, this);

		session = SessionManager.getInstance();
		cb.initOnFinish("初始化成功", 0);
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean finish) {
		if (finish) {
			SFOnlineHelper.onResume(activity);
		} else {
			SFOnlineHelper.onPause(activity);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		startTime = System.currentTimeMillis();
		SFOnlineHelper.login(activity, "Login");
	}

	@Override
	public boolean exit(Activity ac) {
		this.activity = ac;
		SFOnlineHelper.exit(ac, new ExitProviderListener(this));
		// Always answers false; the listener given here ignores both exit callbacks.
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		if (session != null) {
			session.setOnlineUser(null);
			session.setLoggedIn(false);
		}
		login(activity, loginInfo);
	}

	@Override
	public boolean isLogoutSupported(Activity activity) {
		return false;
	}

	@Override
	public boolean isAccountCenterSupported(Activity context) {
		return false;
	}

	@Override
	public boolean hasPersonalCenter(Activity context) {
		return false;
	}

	@Override
	public void onLoginFailed(String errorCode, Object obj) {
		Log.e("ganga", "demo onLoginFailed:" + errorCode + ", " + obj);

		// Any channel login failure is reported as -1 through LoginManager.
		LoginManager.notifyLoginFinish(this.activity, this.callBack, -1);

	}

	@Override
	public void onLoginSuccess(SFOnlineUser user, Object obj) {
		if (session != null) {
			session.setOnlineUser(user);
		}
		handleLoginUser(user);
		Log.e("ganga", "demo onLoginSuccess");
	}

	@Override
	public void onLogout(Object obj) {
		Log.e("ganga", "demo onLogout:" + obj);
		if (session != null) {
			session.setOnlineUser(null);
			session.setLoggedIn(false);
		}
	}

	// -----登陆数据处理---------
	public void handleLoginUser(SFOnlineUser user) {
		// Without a session from init, the login is reported as failed with -1.
		if (session == null) {
			LogUtil.log("Error, helper为null");
			LoginManager.notifyLoginFinish(this.activity, this.callBack, -1);
			return;
		}

		channelUserId = user.getChannelUserId();
		// Braces are stripped, so {1024} becomes 1024.
		channelUserId = channelUserId.replace("{", "");
		channelUserId = channelUserId.replace("}", "");

		userName = user.getUserName();

		// Marked logged in before notifying, so pay accepts requests from then on.
		session.setLoggedIn(true);

		Log.e("ganga", "LoginCheck user:" + user.toString());

		LoginManager.onLoginSuccess(this.activity, channelUserId, userName,
				channelCode, this.callBack);
	}

}
