package com.peltetra.Util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The plug-in's requests to its login server: the last request's params, the server's last
 * status ("on" or "off") and how many requests are still open.
 */
public final class SdkStatus {
    private static Hashtable<String, String> lastParams;
    private static String status;
    private static int pending;

    /** POSTs every param but server_url to server_url, with the loading dialog. */
    public static synchronized void sendRequest(Context context, Hashtable<String, String> params,
            SdkHttpListener listener) {
        // Kept by reference, so later changes the caller makes to the table show through
        // getLastParams.
        lastParams = params;
        // Counted up once per send; finishRequest counts it down.
        pending++;
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // server_url is the target of the POST, not a form field.
            if (!"server_url".equals(param.getKey())) {
                pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
            }
        }
        new HttpRequester(context).request(new ClosingListener(listener), pairs, params.get("server_url"));
    }

    static synchronized void finishRequest() {
        // An extra finish leaves the count at zero rather than making it negative.
        if (pending > 0) {
            pending--;
        }
    }

    static synchronized void setStatus(String value) {
        status = value;
    }

    static synchronized Hashtable<String, String> getLastParams() {
        return lastParams;
    }
}
