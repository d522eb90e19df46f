/* Stand-in for the DataEye statistics agent (cannot be had here): it records nothing. */
package com.dataeye;

import android.app.Activity;

public class DCAgent {
	public static void initConfig(Activity activity, String appId, String channel) {
	}

	public static void setReportMode(int mode) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onKillProcessOrExit() {
	}
}
