package com.baidu.android.pushservice.response;

/**
 * Told the result of each light app request, as the error code and the reply's text (mostly JSON).
 */
public interface ResultListener {
    void onBindResult(int err, String response);

    void onUnbindResult(int err, String response);

    void onSubscribeResult(int err, String response);

    void onSyncResult(int err, String response);

    void onServiceError(int err, String response);

    void onDetailsResult(int err, String details);
}
