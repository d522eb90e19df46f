// Stand-in for the Baidu game SDK (com.baidu.gamesdk), which can't be had here: the ad page, which
// shows no ad here.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
    /** Told when the player closes the ad page. */
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
