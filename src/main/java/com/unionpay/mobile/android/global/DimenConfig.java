/*
 * Holds the SDK's layout sizes as public static ints that start as dp numbers and are overwritten
 * in place with pixel values the first time initDimens runs. Each call to initDimens first
 * forwards to FontDimens.initFonts, so font spacing is converted alongside these sizes. Code
 * should read the fields only after initDimens has run with a Context, because until then they
 * hold raw dp numbers. Screen width and height are stored as a short side and a long side, so they
 * do not depend on orientation.
 */
package com.unionpay.mobile.android.global;

import android.content.Context;

import com.unionpay.mobile.android.utils.DensityUtil;

/**
 * Central dimension configuration for the SDK.
 * Most dimensions are stored in dp and converted to pixels at runtime via
 * {@link DensityUtil#dpToPx(Context, float)}.
 */
public final class DimenConfig {

    /**
     * Set at the end of initDimens. Once it is true, later calls convert nothing, so no value is
     * scaled twice: a 52 dp header on a density-3 screen stays 156 px instead of becoming 468.
     */
    private static boolean initialized = false;

    public static int orientationFlag = 0;

    public static int reservedFlag = 0;

    public static int headerHeight       = 52;
    public static int cornerRadius       = 2;
    public static int lineSpacing        = 5;
    public static int spacingLarge       = 40;
    public static int iconLarge          = 4;
    public static int iconMedium         = 8;
    public static int iconSmall          = 8;
    public static int strokeWidth        = 10;
    public static int logoSize           = 30;
    public static int arrowSize          = 22;
    public static int checkBoxSize       = 28;
    public static int dotSize            = 32;
    public static int spacingSmall       = 8;

    public static int paddingSmall  = 12;
    public static int toolbarHeight = 54;
    public static int paddingTiny   = 4;
    public static int titleHeight   = 48;
    public static int marginMedium  = 8;

    public static int marginLarge    = 32;
    public static int footerHeight   = 35;
    public static int tipHeight      = 45;
    public static int dividerHeight  = 6;

    public static int keyboardHeight     = 54;
    public static int digitKeyWidth      = 46;
    /**
     * This copies the dp value 54 when the class loads, before any conversion. initDimens then
     * converts it on its own, so it ends up equal to the converted keyboardHeight.
     */
    public static int keyboardRowHeight  = keyboardHeight;
    public static int digitKeyHeight     = 45;

    public static int pinBoxWidth   = 25;
    public static int pinBoxSpacing = 95;
    public static int pinBoxHeight  = 25;
    public static int pinBoxRadius  = 25;

    // ─── Screen ───
    public static int densityUnit    = 1;
    /**
     * Both sides start at 0 and are filled from DisplayMetrics in initDimens. After the swap
     * there, screenShortSide is never larger than screenLongSide.
     */
    public static int screenShortSide = 0;
    public static int screenLongSide = 0;
    /**
     * Rounded display density factor. It stays 1 until initDimens sets it.
     */
    public static int density        = 1;

    public static int inputHeight = 16;

    /**
     * initDimens does not touch this field, so it keeps the value 320 whatever the density.
     */
    public static int dialogWidth  = 320;
    public static int listItemHeight = 40;

    /**
     * Converts the dimension values from dp to pixels using the device's display density
     * and records the screen size. The conversion runs only once.
     */
    public static void initDimens(Context context) {
        // Font conversion is requested before the guard, so it is attempted on every call.
        // initFonts keeps its own once-only flag.
        FontDimens.initFonts(context);
        if (initialized) {
            return;
        }

        // Each assignment reads the field's current dp value and replaces it with pixels. This is
        // why the pass must run only once and why the order of assignments does not matter.
        titleHeight       = DensityUtil.dpToPx(context, titleHeight);
        marginMedium      = DensityUtil.dpToPx(context, marginMedium);
        paddingTiny       = DensityUtil.dpToPx(context, paddingTiny);
        paddingSmall      = DensityUtil.dpToPx(context, paddingSmall);
        iconSmall         = DensityUtil.dpToPx(context, iconSmall);
        iconMedium        = DensityUtil.dpToPx(context, iconMedium);
        iconLarge         = DensityUtil.dpToPx(context, iconLarge);
        spacingSmall      = DensityUtil.dpToPx(context, spacingSmall);
        cornerRadius      = DensityUtil.dpToPx(context, cornerRadius);
        inputHeight       = DensityUtil.dpToPx(context, inputHeight);
        headerHeight      = DensityUtil.dpToPx(context, headerHeight);
        marginLarge       = DensityUtil.dpToPx(context, marginLarge);
        keyboardHeight    = DensityUtil.dpToPx(context, keyboardHeight);
        tipHeight         = DensityUtil.dpToPx(context, tipHeight);
        footerHeight      = DensityUtil.dpToPx(context, footerHeight);
        listItemHeight    = DensityUtil.dpToPx(context, listItemHeight);
        toolbarHeight     = DensityUtil.dpToPx(context, toolbarHeight);

        strokeWidth       = DensityUtil.dpToPx(context, strokeWidth);
        checkBoxSize      = DensityUtil.dpToPx(context, checkBoxSize);
        logoSize          = DensityUtil.dpToPx(context, logoSize);
        arrowSize         = DensityUtil.dpToPx(context, arrowSize);

        digitKeyWidth     = DensityUtil.dpToPx(context, digitKeyWidth);
        spacingLarge      = DensityUtil.dpToPx(context, spacingLarge);
        digitKeyHeight    = DensityUtil.dpToPx(context, digitKeyHeight);
        dotSize           = DensityUtil.dpToPx(context, dotSize);
        dividerHeight     = DensityUtil.dpToPx(context, dividerHeight);
        keyboardRowHeight = DensityUtil.dpToPx(context, keyboardRowHeight);
        pinBoxWidth       = DensityUtil.dpToPx(context, pinBoxWidth);
        pinBoxSpacing     = DensityUtil.dpToPx(context, pinBoxSpacing);
        pinBoxHeight      = DensityUtil.dpToPx(context, pinBoxHeight);
        pinBoxRadius      = DensityUtil.dpToPx(context, pinBoxRadius);
        // densityUnit starts at 1, so it becomes the pixel size of one dp as dpToPx computes it.
        densityUnit       = DensityUtil.dpToPx(context, densityUnit);

        // Adding 0.5 before the int cast rounds to the nearest whole number: a density of 2.75
        // gives (int) 3.25 = 3, and 1.5 gives 2.
        density = (int) (context.getResources().getDisplayMetrics().density + 0.5d);

        // widthPixels and heightPixels follow the current orientation, so in landscape the width
        // is the larger value until the swap below.
        screenShortSide = context.getResources().getDisplayMetrics().widthPixels;
        screenLongSide  = context.getResources().getDisplayMetrics().heightPixels;

        // Swap without a temporary so that screenShortSide holds the smaller value.
        if (screenShortSide > screenLongSide) {
            // For example, short=2400 and long=1080: short becomes 3480, long becomes 2400, then
            // short becomes 1080.
            screenShortSide += screenLongSide;
            screenLongSide = screenShortSide - screenLongSide;
            screenShortSide -= screenLongSide;
        }

        // lineSpacing is converted after the screen sizes, but still within the once-only pass.
        lineSpacing = DensityUtil.dpToPx(context, lineSpacing);

        // The flag is set only after every field above has been converted.
        initialized = true;
    }
}
