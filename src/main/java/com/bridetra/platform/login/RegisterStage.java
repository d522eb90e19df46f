package com.bridetra.platform.login;

/**
 * The register stage: routes to the register view (504) with its payload.
 */
public class RegisterStage {

    public void start(StageListener listener, int payload, int stateCode) {
        // The int payload is boxed and passed as the callback's data.
        listener.dispatchCallback(504, stateCode, payload);
    }
}
