package com.unionpay.mobile.android.utils;

/**
 * The payment SDK's string helper.
 */
public class StringUtil {
    public static boolean isEmpty(String s) {
        // Null counts as empty; a string of spaces does not.
        return s == null || s.length() == 0;
    }
}
