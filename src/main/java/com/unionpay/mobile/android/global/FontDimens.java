package com.unionpay.mobile.android.global;

import android.content.Context;

import com.unionpay.mobile.android.utils.DensityUtil;

/**
 * Font size and spacing constants used throughout the SDK.
 * Spacing values are stored as dp values and converted to pixels at runtime.
 */
public final class FontDimens {

    private static boolean initialized = false;

    /**
     * These start at -1 and are not touched by initFonts.
     */
    public static int unsetA = -1;
    public static int unsetB = -1;
    public static int unsetC = -1;

    // ─── Text Sizes ───
    public static float textSizeSmall  = 14f;
    public static float textSizeMedium = 16f;
    public static float textSizeLarge  = 17f;
    public static float textSizeXLarge = 18f;
    public static float textSizeXSmall = 12f;

    // ─── Spacing ───
    public static int smallMargin    = 12;
    public static int buttonWidth    = 54;
    public static int iconPadding    = 20;
    public static int rowHeight      = 60;
    public static int paddingSmall   = 4;
    public static int paddingMedium  = 8;
    public static int paddingLarge   = 12;
    public static int paddingXLarge  = 16;

    /**
     * Converts the spacing values from dp to pixels using the device's display density.
     * The conversion runs only once.
     */
    public static final void initFonts(Context context) {
        // The spacing fields are overwritten in place with pixel values. A second pass would scale
        // them again, so a 12dp margin at density 2 would go from 24px to 48px.
        if (initialized) {
            return;
        }

        smallMargin   = DensityUtil.dpToPx(context, smallMargin);
        buttonWidth   = DensityUtil.dpToPx(context, buttonWidth);
        iconPadding   = DensityUtil.dpToPx(context, iconPadding);
        paddingSmall  = DensityUtil.dpToPx(context, paddingSmall);
        paddingMedium = DensityUtil.dpToPx(context, paddingMedium);
        paddingLarge  = DensityUtil.dpToPx(context, paddingLarge);
        paddingXLarge = DensityUtil.dpToPx(context, paddingXLarge);

        // The flag is set only after all spacing fields are converted. rowHeight is left in dp.
        initialized = true;
    }
}
