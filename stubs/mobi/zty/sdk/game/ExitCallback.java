// Stand-in for the Muzhi game SDK (not served by any registry): told when the player leaves the game.
package mobi.zty.sdk.game;

public interface ExitCallback {
    void onExit(Object exit);
}
