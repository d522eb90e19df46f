package com.bridetra.platform.ui.dialog;

import android.content.Context;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.util.ResourceUtil;

/**
 * The platform's dialog toolkit base: the orientation and the user views' refresh flag.
 */
public class BaseDialog {
    /**
     * Read by subclasses; this class only sets it.
     */
    protected boolean needRefresh;

    protected BaseDialog() {
    }

    public static BaseDialog getInstance() {
        // The shared instance is DialogManager's; the protected constructor leaves no BaseDialog
        // of its own.
        return DialogManager.getInstance();
    }

    public boolean isLandscape() {
        return DkPlatformManager.getInstance().isLandscape();
    }

    /** Set when the user changed, so that the user views read their data again. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    // The pages' flags and layouts (activities, gift centre, customer service).
    protected boolean visible = true;
    protected boolean allowDismiss = true;
    protected boolean blocking;

    /** The layout of the platform's orientation: the portrait one or the landscape one. */
    public int getLayoutId(Context context, String portrait, String landscape) {
        // The orientation is read on each call, so a change takes effect from the next layout
        // looked up.
        return ResourceUtil.getLayoutId(context, isLandscape() ? landscape : portrait);
    }

    public int resolveLayout(Context context, String portrait, String landscape) {
        return getLayoutId(context, portrait, landscape);
    }

    /** Cleared while a page covers the platform's dialogs. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setAllowDismiss(boolean allowDismiss) {
        this.allowDismiss = allowDismiss;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }
}
