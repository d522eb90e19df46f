/*
 * Keeps one push client registry per process, made on first use. It holds the application context,
 * so passing an activity does not keep that activity alive.
 */
package com.baidu.android.pushservice.client;

import android.content.Context;

/**
 * Process-wide registry of push clients.
 */
public class PushClientRegistry extends ClientManager<PushClient> {
    private static PushClientRegistry instance;

    private PushClientRegistry(Context context) {
        super(context.getApplicationContext(), ClientType.PUSH_CLIENT);
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static synchronized PushClientRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new PushClientRegistry(context);
        }
        return instance;
    }
}
