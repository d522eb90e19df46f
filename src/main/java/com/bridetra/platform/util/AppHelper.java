package com.bridetra.platform.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.ui.dialog.DialogManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * The helper app's package: its download from the platform server into the app's files, and
 * its install. A download that a page starts reports its progress to the page's handler (message
 * 1, "present" 0 to 100) and installs the package when it is complete.
 */
public class AppHelper {
    public static final String HELPER_PACKAGE = "com.bridetra.game.helper";
    /**
     * volatile: set on the caller's thread and cleared on the download thread.
     */
    private static volatile boolean downloading;
    private static String downloadUrl;
    /**
     * Starts as a thread that never runs, so getDownloadThread never returns null and isAlive is
     * false before any download.
     */
    private static Thread downloadThread = new Thread();
    private static Handler progressHandler;
    private static String sessionId;

    public static String getApkPath() {
        return new File(DkPlatformManager.getInstance().getContext().getFilesDir(),
                "dk_helper.apk").getPath();
    }

    /** True when the file at path is a package of the given version. */
    public static boolean isApkReady(String path, Context context, String version) {
        if (!new File(path).exists()) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        // A missing or unreadable archive gives null info and so false; a null version is never
        // ready.
        return info != null && version != null && version.equals(info.versionName);
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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

    /** Downloads the package from the URL set last into {@link #getApkPath()}, then installs it. */
    public static void startDownload() {
        // Read once here, so a later download call cannot change this download's URL, path or
        // handler.
        final String url = downloadUrl;
        final String path = getApkPath();
        final Handler handler = progressHandler;
        // Taken and cleared: the next download reports to DialogManager unless its caller sets a
        // handler again.
        progressHandler = null;
        final Context context = DkPlatformManager.getInstance().getContext();
        downloadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The data goes to a .part file that is renamed when complete, so the package path
                // never holds a partial file.
                File part = new File(path + ".part");
                try {
                    // url may be relative to SERVER_URL; an absolute url replaces it.
                    URLConnection conn = new URL(new URL(Constants.SERVER_URL), url).openConnection();
                    // -1 when the server sends no length; progress then stays at 0 until
                    // completion.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Scaled to 99, so 100 is sent only after the rename: 4 MB of 8 MB reports
                        // 49.
                        report(handler, total > 0 ? (int) (done * 99 / total) : 0);
                    }
                    out.close();
                    in.close();
                    part.renameTo(new File(path));
                    report(handler, 100);
                    installApk(context, path);
                } catch (Exception e) {
                    // Any failure, including a bad URL, removes the partial file and reports -1.
                    part.delete();
                    Logger.getLogger(AppHelper.class.getName()).log(e.toString());
                    report(handler, -1);
                } finally {
                    // Cleared however the download ends.
                    downloading = false;
                }
            }
        });
        downloadThread.start();
    }

    /**
     * Hands the percent (100 complete, -1 failed) to the page's handler, or with none (a download
     * that DialogManager's dialog started) to DialogManager's progress on the main thread.
     */
    private static void report(Handler handler, final int percent) {
        // With no handler, every percent, -1 included, goes to DialogManager on the main thread.
        if (handler == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().showDownloadProgress(percent);
                }
            });
        } else if (percent >= 0) {
            // A page's handler gets only 0 to 100; a failure sends it nothing.
            Message msg = handler.obtainMessage(1);
            Bundle data = new Bundle();
            data.putInt("present", percent);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    /** The package is installed in the given version (any version when none is given). */
    public static boolean isAppInstalled(Context context, String packageName, String version) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // An empty version counts as none, so any installed version matches.
            return version == null || version.isEmpty() || version.equals(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The id of the helper's current download, made on first use. */
    public static String getSessionId() {
        // Kept until newSessionId replaces it.
        return sessionId == null ? newSessionId() : sessionId;
    }

    public static String newSessionId() {
        sessionId = UUID.randomUUID().toString();
        return sessionId;
    }

    /**
     * sessionId is not used; only the helper package and the version are checked.
     */
    public static boolean isAppReady(String sessionId, Context context, String version) {
        return isAppInstalled(context, HELPER_PACKAGE, version);
    }

    public static boolean isPackageDownloaded(String sessionId, Context context, String version) {
        return isApkReady(getApkPath(), context, version);
    }

    public static void openApp(Context context, String sessionId) {
        // Null when the helper is not installed or has no launcher activity; nothing is started
        // then.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(HELPER_PACKAGE);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void installPackage(Context context, String sessionId) {
        installApk(context, getApkPath());
    }

    public static void downloadApp(Context context, String url, Handler handler, String sessionId) {
        downloadHelper(context, url, handler, sessionId);
    }

    /** Downloads the helper's package from url, reporting the progress to handler. */
    public static void downloadHelper(Context context, String url, Handler handler, String sessionId) {
        // Set before startDownload, which takes it and clears it.
        progressHandler = handler;
        setDownloadUrl(url);
        setDownloading(true);
        startDownload();
    }
}
