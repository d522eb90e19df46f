/*
 * Adapts the Qbao SDK to the ChannelSdk interface. init reads the app id and RSA key and reports
 * success only when both are non-empty. login passes that app id and a fresh nonce to
 * QbaoSdk.initSDK, so init must run first. createOrder needs the static uid and asks the server
 * for an order id. pay signs a fixed parameter string before calling QbaoSdk.pay. The callback
 * classes reach the activity, callback and uid through the static getters.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.qbao.sdk.api.QbaoSdk;
import com.qianbao.util.RSACoder;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class QbaoPlatform implements ChannelSdk {
	@Override
	public boolean isPaySupported(Activity activity) {
		return false;
	}

	private final String channelName = "qbao";

	/**
	 * 应用编号，即appCode
	 */
	private String appId;
	/**
	 * 初始化参数
	 */
	private String nonce;

	/**
	 * The RSA private key is read in init and used by pay to sign the parameter string; the log
	 * only ever shows it masked.
	 */
	private String rsaKey;

	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * This is static, so every instance shares it; while it is empty, createOrder and
	 * submitExtendData make no server call.
	 */
	static String uid;
	static long startTime = 0;
	QbaoSdk.IPayCallback payCallback = new QbaoPayCallback(this);

	static CommonSdkCallBack getCallBack(QbaoPlatform platform) {
		return platform.callBack;
	}

	static String getUid() {
		return uid;
	}

	static long getStartTime() {
		return startTime;
	}

	static Activity getActivity(QbaoPlatform platform) {
		return platform.activity;
	}

	@Override
	public boolean isSwitchAccountSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean visible) {

	}

	@Override
	public void setDebugMode(boolean isDebug) {
		if (isDebug) {
			LogUtil.debugEnabled = true;
		} else {
			LogUtil.debugEnabled = false;
		}
	}

	/* 回调QbaoExitCallback */
	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		QbaoSdk.IExitCallback callback = new QbaoExitCallback(this);
		QbaoSdk.exit(activity, callback);
		return true;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	/**
	 * 签名所需参数
	 */
	private String buildSignParams(CommonSdkChargeInfo info) {
		// The keys and their order form the exact string that pay signs, so changing either one
		// changes the signature. Example: appId 100, order A1 and product p give
		// appCode=100&orderNo=A1&payCode=p&payNotifyUrl= followed by the encoded notify address.
		StringBuilder builder = new StringBuilder();
		builder.append("appCode=");
		builder.append(appId);
		builder.append("&orderNo=").append(info.getOrderId());
		builder.append("&payCode=").append(info.getProductId());
		builder.append("&payNotifyUrl=").append(
				URLEncoder.encode("http://netgame.example/platform_api/qbao_notify.php"));
		return new String(builder);
	}

	@Override
	public void onResume(Activity activity) {

	}

	public static String generateRandomDigits(int digitCount) {
		// Each of the digitCount characters is drawn on its own from 0-9 with SecureRandom, so a
		// count of 20 gives a 20-digit string that may start with 0, and zero or a negative count
		// gives an empty string.
		Random random = new SecureRandom();
		String digits = "0123456789"; // 要使用的数字
		char[] otp = digits.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digitCount; i++) {
			sb.append(otp[random.nextInt(digits.length())]);
		}
		return sb.toString();
	}

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {

		String orderId = null;
		LogUtil.log(uid);
		// Without a uid there is no server call and the literal string "null" is returned. With a
		// uid, an empty reply, bad JSON or a missing order_id leaves the result as a real null.
		if (TextUtils.isEmpty(uid)) {
			orderId = "null";
		} else {
			info.setUid(uid);
			ApiClient apiClient = ApiClient.getInstance(activity);
			String result = apiClient.createOrder(info, "qbao");
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject obj = new JSONObject(result);
					if (obj.has("order_id")) {
						orderId = obj.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return orderId;
	}


	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		String params = buildSignParams(info);
		try {
			// The signature covers the exact bytes built above. If signing throws, the error is
			// logged and QbaoSdk.pay is never called, so no pay callback follows.
			params = params + "&signCode="
					+ RSACoder.sign(params.getBytes(), rsaKey); // 签名号
			Log.d("123", "payinfo = " + params);
			QbaoSdk.pay(activity, params, payCallback);
		} catch (Exception e) {
			Log.e("123", "支付参数签名异常");
			e.printStackTrace();
		}
	}

	@Override
	public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
		if (!TextUtils.isEmpty(uid)) {
			// Each accepted call starts its own thread, so submissions are not ordered against
			// each other.
			new Thread(new QbaoExtendDataTask(this, activity, extendData)).start();
		}
	}


	@Override
	public void init(final Activity activity,
					 CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		appId = PhoneInfoUtil.getAppIdSting(activity)
				+ "";
		rsaKey = PhoneInfoUtil.getRsakey(activity);
		LogUtil.log("appId = " + appId);
		LogUtil.log("rsa_private_key = " + (TextUtils.isEmpty(rsaKey) ? "" : "***"));
		if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(rsaKey)) {
			this.callBack.initOnFinish("初始化成功", 0);
			return;
		}
		this.callBack.initOnFinish("初始化失败,获取参数失败", -1);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// A new 20-digit nonce is made on every login, switchAccount included, because
		// switchAccount just runs login again.
		nonce = generateRandomDigits(20);
		QbaoSdk.ILoginCallback callback = new QbaoLoginCallback(this);
		QbaoSdk.initSDK(this.activity, appId, nonce, callback);
	}
}
