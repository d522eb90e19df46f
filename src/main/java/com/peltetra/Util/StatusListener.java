/*
 * Wraps a listener, checking each response before it is passed on, then calls
 * SdkStatus.finishRequest.
 */
package com.peltetra.Util;

import android.content.Context;

final class StatusListener implements SdkHttpListener {

	final Context context;
	final SdkHttpListener listener;

	StatusListener(Context context, SdkHttpListener listener) {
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
		// On "off", the status is stored and the last parameters are resent to the same listener
		// instead of answering it now.
		if(value.equals("off")){
			SdkStatus.setStatus(value);
			SdkStatus.sendRequest(context, SdkStatus.getLastParams(), listener);
		} else {
			listener.onResponse(value);
		}
		SdkStatus.finishRequest();
	}
	
}
