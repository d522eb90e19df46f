package com.baidu.mtjstatsdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the statistics SDK: the device's id for statistics, made from the Android id.
 */
public class StatSDKService {

    public static String getCuid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return androidId == null ? null : androidId.toUpperCase() + "|0";
    }
}
