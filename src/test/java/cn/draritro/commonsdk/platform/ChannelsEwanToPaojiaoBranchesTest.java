/*
 * Drives single branches of each adapter by calling its listeners or methods directly after
 * start(). The codes checked are: login -1 on failure and 2 on cancel; charge -2 when it ends
 * unpaid and 0 when paid; ReloginOnFinish 4 on a switch; exit -1 when the player stays. tearDown
 * resets the static paid flag of MzGameCenterPlatform so a paid Meizu test does not carry over.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.meizu.gamecenter.sdk.MzAccountInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The channels' own branches: refused and paid orders, failed logins, switches, logout, the quit page. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsEwanToPaojiaoBranchesTest {
    /**
     * Set only by start(). tearDown calls stop() on it unconditionally, so every test must call
     * start() first.
     */
    private ChannelTestHelper sdk;

    @After
    public void tearDown() {
        MzGameCenterPlatform.setPaid(false);
        sdk.stop();
    }

    /**
     * Init must answer 0. With login true, login must answer 0 too.
     */
    private void start(String adapter, boolean login) throws Exception {
        sdk = ChannelTestHelper.start(adapter);
        sdk.init();
        assertEquals(0, sdk.await("initOnFinish").code);
        if (login) {
            sdk.manager().showLoginView(sdk.activity, null);
            assertEquals(0, sdk.await("loginOnFinish").code);
        }
    }

    @Test
    public void orderBeforeLoginEndsThePayWithoutTheServer() throws Exception {
        start("EwanSdkAdapter", false);
        // The open id is cleared after init, so no player is signed in. The pay must end with -2
        // before any order request reaches the server.
        EwanSdkAdapter.openId = null;
        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        assertEquals(-2, sdk.await("chargeOnFinish").code);
        assertTrue(sdk.server.received("order").isEmpty());
    }

    @Test
    public void meizuPaysTheOrderThatTheGameServerSigned() throws Exception {
        start("MeizuSdkManager", true);
        // With payment marked done, the charge answers 0. The server gets two order requests. The
        // second carries a JSON data field with uid 70001 and the amount in units with two
        // decimals: 600 cents gives "6.00".
        MzGameCenterPlatform.setPaid(true);
        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        assertEquals(0, sdk.await("chargeOnFinish").code);
        String signed = sdk.server.received("order").get(1).get("data");
        assertEquals("70001", new JSONObject(signed).getString("uid"));
        assertEquals("6.00", new JSONObject(signed).getString("order_amount"));
    }

    @Test
    public void meizuLoginAndPayEndWhenTheGameServerCannotBeReached() throws Exception {
        start("MeizuSdkManager", true);
        MeizuSdkManager meizu = (MeizuSdkManager) sdk.manager().getChannelSdk();
        // The server URL is moved to an unreachable local port after login. The pay then ends with
        // -2, and a later login success notice ends with -1.
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_SERVER_URL, "http://127.0.0.1:9/platform_api/");
        meizu.pay(sdk.activity, ChannelTestHelper.charge(600));
        assertEquals(-2, sdk.await("chargeOnFinish").code);
        meizu.notifyLoginSuccess();
        assertEquals(-1, sdk.await("loginOnFinish").code);
    }

    @Test
    public void meizuLoginThatTheGameServerRefusesFails() throws Exception {
        // The app id is removed before start. An account with empty fields and result 0 must then
        // end the login as failed.
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_APP_ID, null);
        start("MeizuSdkManager", false);
        MeizuSdkManager meizu = (MeizuSdkManager) sdk.manager().getChannelSdk();
        new MeizuLoginListener(meizu).onLoginResult(0, new MzAccountInfo("", "", ""), "");
        assertEquals(-1, sdk.await("loginOnFinish").code);
    }

    @Test
    public void gioneeLoginAnswerWithoutItsKeysFails() throws Exception {
        start("GioneeSdkAdapter", false);
        GioneeSdkAdapter gionee = (GioneeSdkAdapter) sdk.manager().getChannelSdk();
        // A login answer holding only pid fails through both listeners. The second await returns
        // the second loginOnFinish.
        new JinliLoginListener(gionee).onComplete(new JSONObject().put("pid", "1"));
        assertEquals(-1, sdk.await("loginOnFinish").code);
        new JinliSimpleLoginListener(gionee).onComplete(new JSONObject().put("pid", "1"));
        assertEquals(-1, sdk.await("loginOnFinish").code);
    }

    @Test
    public void paojiaoPayErrorEndsTheCharge() throws Exception {
        start("PjSdk", true);
        // A pay error reported by the listener ends the charge with -2.
        new PjPayListener((PjSdk) sdk.manager().getChannelSdk(), sdk.activity).onError(new Exception("network"));
        assertEquals(-2, sdk.await("chargeOnFinish").code);
    }

    @Test
    public void gioneeFailedAndCancelledLogins() throws Exception {
        start("GioneeSdkAdapter", false);
        JinliLoginListener listener = new JinliLoginListener((GioneeSdkAdapter) sdk.manager().getChannelSdk());
        // An error ends the login with -1, and the following cancel with 2. Each await takes the
        // next loginOnFinish in order.
        listener.onError(new Exception("network"));
        assertEquals(-1, sdk.await("loginOnFinish").code);
        listener.onCancel();
        assertEquals(2, sdk.await("loginOnFinish").code);
    }

    @Test
    public void kaopuCancelledLogin() throws Exception {
        // A cancel reported to the adapter itself must end the login with 2.
        start("KaopuSdkAdapter", false);
        ((KaopuSdkAdapter) sdk.manager().getChannelSdk()).onLoginCanceled();
        assertEquals(2, sdk.await("loginOnFinish").code);
    }

    @Test
    public void kugouLoginFailureAndLogoutEvents() throws Exception {
        start("KugouSdkAdapter", true);
        KugouEventListener events = new KugouEventListener((KugouSdkAdapter) sdk.manager().getChannelSdk(), sdk.activity);
        // Event 2 must end the login as failed. Event 6 must report a logout with 0 and leave the
        // adapter's uid null.
        events.onEventOccur(2, new Bundle());
        assertEquals(-1, sdk.await("loginOnFinish").code);
        events.onEventOccur(6, new Bundle());
        assertEquals(0, sdk.await("logoutOnFinish").code);
        assertNull(KugouSdkAdapter.getUid());
    }

    @Test
    public void ewanSwitchLogsTheNewUserIn() throws Exception {
        start("EwanSdkAdapter", true);
        // A switch answers ReloginOnFinish 4 first. A login follows for user ewan10002, marked
        // isChangeUser.
        sdk.manager().showReLogionView(sdk.activity, null);
        assertEquals(4, sdk.await("ReloginOnFinish").code);
        JSONObject login = new JSONObject(sdk.await("loginOnFinish").msg);
        assertEquals("ewan10002", login.getString("userId"));
        assertTrue(login.getBoolean("isChangeUser"));
    }

    @Test
    public void operateSwitchLogsTheNewUserInAndLogoutAsksForALogin() throws Exception {
        start("OperateAdapter", true);
        // A switch yields a login for 80002 marked isChangeUser. A successful logout asks the game
        // for a new login through ReloginOnFinish 0.
        sdk.manager().showReLogionView(sdk.activity, null);
        JSONObject login = new JSONObject(sdk.await("loginOnFinish").msg);
        assertEquals("80002", login.getString("userId"));
        assertTrue(login.getBoolean("isChangeUser"));
        assertTrue(sdk.manager().getChannelSdk().logout(sdk.activity));
        assertEquals(0, sdk.await("ReloginOnFinish").code);
    }

    @Test
    public void operateFailedInitIsReportedAsAFailure() throws Exception {
        start("OperateAdapter", false);
        OperateAdapter operate = (OperateAdapter) sdk.manager().getChannelSdk();
        // The init listener reporting failure sends a second initOnFinish, -1, after start's 0.
        new OperateInitListener(operate, operate.callBack).onInitFinished(false, null);
        assertEquals(-1, sdk.await("initOnFinish").code);
    }

    @Test
    public void operateQuitPageKeepsTheGameOnCancel() throws Exception {
        start("OperateAdapter", false);
        // Choosing the negative button on the quit page keeps the game running and answers -1.
        sdk.manager().ShowExitView(sdk.activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(-1, sdk.await("exitViewOnFinish").code);
    }
}
