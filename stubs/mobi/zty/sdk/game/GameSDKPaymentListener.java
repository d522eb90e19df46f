// Stand-in for the Muzhi game SDK (not served by any registry): its payment listener.
package mobi.zty.sdk.game;

public interface GameSDKPaymentListener {
    void onPayFinished(int amount);

    void onPayCancelled();
}
