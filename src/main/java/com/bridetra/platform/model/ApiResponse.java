package com.bridetra.platform.model;

/**
 * A reply of the platform server: its error code (0 for success) and error text. The parser
 * fills one subclass per request.
 */
public class ApiResponse {
    /**
     * Stays 0 until set, so a reply whose code is never filled counts as success in
     * HttpClientImpl.
     */
    private int errorCode;
    private String errorString;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public String getErrorString() {
        return errorString;
    }
}
