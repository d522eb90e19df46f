package com.bridetra.platform.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.bdgame.sdk.obf.k;
import com.bridetra.platform.PlatformTestSupport;
import com.bridetra.platform.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountPanelTest extends PlatformTestSupport {

    private AccountPanel panel;

    /** Logs in, opens the user centre and waits for the user's info. */
    private void openPanel() throws Exception {
        loginAs("1234", false);
        AccountPanel.CANCEL_TEXT = null;
        panel = new AccountPanel(activity);
        panel.onShow(null);
        waitFor(() -> AccountPanel.CANCEL_TEXT != null);
    }

    /** Taps the menu's entry of the list and waits for the reply. */
    private ListView open(int type) throws Exception {
        ViewGroup menu = (ViewGroup) find(panel.getView(), "dk_user_menu_items");
        menu.getChildAt(type - 1).performClick();
        waitFor(() -> state().getVisibility() == View.GONE || !"加载中…".equals(state().getText().toString()));
        return (ListView) find(panel.getView(), "dk_user_list");
    }

    private View find(View root, String id) {
        return root.findViewById(ResourceUtil.getId(activity, id));
    }

    private TextView state() {
        return (TextView) find(panel.getView(), "dk_user_list_state");
    }

    private String text(ListView list, int row, String id) {
        return ((TextView) find(list.getAdapter().getView(row, null, list), id)).getText().toString();
    }

    @Test
    public void theUserInfoGivesTheHelpersAddressAndVersion() throws Exception {
        openPanel();
        assertEquals("helper.apk", AccountPanel.CANCEL_TEXT);
        assertEquals("1.0", AccountPanel.CONFIRM_TEXT);
        assertEquals(6, ((ViewGroup) find(panel.getView(), "dk_user_menu_items")).getChildCount());
    }

    @Test
    public void cashCouponsComeInPagesAndTheBackButtonShowsTheMenu() throws Exception {
        openPanel();
        ListView list = open(1);
        assertEquals(View.GONE, panel.scrollView.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("全平台代金券", text(list, 0, "dk_cashcoupon_platform_type_tv"));
        assertEquals("有效期：2026-11-20-2026-12-20", text(list, 1, "dk_cashcoupon_date_type_tv"));
        View more = find(panel.getView(), "dk_user_list_more");
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("20", text(list, 2, "dk_cashcoupon_number"));
        assertEquals(View.GONE, more.getVisibility());
        find(panel.getView(), "dk_user_list_back").performClick();
        assertEquals(View.VISIBLE, panel.scrollView.getVisibility());
        assertEquals(null, panel.current);
    }

    @Test
    public void aLongPressOnAChargeCardCopiesItsNumber() throws Exception {
        openPanel();
        ListView list = open(2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("移动", ((TextView) find(row, "tv_chargecardtype")).getText().toString());
        find(row, "tv_chargecard_number").performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CC1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("卡号已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsShowTheTotalAndEachGainOrSpend() throws Exception {
        openPanel();
        ListView list = open(4);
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
        find(row, "btn_gamenumberbox_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-0002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theFaqIsNumberedFromOne() throws Exception {
        openPanel();
        ListView list = open(6);
        assertEquals("2", text(list, 1, "textView_index"));
        assertEquals("奖品卡怎么兑奖？", text(list, 1, "tv_introduce_question"));
    }

    @Test
    public void aListWithoutASessionShowsTheServersText() throws Exception {
        openPanel();
        com.bridetra.platform.util.PreferenceHelper.getInstance(activity).putString("91sessionId", "old");
        ListView list = open(3);
        assertEquals("登录已失效，请重新登录", state().getText().toString());
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void aListWithNoServerShowsTheNetworkError() throws Exception {
        openPanel();
        server.stop();
        open(1);
        assertEquals("网络不可用，请检查网络设置", state().getText().toString());
    }
}
