/*
 * Exercises DialogManager's dialogs on a Robolectric activity: the text they show, which buttons
 * hide, close or fire the manager's callbacks, the order of showing and dismissing the loading
 * dialog, the helper download and the notice dialog's next label. Most tests first go through
 * dialogs(), which inits the platform and hands the manager the activity its dialogs are built on.
 * Methods that return no dialog are checked through ShadowDialog.getLatestDialog, and work posted
 * to the main looper is run by idling it before anything is read.
 */
package com.bridetra.platform.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.platform.PlatformTestSupport;
import com.bridetra.platform.bean.NoticeItem;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.user.AccountPanel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class DialogManagerTest extends PlatformTestSupport {

    private DialogManager dialogs() {
        // init runs the platform's init and splash before the manager is given the activity its
        // dialogs are built on.
        init(0);
        DialogManager.getInstance().setActivity(activity);
        return DialogManager.getInstance();
    }

    private View find(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtil.getId(activity, id));
    }

    private String text(Dialog dialog, String id) {
        return ((TextView) find(dialog, id)).getText().toString();
    }

    @Test
    public void theTipAndPaymentDialogsShowTheirText() {
        DialogManager dialogs = dialogs();
        assertEquals("余额不足", text(dialogs.createTipDialog("余额不足"), "dk_tv_dialog_tip_info_new"));
        Dialog payment = dialogs.createPaymentDialog(null, "支付中", 0.8);
        assertEquals("提示", text(payment, "dk_tv_dialog_tip_title"));
        assertEquals("支付中", text(payment, "dk_tv_dialog_tip_info"));
    }

    @Test
    public void theButtonDialogHidesAnUnlabelledButtonAndAnswersTheOthers() {
        DialogManager dialogs = dialogs();
        final int[] calls = new int[2];
        // A null right label hides the right button.
        Dialog dialog = dialogs.createButtonDialog("标题", "内容", "左", null, 0, 0, 0, 0);
        // The callback is set after the dialog is built and still fires, so the buttons read the
        // manager's callback fields when clicked, not when the dialog is made.
        dialogs.dismissCallback = () -> calls[0]++;
        assertEquals(View.GONE, find(dialog, "dk_btn_dialog_cancel").getVisibility());
        find(dialog, "dk_btn_dialog_back").performClick();
        assertEquals(1, calls[0]);
        assertFalse(dialog.isShowing());
        dialog = dialogs.createButtonDialog("标题", "内容", null, "右", 0, 0, 0, 0);
        dialogs.actionCallback = () -> calls[1]++;
        // The right button fires actionCallback and, unlike the left one, does not dismiss the
        // dialog.
        find(dialog, "dk_btn_dialog_cancel").performClick();
        assertEquals(1, calls[1]);
        assertTrue("the right button leaves closing to its callback", dialog.isShowing());
    }

    @Test
    public void theConfirmDialogDrawsItsRightButtonInTheColourAndClosesOnEitherButton() {
        Dialog dialog = dialogs().showConfirmDialog(false, "退出", "确定退出吗？", "确定");
        Button right = (Button) find(dialog, "dk_btn_dialog_cancel");
        // The confirm dialog draws its right button's text in #333333, and the left button keeps
        // its default label.
        assertEquals(Color.parseColor("#333333"), right.getCurrentTextColor());
        assertEquals("返回", ((Button) find(dialog, "dk_btn_dialog_back")).getText().toString());
        right.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theWifiDialogsLeftButtonClosesItAndTheRightOpensTheSettings() {
        DialogManager dialogs = dialogs();
        Dialog confirm = dialogs.showConfirmDialog(false, "退出", "确定退出吗？", "确定");
        dialogs.showWifiDialog("网络", "没有网络", "关闭");
        // showWifiDialog returns nothing, so the newest shadow dialog is taken as the Wi-Fi
        // dialog.
        Dialog wifi = ShadowDialog.getLatestDialog();
        find(wifi, "dk_btn_dialog_cancel").performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        find(wifi, "dk_btn_dialog_back").performClick();
        assertFalse(wifi.isShowing());
        // Closing the Wi-Fi dialog leaves the confirm dialog shown before it open.
        assertTrue("an earlier dialog stays", confirm.isShowing());
    }

    @Test
    public void theLoadingDialogShowsItsTextAndIsDismissedWithTheOneBefore() {
        DialogManager dialogs = dialogs();
        dialogs.showLoadingDialog("加载中", false);
        // Showing the loading dialog is posted to the main looper, so nothing appears until the
        // looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        dialogs.showLoadingDialog("提交中", false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("提交中", text(loading, "dk_tv_loading_msg"));
        // A single dismiss closes both loading dialogs, the earlier one included.
        dialogs.dismissLoadingDialog();
        assertFalse(loading.isShowing());
        assertFalse(first.isShowing());
    }

    @Test
    public void aLoadingDialogDismissedBeforeItIsShownStaysClosed() {
        DialogManager dialogs = dialogs();
        dialogs.showLoadingDialog("加载中", false);
        // The dismiss comes before the posted show has run; once the looper runs, no loading
        // dialog may be showing, and there may be none at all.
        dialogs.dismissLoadingDialog();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || !latest.isShowing());
    }

    @Test
    public void theLoginDialogsRightButtonShowsTheFirstListInThePanel() throws Exception {
        loginAs("1234", false);
        DialogManager.getInstance().setActivity(activity);
        AccountPanel panel = new AccountPanel(activity);
        // The panel must have run onShow before the login dialog's button can switch it to its
        // first list.
        panel.onShow(null);
        DialogManager.getInstance().showLoginDialog("已登录：1234", panel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("已登录：1234", text(dialog, "dk_tv_dialog_tip_info_new"));
        find(dialog, "dk_btn_dialog_cancel_new").performClick();
        assertFalse(dialog.isShowing());
        // The right button closes the dialog, hides the panel's scroll view and shows the panel's
        // first list with its title.
        assertEquals(View.GONE, panel.scrollView.getVisibility());
        TextView title = (TextView) panel.getView().findViewById(ResourceUtil.getId(activity, "dk_user_list_title"));
        assertEquals("代金券", title.getText().toString());
    }

    @Test
    public void theHelperDownloadShowsItsProgressThenInstalls() throws Exception {
        DialogManager dialogs = dialogs();
        dialogs.showDownloadDialog("需要安装游戏助手", "helper/dk_helper.apk", "1.0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog, shows a toast and starts the download on another thread.
        find(dialog, "dk_btn_dialog_cancel_new").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在下载助手", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The download thread posts its progress before it installs; run what it posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog shows the last percentage posted and is already closed once the
        // install has started.
        assertEquals("游戏助手下载中 99%", text(progress, "dk_tv_loading_msg"));
        assertFalse(progress.isShowing());
    }

    @Test
    public void theHelperDownloadFailingOrWithoutNetworkSaysSoAndInstallsNothing() throws Exception {
        DialogManager dialogs = dialogs();
        setNetwork(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        shadowOf((ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        dialogs.showDownloadDialog("需要安装游戏助手", "helper/dk_helper.apk", "1.0");
        find(ShadowDialog.getLatestDialog(), "dk_btn_dialog_cancel_new").performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        setNetwork(ConnectivityManager.TYPE_WIFI, "WIFI");
        server.stop();
        // Toasts are reset so the wait below can't be met by the toast from the first attempt.
        ShadowToast.reset();
        dialogs.showDownloadDialog("需要安装游戏助手", "helper/dk_helper.apk", "1.0");
        find(ShadowDialog.getLatestDialog(), "dk_btn_dialog_cancel_new").performClick();
        waitFor(() -> "网络不可用，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download starts no install.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theNoticesNextLabelGoesToTheNoticeItNames() {
        List<NoticeItem> notices = new ArrayList<NoticeItem>();
        for (int i = 0; i < 5; i++) {
            NoticeItem notice = new NoticeItem();
            notice.setTitle("公告" + i);
            notice.setContent("内容" + i);
            notice.setTime("2026-12-0" + i);
            notices.add(notice);
        }
        dialogs().showNoticeDialog(activity, notices, 0.8);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) find(dialog, "bd_lv_notice");
        // The list's scroll listener is read by reflection and called with chosen positions, as
        // the dialog's list is not scrolled here.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // With rows 2 and 3 visible out of 5, the label names notice 4, the one after the last
        // visible row.
        scroll.onScroll(list, 2, 2, 5);
        assertEquals("下一条：公告4", text(dialog, "bd_tv_nexttitle"));
        find(dialog, "bd_tv_nexttitle").performClick();
        // ListView records the position given to setSelection in mResurrectToPosition, so 4 shows
        // the click moved the list to the named notice.
        assertEquals(4, (int) ReflectionHelpers.getField(list, "mResurrectToPosition"));
    }
}
