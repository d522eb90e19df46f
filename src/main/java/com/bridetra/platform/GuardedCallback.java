package com.bridetra.platform;

/**
 * Wraps a result handler behind dispatch and its handled flag.
 */
public abstract class GuardedCallback {
    private boolean handled;

    protected abstract void onResult(int resultCode);

    /**
     * Forwards the code only while handled is false.
     */
    public void dispatch(int resultCode) {
        if (!handled) {
            onResult(resultCode);
        }
    }
}
