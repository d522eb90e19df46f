package com.bridetra.platform.login;

/**
 * A login stage that the dispatcher starts; its steps come with the login views.
 */
public class AccountStage {

    public void start(CallbackListener2 listener, int stateCode) {
    }
}
