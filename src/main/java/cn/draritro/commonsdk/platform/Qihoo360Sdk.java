/*
 * Adapts the Matrix channel SDK to the ChannelSdk interface used by the rest of the program.
 * Login, quick login, payment and account-center calls each build an Intent for ContainerActivity,
 * marked by a function_code, and launch it through Matrix with a callback object that calls back
 * into this instance. A token response from the login callback is parsed in handleTokenResponse,
 * which starts a QihooTokenCheckTask behind a progress dialog; charge results are mapped to a
 * status in handleChargeResult. State is shared in static fields, so init must run before the
 * Intent builders, and a login that yields a token must finish before pay or bindAccount.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.entry.TokenInfo;
import cn.draritro.commonsdk.util.DialogUtil;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class Qihoo360Sdk implements ChannelSdk {
	/**
	 * Static and written only by init; every Intent builder except buildAccountIntent reads it for
	 * the screen_orientation extra.
	 */
	private static boolean landscape;
	/**
	 * Set in handleTokenResponse; buildChargeIntent and bindAccount dereference it, so they need a
	 * completed login first.
	 */
	static TokenInfo token;
	static QihooUserInfo userInfo;
	/**
	 * Written at the start of both login and switchAccount, so it holds the start time of the
	 * latest attempt.
	 */
	static long loginTime;
	/**
	 * Most entry points overwrite this, and the builders use it as the Intent context, so Intents
	 * target the activity passed in the latest call.
	 */
	Activity activity;
	CommonSdkCallBack callback;
	private final String channel = "360";
	/**
	 * handleTokenResponse cancels the previous task before creating a new one, so only the latest
	 * token check stays active.
	 */
	QihooTokenCheckTask accountTask;// 接入账号token的任务，线程
	ProgressDialog progressDialog;// 显示账号接入,查询的dialog

	private IDispatcherCallback loginCallback = new LoginDispatchCallback(this);// 正常登录的回调

	/**
	 * Quick login and the account center (bindCallback) are both handled by a QihooSwitchCallback,
	 * each in its own instance.
	 */
	private IDispatcherCallback quickLoginCallback = new QihooSwitchCallback(
			this);

	/**
	 * Success with code 0 is reported once Matrix.init returns; nothing here checks an init
	 * result.
	 */
	@Override
	public void init(Activity activity, CommonSdkInitInfo info,
			CommonSdkCallBack callback) {
		this.activity = activity;
		landscape = info.isLandScape();
		this.callback = callback;
		Matrix.setFlag(1);
		Matrix.init(activity);
		callback.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		PhoneInfoUtil.isFirst=true;//重置登录状态
		loginTime = System.currentTimeMillis();//记录登录时间
		Intent intent = buildLoginIntent();

		Matrix.invokeActivity(activity, intent, loginCallback);
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();//记录快速登录时间
		Intent intent = buildQuickLoginIntent();
		Matrix.invokeActivity(activity, intent, quickLoginCallback);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		Intent intent = buildChargeIntent(info);
		Matrix.invokeActivity(activity, intent, new QihooPayCallback(this));
	}

	@Override
	public boolean showAccountCenter(Activity activity) {
		this.activity = activity;
		Intent intent = buildAccountCenterIntent();
		Matrix.invokeActivity(activity, intent, bindCallback);
		return true;
	}

	private IDispatcherCallback bindCallback = new QihooSwitchCallback(this);

	/**
	 * The upload is skipped while no user id is stored, and runs on a new thread so the caller is
	 * not blocked.
	 */
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			QihooExtendDataTask task = new QihooExtendDataTask(
					this, activity, data);
			new Thread(task).start();
		}
	}

	@Override
	public boolean hasFloatWindow(Activity activity) {
		return false;
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
		Matrix.destroy(activity);
	}

	/**
	 * Needs both the stored user id and a non-null token; unlike the other flows it goes through
	 * Matrix.execute.
	 */
	@Override
	public boolean bindAccount(Activity activity) {
		this.activity = activity;
		Intent intent = buildAccountIntent(
				CommonBackLoginInfo.getInstance().userId, token
						.getAccessToken());
		Matrix.execute(activity, intent, new AccountCheckCallback(this));
		return true;
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean visible) {
		this.activity = activity;
	}

	/**
	 * 账号中心,用户中心
	 * 
	 * @return
	 */
	private Intent buildAccountCenterIntent() {
		Bundle data = new Bundle();
		data.putBoolean("screen_orientation", landscape);
		data.putInt("function_code", 2050);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(data);
		return intent;
	}

	/**
	 * 初始化登录界面
	 * 
	 * @return
	 */
	private Intent buildLoginIntent() {
		Bundle data = new Bundle();
		// 设置登录界面的横竖屏
		// 设置登录界面为透明背景，
		data.putBoolean("screen_orientation", landscape);
		data.putBoolean("login_bg_transparent", true);
		// 返回code值
		data.putString("response_type", "code");
		// 设置功能
		data.putInt("function_code", 257);

		Intent intent = new Intent(activity, ContainerActivity.class);

		intent.putExtras(data);
		return intent;
	}

	/**
	 * 快速登录
	 * 
	 * @return
	 */
	private Intent buildQuickLoginIntent() {
		Bundle data = new Bundle();
		// 设置登录界面的横竖屏
		// 设置登录界面为透明背景，
		data.putBoolean("screen_orientation", landscape);
		data.putBoolean("login_bg_transparent", true);
		// 返回code值
		data.putString("response_type", "code");
		// 设置功能
		data.putInt("function_code", 258);

		Intent intent = new Intent(activity, ContainerActivity.class);

		intent.putExtras(data);

		return intent;
	}

	/**
	 * 账号验证
	 * 
	 * @param qihooUserId
	 * @param accessToken
	 * @return
	 */
	private Intent buildAccountIntent(String qihooUserId, String accessToken) {
		Bundle data = new Bundle();
		// 需要校验的token值
		data.putString("access_token", accessToken);
		// 360的id
		data.putString("qihoo_user_id", qihooUserId);
		// 校验功能
		data.putInt("function_code", 2052);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(data);
		return intent;
	}

	/**
	 * 充值定单
	 * 
	 * @param info
	 * @return
	 */
	protected Intent buildChargeIntent(CommonSdkChargeInfo info) {
		// Numbers are turned into text by concatenation, for example an amount of 6 becomes "6".
		// The notify URI embeds the channel field, so it carries channel=360.
		Bundle data = new Bundle();
		data.putBoolean("screen_orientation", landscape);
		data.putString("access_token", token.getAccessToken());
		data.putString("qihoo_user_id",
				CommonBackLoginInfo.getInstance().userId);
		data.putString("amount", info.getAmount() + "");
		data.putString("rate", info.getRate() + "");// 充值比例
		data.putString("product_name",
				info.getProductName());
		data.putString("product_id", info.getProductId());
		data.putString("notify_uri",
				"http://notify.example/platform_api/?channel=" + channel
						+ "&ac=notify");
		data.putString("app_name", PhoneInfoUtil.getGameName(activity));
		data.putString("app_user_name", info.getRoleName());
		data.putString("app_user_id", info.getRoleId());
		data.putString("app_ext_1", info.getCallBackInfo());// 自定义字段，透传游戏自身参数
		data.putString("app_order_id",
				info.getOrderId());// 游戏传入订单ID
		Intent intent = new Intent(activity, ContainerActivity.class);
		// Here function_code goes straight onto the Intent rather than into the Bundle.
		intent.putExtra("function_code", 1025);
		intent.putExtras(data);
		return intent;
	}

	/***
	 * 从服务器获取token,利用token请求第三方登录验证
	 * 
	 * @param data
	 */
	protected void handleTokenResponse(String data) {

		// The timestamp is refreshed before parsing, so it changes even when the response holds an
		// error or is malformed.
		CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
		loginInfo.timestamp = System.currentTimeMillis() + "";
		try {
			JSONObject joData = new JSONObject(data);
			int errCode = joData.getInt("errno");
			// Any non-zero errno reports login failure as -1; a JSON parse error is only printed
			// and sends no callback.
			if (errCode != 0) {
				handleError(-1);
			} else {
				token = TokenInfo.pareJson(joData.optString("data"));
				if (accountTask != null) {
					accountTask
							.cancel(true);
				}
				accountTask = new QihooTokenCheckTask(
						this, activity, token.getAccessToken());
				accountTask.execute();
				// The dialog is opened after execute; LoginCancelListener receives this instance
				// so the user can abort the check.
				progressDialog = DialogUtil.showProgressDialog(activity,
						"登录验证", "正在请求应用服务器,请稍候……",
								new LoginCancelListener(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 登录出错处理
	 * 
	 * @param errorCode
	 */
	protected void handleError(int errorCode) {
		LoginManager.notifyLoginFinish(activity, callback, errorCode);

	}

	/**
	 * 充值回调
	 * 
	 * @param responseJson
	 */
	public void handleChargeResult(String responseJson) {
		// Codes -1 and 1 map to status -1 (not finished), 0 and -2 map to status 0 (finished); for
		// example error_code -2 reports 0 with desc "充值流程完成".
		try {
			JSONObject joData = new JSONObject(responseJson);
			int errcode = joData.getInt("error_code");
			// The value is discarded, but getString throws when error_msg is absent, so such a
			// response is only printed and never reaches chargeOnFinish.
			joData.getString("error_msg");
			CommonBackChargeInfo backInfo = new CommonBackChargeInfo();
			switch (errcode) {
			case -1:
				backInfo.statusCode = -1;
				backInfo.desc = "充值流程未完成";
				break;

			case -2:
				backInfo.statusCode = 0;
				backInfo.desc = "充值流程完成";
				break;
			case 0:
				backInfo.statusCode = 0;
				backInfo.desc = "充值流程完成";
				break;
			case 1:
				backInfo.statusCode = -1;
				backInfo.desc = "充值流程未完成";
				break;

			default:
				break;
			}
			callback.chargeOnFinish(backInfo.toString(), backInfo.statusCode);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * With no stored user id this returns the four-character text "null"; a missing or unparsable
	 * order_id returns a null reference instead.
	 */
	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			// 未登录
			return "null";
		}

		// The caller's info object is changed in place to carry the user id before the request.
		info.setUid(CommonBackLoginInfo.getInstance().userId);
		// Runs on the caller's thread and waits until ApiClient.createOrder returns.
		String responseString = ApiClient.getInstance(activity).createOrder(info,
				channel);
		try {
			if (!TextUtils.isEmpty(responseString)) {
				// order_id,平台订单号
				JSONObject jsonObject = new JSONObject(responseString);
				if (jsonObject.has("order_id")) {
					return jsonObject.getString("order_id");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void setDebugMode(boolean enable) {
		// The flag lives in LogUtil, so it changes logging for the whole process, not just this
		// channel.
		if (enable) {
			LogUtil.enabled=true;
		} else {
			LogUtil.enabled=false;
		}
	}

}
