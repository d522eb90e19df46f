/*
 * Wraps another listener so that each outcome, error or response, is forwarded first and then
 * followed by SdkStatus.finishRequest.
 */
package com.peltetra.Util;

final class ClosingListener implements SdkHttpListener {

	final SdkHttpListener listener;

	ClosingListener(SdkHttpListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onError() {
		listener.onError();
		SdkStatus.finishRequest();
	}

	@Override
	public final void onResponse(String value) {
		listener.onResponse(value);
		SdkStatus.finishRequest();
	}
	
}
