/*
 * Runs one pass per adapter row through the manager: init, login, a charge of 600, a level-5 role
 * report and exit. The user id read from the login message is then required in both the order and
 * the role report, tying the three steps to one account. Each pass starts its own helper, and
 * tearDown stops it.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.draritro.commonsdk.ChannelTestHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs of the channels from Pada to Zhangyue through CommonSdkManger, each with its SDK's stand-in. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChannelsPadaToZhangyueTest {
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> channels() {
        // Each row holds the adapter class and the channel code that the order and role requests
        // must carry.
        return Arrays.asList(new Object[][] {{"PlatformSession", "pada"}, {"SdkContext", "linyou"},
                {"SdkCore", "zysc"}, {"SdkEventHub", "3k"}, {"SdkManager2", "cm"}, {"WandouSdk", "wandou"},
                {"XDwanSdkManager", "youle"}, {"XmwSdk", "xmw"}, {"ZhangyueLoginManager", "zhangyue"}});
    }

    final String adapter;
    final String channel;
    ChannelTestHelper sdk;

    public ChannelsPadaToZhangyueTest(String adapter, String channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @After
    public void tearDown() {
        sdk.stop();
    }

    @Test
    public void initLoginPayRoleReportAndExit() throws Exception {
        sdk = ChannelTestHelper.start(adapter);
        sdk.init();
        assertEquals(0, sdk.await("initOnFinish").code);

        sdk.manager().showLoginView(sdk.activity, null);
        ChannelTestHelper.Call login = sdk.await("loginOnFinish");
        assertEquals(0, login.code);
        String userId = new JSONObject(login.msg).getString("userId");
        // The literal text "null" is rejected too, since org.json's getString turns a JSON null
        // into that text.
        assertFalse(userId.isEmpty() || "null".equals(userId));

        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        // Every row is expected to report -2 for this charge.
        assertEquals(-2, sdk.await("chargeOnFinish").code);
        // get(0) is the first order request; its order_id must be ORDER1 and its uid the login's
        // user id.
        Map<String, String> order = sdk.server.received("order").get(0);
        assertEquals(channel, order.get("channel"));
        assertEquals(userId, order.get("uid"));
        assertEquals("ORDER1", order.get("order_id"));

        sdk.manager().sendExtendData(sdk.activity, ChannelTestHelper.role("5"));
        Map<String, String> role = sdk.received("role");
        assertEquals(channel, role.get("channel"));
        assertEquals(userId, role.get("uid"));
        assertEquals("5", role.get("role_level"));

        sdk.manager().ShowExitView(sdk.activity);
        // The latest dialog is cast to AlertDialog so its positive button can be clicked;
        // confirming exit must report 0.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(0, sdk.await("exitViewOnFinish").code);
    }
}
