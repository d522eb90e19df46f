package com.bridetra.platform.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.bridetra.platform.DkPlatformManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * The helper app's package: its download from the platform server into the app's files, and
 * its install.
 */
public class AppHelper {
    private static volatile boolean downloading;
    private static String downloadUrl;
    private static Thread downloadThread = new Thread();

    public static String getApkPath() {
        return new File(DkPlatformManager.getInstance().getContext().getFilesDir(),
                "dk_helper.apk").getPath();
    }

    /** True when the file at path is a package of the given version. */
    public static boolean isApkReady(String path, Activity activity, String version) {
        if (!new File(path).exists()) {
            return false;
        }
        PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(path, 0);
        return info != null && version != null && version.equals(info.versionName);
    }

    public static void installApk(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** The last download's thread; before any download, one that never ran. */
    public static Thread getDownloadThread() {
        return downloadThread;
    }

    public static void setDownloading(boolean value) {
        downloading = value;
    }

    public static void setDownloadUrl(String url) {
        downloadUrl = url;
    }

    /** Downloads the package from the URL set last into {@link #getApkPath()}. */
    public static void startDownload() {
        final String url = downloadUrl;
        final String path = getApkPath();
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(path + ".part");
                try {
                    InputStream in = new URL(new URL(Constants.SERVER_URL), url).openStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    part.renameTo(new File(path));
                } catch (Exception e) {
                    part.delete();
                    Logger.getLogger(AppHelper.class.getName()).log(e.toString());
                } finally {
                    downloading = false;
                }
            }
        });
        downloadThread.start();
    }
}
