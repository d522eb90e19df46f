/*
 * Keeps one shared main-thread Handler and one registered lifecycle callback. runOnMainThread
 * posts rather than runs, so work queues behind whatever the main looper already holds, even when
 * it is called from the main thread. Each lifecycle forwarder passes its arguments straight to the
 * callback and does nothing while none is set.
 */
package com.peltetra.framework;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs plug-in work on the main thread, in the order it was posted, and forwards the game
 * Activity's lifecycle to the callback that a plug-in registered.
 */
public class PluginWrapper {
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI thread
     * in post order.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IActivityCallback activityCallback;

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void setActivityCallback(IActivityCallback callback) {
        // Only one callback is kept: a second registration replaces the first, and null turns
        // forwarding off.
        activityCallback = callback;
    }

    // The game Activity calls these from its own lifecycle methods.

    public static void onCreate(Bundle savedInstanceState) {
        // With no plug-in registered, the lifecycle event is dropped.
        if (activityCallback != null) {
            activityCallback.onCreate(savedInstanceState);
        }
    }

    public static void onStart() {
        if (activityCallback != null) {
            activityCallback.onStart();
        }
    }

    public static void onRestart() {
        if (activityCallback != null) {
            activityCallback.onRestart();
        }
    }

    public static void onResume() {
        if (activityCallback != null) {
            activityCallback.onResume();
        }
    }

    public static void onPause() {
        if (activityCallback != null) {
            activityCallback.onPause();
        }
    }

    public static void onStop() {
        if (activityCallback != null) {
            activityCallback.onStop();
        }
    }

    public static void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        if (activityCallback != null) {
            activityCallback.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) {
            activityCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (activityCallback != null) {
            activityCallback.onWindowFocusChanged(hasFocus);
        }
    }
}
