package com.baidu.android.pushservice.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the push service's helpers: the push token that a bound app is given is its
 * channel id and user id joined, or "" when either is missing.
 */
public class PushUtils {
    public static String getPushToken(Context context, String channelId, String userId) {
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(userId)) {
            return "";
        }
        return channelId + ":" + userId;
    }
}
