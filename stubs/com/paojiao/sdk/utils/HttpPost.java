// Stand-in for the Paojiao SDK's HTTP helper, which can't be had: only the reply callback.
package com.paojiao.sdk.utils;

public class HttpPost {
    public interface HttpPostResponse {
        void response(String message);
    }
}
