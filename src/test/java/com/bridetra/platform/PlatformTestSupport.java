package com.bridetra.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.bdgame.sdk.obf.k;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.Constants;
import com.bridetra.server.PlatformServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the platform as a game does: a fresh platform, the stand-in server on a free port of this
 * machine, an activity; init, sign-in and login helpers; the game's answers in {@link #answers}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class PlatformTestSupport {
    protected PlatformServer server;
    protected Activity activity;
    protected final List<String> answers = new ArrayList<String>();
    protected final IDKSDKCallBack callback = new IDKSDKCallBack() {
        @Override
        public void onResponse(String response) {
            answers.add(response);
        }
    };

    @Before
    public void startPlatform() throws Exception {
        // These singletons live in static fields. Clearing them gives each test new instances
        // instead of the last test's state.
        reset(DkPlatformManager.class, "instance");
        reset(DialogManager.class, "instance");
        reset(NetworkServiceHolder.class, "instance");
        // Every test starts with no player signed in.
        k.a().signOut();
        // Port 0 takes any free port, and getUrl gives the real one.
        server = PlatformServer.start(0);
        // A static field, so it must point at this test's server before any request goes out.
        Constants.SERVER_URL = server.getUrl();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A connected Wi-Fi network is made active for each test.
        setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
    }

    /** Makes the given network the active one. */
    protected void setNetwork(int type, String typeName) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        // The factory takes no type name, so it is set on the field directly.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(info);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Sets a static field to null, even when the field is private.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Inits with the given orientation and lets the splash run out. */
    protected void init(int orient) {
        DkPlatformManager.getInstance().init(activity, new DkPlatformSettings("app1", "key1", "1.0",
                orient, DkPlatformSettings.GameCategory.ONLINE_GAME), callback);
        // Three seconds of looper time let the splash end and the init answer arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Inits, signs the player in and logs in, waiting for the login's answer. */
    protected void loginAs(String uid, boolean guest) throws Exception {
        init(0);
        k.a().signIn(uid, com.baidu.platformsdk.BDPlatformUser.UserType.Baidu, guest);
        // Only an answer added after this count belongs to the login.
        int before = answers.size();
        DkPlatformManager.getInstance().login(callback);
        waitFor(() -> answers.size() > before);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A wall-clock limit, because real background threads do the network work.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeping gives those threads time, and idle then runs what they posted to the main
            // looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
