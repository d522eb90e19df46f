/*
 * Adapts the Keno SDK to the ChannelSdk interface. Init, login, pay, logout and account switching
 * each call the SDK with a listener object that reports back through this adapter. The activity
 * and callBack fields are shared with those listeners. callBack is set only in init, so init must
 * run before the other flows can report. loginStartTime is static and is reset by login and
 * switchAccount, and KenoReportTask reads it to compute online time.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.bykernel.sdk.KenoSDKAPI;
import com.bykernel.sdk.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class KenoSdkAdapter implements ChannelSdk {

	Activity activity;
	CommonSdkCallBack callBack;
	/**
	 * Milliseconds at the last login or switch. It stays 0 until then, so an earlier report would
	 * count seconds from the epoch.
	 */
	static long loginStartTime = 0;
	@Override
	public void onOrientationChanged(boolean isPortrait) {

	}
	

	@Override
	public void init(Activity activity, CommonSdkInitInfo commonSdkInitInfo, CommonSdkCallBack callBack) {
		this.activity=activity;
		this.callBack=callBack;
		// Landscape maps to 0 and portrait to 1 for the SDK's orientation argument.
		int orientation = commonSdkInitInfo.isLandScape()?0:1;
		KenoSDKAPI.DefaultSDK().initSDK(activity,PhoneInfoUtil.getAppId(activity)+"","samsung",new KenoInitCallback(this,callBack),orientation);
	}

	@Override
	public void setFloatViewVisible(Activity activity, boolean isShow) {
	}

	@Override
	public String createOrder(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
		// The order is tied to the SDK's current user id. The method returns the server's
		// order_id, or null if the response is empty, lacks order_id or is not valid JSON.
		commonSdkChargeInfo.setUid(KenoSDKAPI.DefaultSDK().getUserId());
		String respones = ApiClient.getInstance(activity).createOrder(commonSdkChargeInfo, "keno");
		String orderId = null;
		try {
			if (!TextUtils.isEmpty(respones)) {
				JSONObject jsonObject = new JSONObject(respones);
				if (jsonObject.has("order_id")) {
					orderId = jsonObject.getString("order_id");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderId;
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo commonSdkChargeInfo) {
		this.activity=activity;
		doPay(activity, commonSdkChargeInfo);
	}


	protected void doPay(Activity activity,  CommonSdkChargeInfo commonSdkChargeInfo) {
		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.setMerchantName(commonSdkChargeInfo.getProductName());
		paymentInfo.setMerchantDesc(commonSdkChargeInfo.getCallBackInfo());
		// The charge amount is divided by 100 and sent as a string, and the callback info goes in
		// as the description.
		paymentInfo.setAmount(commonSdkChargeInfo.getAmount()/100+"");
		paymentInfo.setNotifyUrl("http://netgame.example/platform_api/keno_notify.php");
		KenoSDKAPI.DefaultSDK().pay(activity,paymentInfo,new KenoPayCallback(this));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity=activity;
		loginStartTime=System.currentTimeMillis();
		PhoneInfoUtil.isFirst=true;
		KenoSDKAPI.DefaultSDK().login(activity,new KenoLoginCallback(this, activity));
	}

	@Override
	public boolean showAccountCenter(Activity activity) {
		this.activity=activity;
		return false;
	}

	@Override
	public boolean openForum(Activity activity) {
		this.activity=activity;
		return false;
	}

	@Override
	public void switchAccount(Activity activity,  CommonSdkLoginInfo commonSdkLoginInfo) {
		this.activity=activity;
		loginStartTime=System.currentTimeMillis();
		// Logs out first; KenoReloginCallback then calls login, which resets loginStartTime again.
		KenoSDKAPI.DefaultSDK().loginout(
				new KenoReloginCallback(this, activity, commonSdkLoginInfo));
	}

	@Override
	public boolean openCustomerService(Activity activity) {
		this.activity=activity;
		return false;
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public boolean logout(Activity activity) {
		KenoSDKAPI.DefaultSDK().loginout(
				new KenoLogoutCallback(this));
		// Returns true at once; the outcome arrives later through KenoLogoutCallback.
		return true;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData commonSdkExtendData) {

		// Returns before the report is sent; the thread reads loginStartTime when it runs.
		new Thread(new KenoReportTask(this, activity, commonSdkExtendData)).start();
		
	}

}
