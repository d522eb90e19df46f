/*
 * Checks that UTDevice's id is 24 characters long and that a second call with the same context
 * returns the same value.
 */
package com.ut;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ut.device.UTDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UTDeviceTest {

    @Test
    public void utdidIsMadeOnceAndKept() {
        Context context = RuntimeEnvironment.getApplication();
        String utdid = UTDevice.getUtdid(context);
        assertEquals(24, utdid.length());
        assertEquals(utdid, UTDevice.getUtdid(context));
    }
}
