/* Stand-in for the Lewan SDK float ball (see LwService): it shows nothing. */
package com.lewanduo.sdk.util;

import android.app.Activity;

public class RoundView {
	private static final RoundView INSTANCE = new RoundView();

	public static RoundView getInstance(Activity activity) {
		return INSTANCE;
	}

	public void showRoundView() {
	}

	public void dismissRoundView() {
	}

	public void removeView() {
	}
}
