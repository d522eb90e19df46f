/*
 * Decides whether the active connection goes through a carrier WAP proxy, and keeps the answer in
 * useProxy, proxyHost and proxyPort. The constructor runs detectProxy. Wifi means no proxy;
 * otherwise the preferred APN row is read from the telephony provider. If that query throws
 * SecurityException, detectMobileProxy decides from the network's extra info instead.
 * getNetworkType runs detectMobileProxy again and overwrites the fields. Every method needs
 * DkPlatformManager to already hold a context.
 */
package com.bridetra.platform.network;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.bridetra.platform.DkPlatformManager;

/**
 * Detects whether the active network goes through a carrier wap proxy.
 */
public class NetworkProxyDetector {
    /**
     * Defaults to false and keeps its last value on any path that returns early or matches
     * nothing.
     */
    private boolean useProxy;
    private String apnName;
    /**
     * May stay null when no proxy is found.
     */
    private String proxyHost;
    private String proxyPort;

    public static boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) DkPlatformManager
                .getInstance().getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the method reports unavailable.
        if (info != null) {
            return info.isConnectedOrConnecting();
        }
        return false;
    }

    public static boolean isWifi() {
        NetworkInfo info = ((ConnectivityManager) DkPlatformManager.getInstance()
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Only the active network is checked, so a connected wifi that is not active counts as not
        // wifi.
        if (info != null
                && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    public static final Uri APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");

    private void readApnFromDatabase() {
        Cursor cur = DkPlatformManager.getInstance().getContext().getContentResolver()
                .query(APN_URI, new String[]{"_id", "apn", "proxy", "port"},
                        null, null, null);
        // A null cursor leaves all fields as they were.
        if (cur == null) {
            return;
        }
        // Only the first row, the preferred APN, is read. An empty cursor leaves the fields
        // unchanged.
        if (cur.moveToFirst()) {
            int colApn = cur.getColumnIndex("apn");
            int colProxy = cur.getColumnIndex("proxy");
            int colPort = cur.getColumnIndex("port");
            apnName = cur.getString(colApn);
            proxyHost = cur.getString(colProxy);
            proxyPort = cur.getString(colPort);

            // When the proxy column is set, the host is compared after trimming and the port is
            // forced to "80", whatever port is stored. Any other host turns useProxy off but keeps
            // the table's host and port.
            if (proxyHost != null && proxyHost.length() > 0) {
                if ("10.0.0.172".equals(proxyHost.trim())) {
                    useProxy = true;
                    proxyPort = "80";
                } else if ("10.0.0.200".equals(proxyHost.trim())) {
                    useProxy = true;
                    proxyPort = "80";
                } else {
                    useProxy = false;
                }
            } else {
                // With no proxy column, the proxy is inferred from the APN name in upper case. For
                // example, "cmwap" becomes "CMWAP" and selects the first fixed host. An unlisted
                // name such as "cmnet" has no branch here, so useProxy keeps its previous value.
                if (apnName != null) {
                    String upperApn = apnName.toUpperCase();
                    if ((upperApn.equals("CMWAP"))
                            || (upperApn.equals("UNIWAP"))
                            || (upperApn.equals("3GWAP"))) {
                        useProxy = true;
                        proxyHost = "10.0.0.172";
                        proxyPort = "80";
                    } else if (upperApn.equals("CTWAP")) {
                        useProxy = true;
                        proxyHost = "10.0.0.200";
                        proxyPort = "80";
                    }
                } else {
                    useProxy = false;
                }
            }
        }
        // Runs whether or not a row was found.
        cur.close();
    }

    private void detectProxy() {
        Context context = DkPlatformManager.getInstance().getContext().getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        if (info != null) {
            // getTypeName is lowercased before comparing, for example "WIFI" becomes "wifi".
            String typeName = info.getTypeName().toLowerCase();
            if ("wifi".equals(typeName)) {
                useProxy = false;
            } else {
                // A SecurityException from the provider query leaves this method and is caught by
                // the constructor.
                readApnFromDatabase();
            }
        }
    }

    /**
     * Used as the fallback when reading the APN table throws SecurityException. It relies on the
     * active network's extra info instead, compared case-insensitively like the database path.
     */
    public void detectMobileProxy() {
        ConnectivityManager cm = (ConnectivityManager) DkPlatformManager.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returning early here and on a null NetworkInfo leaves every field unchanged.
        if (cm == null) {
            return;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return;
        }

        String typeName = info.getTypeName();
        if (typeName.equalsIgnoreCase("WIFI")) {
            useProxy = false;
            return;
        }
        // Types other than WIFI and MOBILE leave the fields unchanged.
        if (typeName.equalsIgnoreCase("MOBILE")) {
            String apnType = info.getExtraInfo();
            if (apnType != null) {
                apnType = apnType.toLowerCase();
                // Extra info without "wap" gives no proxy. Of names containing it, only the four
                // listed values set a host, and all four use port "80".
                if (apnType.indexOf("wap") > -1) {
                    if ((apnType.equals("cmwap")) || (apnType.equals("uniwap"))
                            || (apnType.equals("3gwap"))) {
                        useProxy = true;
                        proxyHost = "10.0.0.172";
                        proxyPort = "80";
                    } else if (apnType.equals("ctwap")) {
                        useProxy = true;
                        proxyHost = "10.0.0.200";
                        proxyPort = "80";
                    } else {
                        useProxy = false;
                    }
                } else {
                    useProxy = false;
                }
            } else {
                useProxy = false;
            }
        }
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    /**
     * detectProxy runs first. The extra-info path is used only if reading the APN table throws
     * SecurityException.
     */
    public NetworkProxyDetector() {
        try {
            detectProxy();
        } catch (SecurityException e) {
            detectMobileProxy();
        }

    }

    /**
     *
     * 1: mobile without proxy, 2: mobile through a wap proxy, 3: wifi
     * @return the network type code
     */
    public String getNetworkType() {

        String networkType;
        // Wifi returns "3" before the proxy fields are touched.
        if (isWifi()) {
            networkType = "3";
        } else {
            // This overwrites the constructor's result with the extra-info check, which can differ
            // from the APN-table answer.
            detectMobileProxy();
            if (isUseProxy()) {
                networkType = "2";
            } else {
                networkType = "1";
            }
        }

        return networkType;
    }

}
