// Stand-in for the Muzhi game SDK (not served by any registry). Login reports a signed-in user with a new session to the listener given
// at init; pay answers unpaid (cancelled); the account screen asks the player whether to quit.
package mobi.zty.sdk.game;

import android.app.Activity;
import android.widget.Toast;

import java.util.UUID;

import standin.PlayerChoice;

public class GameSDK {
    private static final GameSDK INSTANCE = new GameSDK();
    private static GameSDKLoginListener loginListener;
    private Activity activity;

    public static GameSDK getInstance() {
        return INSTANCE;
    }

    public static void initSDK(Activity activity, GameSDKLoginListener listener, boolean landscape) {
        INSTANCE.activity = activity;
        loginListener = listener;
    }

    public static void Login(Activity activity) {
        INSTANCE.activity = activity;
        loginListener.onLoginSucess(UUID.randomUUID().toString(), 30001, "");
    }

    public static void startPay(Activity activity, String serverId, int coins, String serverName, String roleName,
            String orderId, String extra, int amount, int payType, String productName, GameSDKPaymentListener listener) {
        listener.onPayCancelled();
    }

    public void afdf(Activity activity, final ExitCallback callback, Object extra) {
        PlayerChoice.askQuit(activity, quit -> {
            if (quit) {
                callback.onExit(extra);
            }
        });
    }

    public void makeToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
