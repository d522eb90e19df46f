package com.unionpay.mobile.android.views.order;

/**
 * The payment SDK's order page style: a blue theme with white titles.
 */
public class OrderStyle {
    /**
     * ARGB ints; the leading FF makes both colours fully opaque.
     */
    public static int themeColor = 0xFF007AB1;
    public static Integer titleColor = 0xFFFFFFFF;
}
