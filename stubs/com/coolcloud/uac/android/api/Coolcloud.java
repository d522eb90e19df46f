/* Stand-in for the Coolpad account SDK (cannot be had here): sign-in and account switch answer with the
 * player's authorization code, which the game server trades for their openid. */
package com.coolcloud.uac.android.api;

import android.app.Activity;

import com.coolcloud.uac.android.api.auth.OAuth2;
import com.coolcloud.uac.android.api.gameassist.GameAssistApi;

public class Coolcloud {
	public static Coolcloud createInstance(Activity activity, String appId, String appKey) {
		return new Coolcloud();
	}

	public void getAuthCode(Activity activity, String scope, String options, OAuth2.OnAuthListener listener) {
		listener.onDone("14001");
	}

	public void getAuthCodeBySwitchAccount(Activity activity, String scope, String options,
			OAuth2.OnAuthListener listener) {
		getAuthCode(activity, scope, options, listener);
	}

	public GameAssistApi getGameAssistApi(Activity activity) {
		return new GameAssistApi();
	}
}
