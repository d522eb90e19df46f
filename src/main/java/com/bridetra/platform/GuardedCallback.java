package com.bridetra.platform;

/**
 * Wraps a result handler behind dispatch and its handled flag.
 */
public abstract class GuardedCallback {
    private boolean handled;

    protected abstract void onResult(int resultCode);

    /**
     * Forwards the first code only; later ones find handled set.
     */
    public void dispatch(int resultCode) {
        if (!handled) {
            handled = true;
            onResult(resultCode);
        }
    }
}
