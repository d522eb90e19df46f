package com.baidu.android.pushservice.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push service's database of subscribed apps: the api key of each, with its
 * user id, kept in memory.
 */
public class PushDatabase {
    private static final PushDatabase instance = new PushDatabase();
    private final Map<String, String> apps = new HashMap<String, String>();

    public static PushDatabase getInstance() {
        return instance;
    }

    public synchronized void saveApp(String apiKey, String userId) {
        apps.put(apiKey, userId);
    }

    public synchronized void removeApp(String apiKey) {
        apps.remove(apiKey);
    }
}
