/*
 * Drives the container activity's pages (the activities list, the gift centre and customer
 * service) after a real login, checking the views they inflate against the data the local test
 * server returns. Each test opens a page by function code through the platform manager, then runs
 * the main looper and the network executor until the server has answered. Failures come from
 * pointing the server URL at a closed port, and retries succeed once the URL points back at the
 * running server. An installed helper is simulated by a package record plus a bound HelperService,
 * whose static REQUESTS list records what the pages send it.
 */
package com.bridetra.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridetra.game.helper.HelperService;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.PlatformTestSupport;
import com.bridetra.platform.dispatch.ActionType;
import com.bridetra.platform.network.NetworkServiceHolder;
import com.bridetra.platform.ui.model.ActivityResponse;
import com.bridetra.platform.util.AppHelper;
import com.bridetra.platform.util.Constants;
import com.bridetra.platform.util.PreferenceHelper;
import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.view.activity.ActivityPage;
import com.bridetra.server.PlatformServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;

/**
 * The container's pages as the game opens them, after login, with the stand-in server's data.
 */
public class PlatformPagesTest extends PlatformTestSupport {

    /**
     * Controller of the container opened last, kept so the next open can take it through pause,
     * stop and destroy first; null until the first open of a test.
     */
    private ActivityController<DKContainerActivity> shown;

    /** Opens the page of the function code as the game does, once the page shown before has closed. */
    private DKContainerActivity open(int functionCode) {
        // Only one container is alive at a time, so late answers or views of an earlier page can't
        // affect the assertions on the new one.
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        Intent intent = new Intent(activity, DKContainerActivity.class).putExtra("function_code", functionCode);
        // The test never starts the container itself: handleActivityResult does, and the intent it
        // starts is taken back from the shadow activity.
        DkPlatformManager.getInstance().handleActivityResult(activity, intent, callback);
        // Building from the intent the platform started keeps every extra the platform added to
        // it, not only the function code set above.
        shown = Robolectric.buildActivity(DKContainerActivity.class, shadowOf(activity).getNextStartedActivity());
        return shown.setup().get();
    }

    /**
     * Ids are resolved by resource name at run time through ResourceUtil; the lookup returns null
     * when the root holds no such view, which page() relies on.
     */
    private static View find(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    private static String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** The list's rows laid out, all on screen. */
    private static ListView laidOut(ListView list) {
        // A ListView creates its row views only in layout, so getChildAt is null before this; 8000
        // pixels of exact height give room for every row these tests read, up to the 22
        // activities.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** The helper app installed, its service answering the pages' binds. */
    private void installHelper() {
        PackageInfo info = new PackageInfo();
        info.packageName = AppHelper.HELPER_PACKAGE;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = AppHelper.HELPER_PACKAGE;
        // Once the shadow package manager knows the helper's package, the pages treat the helper
        // as installed.
        shadowOf(activity.getPackageManager()).installPackage(info);
        Intent bind = new Intent().setPackage(AppHelper.HELPER_PACKAGE)
                .setAction("com.bridetra.game.helper.ex.uservice.IDKUserService");
        // Any bindService with an intent matching this package and action gets the binder of a
        // real HelperService, so the pages' requests run in process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(AppHelper.HELPER_PACKAGE, HelperService.class.getName()),
                new HelperService().onBind(bind));
        // REQUESTS is static and outlives a test, so it is emptied here; the gift test installs
        // the helper midway and expects exactly one request after that.
        HelperService.REQUESTS.clear();
    }

    /** Points the platform at a server that is gone. */
    private static void serverGone() throws Exception {
        // Port 0 takes a free port; stopping the server at once leaves a URL where connections are
        // refused, so every request fails as a network error.
        PlatformServer gone = PlatformServer.start(0);
        gone.stop();
        Constants.SERVER_URL = gone.getUrl();
    }

    /** Runs the main looper once the requests sent so far have come back. */
    private static void answered() throws Exception {
        // The empty task is queued behind the requests already submitted to the network service's
        // executor, and get() blocks until it has run; idling the looper then delivers the results
        // those requests posted.
        ExecutorService requests = ReflectionHelpers.getField(NetworkServiceHolder.getService(), "executor");
        requests.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theActivitiesPageListsTheServersActivitiesPageByPageAsksAgainForAFailedPageAndOpensOnesDetailInTheHelper() throws Exception {
        loginAs("1234", false);
        installHelper();
        // Function code 5001 opens the activities page.
        DKContainerActivity container = open(5001);
        final ListView list = (ListView) find(container.getWindow().getDecorView(), "dk_activity_list");
        waitFor(() -> list.getAdapter() != null);
        // The server's first page holds 20 activities.
        assertEquals(20, list.getAdapter().getCount());
        // The server goes away before the list is laid out, so the next-page request that layout
        // triggers is the one that fails.
        serverGone();
        assertEquals("每日签到", text(laidOut(list).getChildAt(0), "bd_activity_lv_title"));
        // the end of the list shown asks for the next page, which fails; shown again, it asks
        // again and gets the page, which holds the last two
        answered();
        // The failed page adds nothing and leaves the first 20 rows as they were.
        assertEquals(20, list.getAdapter().getCount());
        Constants.SERVER_URL = server.getUrl();
        waitFor(() -> {
            // Laying the list out again shows its end once more, which makes the page ask again;
            // this repeats until the request reaches the restored server and 20 + 2 = 22 rows are
            // shown.
            list.requestLayout();
            return laidOut(list).getAdapter().getCount() == 22;
        });
        assertEquals("新手成长", text(list.getChildAt(21), "bd_activity_lv_title"));

        // Clicking row 1 sends the helper one request, whose text starts with code 2 and carries
        // that activity's id in JSON.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(1, HelperService.REQUESTS.size());
        assertTrue(HelperService.REQUESTS.get(0), HelperService.REQUESTS.get(0).matches("2 \\{.*\"gameActivityId\":\"2\".*"));
    }

    @Test
    public void refreshingTheActivitiesAfterAnEmptyFirstPageKeepsItShown() throws Exception {
        loginAs("1234", false);
        serverGone();
        DKContainerActivity container = open(5001);
        // The first load fails against the closed server before the empty result is fed in by
        // hand.
        answered();
        ActivityPage page = ReflectionHelpers.getField(container, "page");
        // Calling onResult directly stands in for a loaded first page that has no items at all.
        page.onResult(ActionType.ACTIVITY_LIST_LOADED, new ActivityResponse()); // a first page with no items
        page.refresh();
        // After a refresh, the empty-list view must stay visible.
        assertEquals(View.VISIBLE, find(container.getWindow().getDecorView(), "dk_act_not_exist").getVisibility());
    }

    @Test
    public void theGiftCentreListsGiftsExpandsOneAndInstallsOrOpensTheHelper() throws Exception {
        loginAs("1234", false);
        // Function code 3001 opens the gift centre.
        DKContainerActivity container = open(3001);
        final ListView list = (ListView) find(container.getWindow().getDecorView(), "dk_gifts_list");
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount()); // the header and two gifts
        View row = laidOut(list).getChildAt(1);
        assertEquals("新手礼包", text(row, "dk_gifts_item_name"));
        assertEquals(View.VISIBLE, find(row, "dk_gifts_item_new_sign").getVisibility());
        // A collapsed gift shows two lines of content; clicking its content area raises that to
        // 50.
        assertEquals(2, ((TextView) find(row, "dk_gifts_item_content")).getMaxLines());
        find(row, "dk_gifts_item_content_layout").performClick();
        // The row is looked up again after a fresh layout because the expand redraws the list's
        // rows.
        assertEquals(50, ((TextView) find(laidOut(list).getChildAt(1), "dk_gifts_item_content")).getMaxLines());

        // no helper yet: its package comes from the server and is installed
        Button install = (Button) find(row, "dk_gifts_item_button_install");
        assertEquals("安装助手", install.getText().toString());
        install.performClick();
        // The install starts once the download thread has written the file.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Posts from the download thread wait on the main looper until it is idled, so they are
        // run before the install intent is read.
        shadowOf(Looper.getMainLooper()).idle(); // the progress the download thread sent first
        Intent installing = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installing.getAction());
        // The file at the helper's APK path holds exactly the bytes the server serves for the
        // helper package.
        assertEquals("stand-in package of the helper app com.bridetra.game.helper 1.0",
                new String(Files.readAllBytes(new File(AppHelper.getApkPath()).toPath()), "UTF-8"));
        assertEquals(View.GONE, find(container.getWindow().getDecorView(), "dk_gifts_progress").getVisibility());

        // with the helper, a gift opens in it
        installHelper();
        // A new container is needed so the gift rows are built again with the helper now
        // installed.
        container = open(3001);
        final ListView again = (ListView) find(container.getWindow().getDecorView(), "dk_gifts_list");
        waitFor(() -> again.getAdapter() != null);
        // Row 2 is the second gift, as row 0 is the list's header.
        Button openButton = (Button) find(laidOut(again).getChildAt(2), "dk_gifts_item_button_open");
        assertEquals("打开", openButton.getText().toString());
        openButton.performClick();
        assertEquals(1, HelperService.REQUESTS.size());
        // Opening a gift sends the helper one request with code 8 and the game id in JSON.
        assertTrue(HelperService.REQUESTS.get(0), HelperService.REQUESTS.get(0).matches("8 \\{.*\"gameid\":\"g1\".*"));
    }

    /**
     * Function code 7001 opens customer service; the wait needs more than one pager child because
     * the pager creates the pages next to the current one only after its adapter is set.
     */
    private ViewPager customerService() throws Exception {
        DKContainerActivity container = open(7001);
        final ViewPager pager = (ViewPager) find(container.getWindow().getDecorView(), "dk_customer_touch_page");
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 1);
        return pager;
    }

    /** The pager's page that shows the view of the given id. */
    private static View page(ViewPager pager, String id) {
        // Pages are found by a view they hold rather than by child index, because the pager's
        // child order is not used to pick a page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), id) != null) {
                return pager.getChildAt(i);
            }
        }
        // A page that is never found fails the test with the id it lacked.
        throw new AssertionError("no page with " + id);
    }

    @Test
    public void customerServiceShowsTheFaqByCategoryTakesAQuestionAndListsMyQuestionsWithRepliesOnEachLoad() throws Exception {
        loginAs("1234", false);
        ViewPager pager = customerService();
        View faq = page(pager, "dk_list_view_question");
        ViewGroup categories = (ViewGroup) find(faq, "dk_layout_question_type");
        // The server's FAQ has two categories, each shown as one child of this layout.
        assertEquals(2, categories.getChildCount());
        ListView questions = laidOut((ListView) find(faq, "dk_list_view_question"));
        assertEquals("忘记密码怎么办？", text(questions.getChildAt(0), "dk_tv_question_title"));
        // The second category's button swaps the question list for that category's questions.
        find(categories.getChildAt(1), "dk_btn_customer_type").performClick();
        assertEquals("充值没到账？", text(laidOut(questions).getChildAt(0), "dk_tv_question_title"));
        // Clicking a question shows its answer in the detail view of the same page.
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        assertEquals("五分钟内到账，未到请提交问题。", text(faq, "dk_tv_question_detail_content"));

        pager.setCurrentItem(1);
        View submit = page(pager, "dk_et_question");
        ((EditText) find(submit, "dk_et_question")).setText("无法登录");
        ((EditText) find(submit, "dk_et_phone")).setText("13800000000");
        find(submit, "dk_btn_question_submit").performClick();
        // The toast appears only after the server has accepted the question.
        waitFor(() -> "问题已提交".equals(ShadowToast.getTextOfLatestToast()));
        // the page's data asked for again, as its retry does, takes the place of the first
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(shown.get(), "page"), "loadData");
        answered();
        pager.setCurrentItem(2);
        View again = page(pager, "dk_list_view_my_question");
        // Two questions, not four: the reload did not add its rows to the ones loaded first.
        assertEquals(2, laidOut((ListView) find(again, "dk_list_view_my_question")).getAdapter().getCount());

        // A new container loads everything again, and the list still shows the same two questions.
        ViewPager reopened = customerService();
        reopened.setCurrentItem(2);
        ListView mine = laidOut((ListView) find(page(reopened, "dk_list_view_my_question"), "dk_list_view_my_question"));
        assertEquals(2, mine.getAdapter().getCount());
        assertEquals("已为您补发。", text(mine.getChildAt(0), "dk_tv_my_question_reply"));
        assertEquals("无法登录", text(mine.getChildAt(1), "dk_tv_my_question_title"));
        assertEquals("状态：待回复", text(mine.getChildAt(1), "dk_tv_question_status"));
        // A question still waiting for an answer shows the pending status and hides its reply
        // area.
        assertEquals(View.GONE, find(mine.getChildAt(1), "dk_layout_my_question_reply").getVisibility());
    }

    @Test
    public void aNetworkErrorShowsTheErrorPanelAndRetryLoadsThePage() throws Exception {
        loginAs("1234", false);
        // The server is gone before the page opens, so its very first load fails.
        serverGone();
        View root = open(5001).getWindow().getDecorView();
        final View error = find(root, "dk_layout_net_work_error");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败", text(error, "dk_tv_network_error"));

        Constants.SERVER_URL = server.getUrl();
        // Retry reloads the page's data from the restored server.
        find(error, "dk_btn_customer_retry").performClick();
        final ListView list = (ListView) find(root, "dk_activity_list");
        waitFor(() -> list.getAdapter() != null);
        // A successful retry hides the error panel and fills the list with the first page.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void anExpiredSessionClosesThePagesAndReports1004() throws Exception {
        loginAs("1234", false);
        // The test callback receives the platform's session-failure report.
        DkPlatformManager.getInstance().setSessionFailedListener(callback);
        // A stored session id of "expired" makes the page's request fail on the session.
        PreferenceHelper.getInstance(activity).putString("91sessionId", "expired");
        final DKContainerActivity container = open(3001);
        waitFor(() -> container.isFinishing());
        // The container finishes and the game's last answer is state code 1004.
        assertEquals("{\"state_code\":1004}", answers.get(answers.size() - 1));
    }

    @Test
    public void theServersErrorTextIsShown() throws Exception {
        // Logged in as a guest, the gift request fails on the server side and its error text is
        // shown.
        loginAs("1234", true); // a guest
        View root = open(3001).getWindow().getDecorView();
        final View error = find(root, "dk_layout_net_work_error");
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("请求出错：游客不能领取礼包，请先注册", text(error, "dk_tv_network_error"));

        View submit = page(customerService(), "dk_et_question");
        // Submitting with an empty question makes the server answer with an error, shown in a
        // toast with the same prefix.
        find(submit, "dk_btn_question_submit").performClick();
        waitFor(() -> "请求出错：问题内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backAndCloseLeaveThePages() throws Exception {
        loginAs("1234", false);
        DKContainerActivity container = open(5001);
        // The close button finishes the container directly.
        find(container.getWindow().getDecorView(), "dk_payment_iv_close").performClick();
        assertTrue(container.isFinishing());

        ViewPager pager = customerService();
        container = shown.get();
        View faq = page(pager, "dk_list_view_question");
        ListView questions = laidOut((ListView) find(faq, "dk_list_view_question"));
        questions.performItemClick(questions.getChildAt(0), 0, 0);
        // Back while an answer is open returns to the question list and keeps the container open.
        container.onBackPressed();
        assertFalse("back leaves the answer for the questions", container.isFinishing());
        assertEquals(View.VISIBLE, find(faq, "dk_layout_question_list").getVisibility());
        assertEquals(View.GONE, find(faq, "dk_layout_question_detail").getVisibility());
        // Back again, with no answer open, finishes the container.
        container.onBackPressed();
        assertTrue(container.isFinishing());
    }
}
