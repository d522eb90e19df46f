/*
 * Each instance runs its requests on its own single worker thread, so requests from one client go
 * out one at a time in the order they were made. Each result is posted to the main thread's queue,
 * so the worker owns the connection and the listener only runs on the main thread.
 */
package com.bridetra.platform.network;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.api.RequestDispatcher;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the JSON body (UTF-8) on a worker thread to the URL, resolved against
 * {@link Constants#SERVER_URL}, parses the reply with {@link RequestDispatcher} by the request
 * code and calls the listener on the main thread: onSuccess for errorcode 0 (or a reply that
 * request has no parser for), onFailure with the server's errorcode and errormsg otherwise, and
 * onFailure with {@link ResponseListener#NETWORK_ERROR} when the server cannot be reached or its
 * reply cannot be read.
 */
public class HttpClientImpl implements HttpClient {
    /**
     * Used for both connect and read, so one request can wait about 15 s to connect plus 15 s per
     * stalled read before a SocketTimeoutException.
     */
    private static final int TIMEOUT_MS = 15000;
    /**
     * One thread, so a slow request holds back every later request from this client.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Logger logger = Logger.getLogger(HttpClientImpl.class.getName());

    @Override
    public void request(final String url, final int requestCode, final String jsonBody,
                        final ResponseListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the request fails before a response code arrives, so onFailure then
                // reports status 0.
                int status = 0;
                try {
                    // The url is resolved against the server base: a relative path is joined to
                    // it, while an absolute url replaces it.
                    HttpURLConnection conn = (HttpURLConnection) new URL(
                            new URL(Constants.SERVER_URL), url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(jsonBody.getBytes("UTF-8"));
                    // The body must be fully written and closed before the response code is asked
                    // for.
                    out.close();
                    status = conn.getResponseCode();
                    // Any status but 200, such as 404 or 500, ends in the generic catch below and
                    // reaches the listener as NETWORK_ERROR with that status.
                    if (status != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + status);
                    }
                    String text = read(conn.getInputStream());
                    ApiResponse response = RequestDispatcher.dispatch(requestCode, text);
                    // A null reply means no parser for this request code and still counts as
                    // success; otherwise only errorcode 0 succeeds, and a code like 1004 reaches
                    // onFailure unchanged.
                    if (response == null || response.getErrorCode() == 0) {
                        deliverSuccess(listener, requestCode, response, status);
                    } else {
                        deliverFailure(listener, requestCode, status, response.getErrorCode(),
                                response.getErrorString());
                    }
                } catch (final SocketTimeoutException e) {
                    // Posted before the failure on the same main-thread handler, so the listener
                    // sees TIMEOUT first and can use it to rename the NETWORK_ERROR that follows.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStatus(ResponseListener.ResponseStatus.TIMEOUT, requestCode);
                        }
                    });
                    deliverFailure(listener, requestCode, status, ResponseListener.NETWORK_ERROR,
                            e.toString());
                } catch (Exception e) {
                    // Any other failure, including a parser that throws or a null body, is logged
                    // and reported as NETWORK_ERROR.
                    logger.log(e.toString());
                    deliverFailure(listener, requestCode, status, ResponseListener.NETWORK_ERROR,
                            e.toString());
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // read returns -1 at the end of the stream and, with a non-empty buffer, never 0, so the
        // loop ends only once the whole body has been read.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        // The bytes are decoded as UTF-8 only after the whole body is read, so a multi-byte
        // character split across two reads stays intact.
        return bytes.toString("UTF-8");
    }

    private void deliverSuccess(final ResponseListener listener, final int requestCode,
                                final ApiResponse response, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(requestCode, response, status);
            }
        });
    }

    private void deliverFailure(final ResponseListener listener, final int requestCode,
                                final int status, final int errorCode, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(requestCode, status, errorCode, msg);
            }
        });
    }
}
