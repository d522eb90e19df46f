/*
 * Adapts the InterfaceUser plugin calls to KKKWanWrapper and CommonSdkManger. Building an instance
 * at once starts SDK setup on the main thread. If the network is unreachable, a dialog offers exit
 * or retry; otherwise initSDK reports its result through UserWrapper.onActionResult. Most other
 * methods first ask KKKWanWrapper.isIsInited(): exit paths fall back to System.exit(0), and id
 * getters fall back to reading the manifest. The shared mContext must be an Activity, because init
 * and setGameUserInfo cast it to one.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class UserKKKWan implements InterfaceUser {
	/**
	 * Must be an Activity instance, since the init path and setGameUserInfo cast it and would
	 * throw ClassCastException otherwise.
	 */
	Context mContext;
	static final String TAG = UserKKKWan.class.getSimpleName();
	/**
	 * Static, so setDebugMode on any instance changes it for all instances.
	 */
	public static boolean mDebug = false;

	/**
	 * Returns before setup finishes; the init outcome arrives later through the callback passed to
	 * initSDK.
	 */
	public UserKKKWan(Context context) {
		this.mContext = context;

		Hashtable<String, String> developerInfo = Wrapper
				.getDeveloperInfo();
		configDeveloperInfo(developerInfo);
	}

	/**
	 * Posts the work to the main thread, so the network check, the dialog and initSDK all run
	 * there and not on the caller's thread.
	 */
	final void configDeveloperInfo(
			final Hashtable<String, String> developerInfo) {
		// 初始化sdk
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				boolean networkState = KKKWanWrapper.networkReachable(mContext);
				// 如果网络检测失败提示网络异常。退出游戏或重试
				if (!networkState) {
					Log.e(TAG, "init fail Network not connent");
					AlertDialog.Builder b = new AlertDialog.Builder(mContext);
					b.setTitle("提示");
					b.setMessage("网络异常");
					// The user cannot dismiss the dialog with back or an outside tap, so they must
					// pick exit or retry.
					b.setCancelable(false);
					b.setPositiveButton("退出",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									System.exit(0);
								}
							});
					b.setNegativeButton("重试",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// Retry re-reads Wrapper.getDeveloperInfo() rather than
									// reusing the captured table, then posts a fresh check, so it
									// repeats until the network is reachable or the user exits.
									configDeveloperInfo(Wrapper
											.getDeveloperInfo());
								}
							});
					b.show();
				} else {
					Activity activity = (Activity) mContext;
					// Success and failure both forward code and msg unchanged, so receivers must
					// tell the outcomes apart by code.
					KKKWanWrapper.initSDK(activity, developerInfo,
							new ILoginCallback() {
								@Override
								public void onFailed(int code, String msg) {
									UserWrapper.onActionResult(UserKKKWan.this,
											code, msg);
								}

								@Override
								public void onSuccessed(int code,
										String msg) {
									UserWrapper.onActionResult(UserKKKWan.this,
											code, msg);
								}
							});
				}
			}
		};
		PluginWrapper.runOnMainThread(runnable);
	}

	/**
	 * Performs no separate switch; logout re-logs in after its delay when a user is logged in.
	 */
	public void accountSwitch() {
		logout();
	}

	public void destroy() {
		Log.d(TAG, "Destroy_start");
		KKKWanWrapper.destroy();
		Log.d(TAG, "Destroy_end");
	}

	public void exit() {
		Log.d(TAG, "normal exit");
		// When the SDK was never inited, System.exit(0) ends the process at once and skips the SDK
		// exit flow.
		boolean initState = KKKWanWrapper.isIsInited();

		if (initState) {
			KKKWanWrapper.exit();
		} else {
			System.exit(0);
		}
	}

	/**
	 * 获取渠道号
	 * */
	public String getChannelId() {
		// Before init the id comes from the manifest via mContext; after init it comes from the
		// SDK.
		boolean initsdk = KKKWanWrapper.isIsInited();
		String chanId = null;
		if (initsdk) {
			chanId = KKKWanWrapper.getChanleId();
		} else {
			chanId = KKKWanWrapper.getChanleIdFfomManifest(mContext);
		}
		return chanId;
	}

	@Override
	public String getLoginUserType() {
		return KKKWanWrapper.getLoginUserType();
	}

	/**
	 * 获取联运平台标识
	 * */
	public String getPlatformChannelId() {
		boolean isInited = KKKWanWrapper.isIsInited();
		String platformChanId = null;
		if (isInited) {
			platformChanId = KKKWanWrapper.getPlatformChannelId();
		} else {
			platformChanId = KKKWanWrapper.getPlatformChannelIdFromManifest(mContext);
		}
		return platformChanId;
	}

	/**
	 * 获取联运平台自定义标识（子渠道）
	 * */
	public String getPlatformCustomChannelId() {
		Log.d(TAG, "PlatformCustomChannelId_start");
		boolean isInited = KKKWanWrapper.isIsInited();
		String platformCustomId = null;
		if (isInited) {
			Log.d(TAG, "PlatformCustomChannelId_1");
			platformCustomId = KKKWanWrapper.getPlatformCustomChannelId();
		} else {
			Log.d(TAG, "PlatformCustomChannelId_2");
			platformCustomId = KKKWanWrapper.getPlatformCustomChannelIdFromManifest(mContext);
		}
		// Logs through Log.e directly, so this line appears whatever mDebug is.
		Log.e(TAG, "getPlatformCustomChannelId----->" + platformCustomId);
		
		return platformCustomId;
	}

	@Override
	public String getPluginId() {
		return KKKWanWrapper.getPluginId();
	}

	@Override
	public String getPluginVersion() {
		return KKKWanWrapper.getPluginVersion();
	}

	@Override
	public String getSDKVersion() {
		return KKKWanWrapper.getSDKVersion();
	}

	@Override
	public String getUserID() {
		return KKKWanWrapper.getUserID();
	}

	@Override
	public String getUserIDPrefix() {
		return KKKWanWrapper.getUserIDPrefix();
	}

	@Override
	public String getUserIDWithPrefix() {
		return KKKWanWrapper.getUserIDWithPrefix();
	}

	/**
	 * 隐藏SDK的悬浮框
	 * */

	public void hideToolBar() {
		Log.d(TAG, "hideToolBar_start");
		KKKWanWrapper.hideToolBar();
		Log.d(TAG, "hideToolBar_end");
	}

	@Override
	public boolean isLogined() {
		return KKKWanWrapper.isIsLogined();
	}

	@Override
	public boolean isSupportFunction(String functionName) {
		//这里平台sdk在退出时需要配置并判断渠道支持
		
		if(functionName.equals("exit")) {
			// Both "exit" and "sinaExit" are answered by hasExitView, and the name match is
			// case-sensitive.
			CommonSdkManger manger = CommonSdkManger.getInstance();
			return manger.hasExitView(mContext);
		}
		
		if(functionName.equals("sinaExit")) {
			CommonSdkManger manger = CommonSdkManger.getInstance();
			return manger.hasExitView(mContext);
		}
		
		// Any public method name matches here, including ones inherited from Object such as
		// toString, so this answers true for names that are not plugin features. A null
		// functionName throws NullPointerException at the first equals above.
		for (Method m : UserKKKWan.class.getMethods())
			if (functionName.equals(m.getName()))
				return true;

		return false;
	}

	@Override
	public void login() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				// Order matters: an uninited SDK reports code 1 first. Next the re-login flag is
				// checked, and only otherwise does a fresh userLogin start.
				if (!KKKWanWrapper.isIsInited()) {
					UserWrapper.onActionResult(UserKKKWan.this, 1,
							"inited fail!");
				} else if (KKKWanWrapper.getIsReLogin()) {
					Log.d(TAG, "isReLogin");
					KKKWanWrapper.reLogin();
				} else {
					Log.d(TAG, "isLogin");
					KKKWanWrapper.userLogin(mContext);
				}
			}
		};
		PluginWrapper.runOnMainThread(runnable);
	}



	public void logout() {
		// Each call creates a new Timer with its own thread, which ends after its one task; the task
		// runs on that thread, not the main thread, after 500 ms. If no user is logged in, result
		// code 16 is reported with a null message instead of re-login.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				timer.cancel();
				boolean isLoginedState = KKKWanWrapper.isIsLogined();
				if (isLoginedState) {
					// A logged-in user is re-logged in, not just signed out.
					KKKWanWrapper.reLogin();
				} else {
					UserWrapper.onActionResult(UserKKKWan.this, 16, null);
				}
			}
		}, 500L);
	}

	@Override
	public void setDebugMode(boolean debug) {
		// Changes only mDebug; LogUtils keeps the value it copied when it first loaded.
		mDebug = debug;
	}

	/**
	 * 设置用户信息
	 * logType: 0代表玩家登陆了游戏，1代表玩家创建角色了，2代表玩家升级了
	 * */
	@Override
	public void setGameUserInfo(GameUserInfo info) {
		Log.d(TAG, "setGameUserInfo_start");
		Log.d(TAG, "setGameUserInfo----->logType----->"+info.logType);
		// A null logType throws NullPointerException at the first equals below. Values other than
		// "0", "1" and "2" send nothing, though the start and end lines are still logged.
		String state = info.logType;
		//构造角色信息对象
		CommonSdkExtendData commonSdkExtendData = new CommonSdkExtendData();
		commonSdkExtendData.setRoleId(info.gameUserID);
		commonSdkExtendData.setRoleName(info.gameUserName);
		commonSdkExtendData.setRoleLevel(info.level);
		commonSdkExtendData.setServceId(info.zoneID);
		commonSdkExtendData.setServceName(info.zoneName);
		// Money and VIP level are always sent as the literal "none", whatever info holds.
		commonSdkExtendData.setUserMoney("none");
		commonSdkExtendData.setVipLevel("none");
		if(state.equals("1")) {
			//创建角色
			Log.d(TAG, "setGameUserInfo----->state_1_创建角色_start");
			// Each branch picks a different CommonSdkManger report: "1" reports role creation, "2"
			// a level change and "0" a login or switch. All three cast mContext to Activity.
			CommonSdkManger.getInstance().sendExtendDataRoleCreate((Activity)mContext, commonSdkExtendData);
			Log.d(TAG, "setGameUserInfo----->state_1_创建角色_end");
		}else if(state.equals("2")) {
			//角色升级
			Log.d(TAG, "setGameUserInfo----->state_2_角色升级_start");
			CommonSdkManger.getInstance().sendExtendDataRoleLevelUpdate((Activity)mContext, commonSdkExtendData);
			Log.d(TAG, "setGameUserInfo----->state_2_角色升级_end");
		}else if(state.equals("0")) {
			//角色登陆或切换
			Log.d(TAG, "setGameUserInfo----->state_0_角色登录或切换_start");
			CommonSdkManger.getInstance().sendExtendData((Activity)mContext, commonSdkExtendData);
			Log.d(TAG, "setGameUserInfo----->state_0_角色登录或切换_end");
		}
		
		Log.d(TAG, "setGameUserInfo_end");
	}

	/**
	 * 显示SDK的悬浮框，并设置初始位置
	 * */
	public void showToolBar(int place) {
		Log.d(TAG, "showToolBar_start");
		// place is passed to the SDK unchanged, with no range check here.
		KKKWanWrapper.showToolBar(place);
		Log.d(TAG, "showToolBar_end");
	}
	
	/**
	 * 新浪渠道退出
	 * */
	public void sinaExit() {
		Log.d(TAG, "sina exit");
		// Mirrors exit(): an uninited SDK ends the process with System.exit(0); otherwise
		// KKKWanWrapper.sinaExit() runs.
		boolean initState = KKKWanWrapper.isIsInited();

		if (initState) {
			KKKWanWrapper.sinaExit();
		} else {
			System.exit(0);
		}
	}

	/**
	 * Logs only when flag is true; the methods above call Log directly, not these helpers.
	 */
	static class LogUtils {
		/**
		 * Copied once, when LogUtils is first used. If setDebugMode runs later, the change does
		 * not reach these helpers.
		 */
		private static boolean flag = mDebug;

		public static void d(String tag, String msg) {
			if (flag)
				Log.d(tag, msg);
		}

		public static void e(String tag, String msg) {
			if (flag)
				Log.e(tag, msg);
		}
	}
}
