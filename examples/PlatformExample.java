/*
 * Walks a game's whole session with the platform inside one Robolectric test, printing what each
 * screen and callback shows. Shared state comes from PlatformTestSupport: the activity, the
 * server, the answers list and the one-argument waitFor that idles until a condition holds. Every
 * callback goes to printer, which both prints and appends to answers, so login can wait for that
 * count to grow. Container pages are opened one at a time through open, which keeps the current
 * ActivityController in page and tears down the previous one first. pages and userCentre read
 * their widgets by resource name through find, text, rows and texts.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.PlatformTestSupport;
import com.bridetra.platform.ui.DKContainerActivity;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * Plays a game against the platform under Robolectric: the stand-in server runs on this machine,
 * the game inits the platform, a player signs in and logs in, the announcements are shown, the
 * user centre shows each of its lists, and each answer and list item is printed.
 */
public class PlatformExample extends PlatformTestSupport {

    /**
     * Each response is printed and recorded, and the growing size of answers is how login notices
     * that a new answer has come.
     */
    private final IDKSDKCallBack printer = new IDKSDKCallBack() {
        @Override
        public void onResponse(String response) {
            System.out.println("  answer: " + response);
            answers.add(response);
        }
    };

    /**
     * Calls signIn on k.a() with the uid and the guest flag, then asks the platform to log in, and
     * blocks until printer has recorded at least one answer more than before the call.
     */
    private void login(String uid, boolean guest) throws Exception {
        k.a().signIn(uid, BDPlatformUser.UserType.Baidu, guest);
        System.out.println("login of " + (guest ? "guest " : "player ") + uid);
        // The count is taken before login, so answers left over from earlier steps can't satisfy
        // the wait.
        int before = answers.size();
        DkPlatformManager.getInstance().login(printer);
        waitFor(() -> answers.size() > before);
    }

    @Test
    public void play() throws Exception {
        DkPlatformManager platform = DkPlatformManager.getInstance();
        System.out.println("server at " + server.getUrl());
        System.out.println("init");
        platform.init(activity, new DkPlatformSettings("app1", "key1", "1.0", 0,
                DkPlatformSettings.GameCategory.ONLINE_GAME), printer);
        System.out.println("  splash showing: " + ShadowDialog.getLatestDialog().isShowing());
        // Advances the main looper's clock by three seconds, so any task that init posted with a
        // delay of up to three seconds has run before the first login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Three sessions in a row: player 666, guest 77, then player 1234, whose login is the one
        // in place for every later step.
        login("666", false);
        login("77", true);
        login("1234", false);

        System.out.println("announcements");
        platform.showAnnouncement(activity);
        // The announcement dialog fills in asynchronously, so this waits until the latest dialog
        // holds the notice list.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(
                ResourceUtil.getId(activity, "bd_lv_notice")) != null);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(
                ResourceUtil.getId(activity, "bd_lv_notice"));
        // Each row is built straight from the adapter with no convert view, so each notice title
        // is read without the list having to lay itself out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  notice: " + ((TextView) row.findViewById(
                    ResourceUtil.getId(activity, "bd_errornotice_tv_title"))).getText());
        }
        platform.dismissAnnouncement();
        DialogManager.getInstance().showActionNoticeIfNeeded(activity);
        // Takes whichever dialog was shown last, which is expected to be the action notice just
        // requested.
        Dialog action = ShadowDialog.getLatestDialog();
        System.out.println("  action notice: " + ((TextView) action.findViewById(
                ResourceUtil.getId(activity, "bd_actionnotice_toptitle"))).getText());

        // The shadow of the activity's window manager lists the views added to it, so the counts
        // before and after removeFloatView show whether the float window was attached and then
        // taken away.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        platform.showFloatWindow(activity);
        System.out.println("float window: " + windows.getViews().size() + " windows");
        platform.removeFloatView();
        System.out.println("float window removed: " + windows.getViews().size() + " windows");
        pages();
        userCentre();

        System.out.println("session failed");
        // The listener and the activity are handed over before notifySessionFailed, which is the
        // last step of the run.
        platform.setSessionFailedListener(printer);
        DialogManager.getInstance().setActivity(activity);
        DialogManager.getInstance().notifySessionFailed();
    }

    // The container's pages: each opened as the game opens it, and what it shows.

    private ActivityController<DKContainerActivity> page;

    /** Opens the page of the function code, once the page shown before has closed. */
    private View open(int functionCode) {
        // The previous controller is taken through pause, stop and destroy, the order in which
        // Android ends a foreground activity, so only one container page is alive at a time.
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.out.println("page of function_code " + functionCode);
        Intent intent = new Intent(activity, DKContainerActivity.class).putExtra("function_code", functionCode);
        // The intent goes through handleActivityResult, the path the game takes, and the activity
        // that this call starts is picked up from the shadow and built on the next line.
        DkPlatformManager.getInstance().handleActivityResult(activity, intent, printer);
        page = Robolectric.buildActivity(DKContainerActivity.class, shadowOf(activity).getNextStartedActivity());
        // setup drives create, start and resume, and the decor view is returned so that lookups
        // cover the whole window.
        return page.setup().get().getWindow().getDecorView();
    }

    /**
     * Ids are resolved by name through ResourceUtil against the view's own context, and
     * findViewById gives null when the id is not in that subtree.
     */
    private static View find(View root, String id) {
        return root.findViewById(ResourceUtil.getId(root.getContext(), id));
    }

    private static String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /** Prints the given texts of each row of the list, once the page's request has filled it. */
    private static void rows(final ListView list, String... ids) throws Exception {
        // Waits for an adapter to be set; rows are then built one by one with no convert view.
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder("  ");
            for (String id : ids) {
                // Rows need not hold every id: missing ones are skipped, and a row whose found
                // texts are all blank is not printed.
                if (find(row, id) != null) {
                    line.append(text(row, id)).append("  ");
                }
            }
            if (!line.toString().trim().isEmpty()) {
                System.out.println(line);
            }
        }
    }

    private void pages() throws Exception {
        // 5001 opens the activity list, 3001 the gift centre and 7001 customer service; each code
        // travels in the intent's function_code extra.
        View root = open(5001);
        System.out.println(" " + text(root, "dk_tv_title") + ":");
        rows((ListView) find(root, "dk_activity_list"), "bd_activity_lv_title", "bd_activity_lv_content");
        System.out.println("  tips bar: " + text(root, "dk_act_tips_text"));

        root = open(3001);
        System.out.println(" gift centre of " + text(root, "dk_tv_title") + ":");
        rows((ListView) find(root, "dk_gifts_list"), "dk_gifts_item_name", "dk_gifts_item_leftcount",
                "dk_gifts_item_aborttime", "dk_gifts_item_content", "dk_gifts_item_button_install");

        root = open(7001);
        System.out.println(" " + text(root, "dk_tv_title") + ":");
        final ViewPager pager = (ViewPager) find(root, "dk_customer_touch_page");
        // Waits until the pager holds more than one child view before searching it for the
        // category buttons and the question lists.
        waitFor(() -> pager.getChildCount() > 1);
        ViewGroup categories = (ViewGroup) find(pager, "dk_layout_question_type");
        for (int i = 0; i < categories.getChildCount(); i++) {
            System.out.println("  FAQ category: " + text(categories.getChildAt(i), "dk_btn_customer_type"));
        }
        rows((ListView) find(pager, "dk_list_view_question"), "dk_tv_question_number", "dk_tv_question_title");
        // Item 2 is the pager's third page, which holds the list of the player's own questions.
        pager.setCurrentItem(2);
        System.out.println("  my questions:");
        rows((ListView) find(pager, "dk_list_view_my_question"), "dk_tv_my_question_title",
                "dk_tv_my_question_time", "dk_tv_question_status", "dk_tv_my_question_reply");
        // The field still refers to this destroyed controller, which userCentre clears before
        // calling open again.
        page.pause().stop().destroy();
    }

    /** The user centre: each list once, with its items. */
    private void userCentre() throws Exception {
        page = null; // the customer service page is closed already
        View centre = open(9001);
        ViewGroup menu = (ViewGroup) find(centre, "dk_user_menu_items");
        // Each menu entry is clicked in turn, and its list is paged to the end before the back
        // button returns to the menu for the next entry.
        for (int i = 0; i < menu.getChildCount(); i++) {
            System.out.println(" " + ((TextView) menu.getChildAt(i)).getText() + ":");
            menu.getChildAt(i).performClick();
            View more = find(centre, "dk_user_list_more");
            TextView state = (TextView) find(centre, "dk_user_list_state");
            ListView items = (ListView) find(centre, "dk_user_list");
            // Clicks "more" while it shows and waits each time until the state label no longer
            // reads 加载中… or is gone; the loop ends once "more" is no longer visible.
            do {
                if (more.getVisibility() == View.VISIBLE) {
                    more.performClick();
                }
                waitFor(() -> !"加载中…".equals(state.getText().toString()) || state.getVisibility() == View.GONE);
            } while (more.getVisibility() == View.VISIBLE);
            // A state label that is still visible after loading carries the list's own message,
            // and it is printed before the rows.
            if (state.getVisibility() == View.VISIBLE) {
                System.out.println("  " + state.getText());
            }
            for (int row = 0; row < items.getAdapter().getCount(); row++) {
                System.out.println("  " + texts(items.getAdapter().getView(row, null, items)));
            }
            find(centre, "dk_user_list_back").performClick();
        }
        page.pause().stop().destroy();
    }

    /** The shown texts of a list row, in order. */
    private static String texts(View view) {
        // Hidden views add nothing, and neither do their children. A TextView adds its text and a
        // space, a ViewGroup adds its children's texts depth first, and any other view adds an
        // empty string. For a row with a visible title and a hidden badge, only the title and one
        // space come back.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
