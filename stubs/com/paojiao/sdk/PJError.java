// Stand-in for the Paojiao SDK, which can't be had: a login error.
package com.paojiao.sdk;

public class PJError {
    public final String message;

    public PJError(String message) {
        this.message = message;
    }
}
