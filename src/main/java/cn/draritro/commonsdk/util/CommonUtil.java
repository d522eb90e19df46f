package cn.draritro.commonsdk.util;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Random;

public class CommonUtil {
    public static double multiply2(double d1, double d2) {
        // Going through Double.toString keeps the short decimal form, so 0.1 * 3 gives 0.3 rather
        // than 0.30000000000000004.
        return new BigDecimal(Double.toString(d1)).multiply(new BigDecimal(Double.toString(d2))).doubleValue();
    }

    public static double divide2(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // rounding mode 4 is BigDecimal.ROUND_HALF_UP
        return new BigDecimal(Double.toString(d1)).divide(new BigDecimal(Double.toString(d2)), scale, 4).doubleValue();
    }

    /**
     * Ten decimal places, e.g. 1 / 3 gives 0.3333333333.
     */
    public static double divideDefaultScale(double d1, double d2) {
        return divide2(d1, d2, 10);
    }

    /**
     * The pressed and selected states swap the first two colour arguments relative to the enabled
     * state; states are matched in the order added, so the enabled fallback must stay last.
     */
    public static double divide(double d1, double d2) {
        return divideDefaultScale(d1, d2);
    }

    public static StateListDrawable createButtonDrawable(Context context, int i, int i2, int i3) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842919}, DrawableFactory.createDrawable(i2, i, i3, 0));
        stateListDrawable.addState(new int[]{16842913}, DrawableFactory.createDrawable(i2, i, i3, 0));
        stateListDrawable.addState(new int[]{16842910}, DrawableFactory.createDrawable(i, i2, i3, 0));
        return stateListDrawable;
    }

    /**
     * Builds a 10-character string from 36 lowercase letters and digits; uses java.util.Random, so
     * the output is predictable from its seed.
     */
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
                // The bound 36 must equal cArr.length or characters are skipped or the index
                // overflows.
                char c = cArr[random.nextInt(36)];
                str2 = new StringBuilder().append(str2).append(c).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * The second argument wins unless it is null or empty; then the first is returned as is, even
     * if also empty.
     */
    public static String firstNonEmpty(String str, String str2) {
        return TextUtils.isEmpty(str2) ? str : str2;
    }
}
