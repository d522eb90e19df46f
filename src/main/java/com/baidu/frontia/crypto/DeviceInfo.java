/*
 * Builds a device signature by joining the device id and the reversed secondary id with '|'.
 */
package com.baidu.frontia.crypto;

import android.content.Context;
import android.text.TextUtils;

public class DeviceInfo {

	private static final String TAG = DeviceInfo.class.getSimpleName();
	
	public static String getDeviceSign(Context context) {

		String deviceID = getDeviceId(context);
		String secondaryId = DeviceIdentifiers.getSecondaryId(context);
		// If the secondary id is null or empty, it becomes "0", so the signature still has two
		// non-empty parts.
		if (TextUtils.isEmpty(secondaryId))
			secondaryId = "0";
		StringBuffer sbSecondaryId = new StringBuffer(secondaryId);
		secondaryId = sbSecondaryId.reverse().toString();
		return deviceID + "|" + secondaryId;
	}

	private static String getDeviceId (Context context) {
		return DeviceIdentifiers.getDeviceId(context);
	}
}
