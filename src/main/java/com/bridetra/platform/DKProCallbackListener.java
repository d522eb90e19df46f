package com.bridetra.platform;

/**
 * Holds the game's callbacks that the platform answers later (init done, session failed, float
 * window, login process). A callback that was never set is skipped.
 */
public class DKProCallbackListener {
    private static IDKSDKCallBack mOnInitCompleteListener;
    private static IDKSDKCallBack mOnsessionFailedListener;
    private static IDKSDKCallBack dkSuspendWindowListener;
    private static IDKSDKCallBack onLoginProcessListener;

    public static void setmOnInitCompleteListener(IDKSDKCallBack listener) {
        mOnInitCompleteListener = listener;
    }

    public static void onInitComplete(String result) {
        if (mOnInitCompleteListener != null) {
            mOnInitCompleteListener.onResponse(result);
        }
    }

    public static void setmOnsessionFailedListener(IDKSDKCallBack listener) {
        mOnsessionFailedListener = listener;
    }

    public static void onSessionFailed(String result) {
        if (mOnsessionFailedListener != null) {
            mOnsessionFailedListener.onResponse(result);
        }
    }

    public static void setDKSuspendWindowListener(IDKSDKCallBack listener) {
        dkSuspendWindowListener = listener;
    }

    public static void setOnLoginProcessListener(IDKSDKCallBack listener) {
        onLoginProcessListener = listener;
    }
}
