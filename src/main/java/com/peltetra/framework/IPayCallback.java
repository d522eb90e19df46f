package com.peltetra.framework;

/** A payment's result: 0 paid, 1 not paid. */
public interface IPayCallback {
    /**
     * Receives code 0 when the payment went through.
     */
    void onSuccessed(int code, String msg);

    /**
     * Receives code 1 when it did not.
     */
    void onFailed(int code, String msg);
}
