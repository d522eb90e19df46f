package com.bridetra.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.storage.UserDbManager;
import com.bridetra.platform.ui.dialog.DialogManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The game's and the user's information, read through the platform's context.
 */
public class AppInfoUtil {
    private static SynLoginUserInfo cachedUserInfo;

    /** The last logged-in user stored in the dk_user table, or null. */
    public static SynLoginUserInfo getLoginUserInfo() {
        // Always reads the table and replaces the cache; call this when the stored row is needed
        // now.
        cachedUserInfo = UserDbManager.getInstance(DkPlatformManager.getInstance().getContext())
                .queryLoginUser();
        return cachedUserInfo;
    }

    /** The user read last time, reading the table only when none was read yet. */
    public static SynLoginUserInfo getCachedUserInfo() {
        // A null result is not cached: with no user stored, every call reads the table again.
        if (cachedUserInfo == null) {
            return getLoginUserInfo();
        }
        return cachedUserInfo;
    }

    public static String getGameVersion() {
        Context context = DkPlatformManager.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The channel: the manifest meta-data {@code dk_channel}, or null. */
    public static String getChannel() {
        Context context = DkPlatformManager.getInstance().getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the manifest has no meta-data at all or no dk_channel entry.
            return info.metaData == null ? null : info.metaData.getString("dk_channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The first IPv4 address of this device that is not loopback, or null. */
    public static String getIpAddress() {
        try {
            // Any error while listing the interfaces gives null, as finding no address does.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte address is IPv4; IPv6 addresses are 16 bytes and are skipped.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    // The pages' helpers (activities, gift centre, customer service).

    /** The game's name: its application label. */
    public static String getGameName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The game's id on the platform: its appid. */
    public static String getGameId(Context context) {
        // The context is not used; the value is DkPlatformManager's getAppid2.
        return DkPlatformManager.getInstance().getAppid2();
    }

    /** The platform's id of the logged-in user. */
    public static String getUserId(Context context) {
        // Read from the preferences, not from the dk_user table.
        return PreferenceHelper.getInstance(context).getString("dkuserid");
    }

    /** The signed-in player's access token, or null. */
    public static String getAccessToken(Context context) {
        BDPlatformUser user = k.a().g(context);
        // With no signed-in user this gives null, not an exception.
        return user == null ? null : user.getBaiduOAuthAccessToken();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard from.
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Tells the player that this needs a Baidu account. */
    public static void showAccountTip() {
        showTip("dk_account_tip");
    }

    /** Tells the player that the account signed in cannot do this. */
    public static void showUnsupportedAccountTip() {
        showTip("dk_account_unsupported");
    }

    private static void showTip(String name) {
        Context context = DkPlatformManager.getInstance().getContext();
        // name is the name of a string resource, looked up at run time rather than through an R
        // id.
        ToastHelper.showToast(context, context.getString(ResourceUtil.getStringId(context, name)));
    }

    /**
     * The player's Baidu session cannot serve the helper: the account SDK's own login screen is not
     * part of the platform, so the pages close and the game is told that the session failed (1004)
     * to log the player in again.
     */
    public static void relogin(Context context) {
        // Only tells DialogManager; the context is not used, and no login screen opens.
        DialogManager.getInstance().notifySessionFailed();
    }

    public static void startBaiduLogin(Context context) {
        // Starts no login of its own; it takes the same path as relogin.
        relogin(context);
    }

    /** Tells a Baidu player who has no BDUSS yet to bind the account first. */
    public static void showBindTip(Context context) {
        ToastHelper.showToast(context, context.getString(ResourceUtil.getStringId(context,
                "dk_user_bind_tip")));
    }
}
