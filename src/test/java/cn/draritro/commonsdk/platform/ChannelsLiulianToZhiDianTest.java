/*
 * Runs one pass per adapter row through the manager (init, login, a charge of 600, a level-5 role
 * report and exit) and holds the static helpers that the branch tests reuse. The flow branches on
 * the adapter name: QqPlatformSdk needs a dialog button clicked, MomoSdk and VivoSdk need the
 * activity they request to be launched by hand, Qihoo360Sdk expects -1 for the charge, and UC and
 * ZhiDian await no charge result. start, login, click, answerExit and startNextActivity are static
 * so that ChannelsLiulianToZhiDianBranchesTest drives channels the same way.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.draritro.commonsdk.ChannelTestHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Each channel from Liulian to ZhiDian through CommonSdkManger: init, login, pay, role report and exit. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChannelsLiulianToZhiDianTest {
    @Parameters(name = "{0}")
    public static List<Object[]> channels() {
        // Each row holds the adapter class and the channel code that the game_info, order and role
        // requests must carry.
        return Arrays.asList(new Object[][] {{"LiulianSdkAdapter", "ll"}, {"LoginController", "yk"}, {"MomoSdk", "momo"},
                {"MuzhiSdkAdapter", "muzhi"}, {"PpsSdkAdapter", "pps"}, {"QbaoPlatform", "qbao"}, {"Qihoo360Sdk", "360"},
                {"QmyxSdk", "qmyx"}, {"QqPlatformSdk", "chmsdk"}, {"SQwanSdkAdapter", "37"}, {"UcSdkAdapter", "uc"},
                {"VivoSdk", "vivo"}, {"WinAdsSdkAdapter", "ddle"}, {"YlSdkAdapter", "yl"}, {"ZhiDianSdk", "y6"}});
    }

    final String adapter;
    final String channel;
    ChannelTestHelper sdk;

    public ChannelsLiulianToZhiDianTest(String adapter, String channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    /** Starts the channel with the stand-in game server, which also stands for 37's token check. */
    static ChannelTestHelper start(String adapter) throws Exception {
        ChannelTestHelper sdk = ChannelTestHelper.start(adapter);
        // Points the 3KWAN_SQwanVerifyUrl meta-data at the helper's own server with query
        // ac=verify_37, so SQwan's token check is answered by sdk.server.
        ChannelTestHelper.setMetaData("3KWAN_SQwanVerifyUrl", sdk.server.url() + "?ac=verify_37");
        return sdk;
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /** Starts the screen that the channel asked for last (Momo, vivo), as Android would. */
    static void startNextActivity(ChannelTestHelper sdk) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so that a posted startActivity gets recorded.
        for (int i = 0; i < 500; i++) {
            sdk.idle();
            Intent next = shadowOf(sdk.activity).getNextStartedActivity();
            if (next != null) {
                // setup drives the new activity through create, start and resume, so the channel's
                // screen runs its code as if Android had launched it.
                Robolectric.buildActivity(classOf(next), next).setup();
                return;
            }
            Thread.sleep(10);
        }
        // Reached only when no activity was started in time.
        throw new AssertionError("no screen started");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the activity class named by the intent's component; a missing class becomes an
            // AssertionError so the test fails instead of erroring.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the button with that text in the dialog shown last. */
    static void click(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findButton(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static Button findButton(View view, String text) {
        // Depth-first search over the view tree: the first Button whose text equals the label
        // wins, and null means none matched.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the exit question of the channel's or the manager's dialog. */
    static void answerExit(ChannelTestHelper sdk, int button) {
        // idle comes first so a dialog that was posted to the looper is shown before the latest
        // alert dialog is taken.
        sdk.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
    }

    /** Runs the main looper until the game server has a request of that action. */
    static void login(ChannelTestHelper sdk, String adapter) throws InterruptedException {
        // Starts login without awaiting its result; the branches below drive the channels that
        // need more than one step before login can finish.
        sdk.manager().showLoginView(sdk.activity, null);
        if (adapter.equals("QqPlatformSdk")) {
            sdk.idle();
            // Clicks the dialog button with this exact label; QqPlatformSdk's pay test relies on
            // this choice giving login_type "qq".
            click("QQ登录");
        } else if (adapter.equals("MomoSdk") || adapter.equals("VivoSdk")) {
            startNextActivity(sdk);
        }
    }

    @Test
    public void everyJobReachesTheGame() throws Exception {
        sdk = start(adapter);
        sdk.init();
        assertEquals(0, sdk.await("initOnFinish").code);

        login(sdk, adapter);
        assertEquals(0, sdk.await("loginOnFinish").code);
        // received returns the game_info request, whose channel must equal the row's code.
        assertEquals(channel, sdk.received("game_info").get("channel"));
        if (adapter.equals("MomoSdk")) {
            // MomoSdk gets a focus-gained event after login and before pay.
            sdk.manager().getChannelSdk().onFocusChanged(sdk.activity, true);
        }

        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        // For these two channels the charge also opens a screen that must be launched before the
        // order request arrives.
        if (adapter.equals("MomoSdk") || adapter.equals("VivoSdk")) {
            startNextActivity(sdk);
        }
        Map<String, String> order = sdk.received("order");
        assertEquals(channel, order.get("channel"));
        if (!adapter.equals("UcSdkAdapter") && !adapter.equals("ZhiDianSdk")) {
            // UC and ZhiDian tell no pay result
            assertEquals(adapter.equals("Qihoo360Sdk") ? -1 : -2, sdk.await("chargeOnFinish").code);
        }

        sdk.manager().sendExtendData(sdk.activity, ChannelTestHelper.role("5"));
        Map<String, String> role = sdk.received("role");
        assertEquals(channel, role.get("channel"));
        // Only non-emptiness is checked, since each channel builds its uid in its own way.
        assertFalse(role.get("uid").isEmpty());

        sdk.manager().ShowExitView(sdk.activity);
        // Confirming exit is expected to report 0 for every row.
        answerExit(sdk, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, sdk.await("exitViewOnFinish").code);
    }
}
