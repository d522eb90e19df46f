/*
 * Keeps one process-wide ClientManager for light-app clients.
 */
package com.baidu.android.pushservice.client;

import android.content.Context;

public class LightAppClientRegistry extends ClientManager {
    private static volatile LightAppClientRegistry instance;

    private LightAppClientRegistry(Context context) {
        super(context, ClientType.LIGHT_APP_CLIENT_NEW);
    }

    /**
     * The first call builds the instance with the given context; later calls replace its context
     * with the caller's application context.
     */
    public static synchronized LightAppClientRegistry getInstance(
            Context context) {
        if (instance == null) {
            instance = new LightAppClientRegistry(context);
        } else {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }
}
