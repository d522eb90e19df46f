/*
 * Keeps one process-wide ClientManager for web-app clients, locked so concurrent first calls
 * create only one.
 */
package com.baidu.android.pushservice.client;

import android.content.Context;

public class WebAppClientRegistry extends ClientManager {
    private static volatile WebAppClientRegistry instance;

    private WebAppClientRegistry(Context context) {
        super(context, ClientType.WEBAPP_CLIENT);
    }

    public static synchronized WebAppClientRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new WebAppClientRegistry(context);
        } else {
            // Later calls swap in the caller's application context.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }
}
