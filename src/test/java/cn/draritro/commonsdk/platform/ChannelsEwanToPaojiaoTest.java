/*
 * Runs one end-to-end pass per parameter row through the manager: init, login, a charge of 600, a
 * level-6 role report and exit. Each pass checks both the codes the callbacks report and the
 * requests that sdk.server recorded. The six row values drive the checks: the user id the login
 * message and the order must carry, a separate uid the role report must carry, whether a charge
 * result is awaited, and what hasExitView must return. A fresh helper is started before each pass
 * and stopped after it, so rows share no state.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.draritro.commonsdk.ChannelTestHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Each channel from Ewan to Paojiao through CommonSdkManger: init, login (checked on the game's server), pay
 * (order on the game's server, then the channel's unpaid answer), role report and exit.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChannelsEwanToPaojiaoTest {
    /**
     * The name pattern labels each pass with its adapter class name, so a failure points straight
     * at the row.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> channels() {
        // adapter, channel code, user id the game gets, user id of the role report, answers pay, own exit page
        return Arrays.asList(new Object[][] {
                { "EwanSdkAdapter", "ewan", "ewan10001", "ewan10001", true, true },
                { "GfanSdkAdapter", "gfan", "20001", "20001", true, false },
                { "GioneeSdkAdapter", "jinli", "30001", "session-30001", true, false },
                { "JiubangSdk", "3g", "40001", "40001", false, false },
                { "KaopuSdkAdapter", "kaopu", "kaopu50001", "kaopu50001", true, false },
                { "KugouSdkAdapter", "kugou", "kugou60001", "kugou60001", false, true },
                { "MeizuSdkManager", "mz", "70001", "70001", true, false },
                { "OperateAdapter", "4399", "80001", "80001", true, true },
                { "PjSdk", "pj", "90001", "90001", true, false } });
    }

    private final String adapter;
    private final String channel;
    private final String userId;
    private final String reportUserId;
    private final boolean answersPay;
    private final boolean ownExit;
    private ChannelTestHelper sdk;

    public ChannelsEwanToPaojiaoTest(String adapter, String channel, String userId, String reportUserId, boolean answersPay,
            boolean ownExit) {
        this.adapter = adapter;
        this.channel = channel;
        this.userId = userId;
        this.reportUserId = reportUserId;
        this.answersPay = answersPay;
        this.ownExit = ownExit;
    }

    @Before
    public void setUp() throws Exception {
        // Started per pass, not per class, so each adapter begins with an empty call log and an
        // empty server log.
        sdk = ChannelTestHelper.start(adapter);
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    @Test
    public void jobsReachTheGame() throws Exception {
        sdk.init();
        // Init must report 0 before any other job is tried, or the later steps would fail for an
        // unrelated reason.
        assertEquals(0, sdk.await("initOnFinish").code);

        sdk.manager().showLoginView(sdk.activity, null);
        ChannelTestHelper.Call login = sdk.await("loginOnFinish");
        assertEquals(0, login.code);
        assertEquals(userId, new JSONObject(login.msg).getString("userId"));
        // get(0) takes the first recorded game_info request, which login sends.
        assertEquals(channel, sdk.server.received("game_info").get(0).get("channel"));

        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        if (answersPay) {
            // Only rows that answer pay are awaited; a row that never reports would block here.
            assertEquals(-2, sdk.await("chargeOnFinish").code);
        }
        // The order request is checked for every row, so it is the only proof that pay started
        // when the channel reports no result.
        Map<String, String> order = sdk.received("order");
        assertEquals(channel, order.get("channel"));
        assertEquals(userId, order.get("uid"));
        assertTrue(order.get("order_id") != null);

        sdk.manager().sendExtendData(sdk.activity, ChannelTestHelper.role("6"));
        Map<String, String> role = sdk.received("role");
        assertEquals(reportUserId, role.get("uid"));
        assertEquals(channel, role.get("channel"));
        assertEquals("6", role.get("role_level"));

        // The exit check runs after the hasExitView check whatever its value: the latest dialog's
        // positive button is clicked, whether that dialog came from the channel or from the
        // manager.
        assertEquals(ownExit, sdk.manager().hasExitView(sdk.activity));
        sdk.manager().ShowExitView(sdk.activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming exit is expected to report 0.
        assertEquals(0, sdk.await("exitViewOnFinish").code);
    }
}
