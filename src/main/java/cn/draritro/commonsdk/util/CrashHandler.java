/*
 * Installs a process-wide handler for uncaught exceptions that gathers app version and Build
 * fields into a shared map, writes them with the stack trace into one text report, and uploads it
 * from a new thread before killing the process. init must run first: it supplies the context used
 * for the version lookup and for the upload, and keeps the previously installed default handler.
 * The handler is a lazily created singleton.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * Filled by collectDeviceInfo and read by sendCrashReport; every value put is a String, which
     * the cast there depends on.
     */
    private Map deviceInfo = new HashMap();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Each map entry becomes a key=value line ending in CRLF, followed by the stack trace text;
     * the finished buffer goes to a CrashReportTask on a new thread, so this returns without
     * waiting for the upload.
     */
    private String sendCrashReport(Throwable th, Context context) {
        StringBuffer stringBuffer = new StringBuffer();
        Iterator it = this.deviceInfo.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            stringBuffer.append(((String) entry.getKey()) + "=" + ((String) entry.getValue()) + "\r\n");
        }
        Writer stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        for (Throwable cause = th.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);
        }
        printWriter.close();
        stringBuffer.append(stringWriter.toString());
        new Thread(new CrashReportTask(this, stringBuffer)).start();
        return null;
    }

    public void init(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public boolean handleException(Throwable th) {
        // Returns true for every input; null skips collection and reporting.
        if (th == null) {
            return true;
        }
        collectDeviceInfo(this.context);
        sendCrashReport(th, this.context);
        return true;
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // A missing versionName is stored as the text "null"; if the package lookup fails,
                // the error is printed and only Build fields are recorded.
                String str = packageInfo.versionName == null ? "null" : packageInfo.versionName;
                String str2 = packageInfo.versionCode + "";
                this.deviceInfo.put("versionName", str);
                this.deviceInfo.put("versionCode", str2);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Every static field of Build is recorded by name.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                // Field.get ignores its argument for static fields, so the empty string only fills
                // the receiver slot.
                this.deviceInfo.put(field.getName(), String.valueOf(field.get("")));
            } catch (IllegalArgumentException e2) {
                e2.printStackTrace();
            } catch (IllegalAccessException e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        if (!handleException(th)) {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, th);
                return;
            }
        }
        // The 3-second pause gives the report thread started by sendCrashReport time to run before
        // this process is killed.
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
}
