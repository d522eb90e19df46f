package com.peltetra.Util;

/** The outcome of one request: the reply body, or an error. */
public interface SdkHttpListener {
    /**
     * Gets the reply body as text.
     */
    void onResponse(String response);

    /**
     * Takes no details; the cause of the failure is not passed on.
     */
    void onError();
}
