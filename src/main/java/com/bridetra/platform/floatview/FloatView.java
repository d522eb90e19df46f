package com.bridetra.platform.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridetra.platform.model.LoginResult;
import com.bridetra.platform.util.ResourceUtil;

/**
 * The platform's float window: a small button over the game's activity, added to its window on
 * creation and removed by dismiss.
 */
public class FloatView {
    /** The last login reply, for the views that show the user. */
    public static LoginResult loginResult;

    private final WindowManager windowManager;
    private TextView view;

    public FloatView(Context context) {
        // TYPE_APPLICATION needs an activity's window token, so the context must be an activity.
        // An application context makes addView throw.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = new TextView(context);
        view.setText(ResourceUtil.getStringId(context, "dk_float_label"));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(ResourceUtil.getDrawableId(context, "dk_float_bg"));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors at the top-left corner, so any x and y offsets count from there.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager.addView(view, params);
    }

    /**
     * Nulling the view makes a second call do nothing instead of removing a view that is no longer
     * attached.
     */
    public void dismiss() {
        if (view != null) {
            windowManager.removeView(view);
            view = null;
        }
    }
}
