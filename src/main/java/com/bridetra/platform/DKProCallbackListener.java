package com.bridetra.platform;

/**
 * Holds the game's callbacks that the platform answers later (init done, session failed, float
 * window, login process). A callback that was never set is skipped.
 */
public class DKProCallbackListener {
    /**
     * Static, so one set of callbacks serves the whole process; a later set replaces the earlier
     * one, and setting null drops it.
     */
    private static IDKSDKCallBack initCompleteListener;
    private static IDKSDKCallBack sessionFailedListener;
    private static IDKSDKCallBack dkSuspendWindowListener;
    private static IDKSDKCallBack onLoginProcessListener;

    public static void setOnInitCompleteListener(IDKSDKCallBack listener) {
        initCompleteListener = listener;
    }

    /**
     * Runs the callback on the caller's thread; with no listener set, the result is dropped.
     */
    public static void onInitComplete(String result) {
        if (initCompleteListener != null) {
            initCompleteListener.onResponse(result);
        }
    }

    public static void setOnSessionFailedListener(IDKSDKCallBack listener) {
        sessionFailedListener = listener;
    }

    public static void onSessionFailed(String result) {
        if (sessionFailedListener != null) {
            sessionFailedListener.onResponse(result);
        }
    }

    public static void setDKSuspendWindowListener(IDKSDKCallBack listener) {
        dkSuspendWindowListener = listener;
    }

    public static void setOnLoginProcessListener(IDKSDKCallBack listener) {
        onLoginProcessListener = listener;
    }
}
