/*
 * Covers the branches of the Pada-to-Zhangyue adapters that the parameterised pass leaves out:
 * refused and unverifiable logins, failed init, account switches, a paid order and a declined
 * exit. Each test starts a fresh helper through login or initAndLogin and then either feeds the
 * channel object a result directly or changes meta-data. tearDown stops the helper and sets back
 * the two pieces of static state that tests change, XDwanGameSdk.paid and the app key meta-data,
 * so later tests start from the same values. Expected codes are 0 for success, -1 for failure, 2
 * for cancel, and 1 or 0 for relogin depending on the channel.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.xdwan.gamesdk.XDwanGameSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The channels' own branches, Pada to Zhangyue: failed and cancelled logins, switches, a paid order, exit. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsPadaToZhangyueBranchesTest {
    /** A game server that can't be reached. */
    static final String UNREACHABLE = "http://127.0.0.1:1/platform_api/";
    /**
     * Set by every test through login, so tearDown stops it without a null check.
     */
    ChannelTestHelper sdk;

    @After
    public void tearDown() throws Exception {
        sdk.stop();
        XDwanGameSdk.paid = false;
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_APP_KEY, "gameappkey");
    }

    /** Inits the channel and logs in; a server URL given replaces the stand-in game server's. */
    private ChannelTestHelper.Call login(String adapter, String serverUrl) throws Exception {
        // Init must report 0, but the login result is returned unchecked so that tests can expect
        // a failure; a non-null URL replaces the server meta-data before init.
        sdk = ChannelTestHelper.start(adapter);
        if (serverUrl != null) {
            ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_SERVER_URL, serverUrl);
        }
        sdk.init();
        assertEquals(0, sdk.await("initOnFinish").code);
        sdk.manager().showLoginView(sdk.activity, null);
        return sdk.await("loginOnFinish");
    }

    private ChannelSdk initAndLogin(String adapter) throws Exception {
        // Requires login to report 0 and returns the channel object for the test to cast.
        assertEquals(0, login(adapter, null).code);
        return sdk.manager().getChannelSdk();
    }

    private String userId(ChannelTestHelper.Call login) throws Exception {
        // The user id is read from the JSON in the login call's message.
        return new JSONObject(login.msg).getString("userId");
    }

    @Test
    public void padaLoginFailsWhenTheServerRefusesTheRoleToken() throws Exception {
        PlatformSession session = (PlatformSession) initAndLogin("PlatformSession");
        // Starting the Pada login again with an empty role token must report -1; get(1) is the
        // second auth_code request, because the first one came from the initial login.
        PlatformSession.startPadaLogin(session, "");
        assertEquals(-1, sdk.await("loginOnFinish").code);
        assertEquals("", sdk.server.received("auth_code").get(1).get("roleToken"));
    }

    @Test
    public void linyouLoginFailsWhenTheAccountCannotBeVerified() throws Exception {
        // With the server URL unreachable, SdkContext's account check must fail with -1.
        assertEquals(-1, login("SdkContext", UNREACHABLE).code);
    }

    @Test
    public void changmengInitFailsWithoutTheAppKeyAndSwitchIsARelogin() throws Exception {
        initAndLogin("SdkManager2");
        sdk.manager().showReLogionView(sdk.activity, null);
        // SdkManager2 reports a relogin with code 1; clearing the app key and running init again
        // must then give -1.
        ChannelTestHelper.Call relogin = sdk.await("ReloginOnFinish");
        assertEquals(1, relogin.code);
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_APP_KEY, null);
        sdk.init();
        assertEquals(-1, sdk.await("initOnFinish").code);
    }

    @Test
    public void wandouSwitchLogsOutAndInAgainAndCancelIsReported() throws Exception {
        WandouSdk wandou = (WandouSdk) initAndLogin("WandouSdk");
        // The last recorded call is the first login's result, taken before the switch.
        String first = userId(sdk.calls.get(sdk.calls.size() - 1));
        sdk.manager().showReLogionView(sdk.activity, null);
        ChannelTestHelper.Call second = sdk.await("loginOnFinish");
        assertEquals(0, second.code);
        // The switch must sign in a user id different from the first one.
        assertNotEquals(first, userId(second));
        wandou.logout(sdk.activity);
        assertEquals(0, sdk.await("logoutOnFinish").code);
        // After a logout that reports 0, a CANCEL finish fed to the listener must report 2.
        new WandouLoginFinishListener(wandou, sdk.activity).onLoginFinished(LoginFinishType.CANCEL, null);
        assertEquals(2, sdk.await("loginOnFinish").code);
    }

    @Test
    public void kkkAccountSwitchIsAnnouncedAndReportedAsRelogin() throws Exception {
        initAndLogin("SdkEventHub");
        sdk.manager().showReLogionView(sdk.activity, null);
        // Unlike SdkManager2, SdkEventHub reports its relogin with code 0.
        assertEquals(0, sdk.await("ReloginOnFinish").code);
    }

    @Test
    public void zhuoyouSwitchSignsAnotherAccountInAndAFailedLoginIsReported() throws Exception {
        SdkCore core = (SdkCore) initAndLogin("SdkCore");
        String first = userId(sdk.calls.get(sdk.calls.size() - 1));
        sdk.manager().showReLogionView(sdk.activity, null);
        ChannelTestHelper.Call second = sdk.await("loginOnFinish");
        assertEquals(0, second.code);
        assertNotEquals(first, userId(second));
        // Callback code 1 with empty strings must report a failed login as -1.
        new ZhuoyouLoginCallBack(core).callback(1, "", "", "", "");
        assertEquals(-1, sdk.await("loginOnFinish").code);
    }

    @Test
    public void youlePaidOrderIsReportedComplete() throws Exception {
        initAndLogin("XDwanSdkManager");
        // The static paid flag makes the charge report 0; tearDown clears it again.
        XDwanGameSdk.paid = true;
        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        assertEquals(0, sdk.await("chargeOnFinish").code);
    }

    @Test
    public void xmwExitDialogLetsThePlayerStayAndCancelledLoginIsReported() throws Exception {
        XmwSdk xmw = (XmwSdk) initAndLogin("XmwSdk");
        sdk.manager().ShowExitView(sdk.activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button's exact label is checked before it is clicked; declining exit must
        // report -1.
        assertEquals("还玩一会", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(-1, sdk.await("exitViewOnFinish").code);
        // onFinished with code 99 must be reported as a cancel, code 2.
        new XmwLoginCallback(xmw).onFinished(99, "");
        assertEquals(2, sdk.await("loginOnFinish").code);
    }

    @Test
    public void zhangyueLoginFailsWhenTheTokenCannotBeVerified() throws Exception {
        // With the server unreachable, the token check fails and login must report -1.
        assertEquals(-1, login("ZhangyueLoginManager", UNREACHABLE).code);
    }
}
