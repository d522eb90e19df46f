package com.baidu.frontia.crypto;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * The identifiers that the device sign is made of.
 */
class DeviceIdentifiers {

	/**
	 * The MD5, in upper-case hex, of the device's ANDROID_ID.
	 */
	static String getDeviceId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// String.valueOf turns a missing ANDROID_ID into "null", so it still hashes to a fixed
		// value instead of throwing.
		return Md5Util.md5(String.valueOf(androidId).getBytes(), true);
	}

	/**
	 * The phone's IMEI, or "" where the app may not read it.
	 */
	static String getSecondaryId(Context context) {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getSystemService can return null on a device without a telephony service.
			String imei = telephony == null ? null : telephony.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}
}
