package com.bridetra.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.ui.dialog.DialogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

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

    /** True when the package is installed in the given version (in any version when it is null). */
    public static boolean isAppInstalled(Context context, String packageName, String version) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return version == null || version.equals(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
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
                    URLConnection conn = new URL(new URL(Constants.SERVER_URL), url).openConnection();
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        showProgress(total > 0 ? (int) (done * 99 / total) : 0);
                    }
                    out.close();
                    in.close();
                    part.renameTo(new File(path));
                    showProgress(100);
                } catch (Exception e) {
                    part.delete();
                    Logger.getLogger(AppHelper.class.getName()).log(e.toString());
                    showProgress(-1);
                } finally {
                    downloading = false;
                }
            }
        });
        downloadThread.start();
    }

    /** Hands the download's percent (100 done, -1 failed) to the dialogs on the main thread. */
    private static void showProgress(final int percent) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().showDownloadProgress(percent);
            }
        });
    }
}
