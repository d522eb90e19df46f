package com.bridetra.platform.network;

import com.bridetra.platform.model.ApiResponse;

/**
 * Receives the result of a request, on the main thread. errorCode {@link #NETWORK_ERROR} in
 * onFailure means the server could not be reached or gave no reply; any other code is the
 * server's errorcode.
 */
public interface ResponseListener {

    /**
     * Set by the client, not the server, when no reply arrived at all.
     */
    int NETWORK_ERROR = 1001;

    /** The server's errorcode for a session that it did not issue. */
    int SESSION_EXPIRED = 1004;

    enum ResponseStatus {
        /** The server did not answer in time; onFailure follows with NETWORK_ERROR. */
        TIMEOUT
    }

    void onSuccess(int transactionId, ApiResponse response, int code);

    void onFailure(int transactionId, int status, int errorCode, String statusMsg);

    void onProgress(long totalSize, long currSize, int transactionId);

    /**
     * TIMEOUT arrives before the onFailure it explains, so a listener can remember it for that
     * call.
     */
    void onStatus(ResponseStatus status, int transactionId);
}
