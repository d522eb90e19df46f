/*
 * Builds a SpannableString whose whole text gets one foreground color, chosen from a
 * semicolon-separated list of hex color codes written without the leading '#', falling back to
 * gray. colorize relies on isNamedColor to decide when to stop reading that list.
 */
package com.unionpay.mobile.android.data;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.unionpay.mobile.android.utils.StringUtil;

import java.util.HashMap;

/**
 * Applies color attributes to SpannableString text based on semicolon-delimited color lists.
 */
public final class ColorSpans {

    public static final HashMap<String, Integer> colorCache = new HashMap<>();

    /**
     * text must not be null because its length sets the span range. When colorNames is null, only
     * the gray span is applied. Example: "ff0000;zz;00ff00" gives 0xFF00FF00, because "zz" fails
     * to parse and is skipped. "red;ff0000" stays gray, because "red" ends the scan first.
     */
    public static SpannableString colorize(String text, String colorNames) {
        SpannableString spannable = new SpannableString(text);
        int defaultColor = 0xFF666666;
        spannable.setSpan(new ForegroundColorSpan(defaultColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (colorNames != null) {
            String[] tokens = colorNames.split(";");
            // The last parseable hex token wins; a standard color name stops the scan.
            for (String token : tokens) {
                if (ColorSpans.isNamedColor(token)) {
                    break;
                }
                try {
                    // A token that fails to parse leaves the previously chosen color in place.
                    defaultColor = Color.parseColor("#" + token);
                } catch (Exception ignored) {}
            }
            spannable.setSpan(new ForegroundColorSpan(defaultColor), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Case-insensitive match against eleven fixed names. Input that StringUtil.isEmpty reports as
     * empty returns false.
     */
    public static final boolean isNamedColor(String colorName) {
        if (StringUtil.isEmpty(colorName)) {
            return false;
        }
        String[] standardColors = {"black", "darkgray", "gray", "lightgray", "white", "red", "green", "blue", "yellow", "cyan", "magenta"};
        for (String c : standardColors) {
            if (c.equalsIgnoreCase(colorName)) {
                return true;
            }
        }
        return false;
    }
}
