package com.bridetra.platform.ui;

import android.support.v4.app.FragmentActivity;

import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;

/**
 * The container that hosts the platform's pages. Only what the launcher and the login dispatcher
 * call is here yet; the pages come with their own part.
 */
public class DKContainerActivity extends FragmentActivity {

    public void dispatchState(ActionType type, Object obj, int state) {
    }

    public void startAutoLogin(ActionCode code, Object obj) {
    }

    public void close() {
        finish();
    }
}
