package com.bridetra.platform.login;

/**
 * The register stage that the dispatcher starts; its steps come with the login views.
 */
public class RegisterStage {

    public void start(CallbackListener2 listener, int payload, int stateCode) {
    }
}
