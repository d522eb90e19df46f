// Stand-in for the Muzhi game SDK (not served by any registry): its login listener.
package mobi.zty.sdk.game;

public interface GameSDKLoginListener {
    void onLoginSucess(String sessionToken, int userId, String notifyUrl);

    void onLoginCancelled();
}
