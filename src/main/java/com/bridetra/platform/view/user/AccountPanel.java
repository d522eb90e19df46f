package com.bridetra.platform.view.user;

import android.view.View;

/**
 * The user centre's panel. Only what the dialogs use is here yet; the user centre comes with its
 * own part.
 */
public class AccountPanel {
    public View scrollView;
}
