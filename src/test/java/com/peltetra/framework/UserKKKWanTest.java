package com.peltetra.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LoginManager;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.baidu.gamesdk.BDGameSDK;

import gameserver.LoginServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plug-in's jobs as a host drives UserKKKWan, with the Baidu channel. */
@RunWith(RobolectricTestRunner.class)
public class UserKKKWanTest {
    ChannelTestHelper sdk;
    LoginServer loginServer;
    final List<String> results = java.util.Collections.synchronizedList(new ArrayList<String>());
    InterfaceUser plugin;

    @Before
    public void setUp() throws Exception {
        sdk = ChannelTestHelper.start("Baidu");
        loginServer = LoginServer.start();
        // The wrapper's state is per process; each test starts as a new game would.
        KKKWanWrapper.sIsInited = false;
        KKKWanWrapper.sIsLogined = false;
        Field reLogin = KKKWanWrapper.class.getDeclaredField("sIsReLogin");
        reLogin.setAccessible(true);
        reLogin.setBoolean(null, false);
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("oauthLoginServer", loginServer.url());
        info.put("Rate", "10");
        info.put("Location", "LEFT_TOP");
        Wrapper.setDeveloperInfo(info);
        UserWrapper.setResultListener((plugin, code, msg) -> results.add(code + " " + msg));
    }

    @After
    public void tearDown() {
        sdk.stop();
        loginServer.stop();
    }

    private String await(String code) throws InterruptedException {
        return ChannelTestHelper.awaitResult(results, code);
    }

    private void initAndLogin() throws Exception {
        plugin = UserWrapper.loadPlugin(sdk.activity, UserKKKWan.class.getName());
        await("0");
        plugin.login();
        await("2");
    }

    @Test
    public void loginGivesTheLoginServersAnswerForTheChannelUser() throws Exception {
        initAndLogin();
        String uid = BDGameSDK.getLoginUid();
        assertEquals(uid + "11", plugin.getUserID());
        assertEquals("KKKWAN_" + uid + "11", plugin.getUserIDWithPrefix());
        assertTrue(plugin.isLogined());
        JSONObject sent = new JSONObject(loginServer.received().get(0).get("rsdk_param"));
        assertEquals(uid + "11", sent.getString("pid"));
        assertEquals(uid, sdk.server.received("login").get(0).get("uid"));
    }

    @Test
    public void roleReportsReachTheGameServer() throws Exception {
        initAndLogin();
        String[] logTypes = {"0", "1", "2"};
        for (String logType : logTypes) {
            GameUserInfo role = new GameUserInfo();
            role.logType = logType;
            role.gameUserID = "r" + logType;
            role.level = "3";
            plugin.setGameUserInfo(role);
        }
        long end = System.currentTimeMillis() + 5000;
        while (sdk.server.received("role").size() < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(3, sdk.server.received("role").size());
    }

    @Test
    public void payAnswersUnpaidThroughThePayCallback() throws Exception {
        initAndLogin();
        final List<String> pay = new ArrayList<String>();
        KKKWanWrapper.setIPayCallback(new IPayCallback() {
            public void onSuccessed(int code, String msg) {
                pay.add("paid " + code);
            }

            public void onFailed(int code, String msg) {
                pay.add("unpaid " + code);
            }
        });
        BDGameSDK.setPayResult(-31);
        CommonSdkManger.getInstance().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
        long end = System.currentTimeMillis() + 10000;
        while (pay.isEmpty() && System.currentTimeMillis() < end) {
            sdk.idle();
            Thread.sleep(10);
        }
        assertEquals("[unpaid 1]", pay.toString());
        assertEquals("ORDER1", sdk.server.received("order").get(0).get("order_id"));
    }

    @Test
    public void accountSwitchLogsInAgainAndLogoutWithoutLoginSays16() throws Exception {
        plugin = UserWrapper.loadPlugin(sdk.activity, UserKKKWan.class.getName());
        await("0");
        ((UserKKKWan) plugin).logout();
        await("16");
        plugin.login();
        await("2");
        String first = plugin.getUserID();
        ((UserKKKWan) plugin).accountSwitch();
        await("2");
        assertTrue(!first.equals(plugin.getUserID()));
    }

    @Test
    public void aChangedUserIsLoggedOutFirstThenLoggedIn() throws Exception {
        initAndLogin();
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        info.isChangeUser = true;
        info.userId = "9001";
        LoginManager.loginWithInfo(sdk.activity, info, "bridetra", LoginManager.callback);
        await("15");
        await("2");
        assertEquals("900111", plugin.getUserID());
    }

    @Test
    public void failedAndCancelledLoginsSay5And6() throws Exception {
        plugin = UserWrapper.loadPlugin(sdk.activity, UserKKKWan.class.getName());
        await("0");
        BDGameSDK.setNextLoginResult(-1);
        plugin.login();
        await("5");
        BDGameSDK.setNextLoginResult(-20);
        plugin.login();
        await("6");
        assertTrue(!plugin.isLogined());
    }

    @Test
    public void initFailsWithoutAChannelAndLoginThenSays1() throws Exception {
        ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_CHANNEL_SDK, null);
        plugin = UserWrapper.loadPlugin(sdk.activity, UserKKKWan.class.getName());
        await("1");
        plugin.login();
        assertEquals("inited fail!", await("1"));
        assertNull(CommonSdkManger.getInstance().getChannelSdk());
    }
}
