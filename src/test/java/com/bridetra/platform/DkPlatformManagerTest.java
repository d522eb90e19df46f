/*
 * Drives the platform manager end to end on Robolectric. It covers init and its splash, login
 * against the stub server, announcements, session failure and the float window, as well as crash
 * logging and the local user table. Answers to the game arrive as JSON strings in the answers list
 * of PlatformTestSupport in call order, so many assertions read a fixed position there. Where a
 * reply comes back off the main thread, tests wait with waitFor or idle the main looper before
 * checking.
 */
package com.bridetra.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.api.ServiceRegistry;
import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.model.ApiResponse;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.network.ResponseListener;
import com.bridetra.platform.crash.CrashReporter;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.PreferenceHelper;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.StartDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.time.Duration;
import java.util.Scanner;

public class DkPlatformManagerTest extends PlatformTestSupport {

    /**
     * Preferences of the test activity, where the platform saves the app id, the session id and
     * the action notice.
     */
    private PreferenceHelper prefs() {
        return PreferenceHelper.getInstance(activity);
    }

    @Test
    public void initShowsTheSplashForThreeSecondsThenAnswersInitState1() {
        // The arguments are app id "app1", key "key1", version "1.0", 1, and the offline game
        // category.
        DkPlatformManager.getInstance().init(activity, new DkPlatformSettings("app1", "key1", "1.0",
                1, DkPlatformSettings.GameCategory.OFFLINE_GAME), callback);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof StartDialog);
        assertTrue(splash.isShowing());
        // After 2500 ms nothing has been answered; 600 ms more passes the three-second mark, which
        // brings init_state 1 and closes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue("the splash stays up for three seconds", answers.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("[{\"init_state\":1}]", answers.toString());
        assertFalse(splash.isShowing());
        assertEquals("app1", prefs().getString("mAppid"));
        assertTrue(prefs().getBoolean("dkAppFirstStart"));
    }

    @Test
    public void loginSendsThePlayersTokenAndSavesTheSessionTheServerIssued() throws Exception {
        loginAs("1234", false);
        // 1021 is the answer for a successful login, following init_state 1.
        assertEquals("[{\"init_state\":1}, {\"state_code\":1021}]", answers.toString());
        // The session id saved locally is the one the stub server filed this login under, so the
        // fields below are exactly what was sent.
        JSONObject login = server.getSessionLogin(prefs().getString("91sessionId"));
        BDPlatformUser user = k.a().g(activity);
        assertEquals("1234", login.getString("userid"));
        // A player who is not a guest logs in with type 3; a guest logs in with 0, as the next
        // test shows.
        assertEquals("3", login.getString("logintype"));
        assertEquals(user.getBaiduOAuthAccessToken(), login.getString("accesstoken"));
        assertEquals("0", login.getString("screen_orient"));
        assertEquals("app1", login.getString("appid"));
        assertEquals("3", login.getString("connecttype"));
        // The stub issues "dk" plus the user id, and the platform saves it as the dk user id.
        assertEquals("dk1234", prefs().getString("dkuserid"));
        assertEquals(0, Constants.screen_landscape_flag);
    }

    @Test
    public void aGuestLogsInWithLoginType0() throws Exception {
        loginAs("77", true);
        assertEquals("{\"state_code\":1021}", answers.get(1));
        assertEquals("0", server.getSessionLogin(prefs().getString("91sessionId")).getString("logintype"));
    }

    @Test
    public void aServerErrorAndNoServerBothAnswer1022AndSaveNoSession() throws Exception {
        // User id 666 gets an error from the stub, answered as 1022.
        loginAs("666", false);
        assertEquals("{\"state_code\":1022}", answers.get(1));
        server.stop();
        // The answer count is taken before logging in again, so the wait looks for a new answer
        // once the server is down.
        int before = answers.size();
        DkPlatformManager.getInstance().login(callback);
        waitFor(() -> answers.size() > before);
        assertEquals("{\"state_code\":1022}", answers.get(before));
        assertNull(prefs().getString("91sessionId"));
    }

    @Test
    public void aReplyThatNoParserReadsIsAPlainSuccess() throws Exception {
        init(0);
        final Object[] result = new Object[1];
        // Transaction id 15 comes back in onSuccess. A reply that no parser reads arrives as a
        // null response and still counts as success.
        NetworkServiceHolder.getService().request(Constants.LOGIN_URL, 15,
                ServiceRegistry.getRequests().buildMessageRequest("m1", "dk1"), new ResponseListener() {
                    @Override
                    public void onSuccess(int transactionId, ApiResponse response, int code) {
                        result[0] = "success " + transactionId + " " + response;
                    }

                    @Override
                    public void onFailure(int transactionId, int status, int errorCode, String msg) {
                        result[0] = "failure " + errorCode;
                    }

                    @Override
                    public void onProgress(long totalSize, long currSize, int transactionId) {
                    }

                    @Override
                    public void onStatus(ResponseStatus status, int transactionId) {
                    }
                });
        waitFor(() -> result[0] != null);
        assertEquals("success 15 null", result[0]);
    }

    @Test
    public void withNoSignedInPlayerLoginSendsNothingAndAnswers1022() throws Exception {
        init(0);
        DkPlatformManager.getInstance().login(callback);
        // With nobody signed in, 1022 is answered at once, with no wait needed before the check.
        assertEquals("[{\"init_state\":1}, {\"state_code\":1022}]", answers.toString());
        k.a().signIn("1234", BDPlatformUser.UserType.Baidu, false);
        DkPlatformManager.getInstance().login(callback);
        // Signing out right after the request starts makes the late reply answer 1022 and save no
        // session.
        k.a().signOut();
        waitFor(() -> answers.size() > 2);
        assertEquals("signed out before the reply", "{\"state_code\":1022}", answers.get(2));
        assertNull(prefs().getString("91sessionId"));
    }

    @Test
    public void userRequestsWithNoSignedInPlayerAreNull() {
        init(0);
        // A request that needs the current player is not built at all when nobody is signed in.
        assertNull(ServiceRegistry.getRequests().buildGiftRequest("g1"));
    }

    @Test
    public void aGuardedCallbackHandsOnOnlyTheFirstResult() {
        GuardedCallback guarded = new GuardedCallback() {
            @Override
            protected void onResult(int resultCode) {
                answers.add(String.valueOf(resultCode));
            }
        };
        // The first dispatch, 1, reaches onResult; the later 0 is dropped.
        guarded.dispatch(1);
        guarded.dispatch(0);
        assertEquals("[1]", answers.toString());
    }

    @Test
    public void announcementsShowTheServersNoticesSaveTheActionNoticeAndDismiss() throws Exception {
        loginAs("1234", false);
        DkPlatformManager.getInstance().showAnnouncement(activity);
        // The action notice time is saved once the notices arrive, so it marks the end of the
        // background request.
        waitFor(() -> prefs().getString("dk_actionanno_time") != null);
        Dialog notices = ShadowDialog.getLatestDialog();
        assertTrue(notices.isShowing());
        ListView list = (ListView) notices.findViewById(ResourceUtil.getId(activity, "bd_lv_notice"));
        assertEquals("the notice without a title is left out", 2, list.getAdapter().getCount());
        assertEquals("冬季活动", prefs().getString("dk_actionanno_title"));

        DkPlatformManager.getInstance().dismissAnnouncement();
        assertFalse(notices.isShowing());

        // Shows the action notice saved above; its time line, link button and close button come
        // from that notice.
        DialogManager.getInstance().showActionNoticeIfNeeded(activity);
        Dialog action = ShadowDialog.getLatestDialog();
        assertTrue(action.isShowing());
        TextView time = (TextView) action.findViewById(ResourceUtil.getId(activity, "bd_actionnotice_actiontime"));
        assertEquals("活动时间：2026-12-01-2026-12-31", time.getText().toString());
        View link = action.findViewById(ResourceUtil.getId(activity, "bd_bt_actionnotice_link"));
        assertEquals(View.VISIBLE, link.getVisibility());
        action.findViewById(ResourceUtil.getId(activity, "bd_ll_actionnotice_close")).performClick();
        assertFalse(action.isShowing());
        assertNull("closing forgets the action notice", prefs().getString("dk_actionanno_time"));
    }

    @Test
    public void announcementsFailingLeaveNoDialog() throws Exception {
        init(0);
        server.stop();
        Dialog before = ShadowDialog.getLatestDialog();
        DkPlatformManager.getInstance().showAnnouncement(activity);
        // The sleep gives the failing background request time to post its result, and the idle
        // runs that post. The same latest dialog then proves no new one opened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNull(prefs().getString("dk_actionanno_time"));
    }

    @Test
    public void aFailedSessionAnswers1004AndClosesAllPages() {
        init(0);
        DkPlatformManager.getInstance().setSessionFailedListener(callback);
        DialogManager.getInstance().setActivity(activity);
        // A session failure answers 1004 to the listener, finishes the activity and broadcasts
        // com.bridetra.close, which the checks below confirm in that order.
        DialogManager.getInstance().notifySessionFailed();
        assertEquals("{\"state_code\":1004}", answers.get(1));
        assertTrue(activity.isFinishing());
        assertEquals("com.bridetra.close",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /**
     * Counts the views added through the window manager, read from Robolectric's shadow of it.
     */
    private static int floatViews(WindowManager wm) {
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().size();
    }

    @Test
    public void theFloatWindowIsShownAfterLoginAndRemoved() throws Exception {
        init(0);
        // A null activity is ignored, and before login a real activity only gets the "user
        // unlogin" toast.
        DkPlatformManager.getInstance().showFloatWindow(null);
        DkPlatformManager.getInstance().showFloatWindow(activity);
        assertEquals("user unlogin", ShadowToast.getTextOfLatestToast());
        loginAs("1234", false);
        WindowManager wm = activity.getWindowManager();
        int views = floatViews(wm);
        DkPlatformManager.getInstance().showFloatWindow(activity);
        assertEquals(views + 1, floatViews(wm));
        DkPlatformManager.getInstance().showFloatWindow(activity);
        assertEquals("shown again, it replaces the one before", views + 1, floatViews(wm));
        DkPlatformManager.getInstance().removeFloatView();
        assertEquals(views, floatViews(wm));
    }

    @Test
    public void crashesAreWrittenToTheLogAndHandedOn() throws Exception {
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler is installed first, so the handler that attachApplication puts in
        // place has one to hand the crash on to.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            Application app = RuntimeEnvironment.getApplication();
            DkPlatformManager.getInstance().attachApplication(app);
            RuntimeException crash = new RuntimeException("boom");
            // Calls the handler now installed, which is the platform's, directly, so no thread has
            // to die.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
            File log = new File(app.getFilesDir(), "dk_crash.log");
            // The \A delimiter makes the scanner read the whole log as one token.
            assertTrue(new Scanner(log).useDelimiter("\\A").next().contains("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
            // Restores the previous handler and resets the crash reporter, so later tests run
            // without the platform's handler.
            CrashReporter.getInstance().init(null);
        }
    }

    /**
     * Writes one row with the columns of the current dk_user table; mark is the login time that
     * orders the rows.
     */
    private static void insertUser(SQLiteDatabase db, String dkuserid, int logintype, long mark) {
        ContentValues row = new ContentValues();
        row.put("dkuserid", dkuserid);
        row.put("username", "name" + dkuserid);
        row.put("logintype", logintype);
        row.put("loginmarktime", mark);
        db.insert("dk_user", null, row);
    }

    @Test
    public void theLoginUserIsTheNewestRowOfTheUserTable() {
        init(0);
        assertNull(DkPlatformManager.getLoginUserInfo());
        SQLiteDatabase db = activity.openOrCreateDatabase("dk_user.db", Context.MODE_PRIVATE, null);
        insertUser(db, "dk1", 3, 100);
        insertUser(db, "dk2", 0, 200);
        db.close();
        // dk2 with mark 200 is newer than dk1 with 100 and is picked. Its logintype 0 maps to the
        // visitor type, and the result is cached.
        SynLoginUserInfo user = DkPlatformManager.getLoginUserInfo();
        assertEquals("dk2", user.getDkuid());
        assertEquals(SynLoginUserInfo.LoginType.USER_LOGINTYPE_VISITOR, user.getLogintype());
        assertSame(user, DkPlatformManager.getCachedUserInfo());
    }

    @Test
    public void anUpgradeFromVersion2KeepsTheUsersMapsType2To3AndDropsType3() {
        init(0);
        SQLiteDatabase db = activity.openOrCreateDatabase("dk_user.db", Context.MODE_PRIVATE, null);
        // Builds the version-2 table, which names the id column userid instead of dkuserid.
        db.execSQL("create table dk_user(_id INTEGER PRIMARY KEY, userid TEXT, username TEXT, sessionid TEXT,"
                + " phonenumber TEXT, kubi TEXT, registtype INTEGER, logouttime DOUBLE, userstate INTEGER,"
                + " logintype INTEGER, d1 TEXT, d2 TEXT, d3 TEXT, loginmarktime DOUBLE)");
        db.execSQL("insert into dk_user(userid, username, logintype, loginmarktime) values ('old', 'n1', 2, 100)");
        db.execSQL("insert into dk_user(userid, username, logintype, loginmarktime) values ('gone', 'n2', 3, 200)");
        // Version 2 makes the next open run the upgrade. There the type-2 row "old" is kept as the
        // Baidu login type and the newer type-3 row "gone" is dropped, so "old" becomes the login
        // user.
        db.setVersion(2);
        db.close();
        SynLoginUserInfo user = DkPlatformManager.getLoginUserInfo();
        assertEquals("old", user.getDkuid());
        assertEquals("n1", user.getUsername());
        assertEquals(SynLoginUserInfo.LoginType.USER_LOGINTYPE_BAIDU, user.getLogintype());
        assertNull(user.getSessionid_91());
    }

    @Test
    public void theInfoGettersFollowTheSettings() {
        DkPlatformManager platform = DkPlatformManager.getInstance();
        assertFalse(platform.isInitialized());
        // Before init the manager is not initialized and reports landscape; after init(0)
        // isLandscape turns false and the getters return the values from the settings.
        assertTrue("landscape before init", platform.isLandscape());
        init(0);
        assertTrue(platform.isInitialized());
        assertFalse(platform.isLandscape());
        assertEquals("app1", platform.getAppid2());
        assertEquals("key1", platform.getAppkey2());
        assertEquals("3.5.2", platform.getSdkVersion());
        assertSame(activity, platform.getContext());
    }
}
