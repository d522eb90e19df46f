/*
 * Turns the Keno SDK's login result into either the shared login-success step or a short toast.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.widget.Toast;

import cn.draritro.commonsdk.util.LoginManager;

import com.bykernel.sdk.KNCallbackListener;
import com.bykernel.sdk.KenoSDKAPI;

class KenoLoginCallback implements KNCallbackListener {

	final KenoSdkAdapter keno;
	final Activity activity;

	KenoLoginCallback(KenoSdkAdapter keno, Activity activity) {
		this.keno= keno;
		this.activity = activity;
	}

	@Override
	public void callback(int code, String msg) {
		switch (code) {
		case 0:
			// Uses the adapter's activity and callBack rather than this callback's own activity,
			// and reads the user id and name back from the SDK. callBack is set only by init, so
			// init must run first.
			LoginManager.onLoginSuccess(keno.activity, KenoSDKAPI.DefaultSDK().getUserId(),
					KenoSDKAPI.DefaultSDK().getUserName(),"keno", keno.callBack);
			break;
		case 5:
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			break;
		// Any other code does nothing, so the caller gets no login callback.
		default:
			break;
		}
	}
}
