/*
 * Implements ChannelSdk for the y6 channel by delegating to ZhiDianManager. init must run first:
 * it stores the callback and gives the SDK the init and login listeners built in the constructor.
 * A login goes through showLogin, then ZhiDianLoginListener, then verifyLogin. handler holds the
 * ZhiDianLoginHandler that turns the server's answer into the result. The listeners and tasks read
 * the package-private activity, userId and callback fields directly, and most entry points refresh
 * activity.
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
import cn.draritro.commonsdk.util.CommonUtil;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.zhidian.gamesdk.listener.ILoginListener;
import com.zhidian.gamesdk.listener.InitListener;
import com.zhidian.gamesdk.manager.Menu;
import com.zhidian.gamesdk.manager.ZhiDianManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiDianSdk implements ChannelSdk
{

	 Activity activity;
	 
	 Handler handler;
	 
	 private ILoginListener loginListener;
	 
	 private InitListener initListener;
	 
	 String userId;
	 
	 CommonSdkCallBack callback;
	  
	 /**
	  * Static start time of the latest login, set in login(); ZhiDianCpTask reports the seconds
	  * elapsed since it.
	  */
	 static long loginTime = 0;
	
	public ZhiDianSdk(){
		userId=null;


		menus=new Menu[]{Menu.CENTER,Menu.FORUM,Menu.CUSTOMSERVER,Menu.PAYHISTORY,Menu.STRATEGY,Menu.PURSE};

		loginListener = new ZhiDianLoginListener(this);
		handler = new ZhiDianLoginHandler(this);
		initListener = new ZhiDianInitListener(this);

	}
   
	 Menu[] menus;
	 
	/**
	 * 验证uid
	 */
	 void verifyLogin(final String uid, String token) {

		// Each call starts a new thread that runs ZhiDianLoginThread with the uid and token.
		new Thread(new ZhiDianLoginThread(this, uid, token)).start();
	}
   
	 void notifyLoginResult(int loginResult) {
		LoginManager.notifyLoginFinish(activity, callback,
				loginResult);
	}

	@Override
	public String createOrder(CommonSdkChargeInfo chargeInfo, Activity context) {
		// With no user, the literal string "null" is returned. An empty response, one without
		// order_id, or one that is not JSON returns a real null.
		if (TextUtils.isEmpty(userId)) {
			return "null";
		} else {
			chargeInfo.setUid(userId);
			String orderResult = ApiClient.getInstance(context)
					.createOrder(chargeInfo, "y6");

			try {
				if (!TextUtils.isEmpty(orderResult)) {
					JSONObject jsonObject = new JSONObject(orderResult);
					if (jsonObject.has("order_id")) {
						String orderid = jsonObject.getString("order_id");
						return orderid;
					} else {
						return null;
					}
				} else {
					return null;
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return null;

	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;

		// The cast to int drops any fractional part of the quotient from CommonUtil.divide.
		int amont = (int) CommonUtil.divide(chargeInfo.getAmount(), 100.0);

		ZhiDianManager.customPay(activity, amont, chargeInfo.getOrderId());
	}

	@Override
	public void submitExtendData(Activity activity,
			CommonSdkExtendData extendData) {

		new Thread(new ZhiDianCpTask(this, extendData, activity)).start();

	}

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;

		// initOnFinish is called here only for a null initInfo; other outcomes are left to
		// initListener.
		if (initInfo == null) {
			callBack.initOnFinish("初始化失败,CommonSdkInitInfo为空", -1);
			return;
		}
		boolean isLandscape = initInfo.isLandScape();

		int orientation = isLandscape ? 0 : 1;
		ZhiDianManager.init(activity, orientation, initListener, loginListener);
	}

	@Override
	public void setDebugMode(boolean debug) {

	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		PhoneInfoUtil.isFirst = true;
	    // Set before the login UI opens, so the seconds that ZhiDianCpTask reports count from this
	    // call.
	    loginTime = System.currentTimeMillis();
		ZhiDianManager.showLogin(activity, loginListener);

	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean isLandscape) {
		this.activity = activity;

	}

	@Override
	public boolean hasFloatWindow(Activity activity) {
		this.activity = activity;
		// These capability checks only record the Activity; the channel reports no float window,
		// account center or real-name support.
		return false;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		login(activity, loginInfo);
	}

	@Override
	public boolean isAccountCenterSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean isRealNameSupported(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean exit(Activity activity) {
		this.activity = activity;
		ZhiDianManager.exit(activity, new ZhiDianExitListener(this));
		// Returns true right after asking the SDK to exit; the outcome arrives through
		// ZhiDianExitListener.
		return true;
	}

	@Override
	public boolean logout(Activity activity) {
		this.activity = activity;
		// Returns true at once. ZhiDianLogoutListener reports the outcome to the callback and
		// clears userId on success.
		ZhiDianManager.logout(activity, new ZhiDianLogoutListener(this));
		return true;
	}

}
