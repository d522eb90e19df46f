package com.bridetra.platform.view.user;

import android.app.Activity;

/**
 * The account view of the user centre's panel. Only what the dialogs use is here yet; the user
 * centre comes with its own part.
 */
public class AccountView {

    public AccountView(AccountPanel panel, Activity activity, int type) {
    }
}
