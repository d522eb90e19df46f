/*
 * Checks that the background tasks behind each channel's role report and login finish once their
 * work is done. Each case builds a fresh helper with initAndLogin and drives one action.
 * assertEnded then scans the stack of every live thread for a run frame of the named task class,
 * and it polls until no such thread remains or ten seconds pass. One helper at a time lives in the
 * sdk field: it is stopped before a new one replaces it and again in tearDown.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;

import cn.draritro.commonsdk.ChannelTestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The worker threads of the channels' role reports and logins end once their work is done. */
@RunWith(RobolectricTestRunner.class)
public class WorkerThreadsTest {
    ChannelTestHelper sdk;

    @After
    public void tearDown() {
        // Stops the helper that the last initAndLogin started, so its threads do not carry over
        // into the next test's thread scan.
        sdk.stop();
    }

    private void initAndLogin(String adapter) throws Exception {
        // roleReportThreadsEnd calls this once per channel, so the previous helper must be stopped
        // before the field is overwritten.
        if (sdk != null) {
            sdk.stop();
        }
        sdk = ChannelTestHelper.start(adapter);
        sdk.init();
        // A code of 0 from the awaited initOnFinish means init succeeded, and the login view is
        // only opened after that.
        assertEquals(0, sdk.await("initOnFinish").code);
        sdk.manager().showLoginView(sdk.activity, null);
        assertEquals(0, sdk.await("loginOnFinish").code);
    }

    /** Waits (10 s at most) until no live thread runs that task, and fails with those that still do. */
    private void assertEnded(String task) throws InterruptedException {
        // Task names are relative to this package, so "KenoReportTask" becomes
        // cn.draritro.commonsdk.platform.KenoReportTask. A name starting with "util." is resolved
        // from the parent package instead: "util.SdkLoginTask" becomes
        // cn.draritro.commonsdk.util.SdkLoginTask.
        String name = getClass().getPackage().getName() + "." + task;
        if (task.startsWith("util.")) {
            name = "cn.draritro.commonsdk." + task;
        }
        List<Thread> running = new ArrayList<Thread>();
        long end = System.currentTimeMillis() + 10000;
        do {
            // Lets the helper run its pending work on each pass, so a task that waits on it can
            // reach its end while we poll.
            sdk.idle();
            running.clear();
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : entry.getValue()) {
                    // A thread counts when any frame on its stack is that class's run method; a
                    // thread with two such frames is added twice.
                    if (frame.getClassName().equals(name) && frame.getMethodName().equals("run")) {
                        running.add(entry.getKey());
                    }
                }
            }
            Thread.sleep(10);
        } while (!running.isEmpty() && System.currentTimeMillis() < end);
        assertEquals(task + " threads still alive: " + running, 0, running.size());
    }

    @Test
    public void roleReportThreadsEnd() throws Exception {
        // Each row pairs the adapter to start with the task class its role report runs on.
        String[][] channels = {{"KenoSdkAdapter", "KenoReportTask"}, {"Qihoo360Sdk", "QihooExtendDataTask"},
                {"XDwanSdkManager", "ServerChooseTask"}, {"LiulianSdkAdapter", "StatisticsTask"}};
        for (String[] channel : channels) {
            initAndLogin(channel[0]);
            sdk.manager().sendExtendData(sdk.activity, ChannelTestHelper.role("6"));
            // The role level "6" reaching the received role data shows the report was delivered
            // before its thread is checked.
            assertEquals("6", sdk.received("role").get("role_level"));
            assertEnded(channel[1]);
        }
    }

    @Test
    public void loginThreadsEnd() throws Exception {
        // Pada checks the role token on a PadaLoginTask thread, then the login runs SdkLoginTask.
        initAndLogin("PlatformSession");
        // The channel field of game_info confirms which login path ran before its two tasks are
        // checked.
        assertEquals("pada", sdk.received("game_info").get("channel"));
        assertEnded("PadaLoginTask");
        assertEnded("util.SdkLoginTask");
    }
}
