/*
 * Tests CommonSdkManger end to end on the BaiduSdk adapter under Robolectric. Each test gets a
 * fresh game server and helper from setUp, usually runs init and then login through the recording
 * callback, then drives one job: charge, exit, crash upload, failed init, or lifecycle calls after
 * a failed init. It checks the callback codes and what the game server recorded. tearDown stops
 * that server and clears the process crash handler that init installs, so no test sees another's
 * state.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.draritro.commonsdk.platform.BaiduSdk;
import cn.draritro.commonsdk.util.CrashHandler;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baidu.gamesdk.BDGameSDK;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs straight through CommonSdkManger, with the Baidu channel. */
@RunWith(RobolectricTestRunner.class)
public class CommonSdkMangerTest {
    ChannelTestHelper sdk;

    @Before
    public void setUp() throws Exception {
        sdk = ChannelTestHelper.start("Baidu");
        // The pay result that BDGameSDK reports is fixed before every test. With it, the charge
        // tests expect chargeOnFinish code -2.
        BDGameSDK.setPayResult(-31);
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    /**
     * Init must report code 0 before login is shown, and login must also report 0. The tests below
     * build on a signed-in player.
     */
    private void initAndLogin() throws Exception {
        sdk.init();
        assertEquals(0, sdk.await("initOnFinish").code);
        sdk.manager().showLoginView(sdk.activity, null);
        assertEquals(0, sdk.await("loginOnFinish").code);
    }

    @Test
    public void loginReachesTheGameServerAndAnswersJson() throws Exception {
        initAndLogin();
        // The last recorded callback is taken as the login answer, and its message is parsed as
        // JSON. The game_info request must have reached the server with game_id 1001.
        JSONObject login = new JSONObject(sdk.calls.get(sdk.calls.size() - 1).msg);
        assertEquals(11, login.getInt("platformChanleId"));
        assertTrue(login.getString("userId").startsWith("8008"));
        assertEquals("1001", sdk.server.received("game_info").get(0).get("game_id"));
    }

    @Test
    public void payCreatesTheOrderAndAnswersUnpaid() throws Exception {
        initAndLogin();
        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        ChannelTestHelper.Call charge = sdk.await("chargeOnFinish");
        // The amount reaches the server as the string of its cents, so 600 gives "600", sent under
        // channel "bridetra".
        assertEquals(-2, charge.code);
        List<Map<String, String>> orders = sdk.server.received("order");
        assertEquals("600", orders.get(0).get("amount"));
        assertEquals("bridetra", orders.get(0).get("channel"));
    }

    @Test
    public void refusedOrderEndsThePayWithoutTheChannel() throws Exception {
        initAndLogin();
        // A zero amount still sends an order request, but the server record has no order_id and
        // the charge ends with -2.
        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(0));
        assertEquals(-2, sdk.await("chargeOnFinish").code);
        assertTrue(sdk.server.received("order").get(0).get("order_id") == null);
    }

    @Test
    public void exitAsksThePlayerWhenTheChannelHasNoExit() throws Exception {
        initAndLogin();
        sdk.manager().ShowExitView(sdk.activity);
        // The dialog shown last is taken as the exit prompt; choosing the positive button ends the
        // exit with code 0.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, sdk.await("exitViewOnFinish").code);
    }

    @Test
    public void aCrashAfterInitUploadsItsReport() throws Exception {
        sdk.init();
        sdk.await("initOnFinish");
        // The default handler is only a CrashHandler after init has finished. received() keeps
        // running the looper until the crash request arrives.
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        handler.handleException(new IllegalStateException("boom"));
        assertTrue(sdk.received("crash").get("log").contains("IllegalStateException: boom"));
    }

    @Test
    public void initFailsWithoutTheChannelAdapterOrWithoutBaidusKeys() throws Exception {
        // The first init names an adapter class that does not exist. The second restores the
        // adapter but drops its key id. Each await returns the next initOnFinish, so both must be
        // -1.
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_CHANNEL_SDK, "cn.draritro.commonsdk.platform.NoSuchSdk");
        sdk.init();
        assertEquals(-1, sdk.await("initOnFinish").code);
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_CHANNEL_SDK, ChannelTestHelper.adapterClass("Baidu"));
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_KEY_ID, null);
        sdk.init();
        assertEquals(-1, sdk.await("initOnFinish").code);
    }

    @Test
    public void baiduWithoutItsKeysStillPausesStopsAndEnds() throws Exception {
        // The test passes only if the flow view, stop and release calls throw nothing after init
        // has failed with -1.
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_KEY_ID, null);
        BaiduSdk.adPage = null;
        BaiduSdk.analytics = null;
        sdk.init();
        assertEquals(-1, sdk.await("initOnFinish").code);
        sdk.manager().controlFlowView(sdk.activity, false);
        sdk.manager().onStop(sdk.activity);
        sdk.manager().controlFlowView(sdk.activity, true);
        sdk.manager().DoRelease(sdk.activity);
    }
}
