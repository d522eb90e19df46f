/*
 * Drives the plug-in host and the SDK under one Robolectric activity and prints each result code,
 * callback and server request it sees. Everything asynchronous is awaited the same way: waitFor
 * repeatedly runs idle and then tests a condition until a deadline. idle drains the main looper,
 * brings up any activity the channel started and answers a login dialog. Result codes from
 * UserWrapper's listener collect in results, and await looks only at codes that arrived after it
 * was called. Plug-in methods outside InterfaceUser are reached by reflection through call.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.util.LoginDialog;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.peltetra.framework.GameUserInfo;
import com.peltetra.framework.IPayCallback;
import com.peltetra.framework.InterfaceUser;
import com.peltetra.framework.KKKWanWrapper;
import com.peltetra.framework.UserWrapper;
import com.peltetra.framework.Wrapper;

import gameserver.GameServer;
import gameserver.LoginServer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A game and its plug-in host under Robolectric: loads the login plug-in UserKKKWan by its class
 * name and plays init, login, three role reports, the toolbar, a pay, an account switch and exit
 * with the channel -Dchannel=NAME (an adapter in cn.draritro.commonsdk.platform, default Baidu),
 * against the stand-in game and login servers. Exit ends the process, as the plug-in does.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * Result codes as strings, in arrival order. The list only grows, so callers remember its size
     * to tell what came later.
     */
    final List<String> results = new ArrayList<String>();

    @Test
    public void play() throws Exception {
        // The channel decides which adapter class is written into the manifest meta-data; without
        // -Dchannel it is Baidu.
        String channel = System.getProperty("channel", "Baidu");
        GameServer game = GameServer.start();
        LoginServer login = LoginServer.start();
        // The channel's build of the game carries its adapter and the server in the manifest.
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_CHANNEL_SDK, ChannelTestHelper.adapterClass(channel));
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_SERVER_URL, game.url());
        // Lewan's token check: here the game server stands in for it.
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_LEWAN_VERIFY_URL, game.url());
        System.out.println("channel " + channel + ": " + ChannelTestHelper.adapterClass(channel));

        // The activity is built after the meta-data is set and before the plug-in loads, and
        // screens keeps it so that idle can find the activities it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        screens = activity;
        // 37's token check: here the game server stands in for it.
        ChannelTestHelper.setMetaData("3KWAN_SQwanVerifyUrl", game.url() + "?ac=verify_37");
        Hashtable<String, String> developerInfo = new Hashtable<String, String>();
        developerInfo.put("oauthLoginServer", login.url());
        developerInfo.put("Rate", "10");
        developerInfo.put("Location", "LEFT_TOP");
        developerInfo.put("Orientation", "portrait");
        developerInfo.put("ProductName", "钻石");
        developerInfo.put("AllowPay", "true");
        // The developer info and the result listener are in place before loadPlugin, whose init
        // results are awaited next.
        Wrapper.setDeveloperInfo(developerInfo);
        UserWrapper.setResultListener((plugin, code, msg) -> {
            System.out.println("  result " + code + ": " + msg);
            // Codes are stored as strings so that await can compare them with its string
            // arguments.
            results.add(code + "");
        });

        System.out.println("init");
        InterfaceUser plugin = UserWrapper.loadPlugin(activity, "com.peltetra.framework.UserKKKWan");
        // Either code 0 or 1 arriving after the load ends the wait; after ten seconds without one
        // it prints "no result" and goes on.
        await("0", "1");

        System.out.println("login");
        plugin.login();
        await("2", "5", "6");
        System.out.println("  user " + plugin.getUserIDWithPrefix() + ", logged in " + plugin.isLogined());
        // The game's window has the focus again once the channel's login screen is gone (Momo reads the
        // player's profile then).
        CommonSdkManger.getInstance().getChannelSdk().onFocusChanged(activity, true);

        // One report is sent for each logType 0, 1 and 2; only logType 2 carries level 6, and the
        // others carry level 1.
        String[] logTypes = {"0", "1", "2"};
        for (String logType : logTypes) {
            GameUserInfo role = new GameUserInfo();
            role.logType = logType;
            role.gameUserID = "role1";
            role.gameUserName = "Hero";
            role.level = logType.equals("2") ? "6" : "1";
            role.zoneID = "1";
            role.zoneName = "S1";
            System.out.println("role report, logType " + logType);
            // The count of role requests taken before the report lets the wait and the print pick
            // out only the first request that arrived after it.
            int before = game.received("role").size();
            plugin.setGameUserInfo(role);
            waitFor(() -> game.received("role").size() > before, 5000);
            System.out.println("  game server got " + (game.received("role").size() - before) + ": "
                    + (game.received("role").size() > before ? game.received("role").get(before) : "nothing"));
        }

        System.out.println("toolbar show and hide");
        // call matches by name and argument count only, so 1 is passed boxed and Method.invoke
        // unboxes it if the parameter is a primitive.
        call(plugin, "showToolBar", 1);
        call(plugin, "hideToolBar");
        idle();

        System.out.println("pay 6.00");
        // A one-element array lets the anonymous callback store its outcome where the waiting
        // lambda can read it; waitFor polls it for up to ten seconds.
        final String[] pay = new String[1];
        KKKWanWrapper.setIPayCallback(new IPayCallback() {
            public void onSuccessed(int code, String msg) {
                pay[0] = "paid " + code + ": " + msg;
            }

            public void onFailed(int code, String msg) {
                pay[0] = "not paid " + code + ": " + msg;
            }
        });
        CommonSdkManger.getInstance().showChargeView(activity, ChannelTestHelper.charge(600));
        waitFor(() -> pay[0] != null, 10000);
        System.out.println("  " + pay[0]);
        System.out.println("  game server orders: " + game.received("order"));

        System.out.println("account switch");
        call(plugin, "accountSwitch");
        // Codes 15 and 16 count as well as the login codes 2, 5 and 6.
        await("2", "5", "6", "15", "16");

        System.out.println("ids: plugin " + plugin.getPluginId() + " " + plugin.getPluginVersion() + ", sdk "
                + plugin.getSDKVersion() + ", channel " + call(plugin, "getChannelId") + ", platform "
                + call(plugin, "getPlatformChannelId") + ", custom " + call(plugin, "getPlatformCustomChannelId"));
        System.out.println("game server requests: " + game.received().size() + ", login server requests: "
                + login.received().size());

        System.out.println("exit (supported: " + plugin.isSupportFunction("exit") + ")");
        // The hook's line appears only if the JVM shuts down during the exit below.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println("  process ended by the plug-in's destroy")));
        call(plugin, "exit");
        idle();
        AlertDialog dialog = null;
        // Of the shown dialogs, the last one that is an AlertDialog, is still showing and has a
        // positive button is kept and confirmed.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()
                    && ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog = (AlertDialog) shown;
            }
        }
        if (dialog != null) {
            System.out.println("  exit dialog: confirm");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The condition is never true, so this just runs idle for three seconds; reaching the next
        // line means the process was not ended.
        waitFor(() -> false, 3000);
        System.out.println("  the process is still running: no exit answer");
    }

    /**
     * Picks the first public method, in the order getMethods returns them, whose name and
     * parameter count match, and invokes it with the given arguments, leaving type conversion to
     * Method.invoke. When no method matches, it throws NoSuchMethodException carrying the name.
     */
    static Object call(Object plugin, String name, Object... args) throws Exception {
        for (java.lang.reflect.Method method : plugin.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                return method.invoke(plugin, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Runs the main looper until one of the result codes comes. */
    void await(String... codes) throws InterruptedException {
        // Only results added after this index are looked at, so a code left over from an earlier
        // step does not end the wait.
        int seen = results.size();
        boolean found = waitFor(() -> {
            for (int i = seen; i < results.size(); i++) {
                if (java.util.Arrays.asList(codes).contains(results.get(i))) {
                    return true;
                }
            }
            return false;
        }, 10000);
        if (!found) {
            System.out.println("  no result");
        }
    }

    /**
     * Each round idles first and tests after, so tasks already queued have run before the check,
     * and then sleeps 20 ms. It returns false once millis have passed, and with millis of 0 or
     * less it returns without testing at all.
     */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static Activity screens;

    /** Runs the main looper; opens the screens that a channel starts (Momo, vivo), and picks QQ in QQ's login dialog. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so each started activity is built only once,
        // and at most one is taken per call.
        Intent next = shadowOf(screens).getNextStartedActivity();
        if (next != null) {
            try {
                Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                // A started class that can't be loaded ends the test with an
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click goes to the first child of the first child of the dialog's content view.
        if (dialog instanceof LoginDialog && dialog.isShowing()) {
            System.out.println("  login dialog: QQ");
            ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        }
    }
}
