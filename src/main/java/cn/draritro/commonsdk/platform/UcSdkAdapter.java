/*
 * Adapts the UC game SDK to the common ChannelSdk interface. init reads the CP, game and server
 * ids through PhoneInfoUtil, configures UCGameSDK, and registers listener objects that get the
 * SDK's asynchronous results. Each listener is given this adapter, so it can reach the stored
 * activity and callBack. init must run first, because it stores the callBack that hasFloatWindow
 * and notifyCallback use. Static helpers provide JSON serialization, MD5 hex digests and a
 * blocking form POST, and the static userId is shared by all instances.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

public class UcSdkAdapter implements ChannelSdk {

	private UCCallbackListener ucListener;

	Activity activity;
	CommonSdkCallBack callBack;
	
	/**
	 * Reset to false at the start of login, switchAccount and onDestroy.
	 */
	boolean loginPending = false;

	public UcSdkAdapter() {
		ucListener = new CallbackLogger(this);
	}

	/**
	 * One mapper is shared by all toJson calls and is configured once in the static block below.
	 */
	private static ObjectMapper jsonMapper = new ObjectMapper();

	static {
		jsonMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
		// On deserialization, unknown JSON properties are ignored instead of raising an error.
		jsonMapper.setDeserializationConfig(jsonMapper.getDeserializationConfig()
				.without(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES));
	}

	public static String toJson(Object o) {
		try {
			return jsonMapper.writeValueAsString(o);
		} catch (Exception e) {
			// rethrowUnchecked never returns normally, so the throw only tells the compiler that
			// this branch ends. The exception that actually escapes is the original checked
			// Jackson exception, not a wrapper.
			throw UcSdkAdapter.<RuntimeException>rethrowUnchecked(e);
		}
	}

	// Rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so no ClassCastException occurs and the given
		// throwable propagates as-is.
		throw (T) thrown;
	}

	/**
	 * Returns the MD5 of the UTF-8 bytes of text as 32 lowercase hex characters.
	 */
	public static String md5(String text) {
		MessageDigest msgDigest = null;

		try {
			msgDigest = MessageDigest.getInstance("MD5");
			msgDigest.reset();
			msgDigest.update(text.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			System.out.println("NoSuchAlgorithmException caught!");
			// If MD5 is unavailable, the whole process exits instead of returning.
			System.exit(-1);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		byte[] byteDigest = msgDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteDigest.length; i++) {
			// Masking with 0xFF maps each signed byte to 0..255. A value below 16, such as 0x0a,
			// gives "a", which is padded to "0a" so that every byte yields exactly two characters.
			if (Integer.toHexString(0xFF & byteDigest[i]).length() == 1)
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteDigest[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteDigest[i]));
		}

		return md5StrBuff.toString();
	}

	/**
	 * Sends data as a UTF-8 form-encoded body and returns the response body, with "\r\n" appended
	 * after every line. On any exception it returns what was read so far, possibly "", and never
	 * null.
	 */
	public static String httpPost(String url, String data) {
		StringBuffer result = new StringBuffer();
		BufferedReader br = null;
		try {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			// Both the connect timeout and the read timeout are 20 seconds.
			HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
			HttpConnectionParams.setSoTimeout(httpParams, 20000);

			HttpPost post = new HttpPost(url);
			post.setHeader("Content-Type", "application/x-www-form-urlencoded");
			ByteArrayEntity byteArrayEntity = new ByteArrayEntity(
					data.getBytes("UTF-8"));
			post.setEntity(byteArrayEntity);
			HttpResponse response = client.execute(post);

			HttpEntity he = response.getEntity();

			// No charset is given, so the response is decoded with the platform default charset.
			br = new BufferedReader(new InputStreamReader(he.getContent()));
			String line;
			while ((line = br.readLine()) != null) {
				result.append(line).append("\r\n");
			}
			client.getConnectionManager().shutdown();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result.toString();
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo data,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		
		// keyId[0] is parsed as the game id and keyId[1] as the server id. A null result aborts
		// init with code -1.
		String[] keyId = PhoneInfoUtil.getKeyIdUC(activity);
		if(keyId == null){
			callBack.initOnFinish("初始化失败", -1);
			return;
		}
		int cpid = PhoneInfoUtil.getCPID(activity);
		// A cpid of 0 counts as missing.
		if (cpid == 0) {
			callBack.initOnFinish("cpid 为空", -1);
			return;
		}
		
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(cpid);
		gpi.setGameId(Integer.parseInt(keyId[0]));
		gpi.setServerId(Integer.parseInt(keyId[1]));
		gpi.setFeatureSwitch(new FeatureSwitch(false, false));

		if (data.isLandScape()) {
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
		} else {
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
		}

		try {
			UCGameSDK.defaultSDK().setLoginUISwitch(
					UCLoginFaceType.USE_WIDGET);
			// Init is asynchronous; its result reaches the game through UcInitListener, not
			// through this method.
			UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG, false,
					gpi, new UcInitListener(this, activity, data, callBack));
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

		// The logout listener is registered even when initSDK threw above.
		try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(
					new UcSwitchAccountListener(this, callBack));
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Requires init to have run, since it uses the activity and callBack stored there.
	 */
	void notifyCallback(int code) {
		LoginManager.notifyLoginFinish(activity, callBack, code);
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo data) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
		// Records the start of each login attempt. The result arrives later through
		// UcLoginListener, not through this method.
		UcSdkAdapter.loginTime = System.currentTimeMillis();
		loginPending = false;
		try {
			UCGameSDK.defaultSDK().login(activity,new UcLoginListener(this));
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo data) {
		this.activity = activity;
		loginPending = false;
		// If logout throws, login is skipped and no new login starts.
		try {
			UCGameSDK.defaultSDK().logout();
			login(activity, data);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Position used by every showFloatButton call; the shown code never changes it from 0,0.
	 */
	static int floatX = 0;
	static int floatY = 0;

	// 活动监听 用于 悬浮窗
	@Override
	public void setFloatViewVisible(Activity activity, boolean isStart) {
		// isStart decides the final visibility flag passed to showFloatButton.
		if (isStart) {
			try {
				UCGameSDK.defaultSDK().showFloatButton(activity, floatX,
						floatY, true);
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
		} else {
			try {
				UCGameSDK.defaultSDK().showFloatButton(activity, floatX,
						floatY, false);
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Failures to create the button are only printed, so the caller is not told about them.
	 */
	final void createFloatButton(Activity act) {
		try {
			UCGameSDK.defaultSDK().createFloatButton(act,new UcFloatButtonListener(this));
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDebugMode(boolean debug) {
		if (debug) {
			LogUtil.enabled = true;
		} else {
			LogUtil.enabled = false;
		}
	}

	@Override
	public void onDestroy(final Activity activity) {
		loginPending = false;
		// The exit request is sent before the float button is destroyed. Its outcome goes to
		// UcDestroyExitListener.
		UCGameSDK.defaultSDK().exitSDK(activity, new UcDestroyExitListener(this));
		UCGameSDK.defaultSDK().destoryFloatButton(activity);
	}

	@Override
	public boolean hasFloatWindow(Activity activity) {
		// Logs out of UC and reports code 0 to callBack. If logout throws, callBack is not
		// invoked, yet true is still returned.
		try {
			UCGameSDK.defaultSDK().logout();
			callBack.logoutOnFinish("注销成功", 0);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		this.activity = activity;
		// Reports that no exit is supported while still recording the activity.
		return false;
	}

	// 统一退出
	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		// Returns true at once; the player's choice reaches UcExitListener asynchronously.
		UCGameSDK.defaultSDK().exitSDK(activity, new UcExitListener(this));
		return true;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo data) {
		this.activity = activity;		
		startPay(activity, data);
	}

	protected void startPay(Activity activity, CommonSdkChargeInfo data) {
		int price = data.getAmount();
		// Integer division by 100 overwrites the caller's amount. For example, 650 becomes 6, and
		// 199 becomes 1.
		if (price != 0) {
			price = data.getAmount();
			price = price / 100;
			data.setAmount(price);
		}
		PaymentInfo pi = new PaymentInfo();
		pi.setAllowContinuousPay(false);
		pi.setRoleName(data.getRoleName());
		pi.setRoleId(data.getRoleId());
		pi.setNotifyUrl("http://notify.example/platform_api/?channel=uc&ac=notify");
		// The server id comes from PhoneInfoUtil, not from the charge info.
		pi.setServerId(PhoneInfoUtil.getServiceID(activity));
		pi.setCustomInfo(data.getCallBackInfo()); // 设置自定义参数
		pi.setAmount(data.getAmount());
		pi.setTransactionNumCP(data.getOrderId());
		try {
			UCGameSDK.defaultSDK().pay(activity, pi,new UcPayListener(this));
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean bindAccount(Activity activity) {
		this.activity = activity;
		return false;
	}

	// 额外数据
	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		// A background ExtendDataReporter thread runs in parallel with the UC report below, so the
		// order between them is not fixed.
		new Thread(new ExtendDataReporter(this, activity, data)).start();
		
		
		try {
			JSONObject json = new JSONObject();
			json.put("roleId", data.getRoleId());
			json.put("roleName", data.getRoleName());
			json.put("roleLevel", data.getRoleLevel());
			json.put("zoneId", data.getServceId());
			json.put("zoneName", data.getServceName());
			// Role data is reported to UC under "loginGameRole". Any JSON or SDK exception is
			// silently ignored.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole", json);
		} catch (Exception e) {
		}

	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		String orderId = null;
		// Returns the string "null", not a Java null, when no user id is set.
		if (TextUtils.isEmpty(userId)) {
			return "null";
		}
		// Stamps the shared userId into chargeInfo before requesting an order for channel "uc".
		chargeInfo.setUid(userId);
		String orders = ApiClient.getInstance(activity).createOrder(chargeInfo, "uc");
		if (!TextUtils.isEmpty(orders)) {
			JSONObject order;
			try {
				order = new JSONObject(orders);
				if (order.has("order_id")) {
					orderId = order.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Returns null when the response is empty, unparsable, or lacks "order_id".
		return orderId;
	}

	/**
	 * Static, so it is shared across all adapter instances. createOrder refuses to create an order
	 * while it is empty.
	 */
	static String userId;
	/**
	 * Set to the current time in milliseconds at each login.
	 */
	static long loginTime = 0;
	Dialog dialog;
}
