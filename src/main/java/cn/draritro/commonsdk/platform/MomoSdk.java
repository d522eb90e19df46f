/*
 * Adapts the MDKMomo game SDK to the ChannelSdk interface. init checks the app id and scheme,
 * registers a receiver for token-expiry and logout broadcasts, and starts crash reporting. login
 * and pay both open MoMoActivity and hand it the stored callback through a static field. Player
 * info fetched when the window gains focus supplies the uid that createOrder needs. Role events go
 * to both the backend and MDKMomo. currentActivity is static and is overwritten by several entry
 * points, and launchMomo reads it.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.draritro.commonsdk.MoMoActivity;
import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.immomo.gamesdk.api.MDKInfo;
import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.crash.MomoCrashReport;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MomoSdk implements ChannelSdk {
	/**
	 * Holds the Activity last passed to pay, init, login, exit, switchAccount, showLogoutView or
	 * showAccountCenter; launchMomo hands it to LoginManager.
	 */
	private static Activity currentActivity;
	private String serverCheckUrl = "https://game-api.immomo.com/game/2/server/app/check";
	/**
	 * PersonalInfoCallBack sets this on success and clears it on cancel or failure; while it is
	 * null, createOrder returns the string "null".
	 */
	MDKPersional personalInfo;
	/**
	 * Passed to getPersonalInfo in onFocusChanged.
	 */
	HttpCallBack personalInfoCallBack = new PersonalInfoCallBack(
			this);
	// SDK回调
	CommonSdkCallBack callBack;

	/**
	 * Registers with MDKMomo using the app id and scheme read by PhoneInfoUtil, and does nothing
	 * if either one is empty.
	 */
	public static void registerMomo(Application application) {
		String appid = PhoneInfoUtil.getAppIdSting(application);
		String MOMOSCHEME = PhoneInfoUtil.getMOMOSCHEME(application);
		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(MOMOSCHEME))
			return;
		// momoUrl is declared below, but as a static field it is set during class initialization,
		// before this method can run.
		MDKMomo.defaultMDKMomo().registerWithAppinfo(appid, momoUrl,
				MOMOSCHEME, true, application);
	}

	private static String momoUrl = "http://www.immomo.com";

	/**
	 * Completes a login through LoginManager under the channel "momo", using whichever Activity is
	 * in currentActivity.
	 */
	public static void launchMomo(String thirdId, String sign,
			CommonSdkCallBack back) {
		LoginManager.onLoginSuccess(currentActivity, thirdId, sign, "momo",
				back);
	}

	/**
	 * 扩展数据提交方法
	 */
	static void submitRoleEvent(int type, CommonSdkExtendData extendData) {

		// Type 1 sends enterServer, 2 sends levelUp and 3 sends createRole; any other type returns
		// before anything is built or sent.
		try {
			// Stays 1 when the level string does not parse, e.g. null or "12a"; the exception is
			// only printed.
			int roleLevel = 1;
			try {
				roleLevel = Integer
						.parseInt(extendData.getRoleLevel());
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jsonObject = new JSONObject();
			switch (type) {
			// 登录游戏数据提交
			case 1:
				jsonObject.put("_id", "enterServer");
				break;
			case 3:
				jsonObject.put("_id", "createRole");
				break;
			// 升级数据提交
			case 2:
				jsonObject.put("_id", "levelUp");
				break;
			default:
				return;
			}
			jsonObject.put("roleId", extendData.getRoleId());
			jsonObject.put("roleName", extendData.getRoleName());
			// The level is sent back as the parsed number, so "007" becomes "7".
			jsonObject.put("roleLevel", roleLevel + "");
			jsonObject.put("zoneId", extendData.getServceId());
			jsonObject.put("zoneName", extendData.getServceName());
			jsonObject.put("balance", extendData.getUserMoney());
			jsonObject.put("vip", extendData.getVipLevel());
			// Always sends this fixed party name, never a value from the extend data.
			jsonObject.put("partyName", "无帮派");
			MDKMomo.defaultMDKMomo().submitPlayerDataWithDic(
					jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public static void submitCreateRole(Activity context,
			CommonSdkExtendData data) {
		// 创建角色数据提交
		submitRoleEvent(3, data);

	}

	public static void submitLevelUp(Activity context, CommonSdkExtendData data) {
		// 升级数据提交
		submitRoleEvent(2, data);

	}

	/**
	 * login sets this; MomoRoleReportTask subtracts it from the current time, and it is 0 until
	 * login has run.
	 */
	static long loginTime = 0;
	/**
	 * onFocusChanged sets this and onAppBackground clears it, so appBecomeActive is called only on
	 * the first focus and after a move to the background.
	 */
	public static boolean isActive = false;

	/**
	 * 后台
	 */
	public static void onAppBackground(Activity context) {
		// 返回false即为在后台
		if (!isAppForeground(context)) {
			isActive = false;
			System.out.println("推到后台isActive==" + isActive);
			MDKMomo.defaultMDKMomo().appBecomeBackgroud();

		}
	}

	/**
	 * Looks for a running process named like the package; returns false if the list is null or if
	 * no match has IMPORTANCE_FOREGROUND.
	 */
	public static boolean isAppForeground(Activity appcontext) {
		ActivityManager activityManager = (ActivityManager) appcontext
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = appcontext.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	// SDK中需要使用Activity的方法，在实现类中使用变量保存

	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		// Returns the string "null" when no player info is stored. Returns null when the backend
		// reply is empty, is not valid JSON, or has no order_id. Otherwise returns the backend's
		// order_id.
		String order_id = null;
		if (personalInfo == null)
			order_id = "null";
		else {
			// The SDK user id becomes the order's uid before the backend request.
			info.setUid(personalInfo.getUserId() + "");
			// 生成我们服务器的订单号
			String result = ApiClient.getInstance(activity).createOrder(info, "momo");

			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject jsoin = new JSONObject(result);
					if (jsoin.has("order_id")) {
						order_id = jsoin.getString("order_id");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return order_id;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		// MoMoActivity reads its callback from a static field, so the callback is set before the
		// Activity starts; requestId 1 here and 0 in login tell the two requests apart.
		currentActivity = activity;
		Intent intent = new Intent(currentActivity, MoMoActivity.class);
		MoMoActivity.callBack = callBack;
		intent.putExtra("requestId", 1);
		intent.putExtra("info", info);
		currentActivity.startActivity(intent);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {

		// Reporting runs on a new thread, and the game server is set at once without waiting for
		// it.
		new Thread(new MomoRoleReportTask(activity, data)).start();

		// 区服传输的gameserver
		MDKMomo.defaultMDKMomo().setGameServer(new GameServerAdapter(data));

	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo info,
			CommonSdkCallBack callback) {
		// Stored before validation, so later login and pay calls still pass it to MoMoActivity
		// even when init fails.
		callBack = callback;
		currentActivity = activity;
		// 初始化
		String appid = PhoneInfoUtil.getAppIdSting(activity);
		String MOMOSCHEME = PhoneInfoUtil.getMOMOSCHEME(activity);
		// Fails with code -1 on the same empty-value check that registerMomo makes.
		if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(MOMOSCHEME)) {
			callback.initOnFinish("初始化失败,参数为空", -1);
			return;
		}
		MDKMomo momo = MDKMomo.defaultMDKMomo();

		if (momo == null) {
			callback.initOnFinish("初始化失败,application未初始化", -1);

		} else {

			IntentFilter filter = new IntentFilter();
			// Both actions are prefixed with the package name; TokenLogoutReceiver compares
			// against the same two strings.
			filter.addAction(activity.getPackageName() + ".com.immomo.com.TOKEN");
			filter.addAction(activity.getPackageName()
					+ ".com.immomo.com.LOGOUT");

			activity.registerReceiver(new TokenLogoutReceiver(this), filter);
			callback.initOnFinish("初始化成功", 0);
			// crash初始化
			MomoCrashReport.getInstance().initCrashReport(activity);
		}

	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		currentActivity = activity;
		PhoneInfoUtil.isFirst = true;
		// Stamped when the login flow starts, so the reported seconds include time spent in
		// MoMoActivity.
		loginTime = System.currentTimeMillis();
		Intent intent = new Intent(activity, MoMoActivity.class);

		intent.putExtra("requestId", 0);
		MoMoActivity.callBack = callBack;
		activity.startActivity(intent);

	}

	@Override
	public void onFocusChanged(Activity activity, boolean hasFocus) {

		// Only gaining focus does anything. It requests player info while none is stored, and
		// reports the app as active if it is not already marked active.
		if (hasFocus) {
			if (personalInfo == null) {
				try {
					new MDKInfo().getPersonalInfo(activity,
							personalInfoCallBack);
				} catch (MDKException e) {
					e.printStackTrace();
				}
			}
			// 有焦点，程序在前台显示
			if (isActive == false) {
				MDKMomo.defaultMDKMomo().appBecomeActive();
				System.out.println("进入前台isActive==" + isActive);
				isActive = true;

			}

		}
	}

	@Override
	public void setAutoLogin(boolean autoLogin) {
		// 无

	}

	@Override
	public boolean exit(Activity activity) {
		currentActivity = activity;

		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		currentActivity = activity;
		// 切换账号
		MDKMomo.defaultMDKMomo().logout();
		login(activity, info);

	}

	@Override
	public boolean showLogoutView(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public boolean showAccountCenter(Activity activity) {
		currentActivity = activity;

		MDKLaunch mDKLaunch = new MDKLaunch();

		// Always returns true after opening the gamesdk's personal center screen.
		Intent intent = mDKLaunch.getPersionalCenterActivityIntet(activity);

		activity.startActivity(intent);
		return true;
	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public boolean isExitSupported(Activity activity) {
		return false;
	}

}
