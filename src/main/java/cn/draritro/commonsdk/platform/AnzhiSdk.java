/*
 * Adapts the Anzhi user center to the ChannelSdk interface. init must run first. It stores the
 * activity and CommonSdkCallBack, and it registers AnzhiResultCallback, AnzhiInitCallback,
 * KeybackListener and OutGameListener, which all report back through the fields of this object.
 * AnzhiResultCallback sets the static userId and the login name after a login. createOrder and
 * submitExtendData do no work until userId is non-empty.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiSdk implements ChannelSdk {

	private AzOutGameInter outGameListener;//退出游戏界面的回调监听

	private AnzhiCallback anzhiCallback;

	Activity activity;
	CommonSdkCallBack callBack;

	/**
	 * Set by switchAccount and cleared by AnzhiResultCallback when the logout callback arrives, so
	 * that logout is not reported to the game.
	 */
	boolean relogin = false;

	/**
	 * Milliseconds at the last login call. It is static so AnzhiExtendDataTask can read it without
	 * an instance.
	 */
	static long loginTime = 0;

	public AnzhiSdk() {
		outGameListener = new OutGameListener(this);
		anzhiCallback = new AnzhiResultCallback(this);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;

		// Index 1 of the returned array becomes the app key and index 0 the secret.
		String key_mi[] = PhoneInfoUtil.getKeyIdMi(activity);
		CPInfo cpinfo = new CPInfo();
		cpinfo.setAppKey(key_mi[1]);
		cpinfo.setSecret(key_mi[0]);
		cpinfo.setChannel("AnZhi");
		cpinfo.setGameName(PhoneInfoUtil.getGameName(activity));

		AnzhiUserCenter.getInstance().azinitSDK(activity, cpinfo,
				new AnzhiInitCallback(this), outGameListener);
		AnzhiUserCenter.getInstance().setCallback(anzhiCallback);
		AnzhiUserCenter.getInstance().setOpendTestLog(true);
		AnzhiUserCenter.getInstance().setKeybackCall(new KeybackListener(this));
		if (info.isLandScape()) {
			// 设置横竖版 0为横版 1为竖版
			AnzhiUserCenter.getInstance().setActivityOrientation(0);
		} else {
			AnzhiUserCenter.getInstance().setActivityOrientation(1);
		}

		// Success is reported as soon as the setup calls above return.
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		// Start time for the online duration that AnzhiExtendDataTask uploads in seconds.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		AnzhiUserCenter.getInstance().login(activity, true);
	}

	@Override
	public boolean logout(Activity activity) {
		AnzhiUserCenter.getInstance().logout(activity);
		callBack.logoutOnFinish("注销成功", 0);
		return true;
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean visible) {
		if (visible) {
			AnzhiUserCenter.getInstance().showFloaticon();
		} else {
			AnzhiUserCenter.getInstance().dismissFloaticon();

		}
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;

		doPay(activity, info);
	}


	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		String orderId = null;
		// With no logged-in user, no order is requested and the text "null" is returned.
		if (TextUtils.isEmpty(userId)) {
			return "null";
		}
		info.setUid(userId);

		String result = ApiClient.getInstance(activity).createOrder(info, "anzhi");
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject json = new JSONObject(result);
				if (json.has("order_id")) {
					orderId = json.getString("order_id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Stays null when the reply is empty, is not valid JSON or has no order_id.
		return orderId;
	}

	/**
	 * Passes the amount divided by 100 to the Anzhi pay call, so an amount of 600 is sent as 6.
	 * The order id from info is sent with it.
	 */
	protected void doPay(Activity mActivity, CommonSdkChargeInfo info) {

		String payName = "";
		String des = info.getDes();
		if (TextUtils.isEmpty(des)) {
			// Without a description, the name is the amount divided by 100, times the rate,
			// followed by the product name.
			payName = (info.getAmount() / 100) * info.getRate() + info.getProductName();
		} else {
			payName = info.getDes();
		}
		// amount 需要充值的金额
		AnzhiUserCenter.getInstance().pay(mActivity, 0, info.getAmount() / 100, payName, info.getOrderId());
	}

	@Override
	public void submitExtendData(Activity activity,
								 CommonSdkExtendData extendData) {
		// Extend data is uploaded only once a login has set userId. The upload runs on a new
		// thread, which AnzhiExtendDataTask gives its own Looper.
		if (!TextUtils.isEmpty(userId)) {
			new Thread(new AnzhiExtendDataTask(this, activity, extendData)).start();
		}
	}


	@Override
	public void setDebugMode(boolean debug) {
		if (debug) {
			LogUtil.enabled = true;
			AnzhiUserCenter.getInstance().setOpendTestLog(true);
		} else {
			LogUtil.enabled = false;
			AnzhiUserCenter.getInstance().setOpendTestLog(false);
		}

	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		android.util.Log.e("commonsdk", "reLogin");
		// Set before the logout so the resulting key_logout callback is not reported as the user
		// leaving. login then starts a new session and resets loginTime.
		relogin = true;
		this.activity = activity;
		AnzhiUserCenter.getInstance().logout(activity);
		login(activity, info);
	}

	@Override
	public boolean exit(Activity activity) {
		return false;
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean showAccountCenter(Activity activity) {
		this.activity = activity;
		AnzhiUserCenter.getInstance().viewUserInfo(activity);
		return true;
	}

	@Override
	public boolean openGameCenter(Activity activity) {
		this.activity = activity;
		AnzhiUserCenter.getInstance().azoutGame(true);
		return true;
	}

	/**
	 * Static, so it is shared by all instances and read by AnzhiExtendDataTask on its own thread.
	 */
	static String userId = "";

	/**
	 * Reports login code -1 through LoginManager, for a login result that failed or could not be
	 * parsed.
	 */
	void reportLoginFailure() {
		LoginManager.notifyLoginFinish(activity, callBack, -1);
	}

	String loginName;

}
