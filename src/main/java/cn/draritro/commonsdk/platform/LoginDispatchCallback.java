/*
 * Handles a dispatcher callback from the game-center SDK. A non-empty response is logged and
 * passed to the owner's token handler, while a null or empty response reports error code 2 to the
 * owner.
 */
package cn.draritro.commonsdk.platform;

import android.text.TextUtils;

import cn.draritro.commonsdk.util.LogUtil;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class LoginDispatchCallback implements IDispatcherCallback {
	final Qihoo360Sdk owner;
	
	LoginDispatchCallback(Qihoo360Sdk sdkAdapter) {
		this.owner = sdkAdapter;
	}
	
	@Override
	public void onFinished(String response) {
		if (!TextUtils.isEmpty(response)) {
			LogUtil.log(response, "commonSDK");
			owner.handleTokenResponse(response);
		} else {
			owner.handleError(2);
		}
	}
}
