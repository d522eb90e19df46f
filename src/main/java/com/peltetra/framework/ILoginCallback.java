package com.peltetra.framework;

/** A plug-in's results, each a code and a message. */
public interface ILoginCallback {
    /**
     * Success and failure carry the same code-and-message pair.
     */
    void onSuccessed(int code, String msg);

    void onFailed(int code, String msg);
}
