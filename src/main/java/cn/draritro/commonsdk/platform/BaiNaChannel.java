/*
 * Adapts the BaiNa SDK to the common ChannelSdk interface. init configures the SDK and stores
 * callBack. login hands one shared BaiNaListener to the SDK, and that listener writes the account
 * id into userId and reports through callBack. createOrder needs that userId to get a backend
 * order id, which pay then passes to the SDK.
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

import com.baina.sdk.BNSDK;
import com.baina.sdk.OnBNSDKListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiNaChannel implements ChannelSdk {

	/**
	 * Account id from the last successful login, set by BaiNaListener; it stays null until then.
	 */
	String userId;
	private OnBNSDKListener listener;
	Activity activity;
	CommonSdkCallBack callBack;

	public BaiNaChannel() {
		this.userId = null;
		listener = new BaiNaListener(this);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// Without a logged-in user no backend call is made, and the literal string "null" is
		// returned rather than a null reference.
		if (TextUtils.isEmpty(userId)) {
			orderId = "null";
		} else {
			chargeInfo.setUid(userId);
			String result = ApiClient.getInstance(activity).createOrder(chargeInfo, "bn");
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject resultObj = new JSONObject(result);
					// An empty reply, a missing order_id key or a JSON parse error all leave
					// orderId null.
					if (resultObj.has("order_id")) {
						orderId = resultObj.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	void notifyCallback(int status) {
		LoginManager.notifyLoginFinish(activity, callBack, status);
	}

	/**
	 * Static, so it is shared by all instances; it is stamped at each login and read by
	 * BaiNaExtendDataTask to report the seconds since login.
	 */
	static long loginTime = 0;

	@Override
	public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo,
					  CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;

		// callBack is stored before this check, so it must be non-null even here, where the
		// failure is reported with -1.
		if (commonSdkInitInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		BNSDK sdk = BNSDK.getInstance();
		sdk.init(activity);
		if (commonSdkInitInfo.isLandScape()) {
			sdk.setOrientation(1);// 横屏幕
		} else {
			sdk.setOrientation(0);// 竖屏幕
		}
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		loginTime = System.currentTimeMillis();
		BNSDK.getInstance().login(activity, listener);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
		this.activity = activity;
		// Integer division drops the cents before the rate applies, and the compound assignment
		// truncates back to int: amount 650 with rate 10 gives 6, then 60.
		int price = commonSdkChargeInfo.getAmount()/100;
		price *= commonSdkChargeInfo.getRate();
		String desc = price + "" + commonSdkChargeInfo.getProductName();
		int result = BNSDK.getInstance().order(this.activity,
				commonSdkChargeInfo.getOrderId(),
				desc,
				commonSdkChargeInfo.getAmount() / 100,
				commonSdkChargeInfo.getCallBackInfo(),
				"http://netgame.example/platform_api/?channel=bn&ac=notify",
				listener);
		LogUtil.log("支付返回码=" + result);
	}

	@Override
	public void switchAccount(Activity activity,
							  CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
		// userId keeps the previous account until the listener receives a new non-empty id.
		login(activity, commonSdkLoginInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		new Thread(new BaiNaExtendDataTask(this, extendData, activity)).start();
	}

	@Override
	public void setDebugMode(boolean debug) {
	}

	@Override
	public boolean isLogoutSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isRealNameSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean isResume) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isCustomExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

}
