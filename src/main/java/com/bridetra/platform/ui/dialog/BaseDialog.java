package com.bridetra.platform.ui.dialog;

import com.bridetra.platform.DkPlatformManager;

/**
 * The platform's dialog toolkit base: the orientation and the user views' refresh flag.
 */
public class BaseDialog {
    protected boolean needRefresh;

    protected BaseDialog() {
    }

    public static BaseDialog getInstance() {
        return DialogManager.getInstance();
    }

    public boolean isLandscape() {
        return DkPlatformManager.getInstance().isLandscape();
    }

    /** Set when the user changed, so that the user views read their data again. */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
