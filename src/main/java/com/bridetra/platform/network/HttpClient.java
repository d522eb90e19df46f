package com.bridetra.platform.network;

/**
 * Sends a request to the platform server and hands its parsed reply to the listener.
 */
public interface HttpClient {
    /**
     * In HttpClientImpl this returns at once, and the listener runs later on the main thread.
     */
    void request(String url, int requestCode, String jsonBody, ResponseListener listener);
}
