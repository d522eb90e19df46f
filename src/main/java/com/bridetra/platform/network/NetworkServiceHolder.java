/*
 * Lazily creates one HttpClientImpl inside a singleton holder and hands it out as an HttpClient.
 * Creation happens under a static lock, so concurrent first calls still build only one holder.
 */
package com.bridetra.platform.network;

/**
 *
 * This is over HttpClient, we could use this class call HttpClient
 */
public class NetworkServiceHolder {
    private HttpClientImpl service;

    private static final Object LOCK = new Object();

    private static NetworkServiceHolder instance = null;

    private NetworkServiceHolder() {
        this.service = null;
        service = new HttpClientImpl();
    }

    public static HttpClient getService() {
        return getInstance().service;
    }

    private static NetworkServiceHolder getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new NetworkServiceHolder();
            }
        }
        return instance;
    }

}
