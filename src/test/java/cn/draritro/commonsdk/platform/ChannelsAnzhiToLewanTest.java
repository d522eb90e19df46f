/*
 * Runs init, login, pay, role report and exit against every adapter listed in channels(), each
 * with its own game server. Each row gives the user id the login must return and the channel code
 * that game_info, order and role requests must carry. The pay callback is awaited only where the
 * row says it answers.
 */
package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Every job of each channel from Anzhi to Lewan through CommonSdkManger, with the channels' stand-ins. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChannelsAnzhiToLewanTest {
	/**
	 * Runs are named by their adapter. DuwanSdkAdapter and LetvPlatform are the rows whose charge
	 * callback is not awaited; their order request is still checked.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> channels() {
		// adapter, channel code at the game server, the player the stand-in signs in, whether pay answers
		return Arrays.asList(new Object[][] { { "AnzhiSdk", "anzhi", "20001", true },
				{ "AsGameSdkAdapter", "jdkj", "30001", true }, { "BaiNaChannel", "bn", "40001", true },
				{ "CcPayChannel", "ccpay", "50001", true }, { "CoolpadPlatform", "coolpad", "14001", true },
				{ "LbPlatform", "lb", "lb_player", true }, { "DdlgSdkAdapter", "ddlg", "lb_player", true },
				{ "DianDianSdkAdapter", "diandian", "lb_player", true }, { "AngdaSdk", "angda", "lb_player", true },
				{ "DuwanSdkAdapter", "dw", "60001", false }, { "GangaSdk", "linyouyj", "70001", true },
				{ "KenoSdkAdapter", "keno", "80001", true }, { "KuaiyongSdkAdapter", "kuaiyong1", "90001", true },
				{ "LenovoSdk", "lenovo", "13001", true }, { "LetvPlatform", "letv", "11001", false },
				{ "LewanSdk", "lewan", "12001", true } });
	}

	private final String adapter, code, user;
	private final boolean answersPay;
	ChannelTestHelper sdk;

	public ChannelsAnzhiToLewanTest(String adapter, String code, String user, boolean answersPay) {
		this.adapter = adapter;
		this.code = code;
		this.user = user;
		this.answersPay = answersPay;
	}

	@Before
	public void setUp() throws Exception {
		sdk = ChannelTestHelper.start(adapter);
		// The Lewan verify URL is pointed at this row's own server for every row, before init.
		ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_LEWAN_VERIFY_URL, sdk.server.url());
	}

	@After
	public void tearDown() {
		sdk.stop();
	}

	@Test
	public void initLoginPayRoleReportAndExit() throws Exception {
		sdk.init();
		assertEquals(0, sdk.await("initOnFinish").code);

		sdk.manager().showLoginView(sdk.activity, null);
		ChannelTestHelper.Call login = sdk.await("loginOnFinish");
		assertEquals(0, login.code);
		// The login message's userId must match the row. received() runs the looper until the
		// request shows up, since requests are sent from other threads.
		assertEquals(user, new JSONObject(login.msg).getString("userId"));
		assertEquals(code, sdk.received("game_info").get("channel"));

		sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
		// The order request is read before any charge callback, so rows that never answer the pay
		// still check uid and channel.
		Map<String, String> order = sdk.received("order");
		assertEquals(user, order.get("uid"));
		assertEquals(code, order.get("channel"));
		if (answersPay) {
			assertEquals(-2, sdk.await("chargeOnFinish").code);
		}

		// Level "6" must reach the server as role_level, under the same uid and channel as the
		// order.
		sdk.manager().sendExtendData(sdk.activity, ChannelTestHelper.role("6"));
		Map<String, String> role = sdk.received("role");
		assertEquals(code, role.get("channel"));
		assertEquals(user, role.get("uid"));
		assertEquals("6", role.get("role_level"));

		sdk.manager().ShowExitView(sdk.activity);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(0, sdk.await("exitViewOnFinish").code);
	}
}
