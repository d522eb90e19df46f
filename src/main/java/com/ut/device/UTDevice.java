package com.ut.device;

import android.content.Context;

/**
 * Entry point that delegates to the utdid2 device implementation.
 */
public class UTDevice {

    /**
     * Same name as the utdid2 class; call goes through its fully qualified name.
     */
    public static String getUtdid(Context context) {
        return com.ta.utdid2.device.UTDevice.getUtdid(context);
    }

}
