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

    /**
     * A different setting from KEY_CHANLE_ID: getplatformChanleId returns this one as an int,
     * getChanleId returns the other as text.
     */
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

    /**
     * Never returns null: an unknown package or an app with no meta-data gives an empty Bundle, so
     * every getter sees an unset key as null.
     */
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
        // For example, a manifest value 1234 comes back as "1234", true as "true" and 1.5 as
        // "1.5".
        return value == null ? null : String.valueOf(value);
    }

    public static String[] getMetaArray(Context context, String key) {
        String value = getMetaString(context, key);
        // No trimming, and trailing empty parts are dropped: "a, b," gives ["a", " b"]; text
        // without a comma gives a one-element array.
        return value == null ? null : value.split(",");
    }

    /**
     * Text is trimmed first: " 42 " gives 42. Unset, non-numeric or out-of-range text gives 0, the
     * same as a real 0, so "4.2" gives 0.
     */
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
        // Never null: unset or non-numeric gives "0", and "007" gives "7".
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
        // Only "true", in any letter case, switches this on; unset or any other text is false.
        return Boolean.parseBoolean(getMetaString(context, KEY_DEBUG));
    }

    public static String getGameVersion(Context context) {
        try {
            // Null when the package is not found; versionName is also null when the manifest sets
            // none.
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

    // Getters for the other channels go below, in groups of channels.

    // ---- Anzhi, AsGame, CcPay, Coolpad, Keno, Kuaiyong, Lenovo, Lewan; the app id and key also serve the
    // channels from Ewan to Paojiao and from Pada to Zhangyue

    /** The app id the channel gave the game, as a number (0 when not set) and as text. */
    public static final String KEY_APP_ID = "3KWAN_AppId";
    public static final String KEY_APP_KEY = "3KWAN_AppKey";
    /** AsGame: the game maker's id. */
    public static final String KEY_CP_ID = "3KWAN_CPID";
    public static final String KEY_GAME_NAME = "3KWAN_GameName";
    /** Anzhi: "secret,appKey". */
    public static final String KEY_KEY_ID_MI = "3KWAN_KeyIdMi";
    public static final String KEY_CCPAY_APP_ID = "3KWAN_CCPayAppId";
    /** Coolpad pay: "appId,privateKey,platformPublicKey" (the keys in Base64). */
    public static final String KEY_CHARGE_KEY_ID = "3KWAN_ChargeKeyId";
    public static final String KEY_APPID_LENOVO = "3KWAN_AppidLenovo";
    /** Lewan: the game's private key and Lewan's public key, and Lewan's token check. */
    public static final String KEY_GAME_PRIVATE_KEY = "3KWAN_GamePrivateKey";
    public static final String KEY_GAME_PUBLIC_KEY = "3KWAN_GamePublicKey";
    public static final String KEY_LEWAN_VERIFY_URL = "3KWAN_LewanVerifyUrl";

    /**
     * Read as int, so an id with letters gives 0; getAppIdSting gives the exact text.
     */
    public static int getAppId(Context context) {
        return getMetaInt(context, KEY_APP_ID);
    }

    public static String getAppIdSting(Context context) {
        return getMetaString(context, KEY_APP_ID);
    }

    public static String getAppkey(Context context) {
        return getMetaString(context, KEY_APP_KEY);
    }

    public static String getCPIDByString(Context context) {
        return getMetaString(context, KEY_CP_ID);
    }

    public static String getGameName(Context context) {
        return getMetaString(context, KEY_GAME_NAME);
    }

    /** The app's label. */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String[] getKeyIdMi(Context context) {
        return getMetaArray(context, KEY_KEY_ID_MI);
    }

    public static String getCCPayAppId(Context context) {
        return getMetaString(context, KEY_CCPAY_APP_ID);
    }

    public static String[] getChargeKeyId(Context context) {
        return getMetaArray(context, KEY_CHARGE_KEY_ID);
    }

    public static String getAppidLenovo(Context context) {
        return getMetaString(context, KEY_APPID_LENOVO);
    }

    public static String getGamePrivateKey(Context context) {
        return getMetaString(context, KEY_GAME_PRIVATE_KEY);
    }

    public static String getGamePublicKey(Context context) {
        return getMetaString(context, KEY_GAME_PUBLIC_KEY);
    }

    /** Lewan's token check, or the given address when the setting is absent. */
    public static String getLewanVerifyUrl(Context context, String defaultUrl) {
        String url = getMetaString(context, KEY_LEWAN_VERIFY_URL);
        return url == null ? defaultUrl : url;
    }

    // ---- Liulian, Youku, Momo, PPS, Qbao, 360, Qmyx, QQ, 37, UC, vivo, Yl
    public static final String KEY_SERVER_ID = "3KWAN_ServerId";

    /**
     * Same key as getAppkey, read as a number, so a key containing letters gives 0.
     */
    public static int getAppkeyInt(Context context) {
        return getMetaInt(context, KEY_APP_KEY);
    }

    /** The game's server (zone) id at the channel. */
    public static int getServiceID(Context context) {
        return getMetaInt(context, KEY_SERVER_ID);
    }

    /**
     * Same key as getServiceID, as text; null when unset.
     */
    public static String getSerVerId(Context context) {
        return getMetaString(context, KEY_SERVER_ID);
    }

    /**
     * Same key as getCPIDByString; 0 when unset or not a number.
     */
    public static int getCPID(Context context) {
        return getMetaInt(context, KEY_CP_ID);
    }

    /**
     * Keys from here on have no constant; each is spelled only in its getter, so renaming one
     * means changing it here.
     */
    public static String getPlatform(Context context) {
        return getMetaString(context, "3KWAN_Platform");
    }

    /**
     * Same parsing as isDebug: only "true" in any case.
     */
    public static boolean isLiuLianDebug(Context context) {
        return Boolean.parseBoolean(getMetaString(context, "3KWAN_LiuLianDebug"));
    }

    /** Youku: "channel,..."; the first part goes into each pay's extension field. */
    public static String[] getYouKuData(Context context) {
        return getMetaArray(context, "3KWAN_YouKuData");
    }

    public static String getMOMOSCHEME(Context context) {
        return getMetaString(context, "3KWAN_MomoScheme");
    }

    /** Qbao: the RSA private key (Base64 PKCS#8) that signs the pay parameters. */
    public static String getRsakey(Context context) {
        return getMetaString(context, "3KWAN_RsaKey");
    }

    public static String getQMYXGameId(Context context) {
        return getMetaString(context, "3KWAN_QmyxGameId");
    }

    /** QQ: "qqAppId,qqAppKey,wxAppId,wxAppKey". */
    public static String[] getQQGameData(Context context) {
        return getMetaArray(context, "3KWAN_QQGameData");
    }

    /** UC: "gameId,serverId", and whether the game is new (its user id is then accountId, not ucid). */
    public static String[] getKeyIdUC(Context context) {
        return getMetaArray(context, "3KWAN_KeyIdUC");
    }

    /**
     * Unset gives false, so a game counts as not new unless the key is "true".
     */
    public static boolean isNewGame(Context context) {
        return Boolean.parseBoolean(getMetaString(context, "3KWAN_NewGame"));
    }

    public static String getYouLongPId(Context context) {
        return getMetaString(context, "3KWAN_YouLongPId");
    }

    /** 37: where its login tokens are checked. */
    public static String getSQwanVerifyUrl(Context context) {
        // Falls back to the built-in address only when the key is absent.
        String url = getMetaString(context, "3KWAN_SQwanVerifyUrl");
        return url == null ? "https://vt.api.m.37.com/verify/token/" : url;
    }
}
