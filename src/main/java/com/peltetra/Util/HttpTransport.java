/*
 * Runs a single HTTP request on a fresh client whose connect and read timeouts are both timeoutMs,
 * and returns the response with its body copied into memory.
 */
package com.peltetra.Util;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

/**
 * Sends one request and returns the response with its body already read, so that it stays
 * readable after the connection is gone.
 */
final class HttpTransport {
    static HttpResponse executePost(Context context, String url, List<NameValuePair> params, int timeoutMs)
            throws Exception {
        HttpPost post = new HttpPost(url);
        // Params go as a form body encoded in UTF-8.
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return execute(post, timeoutMs);
    }

    static HttpResponse executeGet(Context context, String url, int timeoutMs) throws Exception {
        return execute(new HttpGet(url), timeoutMs);
    }

    private static HttpResponse execute(HttpUriRequest request, int timeoutMs) throws Exception {
        // A new client per call, so no connections are kept between requests.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutMs);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeoutMs);
        try {
            HttpResponse response = client.execute(request);
            if (response.getEntity() != null) {
                // Buffering reads the whole body now; without it the body's stream would end with
                // the connection that is shut down below.
                response.setEntity(new BufferedHttpEntity(response.getEntity()));
            }
            return response;
        } finally {
            // Runs on success and on exception alike, so each call releases its client; exceptions
            // still reach the caller.
            client.getConnectionManager().shutdown();
        }
    }
}
