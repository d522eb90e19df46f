package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The game's settings, read from the manifest's meta-data (keys named 3KWAN_...). Arrays are one
 * value with the parts split by commas.
 */
public class PhoneInfoUtil {
    /** Set when a login starts and after each role report. */
    public static boolean isFirst;

    public static final String KEY_PLATFORM_CHANLE_ID = "3KWAN_Platform_ChanleId";
    public static final String KEY_CHANLE_ID = "3KWAN_ChanleId";
    /** The class name of the channel's adapter, a ChannelSdk. */
    public static final String KEY_CHANNEL_SDK = "3KWAN_ChannelSdk";
    /** The game's server, e.g. http://127.0.0.1:8480/platform_api/ */
    public static final String KEY_SERVER_URL = "3KWAN_ServerUrl";
    public static final String KEY_GAME_ID = "3KWAN_GameId";
    public static final String KEY_DEBUG = "3KWAN_Debug";
    /** Baidu: "appId,appKey", and the old SDK's "appId,appKey" when the game still has one. */
    public static final String KEY_KEY_ID = "3KWAN_KeyId";
    public static final String KEY_BAIDU_OLD_DATA = "3KWAN_BaiDuOldData";

    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** The value as text (numbers are stored as Integer), or null when it is not set. */
    public static String getMetaString(Context context, String key) {
        Object value = getMetaData(context).get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static String[] getMetaArray(Context context, String key) {
        String value = getMetaString(context, key);
        return value == null ? null : value.split(",");
    }

    public static int getMetaInt(Context context, String key) {
        String value = getMetaString(context, key);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getplatformChanleId(Context context) {
        return getMetaInt(context, KEY_PLATFORM_CHANLE_ID);
    }

    public static String getChanleId(Context context) {
        return String.valueOf(getMetaInt(context, KEY_CHANLE_ID));
    }

    public static String getChannelSdk(Context context) {
        return getMetaString(context, KEY_CHANNEL_SDK);
    }

    public static String getServerUrl(Context context) {
        return getMetaString(context, KEY_SERVER_URL);
    }

    public static String getGameId(Context context) {
        return getMetaString(context, KEY_GAME_ID);
    }

    public static boolean isDebug(Context context) {
        return Boolean.parseBoolean(getMetaString(context, KEY_DEBUG));
    }

    public static String getGameVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String[] getKeyId(Context context) {
        return getMetaArray(context, KEY_KEY_ID);
    }

    public static String[] getBaiDuOldData(Context context) {
        return getMetaArray(context, KEY_BAIDU_OLD_DATA);
    }

    // Getters for the other channels (issues 5 to 8) go below, each group under its issue's name.
}
