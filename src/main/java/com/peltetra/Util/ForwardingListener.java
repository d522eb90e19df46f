/*
 * Passes each error or response on to the wrapped listener, then calls SdkStatus.finishRequest
 * once that call returns.
 */
package com.peltetra.Util;

final class ForwardingListener implements SdkHttpListener {

	final SdkHttpListener listener;

	ForwardingListener(SdkHttpListener listener) {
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
