// Stand-in for Tencent MTA statistics (not served by any registry): its event reports, which go nowhere here.
package com.tencent.stat;

import android.app.Activity;
import android.content.Context;

public class StatService {
    public static void startStatService(Activity activity, String appKey, String version) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void trackCustomBeginEvent(Context context, String event, String... args) {
    }

    public static void trackCustomEndEvent(Context context, String event, String... args) {
    }
}
