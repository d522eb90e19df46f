package com.bridetra.platform.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The full-screen dialog that shows the start splash.
 */
public class StartDialog extends Dialog {

    /**
     * Only the theme is set; everything else is Dialog's own.
     */
    public StartDialog(Context context, int theme) {
        super(context, theme);
    }
}
