package com.bridetra.platform.view;

import com.bridetra.platform.ui.dialog.DialogManager;

/**
 * Readies the dialog toolkit after a successful init, on the main thread, so that its handler
 * posts there.
 */
public class DialogHelper {

    /**
     * Only the first getInstance call builds the manager, so this must run before any other thread
     * asks for it.
     */
    public static void initialize() {
        DialogManager.getInstance();
    }
}
