/*
 * Treats a reply as an on/off switch for the wrapped listener, calling SdkStatus.finishRequest
 * after every callback.
 */
package com.peltetra.Util;

import android.content.Context;
import android.util.Log;

final class ToggleStatusListener implements SdkHttpListener {

	final Context context;
	final SdkHttpListener listener;

	ToggleStatusListener(SdkHttpListener listener, Context context) {
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public final void onError() {
		listener.onError();
		SdkStatus.finishRequest();
	}

	@Override
	public final void onResponse(String value) {
		Log.d("onResponse", value);
		if(value.equals("off")) {
			SdkStatus.setStatus("off");
			// An "off" reply is reported to the caller as an error.
			listener.onError();
		} else if(value.equals("on")) {
			SdkStatus.setStatus("on");
			SdkStatus.sendRequest(context, SdkStatus.getLastParams(), listener);
		}
		SdkStatus.finishRequest();
	}
	
}
