// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which can't be had here: the usage statistics,
// which count nothing here.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
    public ActivityAnalytics(Activity activity) {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
