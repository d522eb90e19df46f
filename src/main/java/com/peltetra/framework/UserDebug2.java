/*
 * Simulates an account SDK login for debugging. The constructor stores the context and itself in
 * static fields, then queues a one-time init on the main thread that reports code 0 or 1. login()
 * checks init and network, then shows a username/password dialog. A confirmed entry goes to
 * userLogin, which fixes a token, builds request data through UserWrapper and posts it with
 * UserWrapper.getAccessToken; the reply's "status" decides success (2) or failure (5). Most
 * platform feature methods only show a dialog built from string resources. Login state, user id
 * and context are static, so all instances share them.
 */
package com.peltetra.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.peltetra.Util.SdkHttpListener;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDebug2 implements InterfaceUser {
	private static Activity mActivity = null;
	static Context mContext = null;

	protected static String TAG = "DebugMode";
	/**
	 * Instance reported in every UserWrapper.onActionResult call; each construction replaces it
	 * with the newest instance.
	 */
	private static UserDebug2 mAdapter = null;
	/**
	 * Set only inside the main-thread init runnable and never cleared here, so init runs at most
	 * once per process and login reports code 5 until it has run.
	 */
	private static boolean isInited = false;
	private static boolean mLogined = false;
	private static String mUserId = "";
	private static String mSessionId = "";
	private static String mUApiKey = "";
	private static String mUApiSecret = "";
	private static String mServerUrl = "";
	private static String mOrderId = "";

	private static Hashtable mGoodsInfo = null;

	public final int PluginType = 7;

	/**
	 * Gates LogD output; setDebugMode only logs its argument and leaves this flag as it is.
	 */
	private static boolean isDebug = true;

	// for interface
	private static String userIDPrefix = "";
	private static String userType = "";
	/**
	 * Sent as the server name in the login request; getSDKServerName returns the same literal.
	 */
	private static String r_sdkserver_name = "rsdkdebug2";
	/**
	 * The r_ fields are the arguments of formatLoginRequestData; userLogin sets r_token and r_pid,
	 * and the others keep these initial values.
	 */
	private static String r_token = "";
	private static String r_refresh_token = "";
	private static String r_pid = "";
	private static String r_nickname = "";
	private static String r_userType = "1";
	private static String r_customData = "";
	private static String r_login_time = "";
	private static String r_sign = "";
	private static String r_platform_sdk_data = "";
	private static String r_ext1 = "";
	private static String r_ext2 = "";
	private static String r_ext3 = "";

	/**
	 * The context is cast to Activity, so passing a plain Context throws ClassCastException.
	 */
	public UserDebug2(Context context) {
		mActivity = (Activity) context;
		mContext = context;
		mAdapter = this;

		Hashtable<String, String> devInfo = Wrapper.getDeveloperInfo();
		this.configDeveloperInfo(devInfo);
	}

	
	protected static void LogD(String msg) {
		if (UserDebug2.isDebug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * The cpInfo argument is not read; the runnable fetches developer info itself. Init succeeds
	 * when oauthLoginServer is set, or when it is absent but private_key is set; only when both
	 * are missing does it report code 1 and leave the rest unchecked.
	 */
	private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (!isInited) {
					isInited = true;
					Hashtable<String, String> devInfo = Wrapper
							.getDeveloperInfo();
					UserDebug2.mServerUrl = devInfo
							.get("oauthLoginServer");
					if (UserDebug2.mServerUrl == null) {
						devInfo = Wrapper
								.getDeveloperInfo();
						String privateKey = devInfo.get("private_key");
						if (privateKey == null) {
							userResult(1,
									"fail to  call init of AgentManager");
							return;
						}
					}
					userResult(0, null);
				}
			}
		});

	}

	/**
	 * Returns false when there is no active network or the lookup throws; "connectivity" is the
	 * Context.CONNECTIVITY_SERVICE name.
	 */
	private boolean networkReachable() {
		boolean result = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) UserDebug2.mContext
					.getSystemService("connectivity");
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				result = info.isAvailable();
			}
		} catch (Exception exception) {
			Log.e("Fail to check network status", exception.toString());
		}

		Log.v("check network", "NetWork reachable : " + result);
		return result;
	}

	@Override
	public void setDebugMode(boolean debug) {
		LogD("setdebug:" + debug);
	}

	@Override
	public String getPluginVersion() {
		return "debug_plugin_v1";
	}

	@Override
	public String getSDKVersion() {
		return "debug_sdk_v1";
	}

	@Override
	public void login() {

		// Runs on the main thread because showLoginDialog builds a dialog; reports 5 before init
		// and 3 without a network.
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (!isInited) {
					userResult(5, "not init");
				} else {
					boolean ret = networkReachable();
					if (!ret) {
						userResult(3,
								"network is unreachable");
					} else {
						showLoginDialog();
					}
				}
			}
		});
	}

	/**
	 * Clears the login flag and prefix but keeps mUserId, so getUserIDWithPrefix afterwards
	 * returns the bare id.
	 */
	public void logout() {
		mLogined = false;
		userIDPrefix = "";
		UserDebug2.userResult(7, "log out");
	}

	@Override
	public boolean isLogined() {
		return mLogined;
	}

	/**
	 * getMethods lists public methods including inherited ones such as toString, and matching is
	 * by name only, so overloads and parameters are not checked.
	 */
	@Override
	public boolean isSupportFunction(String funName) {
		Method[] methods = UserDebug2.class.getMethods();
		for (Method method : methods) {
			if (method.getName().equals(funName))
				return true;
		}
		return false;
	}

	/**
	 * Turns the HTTP outcome into action codes 2 or 5, ignoring the resultCode it receives.
	 */
	class DialogLoginCallback implements ILoginCallback {

		@Override
		public void onFailed(int resultCode, String msg) {
			mLogined = false;
			UserWrapper.onActionResult(mAdapter, 5, msg);
		}

		@Override
		public void onSuccessed(int resultCode, String msg) {
			mLogined = true;
			UserWrapper.onActionResult(mAdapter, 2, msg);
		}

	}

	/**
	 * The same plugin_exit string serves as title and message; only the positive button reports
	 * code 12, and cancel reports nothing.
	 */
	private class ExitRunnable implements Runnable {
		public ExitRunnable() {
		}

		public void run() {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

			int exit_id = mContext
					.getResources().getIdentifier("plugin_exit", "string", mContext.getPackageName());
			builder.setTitle(exit_id);
			builder.setMessage(exit_id);

			class ExitClickListener implements DialogInterface.OnClickListener {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case AlertDialog.BUTTON_POSITIVE:
						UserWrapper.onActionResult(mAdapter, 12,
								"exit");
						break;
					}
				}
			}
			ExitClickListener clickListener = new ExitClickListener();
			int sure_id = mContext
					.getResources().getIdentifier("plugin_sure", "string",mContext.getPackageName());
			int cancel_id = mContext
					.getResources().getIdentifier("plugin_cancel", "string", mContext.getPackageName());
			builder.setPositiveButton(sure_id, clickListener);
			builder.setNegativeButton(cancel_id, clickListener).create();
			builder.show();
		}
	}

	public void exit() {
		PluginWrapper.runOnMainThread(new ExitRunnable());
	}

	public void setUserIDPrefix(String prefix) {
		userIDPrefix = prefix;
	}

	@Override
	public String getUserIDPrefix() {
		return userIDPrefix;
	}

	@Override
	public String getUserID() {
		return mUserId;
	}

	/**
	 * For example, after a successful login the prefix is "DEBUG_", so user id "tester" gives
	 * "DEBUG_tester".
	 */
	@Override
	public String getUserIDWithPrefix() {
		return getUserIDPrefix() + getUserID();
	}

	@Override
	public String getPluginId() {
		return "debug2";
	}

	/**
	 * The info argument is not read; the call only shows a dialog named after the method.
	 */
	@Override
	public void setGameUserInfo(GameUserInfo info) {
		showDialog("plugin_setGameUserInfo", "plugin_setGameUserInfo");
	}

	public void submitLoginGameRole(JSONObject roleInfo) {
		showDialog("plugin_submitLoginGameRole", "plugin_submitLoginGameRole");
	}

	@Override
	public String getLoginUserType() {
		return userType;
	}

	public void realNameRegister() {
		showDialog("plugin_realNameRegister", "plugin_realNameRegister");
	}

	public void antiAddictionQuery() {
		showDialog("plugin_antiAddictionQuery", "plugin_antiAddictionQuery");
	}

	public void accountSwitch() {
		showDialog("plugin_accountSwitch", "plugin_accountSwitch");
	}

	public void enterPlatform() {
		showDialog("plugin_center", "plugin_center");
	}

	public void showToolBar(int place) {
		showDialog("plugin_showTool", "plugin_showTool");
	}

	public void hideToolBar() {
		showDialog("plugin_hideTool", "plugin_hideTool");
	}

	public String getPlatformCustomChannelId() {
		return "custome_test_channelid";
	}

	public void destroy() {
		showDialog("plugin_destroy", "plugin_destroy");
	}

	public void pause() {
		showDialog("plugin_pause", "plugin_pause");
	}

	/**
	 * Must run on the UI thread, which login() ensures. Resources are found by name, and
	 * getIdentifier returns 0 for a missing name.
	 */
	public void showLoginDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		int login_title_id = mContext.getResources().getIdentifier(
				"plugin_login_title", "string", mContext.getPackageName());
		builder.setTitle(login_title_id);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		int layoutId = mContext.getResources().getIdentifier("plugin_login",
				"layout", mContext.getPackageName());
		final View view = inflater.inflate(layoutId, null);
		builder.setView(view);
		class LoginClickListener implements DialogInterface.OnClickListener{
			  @Override
			  public void onClick(DialogInterface dialog,int which){
			 	switch(which){
			 	case AlertDialog.BUTTON_POSITIVE: {
			 		EditText user_et = (EditText) view.findViewById(getResourceId("rsdk_txt_username", "id"));
			 		EditText pwd_et = (EditText) view.findViewById(getResourceId("rsdk_txt_password", "id"));
			 		// An empty field ends the attempt with code 5 without any network request.
			 		if (user_et.getText().toString().isEmpty() || pwd_et.getText().toString().isEmpty()) {
			 			userResult(5, "username or password is empty");
			 		}else {
			 			userLogin(user_et.getText().toString(), pwd_et.getText().toString(), new DialogLoginCallback());
			 		}
			 		
			 		break;
				}
			 	// Cancelling reports code 6 and keeps the user logged out.
			 	case AlertDialog.BUTTON_NEGATIVE: {
			 		mLogined = false;
			 		userResult(6, "the login has been canceled");
			 		break;
				}
			 		
			 	}
			  }
			};
			LoginClickListener clickListener = new LoginClickListener();
			int login_id = mContext.getResources().getIdentifier("plugin_login", "string", mContext.getPackageName());
			int cancel_id = mContext.getResources().getIdentifier("plugin_cancel", "string", mContext.getPackageName());
			builder.setPositiveButton(login_id, clickListener);
			builder.setNegativeButton(cancel_id, clickListener).create();
			// With back-press dismissal disabled, the dialog can only close through one of the two
			// buttons, so a result code is always reported.
			builder.setCancelable(false);
			builder.show();

	}
	
	/**
	 * The username becomes both the request pid and the user id; the token and session id are the
	 * fixed value shown below.
	 */
	void userLogin(String username, String pwd, ILoginCallback cb) {
		// the debug plugin uses a fixed token and session id
		r_pid = username;
		mUserId = username;
		r_token = "12345678";
		mSessionId = "12345678";

		Hashtable<String, String> cpInfo = new Hashtable<String,String>();
		String oauthLoginServer = Wrapper.getDeveloperInfo().get("oauthLoginServer");
		// Null when only private_key was configured; the request then has no address and reports
		// a failure.
		if (oauthLoginServer != null) {
			cpInfo.put("server_url", oauthLoginServer);
		}

		getAccessToken(mContext, cpInfo, cb);
		

	}

	/**
	 * Request data is serialized into the "rsdk_param" entry alongside any server_url, and the
	 * listener converts the HTTP reply into callback results.
	 */
	private static void getAccessToken(Context context, Hashtable<String, String> cpInfo, final ILoginCallback cb) {
		JSONObject params = UserWrapper.formatLoginRequestData(r_sdkserver_name, r_token,   
																r_refresh_token,  
																r_pid,  
																r_nickname,  
																r_userType,  
																r_customData,  
																r_login_time,  
																r_sign,  
																r_platform_sdk_data, 
																r_ext1,  
																r_ext2,  
																r_ext3);

		cpInfo.put("rsdk_param", params.toString());
		SdkHttpListener httpcb = new SdkHttpListener() {
			@Override
			public void onError() {
				cb.onFailed(5,
						"getAccessToken onError");
			}

			@Override
			public void onResponse(String response) {
				try {
					JSONObject json = new JSONObject(response);
					// getString throws JSONException when "status" is missing, which lands in the
					// catch and fails with code 5; for example {"status":"no"} fails with "status
					// fail no".
					String status = json.getString("status");
					if ("ok".equals(status)) {
						// optString gives an empty string when "ext" is absent; the ext value
						// becomes the success message.
						String ext = json.optString("ext");
						if (ext == null) {
							ext = "";
						}
						mLogined = true;
						// The prefix is set only on success and cleared again by logout.
						userIDPrefix = "DEBUG_";
						cb.onSuccessed(2,
								ext);
					} else {
						mLogined = false;
						cb.onFailed(5,
								"status fail " + status);
					}
				} catch (JSONException e) {
					mLogined = false;
					cb.onFailed(5,
							"response error " + e.toString());
				}
			}
		};
		UserWrapper.getAccessToken(context, cpInfo, httpcb);
	}

	/**
	 * Depends on mContext being set by the constructor; returns 0 when no resource matches.
	 */
	public static int getResourceId(String strResName, String strResType) {
		return mContext.getResources().getIdentifier(strResName, strResType,
				mContext.getPackageName());
	}

	/**
	 * Both arguments are string resource names resolved at show time; the dialog is built on the
	 * main thread so callers may be on any thread.
	 */
	public static void showDialog(final String curTitle, final String curMsg) {
		PluginWrapper.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				class ShowDialogOkListener implements DialogInterface.OnClickListener {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// the dialog closes itself when the button is pressed
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				int title_id = getResourceId(curTitle, "string");
				builder.setTitle(title_id);
				int msg_id = getResourceId(curMsg, "string");
				builder.setMessage(msg_id);
				builder.setPositiveButton("Ok", new ShowDialogOkListener())
						.create().show();
			}
		});
	}

	/**
	 * Logs and forwards through the static adapter, which lets anonymous runnables and listeners
	 * report results without an instance.
	 */
	public static void userResult(int code, String mess) {
		String str = "UserResult: " + code + " msg : " + mess;
		Log.v("UserDebug", str);
		UserWrapper.onActionResult(UserDebug2.mAdapter, code, mess);
	}

	/**
	 * Sets the simulated identity directly without a dialog or network call; the login flag is
	 * left unchanged.
	 */
	public static void setSimUserInfo(String uid, String sid) {
		mUserId = uid;
		mSessionId = sid;
	}


	public static void setLoginState(boolean logined) {
		mLogined = logined;
	}

	public static boolean getLoginState() {
		return mLogined;
	}

	public static String getSimUserId() {
		return mUserId;
	}

	public static String getSimSessionId() {
		return mSessionId;
	}

	public static String getSDKServerName() {
		return "rsdkdebug2";
	}
}
