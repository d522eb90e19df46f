package com.bridetra.platform.login;

/**
 * Receives a login stage's result: which view to show next, with the state and its data.
 */
public interface StageListener {
    /**
     * requestId picks the next view, e.g. 0 for login or 1001 for account. data may be null.
     */
    void dispatchCallback(int requestId, int stateCode, Object data);
}
