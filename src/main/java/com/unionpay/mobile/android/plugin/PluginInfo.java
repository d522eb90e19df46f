package com.unionpay.mobile.android.plugin;

/**
 * The payment SDK's plug-in description: only its type (2 and 3 are channel type
 * "2" to OrderModel).
 */
public class PluginInfo {
    /**
     * Not range-checked here; any int is accepted.
     */
    public int type;
}
