/*
 * Connects a game plugin framework to the CommonSdkManger SDK and keeps all session state in
 * static fields. initSDK must run first: it stores the activity, login callback and config, starts
 * the SDK's init, and registers the SDK callbacks and lifecycle forwarding. When the SDK reports a
 * user (init state 1 or a finished login), sUid is built and exchanged for an access token through
 * UserWrapper. Every result reaches the game as a numeric code on ILoginCallback or IPayCallback.
 * Methods that touch SDK UI are posted through PluginWrapper.runOnMainThread, and they cast
 * mContext to Activity.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import com.peltetra.Util.SdkHttpListener;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KKKWanWrapper {
    final static String TAG = KKKWanWrapper.class.getSimpleName();
    private static final String channel = "3Kwan";
	private static final String PLUGIN_VERSION = "2.1.2_3.2";
	private static final String PLUGIN_ID = "100103";
	private static final String SDK_SERVER_NAME = "kkkwan";
	private static final String SDK_VERSION = "3.2";
	/**
	 * These payment and config fields are written only by the first initSDK call and are read
	 * through the getters below.
	 */
	private static boolean mAllowPay = false;
	private static String mAllowPayDes;
	private static String mProductName;
	private static int mRate;
	private static boolean mDebug;
    /**
     * Set by initOnFinish: true once the SDK reports a finished init.
     */
    static boolean sIsInited = false;
    /**
     * Becomes true only after a token exchange returns login data. It is cleared on failure,
     * logout, relogin and destroy.
     */
    static boolean sIsLogined = false;
    /**
     * Holds the activity given to initSDK; methods that cast it to Activity depend on initSDK
     * having run.
     */
    static Context mContext;
    /**
     * Receives init, login, logout, switch and anti-addiction results, each as a numeric code.
     */
    static ILoginCallback mILoginCallback;
    /**
     * chargeOnFinish drops pay results while this is null.
     */
    static IPayCallback mIPayCallback;
    /**
     * Holds the SDK userId with platformChanleId appended; for example "123" and "5" give "1235".
     * getAccessToken also sends it as r_pid.
     */
    static String sUid;
	// 渠道用户id前缀
	private static String userIDPrefix = "";
	private static String userType = "";

	//角色登录的相关参数
	private static String r_sdkserver_name = SDK_SERVER_NAME;
	private static String r_token = "";
	private static String r_refresh_token = ""; // 预留
	private static String r_pid = ""; // 预留
	private static String r_nickname = ""; // 用户昵称
	private static String r_userType = "1";
	private static String r_customData = ""; // 预留参数
	private static String r_login_time = ""; // 登陆验证时间
	private static String r_sign = "";
	private static String r_platform_sdk_data = ""; //平台SDK返回字符串
	private static String r_ext1 = ""; // 预留参数
	private static String r_ext2 = ""; // 预留参数
	private static String r_ext3 = ""; // 预留参数
	/**
	 * Set true on every successful token exchange and never set back to false here.
	 */
	private static boolean sIsReLogin = false;
    
    /**
     * Fakes a Back key press. It uses its own thread because Instrumentation's synchronous key
     * injection cannot be called from the main thread.
     */
    private static void accountSwitch4399() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
			}
		});
		thread.start();
	}
    
    /**
     * Clears both flags, releases the SDK, finishes the activity and then ends the process with
     * System.exit(0). exitViewOnFinish calls it when the exit view returns code 0.
     */
    public static void destroy() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "Destroy_start");
				sIsInited = false;
				sIsLogined = false;
				CommonSdkManger.getInstance().DoRelease((Activity) mContext);
				((Activity) mContext).finish();
				System.exit(0);
				Log.e(TAG, "Destroy_end");
			}
		};
		PluginWrapper.runOnMainThread(r);
	}
    
    /**
     * Shows the SDK exit view for every platform channel except "79", which only sinaExit handles.
     */
    public static void exit() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				String channelId = getPlatformChannelId();
				// 渠道号79单独处理
				if (!channelId.equals("79")) {
					CommonSdkManger.getInstance().ShowExitView((Activity) mContext);
				}
			}
		};
		PluginWrapper.runOnMainThread(r);
	}

	/**
	 * Posts the formatted login request to the developer-info "oauthLoginServer" URL.
	 * handlerLoginDataFromServer parses the reply; non-null data means success code 2, and null
	 * means failure code 5. It is reached from initOnFinish state 1 and from loginOnFinish.
	 */
	static void getAccessToken(Context context, ILoginCallback callback) {
		Hashtable<String, String> params = new Hashtable<String, String>();

		String serverUrl = Wrapper.getDeveloperInfo().get("oauthLoginServer");
		params.put("server_url", serverUrl);

		// This must come before formatting, because r_pid is read into the JSON at that call.
		r_pid = sUid;

		JSONObject postData = UserWrapper.formatLoginRequestData(r_sdkserver_name, r_token, r_refresh_token, r_pid, r_nickname,
				r_userType, r_customData, r_login_time, r_sign, r_platform_sdk_data, r_ext1, r_ext2, r_ext3);
		params.put("rsdk_param", postData.toString());

		UserWrapper.getAccessToken(mContext, params, new SdkHttpListener() {
			public void onResponse(String response) {
				Log.d(TAG, "getAccessToken----->onResponse----->start");
				LoginCallbackDataInfo loginCallbackData = UserWrapper.handlerLoginDataFromServer(response, callback);

				// With a null callback the reply is still parsed, but neither flag nor the prefix
				// changes.
				if (null != callback) {
					if (null != loginCallbackData) {
						sIsLogined = true;
						sIsReLogin = true;
						// Stores the server-given prefix and user type for getUserIDWithPrefix and
						// getLoginUserType.
						setUserIDPrefix(loginCallbackData.pid_prefix);
						userType = loginCallbackData.user_type;
						callback.onSuccessed(2, loginCallbackData.toString());
						Log.d(TAG, "getAccessToken----->onResponse----->ok");
					} else {
						sIsLogined = false;
						callback.onFailed(5, "status fail");
						Log.d(TAG, "getAccessToken----->onResponse----->fail");
					}
				}
			}

			// Network failure also reports code 5, with a different message.
			public void onError() {
				sIsLogined = false;
				callback.onFailed(5, "getAccessToken onError");
				Log.d(TAG, "getAccessToken----->onError");
			}
		});

	}

	public static boolean getAllowPay() {
		return mAllowPay;
	}

	public static String getAllowPayDes() {
		return mAllowPayDes;
	}

	/**
	 * Asks the SDK at runtime, so it needs mContext to be set.
	 */
	public static String getChanleId() {
		return CommonSdkManger.getInstance().getKKKChanleId(mContext);
	}

	/**
	 * Reads the integer meta-data "3KWAN_ChanleId". Bundle.getInt returns 0 for a missing key,
	 * giving "0"; an empty string comes back only when the package lookup fails.
	 */
	public static String getChanleIdFfomManifest(Context context) {
		String id = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			id = appInfo.metaData.getInt("3KWAN_ChanleId") + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return id;
	}

    public static boolean getDebug() {
		return mDebug;
	}
    
    public static boolean getIsReLogin() {
		return sIsReLogin;
	}
    
    public static String getLoginUserType() {
		return userType;
	}
    
    /**
     * Appending "" turns the SDK's value into text, which exit and sinaExit then compare with
     * "79".
     */
    public static String getPlatformChannelId() {
		return CommonSdkManger.getInstance().getPlatformChanleId(mContext) + "";
	}

	public static String getPlatformChannelIdFromManifest(Context context) {
		String id = "";
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			id = appInfo.metaData.getInt("3KWAN_Platform_ChanleId") + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * Platform "79" and channel "12" give "79_12".
	 */
	public static String getPlatformCustomChannelId() {
		String platformChannelId = getPlatformChannelId();
		String chanleId = getChanleId();
		return platformChannelId + "_" + chanleId;
	}

	/**
	 * Takes an explicit context, so unlike getPlatformCustomChannelId it does not depend on
	 * initSDK.
	 */
	public static String getPlatformCustomChannelIdFromManifest(Context context) {
		String platformChannelId = getPlatformChannelIdFromManifest(context);
		String chanleId = getChanleIdFfomManifest(context);
		return platformChannelId + "_" + chanleId;
	}

	public static String getPluginId() {
		return PLUGIN_ID;
	}

	public static String getPluginVersion() {
		return PLUGIN_VERSION;
	}

	public static String getProductName() {
		return mProductName;
	}

	public static int getRate() {
		return mRate;
	}

	public static String getSDKServerName() {
		return SDK_SERVER_NAME;
	}
	
	public static String getSDKVersion() {
		return SDK_VERSION;
	}

	public static String getUserID() {
		return sUid;
	}
	
	public static String getUserIDPrefix() {
		return userIDPrefix;
	}
	
	/**
	 * The prefix is empty until a token exchange sets it; prefix "p" and uid "1235" give "p1235".
	 */
	public static String getUserIDWithPrefix() {
		return getUserIDPrefix() + sUid;
	}

	/**
	 * controlFlowView with false hides the SDK floating view; showToolBar passes true.
	 */
	public static void hideToolBar() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				CommonSdkManger.getInstance().controlFlowView((Activity) mContext, false);
			}
		};
		PluginWrapper.runOnMainThread(r);
	}

    /**
     * Only the first call does any work; later calls return true and ignore the new params and
     * callback. "Rate" must be a numeric string (Integer.parseInt), and "Location" must be
     * present, since switchLocation calls equals on it.
     */
    public static boolean initSDK(final Activity activity, Hashtable<String, String> params, final ILoginCallback callback) {
		boolean flag;
		if (sIsInited) {
			flag = true;
		} else {
			mContext = activity;
			mILoginCallback = callback;
			// Boolean.valueOf gives true only for "true" in any case, so a missing key means
			// false.
			mAllowPay = Boolean.valueOf(params.get("AllowPay"));
			mAllowPayDes = params.get("AllowPayDes");
			String orientation = params.get("Orientation");
			mRate = Integer.parseInt(params.get("Rate"));
			mProductName = params.get("ProductName");
			if (mProductName == null) {
				mProductName = "钻石";
			}
			
			// Manifest platform channel "97" overrides product name and rate. This runs before
			// initInfo is built, so the SDK receives the overridden values.
			String channelId = getPlatformChannelIdFromManifest(mContext);
			if(channelId.equals("97")){
				mProductName = "元钻石礼包";
				mRate = 1;
			}
			
			int location;
			String loc = params.get("Location");
			location = switchLocation(loc);
			// An unknown location name falls back to 1, which is LEFT_CENTER_VERTICAL.
			if (location == -1) {
				location = 1;
			}
			boolean landScape;
			// Anything but exactly "landscape", null included, means portrait.
			if ("landscape".equals(orientation)) {
				landScape = true;
			} else {
				landScape = false;
			}
			boolean isDebug = Boolean.valueOf(params.get("Debug"));
			CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
			initInfo.setLocation(location);
			initInfo.setLandScape(landScape);
			initInfo.setRate(mRate);
			initInfo.setProductName(mProductName);
			initInfo.setDebug(isDebug);
			
			CommonSdkManger.getInstance().initCommonSdk(activity, initInfo, new CommonSdkCallBack() {
				/**
				 * 返回初始化回调
				 */
				@Override
				public void initOnFinish(String msg, int state) {
					// State 0 reports code 0. State 1 means init came with a user, so it builds
					// sUid and goes straight to the token exchange. Any other state reports code 1
					// and leaves sIsInited false.
					if (state == 0) {
						sIsInited = true;
						mILoginCallback.onSuccessed(0, "init succeed");
						Log.d(TAG, "init succeed");
					} else if (state == 1) {
						sIsInited = true;
						// If parsing fails, the token exchange still runs with whatever sUid held
						// before.
						try {
							JSONObject jsonObject = new JSONObject(msg);
							sUid = jsonObject.getString("userId");
							String platformChanleId = jsonObject.getString("platformChanleId");
							sUid = sUid + platformChanleId;
							Log.d(TAG, "userId------>" + sUid);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						getAccessToken(mContext, mILoginCallback);

					} else {
						Log.d(TAG, "init fail");
						sIsInited = false;
						mILoginCallback.onFailed(1, "init fail");
					}

				}

				/***
				 * 返回注销登陆回调
				 */
				@Override
				public void logoutOnFinish(String msg, int state) {
					// Code 15 is shared with account switch and relogin; any state other than 0 is
					// ignored.
					if (state == 0) {
						sIsLogined = false;
						mILoginCallback.onSuccessed(15, "");
					}
				}

				/***
				 * 返回登陆回调
				 */
				@Override
				public void loginOnFinish(String msg, int state) {
					Log.i(TAG, "login finish");
					// State 0 is success, 2 is cancel (code 6), and anything else reports code 5.
					if (state == 0) {
						try {
							JSONObject jsonObject = new JSONObject(msg);
							sUid = jsonObject.getString("userId");
							String platformChanleId = jsonObject.getString("platformChanleId");
							sUid = sUid + platformChanleId;
							Log.d(TAG, "Uid----->" + sUid);
							boolean isChangeUser = jsonObject.getBoolean("isChangeUser");
							// On an account switch, code 15 goes out first so the game drops the
							// old session. The token for the new uid is fetched 2000 ms later, and
							// the work is posted back from the Timer thread to the main thread.
							if (isChangeUser) {
								PluginWrapper.runOnMainThread(new Runnable() {
									@Override
									public void run() {
										Log.d(TAG, "loginOnFinish----->切换账号");
										mILoginCallback.onSuccessed(15, "");
									}
								});
								
								// 切换账号后延迟重新获取令牌
								Timer timer = new Timer();
								timer.schedule(new TimerTask() {

									@Override
									public void run() {
										PluginWrapper.runOnMainThread(new Runnable() {
											@Override
											public void run() {
												getAccessToken(mContext, mILoginCallback);
											}
										});
									}
								}, 2000);
							} else {
								getAccessToken(mContext, mILoginCallback);
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					} else if (state == 2) {
						Log.i(TAG, "login cancel");
						mILoginCallback.onFailed(6, "login cancel");
					} else {
						Log.e(TAG, "login fail");
						mILoginCallback.onFailed(5, "login error");
					}
				}

				/***
				 * 充值回调
				 */
				@Override
				public void chargeOnFinish(String msg, int code) {
					// SDK code 0 maps to onSuccessed(0), and any other code to onFailed(1); msg is
					// passed on unchanged.
					if (mIPayCallback != null) {
						if (code == 0) {
							Log.d(TAG, "pay success");
							mIPayCallback.onSuccessed(0, msg);
						} else {
							Log.d(TAG, "pay fail");
							mIPayCallback.onFailed(1, msg);
						}
					}
				}
				@Override
				public void exitViewOnFinish(String msg, int code) {
					// Only code 0 tears the app down through destroy; other codes leave it
					// running.
					if (code == 0) {
						Log.d(TAG, "exitViewOnFinish----->0----->" + msg);
						KKKWanWrapper.destroy();
					}
				}
				/***
				 * 返回防沉迷回调
				 */
				@Override
				public void getAdultOnFinish(String msg, int state) {
					// It expects {"error_code":0,"content":{"ret":[{"status":n}]}}. Status 0, 1
					// and 2 pick a message, and any other status sends empty text with code 13. A
					// non-zero error_code sends nothing.
					if (state == 0) {
						try {
							JSONObject jsonObject = new JSONObject(msg);
							int error_code = jsonObject.getInt("error_code");
							if (error_code == 0) {
								JSONObject content = jsonObject.getJSONObject("content");
								JSONArray arrayret = content.getJSONArray("ret");
								JSONObject jsonObject2 = arrayret.getJSONObject(0);
								int status = jsonObject2.getInt("status");
								String adult = "";
								switch (status) {
								case 0:
									adult = "暂无此用户信息";
									break;
								case 1:
									adult = "您也许可以采取防沉迷策略";
									break;
								case 2:
									adult = "您也许可以适当提醒用户";
									break;
								default:
									break;
								}
								mILoginCallback.onSuccessed(13, adult);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				@Override
				public void ReloginOnFinish(String msg, int state) {
					Log.d(TAG, "ReloginOnFinish----->state----->" + state);
					// States 0, 1, 3 and 4 wait 1000 ms, then on the main thread clear the login
					// flag and report code 15 with the SDK's msg. Other states do nothing.
					switch (state) {
					case 0:
					case 1:
					case 3:
					case 4:
						Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								Runnable r = new Runnable() {
									@Override
									public void run() {
										sIsLogined = false;
										mILoginCallback.onSuccessed(15, msg);
									}
								};
								PluginWrapper.runOnMainThread(r);
							}
						}, 1000);
						break;
					default:
						break;
					}
				}

			});
			

			// Forwards the host activity's lifecycle to the SDK; the floating view is shown on
			// resume and hidden on pause.
			IActivityCallback activityCallback = new IActivityCallback() {
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					Log.d(TAG, "onActivityResult");
					CommonSdkManger.getInstance().onActivityResult(requestCode, resultCode, data);
				}

				public void onCreate(Bundle savedInstanceState) {

				}

				public void onDestroy() {
					Log.d(TAG, "onDestroy");
					CommonSdkManger.getInstance().DoRelease((Activity) mContext);
				}

				public void onNewIntent(Intent intent) {
					Log.d(TAG, "onNewIntent");
					CommonSdkManger.getInstance().onNewIntent(intent);
				}

				public void onPause() {
					Log.d(TAG, "onPause");
					CommonSdkManger.getInstance().controlFlowView(activity, false);
				}

				public void onRestart() {
					CommonSdkManger.getInstance().onRestart(activity);
				}

				public void onResume() {
					Log.d(TAG, "onResume");
					CommonSdkManger.getInstance().controlFlowView(activity, true);
				}

				public void onStart() {

				}

				public void onStop() {
					Log.d(TAG, "onStop");

					CommonSdkManger.getInstance().onStop(activity);
				}

				public void onWindowFocusChanged(boolean hasFocus) {
					Log.d(TAG, "onWindowFocusChanged");
					CommonSdkManger.getInstance().onWindowFocusChange();
				}
			};
			// This is registered only on the first initSDK call, together with the SDK callbacks.
			PluginWrapper.setActivityCallback(activityCallback);

			// initOnFinish sets sIsInited from the outcome; true here says the init was started.
			flag = true;
		}
		return flag;
	}

	public static boolean isIsInited() {
		return sIsInited;
	}

	public static boolean isIsLogined() {
		return sIsLogined;
	}

	/**
	 * "connectivity" is the Context.CONNECTIVITY_SERVICE name. No active network, or any
	 * exception, gives false.
	 */
	public static boolean networkReachable(Context context) {
		boolean flag = false;
		try {
			NetworkInfo info = ((ConnectivityManager) context.getSystemService("connectivity"))
					.getActiveNetworkInfo();
			if (info != null) {
				flag = info.isAvailable();
			}
		} catch (Exception e) {
			Log.e("getActiveNetworkInfo", e.getMessage());
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Clears the login flag before showing the relogin view; the outcome arrives at
	 * ReloginOnFinish.
	 */
	public static void reLogin() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				sIsLogined = false;
				CommonSdkManger.getInstance().showReLogionView((Activity) mContext, null);
			}
		};
		PluginWrapper.runOnMainThread(r);
	}

	public static void setIPayCallback(IPayCallback callback) {
		mIPayCallback = callback;
	}

	static public void setUserIDPrefix(String prefix) {
		userIDPrefix = prefix;
	}

	public static void showToolBar(int place) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				CommonSdkManger.getInstance().controlFlowView((Activity) mContext, true);
			}
		};
		PluginWrapper.runOnMainThread(r);
	}
	
	/**
	 * Mirrors exit and shows the exit view only for platform channel "79".
	 */
	public static void sinaExit() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				String channelId = getPlatformChannelId();
				// 渠道号79单独处理
				if (channelId.equals("79")) {
					CommonSdkManger.getInstance().ShowExitView((Activity) mContext);
				}
			}
		};
		PluginWrapper.runOnMainThread(r);
	}

	/**
	 * Maps the six names to 0 to 5 in the order listed; "RIGHT_TOP" gives 3. Any other text gives
	 * -1, which initSDK replaces with 1.
	 */
	private static int switchLocation(String loc) {
		int location = -1;
		if (loc.equals("LEFT_TOP")) {
			location = 0;
		} else if (loc.equals("LEFT_CENTER_VERTICAL")) {
			location = 1;
		} else if (loc.equals("LEFT_BOTTOM")) {
			location = 2;
		} else if (loc.equals("RIGHT_TOP")) {
			location = 3;
		} else if (loc.equals("RIGHT_CENTER_VERTICAL")) {
			location = 4;
		} else if (loc.equals("RIGHT_BOTTOM")) {
			location = 5;
		}
		return location;
	}
    
	/**
	 * Uses the given context, not mContext, cast to Activity. The result arrives at loginOnFinish.
	 */
	public static void userLogin(Context context) {
		UserKKKWan.LogUtils.e(TAG, "callUserLogin");
		CommonSdkManger.getInstance().showLoginView((Activity) context, null);
	}

}
