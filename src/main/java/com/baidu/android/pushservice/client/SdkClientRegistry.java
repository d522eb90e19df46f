/*
 * Keeps one SDK client registry per process, made on first use with the application context, and
 * finds clients by app id.
 */
package com.baidu.android.pushservice.client;

import android.content.Context;

/**
 * Process-wide registry of SDK clients.
 */
public class SdkClientRegistry extends ClientManager<SdkClient> {
    private static SdkClientRegistry instance;

    private SdkClientRegistry(Context context) {
        super(context.getApplicationContext(), ClientType.SDK_CLIENT);
    }

    /**
     * The context is used only on the first call.
     */
    public static synchronized SdkClientRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new SdkClientRegistry(context);
        }
        return instance;
    }

    public SdkClient findSdkClient(String appId) {
        // Null when no client is registered under the app id; getClient holds the registry's lock.
        return getClient(appId);
    }
}
