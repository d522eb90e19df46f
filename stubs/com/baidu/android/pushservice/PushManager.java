package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the push service's client: the push server is not rebuilt, so starting the work
 * only logs it.
 */
public class PushManager {

    public static void startWork(Context context, int bindType, String apiKey) {
        android.util.Log.i("PushManager", "startWork " + bindType + " " + apiKey);
    }
}
