/*
 * Adapts the shared ChannelSdk interface to the YK platform SDK for init, login, payment, order
 * creation, data reporting and exit. The listener objects are built once per controller, and each
 * one reads the activity and callback fields of this controller when the SDK answers, so init must
 * run before any other call that reports back. Nearly every entry point overwrites the activity
 * field, so callbacks use the most recently passed activity. The static start time set by login is
 * later read by the report task to compute online seconds.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.act.YKCallBackWithContext;
import com.youku.gamesdk.act.YKInit;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.data.YKPayBean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginController implements ChannelSdk {
	String sessionToken = null;
	/**
	 * Shared by login and switchAccount, so both report through the same success and failure path.
	 */
	YKCallBack loginListener = new YkLoginListener(this);
	YKCallBackWithContext loginWithContextListener =new YkSwitchAccountCallback(this);
	YKCallBack exitListener =new YkExitListener(this);
	Handler handler=new CheckResultHandler(this);
	CommonSdkCallBack callback;
	Activity activity;
	private String[] channels;
	/**
	 * Static so YkReportTask can read it without a controller instance; it stays 0 until the first
	 * login.
	 */
	static  long startTime=0;
    public LoginController() { }

	/**
	 * Called from YkLoginRunnable on the UI thread; the worker that uses the session token runs on
	 * its own new thread.
	 */
	void startWorker(String userToken) {
		new Thread(new YkLoginWorker(this, userToken)).start();
	}

	@Override
	public String createOrder(CommonSdkChargeInfo commonSdkChargeInfo,
			Activity activity) {
		String orderId = null;
		// Without a logged-in user id the method returns the text "null", not a null reference.
		if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
			orderId = "null";
		} else {
			commonSdkChargeInfo.setUid(CommonBackLoginInfo.getInstance().userId);
			// The server reply is a string; orderId stays null if it is empty, not valid JSON or
			// has no "order_id" key.
			String result = ApiClient.getInstance(activity).createOrder(
					commonSdkChargeInfo, "yk");
			try {
				if (!TextUtils.isEmpty(result)) {
					JSONObject orderJson = new JSONObject(result);
					if (orderJson.has("order_id")) {
						orderId = orderJson.getString("order_id");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	void notifyFinished(int resultCode) {
		LoginManager.notifyLoginFinish(activity, callback, resultCode);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
		this.activity = activity;
		// The channel data is read again here rather than taken from the field set in init. For
		// example, a first entry "c1" and order id "o42" give appExt1 "c1||o42".
		String[] channels=PhoneInfoUtil.getYouKuData(this.activity);
		LogUtil.log("pay params：金额="+commonSdkChargeInfo.getAmount()+"orderid="+commonSdkChargeInfo.getOrderId()+"ext="+channels[0]+"||"+commonSdkChargeInfo.getOrderId());
		YKPayBean ykPayBean=new YKPayBean();
		// Amount, product id and product name become strings by concatenation, so a null product
		// name becomes "null".
		ykPayBean.setAmount(commonSdkChargeInfo.getAmount()+"");
		ykPayBean.setAppOrderId(commonSdkChargeInfo.getOrderId());
		ykPayBean.setNotifyUri("http://pay.example/platform_api/yk_notify.php");	
		ykPayBean.setProductId(commonSdkChargeInfo.getProductId()+"");
		ykPayBean.setProductName(commonSdkChargeInfo.getProductName()+"");
		ykPayBean.setAppExt1(channels[0]+"||"+commonSdkChargeInfo.getOrderId());
		YKPlatform.doPay(activity, ykPayBean, new YkPayListener(this));
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {
		// The report runs on a new thread so the ApiClient call does not block the caller.
		new Thread(new YkReportTask(this, extendData, activity)).start();
	}

	@Override
	public void init(Activity activity,
			CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callback) {
		this.activity = activity;
		this.callback = callback;
		// Channel data is read before the null check, so it is loaded even when init fails.
		channels=PhoneInfoUtil.getYouKuData(this.activity);
		if(commonSdkInitInfo == null){
			callback.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
		}else{
			// With no channel data YKInit is never started, and failure is reported at once;
			// otherwise the result arrives later through YkInitListener.
			if(channels==null||channels.length==0){
				callback.initOnFinish("初始化失败,参数为空", -1);
				return;
			}
			YKInit ykInit = new YKInit(activity);
			ykInit.init(new YkInitListener(this, callback));
		}
	}
	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity = activity;
		// Both values must be set before autoLogin; the start time is what YkReportTask later
		// subtracts.
		PhoneInfoUtil.isFirst=true;// 开始登陆置空
		startTime=System.currentTimeMillis();// 开始登陆时间
		YKPlatform.autoLogin(loginListener, activity);
	}
	@Override
	public void setFloatViewVisible(Activity activity, boolean visible) {
		this.activity=activity;
	}
	@Override
	public void setDebugMode(boolean isdebug) { }
	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		YKPlatform.quit(activity, exitListener);
		return true;
	}
	@Override
	public void switchAccount(Activity activity,CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// The logout is followed at once by a new login, whose result goes to the same login
		// listener.
		YKPlatform.logout(activity);
		login(activity,loginInfo);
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
	public void onPause(Activity activity) {
		this.activity = activity;
	}
	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		YKPlatform.logout(activity);
		return true;
	}

}
