package com.bridetra.platform.base;

import android.content.Context;

import com.bridetra.platform.GuardedCallback;

/**
 * What the platform bridge's handler does at init: it reports its status to the callback.
 */
public interface Callback {
    /**
     * The handler reports its status through the given callback, not a return value.
     */
    void init(Context context, GuardedCallback callback);
}
