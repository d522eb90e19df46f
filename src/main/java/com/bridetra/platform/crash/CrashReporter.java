/*
 * Each crash goes first to logcat and then to the log file, and only after that is it passed to
 * the replaced handler, so the usual crash handling still runs. report writes a caught exception
 * the same way but does not pass it on.
 */
package com.bridetra.platform.crash;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Catches the app's uncaught exceptions: each is written to the file dk_crash.log in the app's
 * files and then handed to the handler that was there before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static CrashReporter instance;
    private Application application;
    private Thread.UncaughtExceptionHandler previous;

    /**
     * Synchronized, so two threads that call it first cannot each create an instance.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // This check keeps a second init from storing this handler as its own previous one, which
        // would make uncaughtException call itself without end.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        write(ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    public void report(Exception e) {
        write(e);
    }

    private void write(Throwable ex) {
        Log.e("CrashReporter", "crash", ex);
        // Before init runs there is no Application, so the exception is only logged to logcat.
        if (application == null) {
            return;
        }
        try {
            // FileWriter opened in append mode keeps the earlier crashes; each entry is a line of
            // epoch milliseconds followed by the stack trace.
            PrintWriter out = new PrintWriter(new FileWriter(
                    new File(application.getFilesDir(), "dk_crash.log"), true));
            out.println(System.currentTimeMillis());
            ex.printStackTrace(out);
            out.close();
        } catch (Exception e) {
            Log.e("CrashReporter", "cannot write the crash log", e);
        }
    }
}
