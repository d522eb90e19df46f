// Stand-in for the WinAds game SDK (not served by any registry): its entry point.
package com.content;

import android.app.Activity;

public class WinAdsSDK {
    private static DevSDK devSdk;

    public static void init(Activity activity) {
        devSdk = new DevSDK();
    }

    public static DevSDK getInstance() {
        return devSdk;
    }
}
