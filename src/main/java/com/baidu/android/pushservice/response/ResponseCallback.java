package com.baidu.android.pushservice.response;

import java.util.HashMap;

/**
 * Takes the server's reply to one request: the error code (0 for success) and the reply's
 * parameters, which may be null.
 */
interface ResponseCallback {
    /**
     * Check responseParams for null before reading it, even when err is 0.
     */
    void onResponse(int err, HashMap<String, String> responseParams);
}
