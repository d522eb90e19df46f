package cn.draritro.commonsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.draritro.commonsdk.ChannelTestHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.anguotech.sdk.manager.AnGuoManager;
import com.iapppay.sdk.main.CoolPadPay;
import com.lion.ccpay.user.vo.LoginResult;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The channels' own branches: failed and cancelled logins, refused orders, switches and exit dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsAnzhiToLewanBranchesTest {
	ChannelTestHelper sdk;

	@After
	public void tearDown() {
		// The paid flag is static and outlives the test; reset it so later tests pay unpaid.
		CoolPadPay.paid = false;
		if (sdk != null) {
			sdk.stop();
		}
	}

	/** Starts the channel with its game server and inits it; returns its adapter. */
	private <T> T init(String adapter) throws Exception {
		// A test may start several channels; the previous one is stopped first so only one runs at
		// a time.
		if (sdk != null) {
			sdk.stop();
		}
		sdk = ChannelTestHelper.start(adapter);
		// Set before init, so Lewan's token check goes to this test's server.
		ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_LEWAN_VERIFY_URL, sdk.server.url());
		sdk.init();
		assertEquals(0, sdk.await("initOnFinish").code);
		// The cast is unchecked; a wrong T fails only when the caller assigns the result.
		@SuppressWarnings("unchecked")
		T channel = (T) sdk.manager().getChannelSdk();
		return channel;
	}

	private int login() throws Exception {
		sdk.manager().showLoginView(sdk.activity, null);
		return sdk.await("loginOnFinish").code;
	}

	private void click(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
	}

	@Test
	public void failedAndCancelledLoginsReachTheGameAsSuch() throws Exception {
		KuaiyongSdkAdapter kuaiyong = init("KuaiyongSdkAdapter");
		// A cancelled login reaches the game with 2, a failed one with -1.
		new AnGuoLoginCallback(kuaiyong).onLoginCancel();
		assertEquals(2, sdk.await("loginOnFinish").code);

		// A failed CC login goes through the game info request and still ends as a failure.
		CcPayChannel ccPay = init("CcPayChannel");
		new CcPayLoginListener(ccPay, sdk.activity).onComplete(new LoginResult());
		assertEquals(-1, sdk.await("loginOnFinish").code);

		// An Anzhi login answer without its uid ends the login as failed.
		AnzhiSdk anzhi = init("AnzhiSdk");
		new AnzhiResultCallback(anzhi).onCallback(null, "{\"callback_key\":\"key_login\",\"code\":200}");
		assertEquals(-1, sdk.await("loginOnFinish").code);

		LenovoSdk lenovo = init("LenovoSdk");
		new AuthResultListener(lenovo).onFinished(false, null);
		assertEquals(-1, sdk.await("loginOnFinish").code);

		// Lewan's token check can't be reached: the login fails and its user is dropped.
		LewanSdk lewan = init("LewanSdk");
		// Meta-data changed after init isn't reread by the adapter, so its verify URL is set again
		// by hand; nothing listens on port 1.
		ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_LEWAN_VERIFY_URL, "http://127.0.0.1:1/verify");
		lewan.verifyUrl = PhoneInfoUtil.getLewanVerifyUrl(sdk.activity, null);
		assertEquals(-1, login());
		assertEquals(null, lewan.userId);

		// Coolpad's sign-in code can't be traded for the player at the game server: the login fails.
		init("CoolpadPlatform");
		// Set after init, so only the login's call to the game server goes to this unreachable
		// address.
		ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_SERVER_URL, "http://127.0.0.1:9/platform_api/");
		assertEquals(-1, login());
	}

	@Test
	public void noOrderWithoutASignedInPlayer() throws Exception {
		init("BaiNaChannel");
		sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
		assertEquals(-2, sdk.await("chargeOnFinish").code);
		// Without a signed-in player no order request reaches the server at all.
		assertTrue(sdk.server.received("order").isEmpty());

		// Kuaiyong's logout signs the player out, so the next pay makes no order either.
		KuaiyongSdkAdapter kuaiyong = init("KuaiyongSdkAdapter");
		assertEquals(0, login());
		assertTrue(kuaiyong.logout(sdk.activity));
		assertEquals(0, sdk.await("logoutOnFinish").code);
		sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
		assertEquals(-2, sdk.await("chargeOnFinish").code);
		assertTrue(sdk.server.received("order").isEmpty());
	}

	@Test
	public void kuaiyongPaysTheFeeWithItsCents() throws Exception {
		init("KuaiyongSdkAdapter");
		assertEquals(0, login());
		sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(650));
		sdk.await("chargeOnFinish");
		// 650 cents become a fee of 6.5; 6.5 is exact in a float, so a delta of 0 holds.
		assertEquals(6.5f, AnGuoManager.lastPay.getFee(), 0f);
	}

	@Test
	public void coolpadPayCountsOnlyWithTheSignatureOfThePayPlatform() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair game = generator.generateKeyPair();
		// The game's private key signs; the charge key below carries the public key that checks
		// the answer.
		ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_APP_KEY,
				Base64.getEncoder().encodeToString(game.getPrivate().getEncoded()));
		// The third key does not parse, so the signature can't be checked.
		String[] publicKeys = { Base64.getEncoder().encodeToString(game.getPublic().getEncoded()),
				Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()), "notakey" };
		// Only the game's own public key verifies the signature (0); another key or one that
		// doesn't parse ends the pay with -2.
		int[] answers = { 0, -2, -2 };
		for (int i = 0; i < 3; i++) {
			// The public key is the third comma-separated field.
			ChannelTestHelper.setMetaData(PhoneInfoUtil.KEY_CHARGE_KEY_ID, "2001,unused," + publicKeys[i]);
			// Init runs again each round so the changed charge key is read.
			init("CoolpadPlatform");
			assertEquals(0, login());
			// Set after the login, so only the pay sees it.
			CoolPadPay.paid = true;
			sdk.manager().showChargeView(sdk.activity, ChannelTestHelper.charge(600));
			assertEquals(answers[i], sdk.await("chargeOnFinish").code);
		}
	}

	@Test
	public void switchingAccountsSignsInAgain() throws Exception {
		// Anzhi logs out first; that logout is not reported to the game as a switch.
		init("AnzhiSdk");
		assertEquals(0, login());
		sdk.manager().showReLogionView(sdk.activity, null);
		assertEquals(0, sdk.await("loginOnFinish").code);
		AnzhiSdk anzhi = (AnzhiSdk) sdk.manager().getChannelSdk();
		assertTrue(anzhi.logout(sdk.activity));
		assertEquals(0, sdk.await("ReloginOnFinish").code);
		// Anzhi's own logout must not add a second switch report.
		assertEquals(1, count("ReloginOnFinish"));

		// Keno signs out and in again whatever its logout answers.
		init("KenoSdkAdapter");
		assertEquals(0, login());
		sdk.manager().showReLogionView(sdk.activity, null);
		assertEquals(0, sdk.await("loginOnFinish").code);

		// Coolpad's assistant switches the account: the game hears of it, and of the new login.
		CoolpadPlatform coolpad = init("CoolpadPlatform");
		new CoolpadSwitchAccountListener(coolpad, sdk.activity, sdk.callBack).onSwitchingAccounts();
		// The switch is reported with 4 first, then the new login with 0.
		assertEquals(4, sdk.await("ReloginOnFinish").code);
		assertEquals(0, sdk.await("loginOnFinish").code);

		// CcPay's user centre signs the player out by a broadcast to the app's CC scheme.
		init("CcPayChannel");
		// The broadcast's URI scheme is the app's CC pay app id, followed by ":logout".
		sdk.activity.sendBroadcast(new Intent("CCPAY_LOGINOUT_ACTION", Uri.parse(
				PhoneInfoUtil.getCCPayAppId(sdk.activity) + ":logout")));
		assertEquals(0, sdk.await("ReloginOnFinish").code);
	}

	/**
	 * Counts the recorded calls to one callback method.
	 */
	private int count(String method) {
		int n = 0;
		for (ChannelTestHelper.Call call : sdk.calls) {
			n += call.method.equals(method) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void theChannelsExitDialogsLetThePlayerStay() throws Exception {
		init("LewanSdk");
		sdk.manager().ShowExitView(sdk.activity);
		// Both the neutral and the negative button keep the player in the game and answer -1.
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(-1, sdk.await("exitViewOnFinish").code);
		sdk.manager().ShowExitView(sdk.activity);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(-1, sdk.await("exitViewOnFinish").code);

		init("LetvPlatform");
		sdk.manager().ShowExitView(sdk.activity);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(-1, sdk.await("exitViewOnFinish").code);

		// Anzhi's own exit dialog, from its game centre: staying asks the game for its own dialog.
		AnzhiSdk anzhi = init("AnzhiSdk");
		assertTrue(anzhi.openGameCenter(sdk.activity));
		click(DialogInterface.BUTTON_NEGATIVE);
		// Staying in Anzhi's dialog answers 2, which asks the game for its own dialog.
		assertEquals(2, sdk.await("exitViewOnFinish").code);
	}
}
