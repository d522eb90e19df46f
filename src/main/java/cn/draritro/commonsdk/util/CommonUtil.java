/*
 * Static helpers: double arithmetic done through BigDecimal built from each value's decimal
 * string, a button background that swaps two colors by press or select state, a 10-character
 * random string of digits and lowercase letters, and a choice between two strings.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Random;

public class CommonUtil {
    /**
     * Converting through Double.toString multiplies the short decimal forms, so multiply(0.1, 3)
     * gives 0.3 rather than 0.30000000000000004.
     */
    public static double multiply(double d1, double d2) {
        return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    /**
     * Rounds the quotient half-up to scale places, e.g. divide(2, 3, 2) gives 0.67; a zero divisor
     * makes BigDecimal throw ArithmeticException.
     */
    public static double divide(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(d1)).divide(new BigDecimal(Double.toString(d2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(double d1, double d2) {
        return divide(d1, d2, 10);
    }

    public static StateListDrawable createButtonDrawable(Context context, int color, int pressedColor, int radius) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so pressed and selected must
        // come before enabled; a pressed enabled button gets the swapped colors.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, DrawableFactory.createDrawable(pressedColor, color, radius, 0));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, DrawableFactory.createDrawable(pressedColor, color, radius, 0));
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, DrawableFactory.createDrawable(color, pressedColor, radius, 0));
        return stateListDrawable;
    }

    public static String generateRandomString() {
        String str = null;
        try {
            char[] cArr = new char[]{'0', 'a', 'q', '1', 'b', 's', '2', 'r', 'c', '3', 't', 'd', '4', 'u', 'e', '5', 'g', 'v', '6', 'f', 'p', '7', 'h', 'w', '8', 'o', 'x', '9', 'i', 'j', 'k', 'l', 'm', 'n', 'y', 'z'};
            PrintStream printStream = System.out;
            StringBuilder append = new StringBuilder().append("数字长度:");
            int length = cArr.length;
            printStream.println(append.append(length).toString());
            String str2 = "";
            Random random = new Random();
            while (true) {
                if (str2.length() >= 10) {
                    return str2;
                }
                // Each of the 10 characters is drawn uniformly from the 36-entry array; null is
                // returned only if an exception escapes.
                char c = cArr[random.nextInt(36)];
                str2 = new StringBuilder().append(str2).append(c).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Returns the second argument unless it is null or empty, in which case the first is returned.
     */
    public static String firstNonEmpty(String str, String str2) {
        return TextUtils.isEmpty(str2) ? str : str2;
    }
}
