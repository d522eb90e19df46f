package com.bridetra.platform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.storage.UserDbManager;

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
        cachedUserInfo = UserDbManager.getInstance(DkPlatformManager.getInstance().getContext())
                .queryLoginUser();
        return cachedUserInfo;
    }

    /** The user read last time, reading the table only when none was read yet. */
    public static SynLoginUserInfo getCachedUserInfo() {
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
            return info.metaData == null ? null : info.metaData.getString("dk_channel");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The first IPv4 address of this device that is not loopback, or null. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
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

    /** Tells a Baidu player who has no BDUSS yet to bind the account first. */
    public static void showBindTip(Context context) {
        ToastHelper.showToast(context, context.getString(ResourceUtil.getStringId(context,
                "dk_user_bind_tip")));
    }

    /** Tells a player that the helper does not serve this account type. */
    public static void showAccountTip() {
        Context context = DkPlatformManager.getInstance().getContext();
        ToastHelper.showToast(context, context.getString(ResourceUtil.getStringId(context,
                "dk_user_account_tip")));
    }
}
