/*
 * Covers the channel branches that the parameterised pass does not reach: failed, refused and
 * cancelled logins, exit dialogs that are declined, paid and refused orders, and release. Each
 * test starts its helper through ChannelsLiulianToZhiDianTest.start and often reaches into the
 * channel object (its handler, listeners, tasks or payCallBack) to feed it an answer directly. The
 * sdk field holds whichever helper is current; loops stop each helper before starting the next and
 * then set the field to null so tearDown does not stop the last one twice. loggedIn is the shared
 * prefix, requiring both init and login to report 0.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.tencent.msdk.api.LoginRet;
import com.tencent.unipay.plugsdk.UnipayResponse;
import com.vivo.account.base.accounts.VivoAccountManager;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The channels' own branches: failed and cancelled logins, refused and paid orders, their exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsLiulianToZhiDianBranchesTest {
    /**
     * Current helper; null means tearDown has nothing to stop.
     */
    ChannelTestHelper sdk;

    @After
    public void tearDown() {
        if (sdk != null) {
            sdk.stop();
        }
    }

    /**
     * Stores the helper in sdk as well as returning it. ChannelsLiulianToZhiDianTest.login drives
     * the extra steps that some channels need before login can finish.
     */
    private ChannelTestHelper loggedIn(String adapter) throws Exception {
        sdk = ChannelsLiulianToZhiDianTest.start(adapter);
        sdk.init();
        assertEquals(0, sdk.await("initOnFinish").code);
        ChannelsLiulianToZhiDianTest.login(sdk, adapter);
        assertEquals(0, sdk.await("loginOnFinish").code);
        return sdk;
    }

    @Test
    public void loginFailsWhenTheGameServerCannotCheckTheSession() throws Exception {
        // Each row pairs an adapter with the login code expected when the session check cannot
        // complete: ZhiDianSdk expects -2, the others -1.
        String[][] channels = {{"LiulianSdkAdapter", "-1"}, {"LoginController", "-1"}, {"Qihoo360Sdk", "-1"},
                {"QmyxSdk", "-1"}, {"SQwanSdkAdapter", "-1"}, {"UcSdkAdapter", "-1"}, {"ZhiDianSdk", "-2"}};
        for (String[] channel : channels) {
            sdk = ChannelsLiulianToZhiDianTest.start(channel[0]);
            sdk.init();
            // The init result is only awaited here, not checked, since this test is about login.
            sdk.await("initOnFinish");
            // The meta-data is changed after init and before login, so init uses the usual values
            // and the login's check uses these.
            ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_SERVER_URL, "http://127.0.0.1:9/platform_api/");
            ChannelTestHelper.setMetaData("3KWAN_SQwanVerifyUrl", "http://127.0.0.1:9/verify");
            sdk.manager().showLoginView(sdk.activity, null);
            // The adapter name is the assertion message, so a failure names its row.
            assertEquals(channel[0], Integer.parseInt(channel[1]), sdk.await("loginOnFinish").code);
            sdk.stop();
        }
        // Cleared because the loop already stopped every helper it started.
        sdk = null;
    }

    @Test
    public void zhiDianLoginFailsWhenTheGameServerRefusesIt() throws Exception {
        sdk = ChannelsLiulianToZhiDianTest.start("ZhiDianSdk");
        sdk.init();
        sdk.await("initOnFinish");
        ((ZhiDianSdk) sdk.manager().getChannelSdk()).handler.obtainMessage(0, "{\"code\":\"0401\",\"msg\":\"fail\"}")
                .sendToTarget();
        assertEquals(-2, sdk.await("loginOnFinish").code);
    }

    @Test
    public void vivoDestroyDropsTheAccountListener() throws Exception {
        loggedIn("VivoSdk");
        VivoSdk vivo = (VivoSdk) sdk.manager().getChannelSdk();
        // After release, userId is cleared so that any account callback still reaching the channel
        // would visibly set it again.
        sdk.manager().DoRelease(sdk.activity);
        vivo.userId = null;
        // Simulates a fresh account login; userId staying null shows that the channel no longer
        // hears the manager.
        VivoAccountManager.getInstance(sdk.activity).loggedIn("vivo", "openid2", "token2");
        assertNull(vivo.userId);
        sdk.stop();

        // Without a CP id init fails, and destroy has no listener to drop.
        sdk = ChannelsLiulianToZhiDianTest.start("VivoSdk");
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_CP_ID, null);
        sdk.init();
        assertEquals(-1, sdk.await("initOnFinish").code);
        // Passes as long as DoRelease does not throw after the failed init.
        sdk.manager().DoRelease(sdk.activity);
    }

    @Test
    public void loginFailsWhenTheSessionCheckAnswerLacksItsFields() throws Exception {
        sdk = ChannelsLiulianToZhiDianTest.start("QmyxSdk");
        sdk.init();
        sdk.await("initOnFinish");
        // onPostExecute is called directly with an empty JSON object, skipping the network; an
        // answer with none of the expected fields must give -1.
        new QmyxLoginVerifyTask((QmyxSdk) sdk.manager().getChannelSdk(), "token").onPostExecute("{}");
        assertEquals(-1, sdk.await("loginOnFinish").code);
        sdk.stop();
        sdk = ChannelsLiulianToZhiDianTest.start("LiulianSdkAdapter");
        sdk.init();
        sdk.await("initOnFinish");
        // The same check for VerifyTokenTask, built with app id "1", a key and a session.
        new VerifyTokenTask((LiulianSdkAdapter) sdk.manager().getChannelSdk(), "1", "key", "session").onPostExecute("{}");
        assertEquals(-1, sdk.await("loginOnFinish").code);
    }

    @Test
    public void ownExitDialogsLetThePlayerStay() throws Exception {
        // These five adapters' exit dialogs are declined; answerExit clicks the negative button of
        // the latest alert dialog.
        for (String adapter : new String[] {"LoginController", "QbaoPlatform", "QmyxSdk", "UcSdkAdapter", "ZhiDianSdk"}) {
            loggedIn(adapter);
            sdk.manager().ShowExitView(sdk.activity);
            ChannelsLiulianToZhiDianTest.answerExit(sdk, DialogInterface.BUTTON_NEGATIVE);
            // Declining exit is expected to report -1, with the adapter name as the message.
            assertEquals(adapter, -1, sdk.await("exitViewOnFinish").code);
            sdk.stop();
        }
        sdk = null;
    }

    @Test
    public void cancelledLoginsAreToldApart() throws Exception {
        loggedIn("UcSdkAdapter");
        // The UC listener tells results apart: -600 must report 2 (cancel), while -10 must report
        // -1 (failure).
        new UcLoginListener((UcSdkAdapter) sdk.manager().getChannelSdk()).callback(-600, "closed");
        assertEquals(2, sdk.await("loginOnFinish").code);
        new UcLoginListener((UcSdkAdapter) sdk.manager().getChannelSdk()).callback(-10, "no init");
        assertEquals(-1, sdk.await("loginOnFinish").code);
        sdk.stop();

        loggedIn("Qihoo360Sdk");
        // An empty string handed to the dispatch callback counts as a cancel, reporting 2.
        new LoginDispatchCallback((Qihoo360Sdk) sdk.manager().getChannelSdk()).onFinished("");
        assertEquals(2, sdk.await("loginOnFinish").code);
        sdk.stop();

        loggedIn("YlSdkAdapter");
        // A "cancel" state extra here reports -1, not 2, so this channel does not report cancel
        // the way UC and Qihoo360 do.
        new YlLoginCallback((YlSdkAdapter) sdk.manager().getChannelSdk(), sdk.activity).onFinished(sdk.activity,
                new Intent().putExtra("state", "cancel"));
        assertEquals(-1, sdk.await("loginOnFinish").code);
    }

    @Test
    public void qqDialogChoosesWeixinOrIsClosed() throws Exception {
        sdk = ChannelsLiulianToZhiDianTest.start("QqPlatformSdk");
        sdk.init();
        sdk.await("initOnFinish");
        sdk.manager().showLoginView(sdk.activity, null);
        // idle runs the main looper so that the login dialog is shown before it is cancelled;
        // cancelling it must report 2.
        sdk.idle();
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(2, sdk.await("loginOnFinish").code);

        sdk.manager().showLoginView(sdk.activity, null);
        sdk.idle();
        // Clicking this label picks the other login type; the qq_login request must carry
        // login_type "wx" and the openid from the static userInfo.
        ChannelsLiulianToZhiDianTest.click("微信登录");
        assertEquals(0, sdk.await("loginOnFinish").code);
        Map<String, String> qqLogin = sdk.received("qq_login");
        assertEquals("wx", qqLogin.get("login_type"));
        assertEquals(QqPlatformSdk.userInfo.openid, qqLogin.get("openid"));

        // Observer results are fed directly: flag 1001 must give 2 and flag 1004 must give -2.
        WeGameLoginObserver observer = new WeGameLoginObserver((QqPlatformSdk) sdk.manager().getChannelSdk());
        LoginRet ret = new LoginRet();
        ret.flag = 1001;
        observer.OnLoginNotify(ret);
        assertEquals(2, sdk.await("loginOnFinish").code);
        ret.flag = 1004;
        observer.OnLoginNotify(ret);
        assertEquals(-2, sdk.await("loginOnFinish").code);
    }

    @Test
    public void qqPayIsReportedToTheServerOnlyWhenPaid() throws Exception {
        loggedIn("QqPlatformSdk");
        sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        // The first charge report is -2, and no pay_notify request exists yet; the order's
        // login_type is "qq" because loggedIn clicked the QQ button.
        assertEquals(-2, sdk.await("chargeOnFinish").code);
        Map<String, String> order = sdk.server.received("order").get(0);
        assertEquals("qq", order.get("login_type"));
        assertEquals(QqPlatformSdk.userInfo.payToken, order.get("pay_token"));
        // A charge of 600 is sent as saveNum "60".
        assertEquals("60", order.get("saveNum"));
        assertTrue(sdk.server.received("pay_notify").isEmpty());
        QqPlatformSdk qq = (QqPlatformSdk) sdk.manager().getChannelSdk();
        UnipayResponse paid = new UnipayResponse();
        // Feeding realSaveNum 60 to payCallBack must report 0 and send a pay_notify whose data
        // holds order_id ORDER1 and amount 6, so 600 becomes 60 and then 6 along the way.
        paid.realSaveNum = 60;
        qq.payCallBack.UnipayCallBack(paid);
        assertEquals(0, sdk.await("chargeOnFinish").code);
        String notice = sdk.received("pay_notify").get("data");
        assertTrue(notice, notice.contains("\"order_id\":\"ORDER1\"") && notice.contains("\"amount\":6"));
    }

    @Test
    public void qihooPayResultsMapToTheirCodes() throws Exception {
        loggedIn("Qihoo360Sdk");
        Qihoo360Sdk qihoo = (Qihoo360Sdk) sdk.manager().getChannelSdk();
        // error_code 0 and error_code -2 both report 0; only error_code 1 reports -1.
        qihoo.handleChargeResult("{\"error_code\":0,\"error_msg\":\"ok\"}");
        assertEquals(0, sdk.await("chargeOnFinish").code);
        qihoo.handleChargeResult("{\"error_code\":-2,\"error_msg\":\"doing\"}");
        assertEquals(0, sdk.await("chargeOnFinish").code);
        qihoo.handleChargeResult("{\"error_code\":1,\"error_msg\":\"failed\"}");
        assertEquals(-1, sdk.await("chargeOnFinish").code);
    }

    @Test
    public void roleReportsCountOnlineTimeFromTheLogin() throws Exception {
        // Each adapter sends its role report right after login, so the online_time it counts from
        // the login must stay under 60.
        for (String adapter : new String[] {"LiulianSdkAdapter", "QmyxSdk", "AsGameSdkAdapter", "GangaSdk", "LetvPlatform",
                "YlSdkAdapter", "SQwanSdkAdapter"}) {
            loggedIn(adapter);
            sdk.manager().sendExtendData(sdk.activity, ChannelTestHelper.role("7"));
            assertTrue(adapter, Long.parseLong(sdk.received("role").get("online_time")) < 60);
            if (adapter.equals("LiulianSdkAdapter")) {
                // LiulianSdkAdapter also sends a server_login request carrying the reported level.
                assertEquals("7", sdk.received("server_login").get("role_level"));
            }
            sdk.stop();
        }
        sdk = null;
    }

    @Test
    public void vivoOrderNeedsTheVivoOrderOfTheServer() throws Exception {
        loggedIn("VivoSdk");
        VivoSdk vivo = (VivoSdk) sdk.manager().getChannelSdk();
        // A charge of 0 gets no order id back; a charge of 600 returns ORDER1 from the server's
        // order answer.
        assertNull(vivo.createOrder(ChannelTestHelper.charge(0), sdk.activity));
        assertEquals("ORDER1", vivo.createOrder(ChannelTestHelper.charge(600), sdk.activity));
    }
}
