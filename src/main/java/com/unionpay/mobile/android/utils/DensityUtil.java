package com.unionpay.mobile.android.utils;

import android.content.Context;

/**
 * The payment SDK's screen helper: dp to pixels at the screen's density, rounded.
 */
public class DensityUtil {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel for positive values: 3 dp at density 1.5 gives
        // 4.5 + 0.5, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
