/*
 * Drives the account panel of the user centre under Robolectric. Each test logs in, then either
 * builds the panel directly (openPanel) or opens it through the platform's container activity with
 * function code 9001 (openContainer). It then taps menu entries and checks the lists, clipboard,
 * toasts and dialogs that follow. A list type n is the menu's child n-1, and every list load is
 * awaited through the state label before any row is read. Rows are checked by inflating fresh
 * views from the list's adapter, so no layout pass is needed.
 */
package com.bridetra.platform.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.bdgame.sdk.obf.k;
import com.bridetra.game.helper.HelperService;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.PlatformTestSupport;
import com.bridetra.platform.dispatch.ActionCode;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.util.PreferenceHelper;
import com.bridetra.platform.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountPanelTest extends PlatformTestSupport {

    /**
     * Set only by openPanel; the container tests leave it unset and read views through root alone.
     */
    private AccountPanel panel;

    /** The user centre's views: the panel's, or its container's. */
    private View root;

    /** Logs in, opens the user centre and waits for the user's info. */
    private void openPanel() throws Exception {
        loginAs("1234", false);
        // The URL is a static field, so a value left by an earlier test would end the wait below
        // at once; clearing it makes the wait track this panel's own user-info reply.
        AccountPanel.helperDownloadUrl = null;
        panel = new AccountPanel(activity);
        panel.onShow(null);
        root = panel.getView();
        waitFor(() -> AccountPanel.helperDownloadUrl != null);
    }

    /** Taps the menu's entry of the list and waits for the reply. */
    private ListView open(int type) throws Exception {
        ViewGroup menu = (ViewGroup) find(root, "dk_user_menu_items");
        // Menu children count from zero, so list type 1 taps the first entry and type 6 the sixth.
        menu.getChildAt(type - 1).performClick();
        // The load is over once the state label is hidden or no longer reads "加载中…" (loading); an
        // error text such as the network message also ends the wait.
        waitFor(() -> state().getVisibility() == View.GONE || !"加载中…".equals(state().getText().toString()));
        return (ListView) find(root, "dk_user_list");
    }

    private View find(View root, String id) {
        // Resolves the view id by resource name through ResourceUtil; findViewById gives null when
        // no view under root has that id.
        return root.findViewById(ResourceUtil.getId(activity, id));
    }

    private TextView state() {
        return (TextView) find(root, "dk_user_list_state");
    }

    private String text(ListView list, int row, String id) {
        // Inflates a fresh row for the position with no view to recycle, so rows are read without
        // the ListView laying them out.
        return ((TextView) find(list.getAdapter().getView(row, null, list), id)).getText().toString();
    }

    @Test
    public void theUserInfoGivesTheHelpersAddressAndVersion() throws Exception {
        openPanel();
        // Both values come from the server's user-info reply; installHelper registers the same
        // version "1.0".
        assertEquals("helper/dk_helper.apk", AccountPanel.helperDownloadUrl);
        assertEquals("1.0", AccountPanel.helperVersion);
        assertEquals(6, ((ViewGroup) find(root, "dk_user_menu_items")).getChildCount());
    }

    @Test
    public void cashCouponsComeInPagesAndTheBackButtonShowsTheMenu() throws Exception {
        openPanel();
        ListView list = open(1);
        assertEquals(View.GONE, panel.scrollView.getVisibility());
        // The first page holds two coupons, and the "more" footer is visible while further pages
        // remain.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("全平台代金券", text(list, 0, "dk_cashcoupon_platform_type_tv"));
        assertEquals("有效期：2026-11-20-2026-12-20", text(list, 1, "dk_cashcoupon_date_type_tv"));
        View more = find(root, "dk_user_list_more");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Tapping "more" appends the next page; after the third coupon the footer hides.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("20", text(list, 2, "dk_cashcoupon_number"));
        assertEquals(View.GONE, more.getVisibility());
        // With refreshRequired set, onVisible reloads from the first page and clears the flag; the
        // wait also allows for the adapter being absent while the reload runs.
        panel.refreshRequired = true;
        panel.onVisible();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertFalse(panel.refreshRequired);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The back button closes the list: the menu's scroll view shows again and no list is
        // current.
        find(root, "dk_user_list_back").performClick();
        assertEquals(View.VISIBLE, panel.scrollView.getVisibility());
        assertEquals(null, panel.current);
    }

    @Test
    public void aLongPressOnAChargeCardCopiesItsNumber() throws Exception {
        openPanel();
        ListView list = open(2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("移动", ((TextView) find(row, "tv_chargecardtype")).getText().toString());
        // A long press on the number copies "CC1001" and shows the toast "卡号已复制到剪贴板" (card number
        // copied to the clipboard).
        find(row, "tv_chargecard_number").performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CC1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("卡号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    /** Installs the helper app in the version the server names and binds its stand-in service. */
    private void installHelper() {
        // The versionName matches the helperVersion the server sends, so the panel's version check
        // against it passes.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.bridetra.game.helper";
        info.versionName = "1.0";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // Robolectric hands this binder to any bindService call with an equal intent, the action
        // plus the helper's package, so the panel reaches HelperService in-process.
        Intent intent = new Intent("com.bridetra.game.helper.ex.uservice.IDKUserService").setPackage(info.packageName);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(info.packageName, "HelperService"), new HelperService().onBind(intent));
    }

    @Test
    public void aPrizeCardGoesToItsPrizeThroughTheHelper() throws Exception {
        installHelper();
        // REQUESTS is static, so it is cleared before the panel can send anything.
        HelperService.REQUESTS.clear();
        openPanel();
        ListView list = open(3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, find(row, "btn_goprize").getVisibility());
        assertEquals(View.INVISIBLE, find(list.getAdapter().getView(1, null, list), "btn_goprize").getVisibility());
        find(row, "btn_goprize").performClick();
        // One click sends exactly one request to the bound helper: it starts with "1 " and carries
        // the prize's lottaryid, cardid and quarry in JSON.
        assertEquals(1, HelperService.REQUESTS.size());
        String request = HelperService.REQUESTS.get(0);
        assertTrue(request, request.startsWith("1 ") && request.contains("\"lottaryid\":\"p1\"")
                && request.contains("\"cardid\":\"card1\"") && request.contains("\"quarry\":2"));
    }

    @Test
    public void aPrizeWithoutTheHelperOffersItsDownloadAndAGuestOnlyBinds() throws Exception {
        openContainer();
        ListView list = open(3);
        // No helper is installed here, so the click offers a download in a dialog reading
        // "需要先安装助手，是否下载？" (install the helper first; download it?).
        find(list.getAdapter().getView(0, null, list), "btn_goprize").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("需要先安装助手，是否下载？", ((TextView) dialog.findViewById(
                ResourceUtil.getId(activity, "dk_tv_dialog_tip_info_new"))).getText().toString());
        dialog.dismiss();
        // After this signIn with UserType._91, the same click gives only a toast asking for a
        // log-in before retrying, and no dialog is left showing.
        k.a().signIn("1234", BDPlatformUser.UserType._91, false);
        find(list.getAdapter().getView(0, null, list), "btn_goprize").performClick();
        assertEquals("请使用百度账号登录后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the user centre as the game does: function_code 9001 through the platform. */
    private DKContainerActivity openContainer() throws Exception {
        loginAs("1234", false);
        // handleActivityResult turns the 9001 request into a started activity; the next line
        // builds that same intent into a DKContainerActivity and runs it through resume.
        Intent intent = new Intent(activity, DKContainerActivity.class).putExtra("function_code", 9001);
        DkPlatformManager.getInstance().handleActivityResult(activity, intent, callback);
        DKContainerActivity container = Robolectric.buildActivity(DKContainerActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The decor view spans the container's whole window, so find reaches the menu and lists as
        // it does in openPanel.
        root = container.getWindow().getDecorView();
        return container;
    }

    @Test
    public void function9001OpensTheUserCentreWhereTheAccountStageShowsTheFirstList() throws Exception {
        DKContainerActivity container = openContainer();
        View menu = find(root, "dk_user_menu");
        assertEquals(View.VISIBLE, menu.getVisibility());
        // ACCOUNT_STAGE for LOGIN_VIEW hides the menu and opens the first list, the cash coupons
        // ("代金券").
        DkPlatformManager.getInstance().getPlatformBridge().dispatchEvent(ActionCode.LOGIN_VIEW,
                ActionType.ACCOUNT_STAGE, null, 0);
        assertEquals(View.GONE, menu.getVisibility());
        TextView title = (TextView) find(root, "dk_user_list_title");
        assertEquals("代金券", title.getText().toString());
    }

    @Test
    public void theInitStageShowsTheAccountViewToASignedInPlayerOnly() throws Exception {
        openContainer();
        k.a().signOut();
        // With no one signed in, INIT_STAGE leaves the menu showing; the second dispatch, after
        // signIn, hides it.
        DkPlatformManager.getInstance().getPlatformBridge().dispatchEvent(ActionCode.LOGIN_VIEW,
                ActionType.INIT_STAGE, null, 0);
        assertEquals(View.VISIBLE, find(root, "dk_user_menu").getVisibility());
        k.a().signIn("1234", BDPlatformUser.UserType.Baidu, false);
        DkPlatformManager.getInstance().getPlatformBridge().dispatchEvent(ActionCode.LOGIN_VIEW,
                ActionType.INIT_STAGE, null, 0);
        assertEquals(View.GONE, find(root, "dk_user_menu").getVisibility());
    }

    @Test
    public void forAGuestTheAccountStageRoutesToThePhoneViewWhichTheCentreHasNot() throws Exception {
        DKContainerActivity container = openContainer();
        // With signIn's third argument true, the account stage leaves the view unchanged, so the
        // menu stays visible.
        k.a().signIn("1234", BDPlatformUser.UserType.Baidu, true);
        DkPlatformManager.getInstance().getPlatformBridge().dispatchEvent(ActionCode.LOGIN_VIEW,
                ActionType.ACCOUNT_STAGE, null, 0);
        assertEquals(View.VISIBLE, find(root, "dk_user_menu").getVisibility());
    }

    @Test
    public void pointsShowTheTotalAndEachGainOrSpend() throws Exception {
        openPanel();
        ListView list = open(4);
        // The state label carries the total "当前积分：120" (current points: 120); a gain gets a plus
        // sign and a spend a minus.
        assertEquals("当前积分：120", state().getText().toString());
        assertEquals("+20积分", text(list, 0, "lv_point_amount"));
        assertEquals("-50积分", text(list, 1, "lv_point_amount"));
        assertEquals(View.GONE, find(list.getAdapter().getView(1, null, list), "lv_point_rl_title").getVisibility());
    }

    @Test
    public void giftCodesAreCopiedWithTheirButton() throws Exception {
        openPanel();
        ListView list = open(5);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("VIP礼包", ((TextView) find(row, "tv_game_title")).getText().toString());
        assertEquals("礼包内容：钻石x10", ((TextView) find(row, "tv_numberbox_content")).getText().toString());
        // The copy button is tapped, not long-pressed, and puts the gift's code "GIFT-0002" on the
        // clipboard.
        find(row, "btn_gamenumberbox_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theFaqIsNumberedFromOne() throws Exception {
        openPanel();
        ListView list = open(6);
        // Row index 1 shows "2": the number is the position plus one.
        assertEquals("2", text(list, 1, "textView_index"));
        assertEquals("奖品卡怎么兑奖？", text(list, 1, "tv_introduce_question"));
    }

    @Test
    public void aListInAnExpiredSessionAnswers1004AndClosesThePages() throws Exception {
        DKContainerActivity container = openContainer();
        DkPlatformManager.getInstance().setSessionFailedListener(callback);
        // The session-failed listener is the test callback, so its answer lands in answers; the
        // stored session id becomes "old" so the next request runs in an expired session.
        PreferenceHelper.getInstance(activity).putString("91sessionId", "old");
        ViewGroup menu = (ViewGroup) find(root, "dk_user_menu_items");
        // Child 2 is list type 3, the prize cards; its request meets the expired session, the
        // container finishes, and the last answer is state_code 1004.
        menu.getChildAt(2).performClick();
        waitFor(() -> container.isFinishing());
        assertEquals("{\"state_code\":1004}", answers.get(answers.size() - 1));
    }

    @Test
    public void aListWithNoServerShowsTheNetworkError() throws Exception {
        openPanel();
        // With the server stopped, the request fails and the label leaves its loading text, so
        // open returns; the label then reads "网络不可用，请检查网络设置" (network unavailable, check the
        // settings).
        server.stop();
        open(1);
        assertEquals("网络不可用，请检查网络设置", state().getText().toString());
    }
}
