import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.bdgame.sdk.obf.k;
import com.baidu.platformsdk.BDPlatformUser;
import com.bridetra.platform.DkPlatformManager;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.IDKSDKCallBack;
import com.bridetra.platform.PlatformTestSupport;
import com.bridetra.platform.ui.dialog.DialogManager;
import com.bridetra.platform.util.ResourceUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * Plays a game against the platform under Robolectric: the stand-in server runs on this machine,
 * the game inits the platform, a player signs in and logs in, the announcements are shown, and
 * each answer is printed.
 */
public class PlatformExample extends PlatformTestSupport {

    private final IDKSDKCallBack printer = new IDKSDKCallBack() {
        @Override
        public void onResponse(String response) {
            System.out.println("  answer: " + response);
            answers.add(response);
        }
    };

    private void login(String uid, boolean guest) throws Exception {
        k.a().signIn(uid, BDPlatformUser.UserType.Baidu, guest);
        System.out.println("login of " + (guest ? "guest " : "player ") + uid);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        login("666", false);
        login("77", true);
        login("1234", false);

        System.out.println("announcements");
        platform.showAnnouncement(activity);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(
                ResourceUtil.getId(activity, "bd_lv_notice")) != null);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(
                ResourceUtil.getId(activity, "bd_lv_notice"));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  notice: " + ((TextView) row.findViewById(
                    ResourceUtil.getId(activity, "bd_errornotice_tv_title"))).getText());
        }
        platform.dismissAnnouncement();
        DialogManager.getInstance().showActionNoticeIfNeeded(activity);
        Dialog action = ShadowDialog.getLatestDialog();
        System.out.println("  action notice: " + ((TextView) action.findViewById(
                ResourceUtil.getId(activity, "bd_actionnotice_toptitle"))).getText());

        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        platform.showFloatWindow(activity);
        System.out.println("float window: " + windows.getViews().size() + " windows");
        platform.removeFloatView();
        System.out.println("float window removed: " + windows.getViews().size() + " windows");
        System.out.println("session failed");
        platform.setSessionFailedListener(printer);
        DialogManager.getInstance().setActivity(activity);
        DialogManager.getInstance().notifySessionFailed();
    }
}
