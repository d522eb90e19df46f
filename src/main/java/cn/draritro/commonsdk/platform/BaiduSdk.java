/*
 * Adapts the Baidu game SDK to the common ChannelSdk interface. init configures Baidu with keys
 * from PhoneInfoUtil and registers the account listeners, the other calls forward to BDGameSDK,
 * and the response classes report back through the callback, which only init stores. The login and
 * account-switch responses write the static loginUid. createOrder, submitExtendData and
 * setFloatViewVisible read it to tell whether a user is logged in.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.BDGameSDKSetting.Domain;
import com.baidu.gamesdk.BDGameSDKSetting.Orientation;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduSdk implements ChannelSdk {
	CommonSdkCallBack callback;
	Handler handler;

	/**
	 * Most entry points overwrite this with the activity they are given; notifyError and the
	 * announcement fetch use whichever activity was stored last.
	 */
	Activity activity;

	public static ActivityAnalytics analytics;
	public static ActivityAdPage adPage;

	/**
	 * Static, so every instance shares it; empty or null means no user is logged in.
	 */
	static String loginUid;// 登录成功userId
	static long loginTime = 0;// 登录时间

	/**
	 * Handler's no-argument constructor binds to the calling thread's Looper, so this must be
	 * built on a thread that has one, normally the main thread, where announcement fetches then
	 * run.
	 */
	public BaiduSdk() {
		handler = new AnnouncementHandler(this);
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo info,
			CommonSdkCallBack callback) {
		this.activity = activity;
		this.callback = callback;
		// 旧数据兼容处理
		String[] oldKey = PhoneInfoUtil.getBaiDuOldData(activity);
		// When legacy keys exist, they are registered with Baidu before the current keys are
		// applied.
		if (oldKey != null) {
			BDGameSDK.oldDKSdkSetting(oldKey[0], oldKey[1]);
			LogUtil.log("oldappid = " + oldKey[0] + "   oldappkey" + oldKey[1]);
		}
		String[] key = PhoneInfoUtil.getKeyId(activity);
		// Without keys, init reports -1 and skips initBaiduSdk, so adPage and analytics stay null
		// and the static lifecycle hooks do nothing.
		if (key == null) {
			String msg = "初始化失败";
			int code = -1;
			callback.initOnFinish(msg, code);
		} else {
			// 配置初始化游戏必须的参数
			BDGameSDKSetting bdgamesdksetting = new BDGameSDKSetting();
			// key[0] must be numeric, or Integer.valueOf throws NumberFormatException.
			bdgamesdksetting.setAppID(Integer.valueOf(key[0]));
			bdgamesdksetting.setAppKey(key[1]);
			bdgamesdksetting.setDomain(Domain.RELEASE);
			// 设置游戏横竖屏
			if (info.isLandScape()) {
				bdgamesdksetting.setOrientation(Orientation.LANDSCAPE);
			} else {
				bdgamesdksetting.setOrientation(Orientation.PORTRAIT);
			}
			InitResponse response = new InitResponse(this);
			// 初始化接口
			BDGameSDK.init(this.activity, bdgamesdksetting, response);
			initBaiduSdk(this.activity);
		}
	}

	/**
	 * Creates the static analytics and ad-page objects, then registers the floating-window
	 * account-switch listener and the session-invalid listener.
	 */
	public void initBaiduSdk(Activity activity) {
		// 统计分析
		analytics = new ActivityAnalytics(activity);
		adPage = new ActivityAdPage(activity, new AdPageListener(this));
		/* 设置监听 */
		// 设置用户回话失效时的监听器接口
		SwitchAccountResponse response = new SwitchAccountResponse(this,
				activity);
		BDGameSDK.setSuspendWindowChangeAccountListener(response);
		SessionInvalidResponse invalidResponse = new SessionInvalidResponse(
				this);
		BDGameSDK.setSessionInvalidListener(invalidResponse);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// Recorded before the Baidu login starts, so extend-data reports can measure session
		// length from it.
		loginTime = System.currentTimeMillis();
		LoginResponse response = new LoginResponse(this, activity);
		BDGameSDK.login(response);
	}

	@Override
	public boolean logout(Activity activity) {
		BDGameSDK.logout();
		// Reports success with code 0 right after requesting logout, without waiting for any Baidu
		// result; loginUid is left unchanged.
		callback.logoutOnFinish("注销成功", 0);
		return true;
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean visible) {
		if (!TextUtils.isEmpty(loginUid)) {
			if (visible)
				BDGameSDK.showFloatView(activity);
			else
				BDGameSDK.closeFloatView(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		// adPage is null here when init failed for lack of keys.
		if (adPage != null) {
			adPage.onPause();
		}
		BDGameSDK.destroy();
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		doPay(activity, info);
	}

	protected void doPay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		LogUtil.log("chargeInfo = " + chargeInfo.toString());
		String dk_extInfo = chargeInfo.getCallBackInfo();
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(chargeInfo.getOrderId());
		payOrderInfo.setProductName(chargeInfo.getProductName());
		// Amounts of 100 or more go straight into the total price in cents, so 600 sets 600.
		// Smaller amounts, such as 50, set the total to 0 and pass the charge rate as the ratio
		// instead.
		if (chargeInfo.getAmount() >= 100) {
			payOrderInfo.setTotalPriceCent(chargeInfo.getAmount());
		} else {
			payOrderInfo.setTotalPriceCent(0);
			payOrderInfo.setRatio(chargeInfo.getRate());
		}
		payOrderInfo.setExtInfo(dk_extInfo);
		LogUtil.log("payOrderInfo :  CooperatorOrderSerial = "
				+ payOrderInfo.getCooperatorOrderSerial() + "  ProductName = "
				+ payOrderInfo.getProductName() + " TotalPriceCent =  "
				+ payOrderInfo.getTotalPriceCent() + " ExtInfo = "
				+ payOrderInfo.getExtInfo());
		String sign = null;
		PayResponse response = new PayResponse(this, activity);
		BDGameSDK.pay(payOrderInfo, sign, response);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		// Returns the string "null" when nobody is logged in. Returns a real null when the server
		// reply is empty, cannot be parsed or has no order_id.
		String orderId = null;
		if (TextUtils.isEmpty(loginUid)) {
			orderId = "null";
		} else {
			info.setUid(loginUid);
			String result = ApiClient.getInstance(activity).createOrder(info,
					"bridetra");
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject json = new JSONObject(result);
					if (json.has("order_id")) {
						orderId = json.getString("order_id");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return orderId;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		login(activity, info);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData info) {
		// Nothing is sent when no user is logged in; otherwise the report runs on a new thread, so
		// the network call stays off the caller's thread.
		if (!TextUtils.isEmpty(loginUid)) {
			Thread thread = new Thread(new BaiduExtendDataRunnable(this, activity,
					info));
			thread.start();
		}

	}

	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isSupportPlugin(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

	/**
	 * Static lifecycle hooks; they do nothing until initBaiduSdk has set adPage and analytics.
	 */
	public static void onPause() {
		if (adPage != null) {
			adPage.onPause();
			analytics.onPause();
		}
	}

	public static void onStop() {
		/* 广告悬浮球释放资源接口 */
		if (adPage != null) {
			adPage.onStop();
		}
	}

	public static void onResume() {
		if (adPage != null) {
			analytics.onResume();
			adPage.onResume();
		}
	}

	/**
	 * Shared failure path for login responses: it passes the code through with the last stored
	 * activity and the init callback.
	 */
	void notifyError(int code) {
		LoginManager.notifyLoginFinish(activity, callback, code);
	}
}
