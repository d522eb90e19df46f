package com.baidu.android.pushservice.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the registered clients of one kind, by app id.
 */
public class ClientManager<T extends BaseClient> {
    protected Context context;
    protected final ClientType type;
    /**
     * HashMap is not thread-safe; every access must stay inside a synchronized method. A null app
     * id is a valid key.
     */
    private final Map<String, T> clients = new HashMap<String, T>();

    public ClientManager(Context context, ClientType type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Registers a client under its app id, replacing one registered under the same id.
     */
    public synchronized void addClient(T client) {
        clients.put(client.getAppId(), client);
    }

    /**
     * Returns the client registered under the app id, or null.
     */
    public synchronized T getClient(String appId) {
        return clients.get(appId);
    }
}
