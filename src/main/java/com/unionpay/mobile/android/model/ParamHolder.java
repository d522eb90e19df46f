package com.unionpay.mobile.android.model;

/**
 * A holder of the payment's parameters, by key.
 */
public interface ParamHolder {
}
