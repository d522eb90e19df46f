package com.bridetra.platform;

/**
 * The game's callback: each answer of the platform comes as a JSON string.
 */
public interface IDKSDKCallBack {
    /**
     * Called directly on the thread that invokes the platform's matching on... method.
     */
    void onResponse(String response);
}
