/*
 * Adapts the AsGame channel SDK to the common ChannelSdk interface. init reads the cp, app and key
 * parameters and starts loading. login records a start time and opens the channel login, whose
 * listener fills the static userId and the sessionToken. createOrder, pay and submitExtendData act
 * only once userId is set. Results reach the game through the callBack saved in init, by way of
 * small listener classes that hold this adapter as owner; most methods first store the given
 * Activity, which those listeners later use.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.asyx.jdsdk.ASGameSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class AsGameSdkAdapter implements ChannelSdk {
	/**
	 * Static so that the listeners and the play-time reporter can read it through the class; set
	 * on login success.
	 */
	static String userId;
	Activity activity;
	CommonSdkCallBack callBack;
	String sessionToken;
	/**
	 * Set in login; the play-time reporter subtracts it from the current time.
	 */
	static long startTime = 0;
	private final String channel ="jdkj";
	private String cpId;
	private String appId;
	private String appKey ;
	private Handler handler = new AsGameLoginResultHandler(this);
	
	@Override
	public String createOrder(CommonSdkChargeInfo info, Activity activity) {
		// Returns the literal string "null" when no user is logged in, the backend's order_id on
		// success, and null when the response is empty, lacks order_id or is not valid JSON.
		String oderId = null;
		LogUtil.log(userId);
		if (TextUtils.isEmpty(userId)) {
			oderId = "null";
		} else {
			info.setUid(userId);
			String result = ApiClient.getInstance(activity).createOrder(info, channel);
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject json = new JSONObject(result);
					if (json.has("order_id")) {
						oderId = json.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return oderId;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo info) {
		this.activity = activity;
		if(userId!=null && !userId.equals("")){//已登录，调用支付接口
			String gameName = this.activity.getString(this.activity.getResources().getIdentifier("app_name", "string", this.activity.getPackageName()));//获得游戏名称
			// The amount is divided by 100 before being sent as a string, and the callback info
			// fills two argument slots.
			ASGameSDK.pay(cpId,appId,appKey, userId, sessionToken, info.getAmount()/100+"", info.getProductName(), gameName, info.getCallBackInfo(), info.getServerName(), info.getCallBackInfo(), this.activity, new AsGamePayListener(this));
		}
		
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData data) {
		this.activity = activity;
		if(!TextUtils.isEmpty(userId)){
			// The report runs off the calling thread, and nothing waits for it.
			Thread thread = new Thread(new AsGamePlayTimeReporter(this,data));
			thread.start();
		}
		
	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo info,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		//获得cp id、app id和app key
		cpId = PhoneInfoUtil.getCPIDByString(this.activity);
		appId = PhoneInfoUtil.getAppIdSting(this.activity);
		appKey = PhoneInfoUtil.getAppkey(this.activity);
		
		// loadGame starts before the parameters are checked. With an empty parameter, initOnFinish
		// can fire twice: first the failure here, later the success from AsGameLoadingCallback.
		ASGameSDK.loadGame(this.activity, new AsGameLoadingCallback(this));
		if(TextUtils.isEmpty(cpId) || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)){
			this.callBack.initOnFinish("初始化失败,获取参数失败", -1);
			return;
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		// Reset on every login, including through switchAccount, so play time counts from the
		// latest login.
		startTime = System.currentTimeMillis();
		ASGameSDK.login(cpId,appId,appKey, this.activity, new  AsGameLoginListener(this));
	}

	@Override
	public boolean exit(Activity activity) {
		// Always returns true, and the outcome arrives later through AsGameExitListener.
		ASGameSDK.exitGame(activity, new AsGameExitListener(this));
		return true;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info) {
		this.activity = activity;
		login(this.activity, info);
	}

	@Override
	public boolean dispatchBackKey(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onFocusChanged(boolean hasFocus) {
		
	}

	@Override
	public boolean isExitSupported(Activity activity) {
		return false;
	}

	@Override
	public boolean isLogoutSupported(Activity activity) {
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
		
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean isLandscape) {
		this.activity = activity;
	}

}
