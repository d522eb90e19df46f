package cn.draritro.commonsdk.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

class DrawableFactory {
    /** A rounded rectangle filled with one colour and edged with another. */
    static Drawable createDrawable(int fillColor, int strokeColor, int radius, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(radius);
        // radius and strokeWidth are in pixels; convert dp values before passing them.
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
