package com.bridetra.platform.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bridetra.platform.DkPlatformManager;

import java.util.UUID;

/**
 * Device ids for the requests, read through the platform's context.
 */
public class DeviceUtil {

    /**
     * Every id is read through the platform manager's context, so the manager must hold a context
     * before any of these is called.
     */
    private static Context context() {
        return DkPlatformManager.getInstance().getContext();
    }

    /** The IMEI, or null where the phone state may not be read. */
    public static String getImei() {
        // Without the phone-state permission, or on a device without telephony, the IMEI reads as
        // null and the caller goes on without it.
        try {
            TelephonyManager tm = (TelephonyManager) context()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (SecurityException e) {
            return null;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /** An id made once per install and kept in the preferences. */
    public static String getUdid() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context());
        String udid = prefs.getString("dk_udid");
        // A null read means no id is stored yet. putString commits the new id at once, so later
        // calls return the same one until the app's data is cleared.
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.putString("dk_udid", udid);
        }
        return udid;
    }

    /**
     * The platform's ANDROID_ID, read as is; it may be null.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
