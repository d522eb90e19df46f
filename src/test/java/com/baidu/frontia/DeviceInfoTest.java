/*
 * Checks the device sign, which joins the upper-case MD5 of the Android id and the phone's IMEI
 * with a bar.
 */
package com.baidu.frontia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.frontia.crypto.DeviceInfo;
import com.baidu.frontia.crypto.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void signIsTheDeviceIdThenTheImeiReversedOrZero() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        String deviceId = Md5Util.md5("a1b2c3".getBytes(), true);
        // Without the phone-state permission the IMEI part is 0.
        assertEquals(deviceId + "|0", DeviceInfo.getDeviceSign(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        // Once the permission is granted, the IMEI appears reversed after the bar: 356938035643809
        // becomes 908346530839653.
        assertEquals(deviceId + "|908346530839653", DeviceInfo.getDeviceSign(app));
    }
}
