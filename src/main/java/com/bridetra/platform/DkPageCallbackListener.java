package com.bridetra.platform;

/**
 * Callbacks of the game's own pages that the platform opens and closes.
 */
public class DkPageCallbackListener {

    /**
     * The game implements this to be told when the platform shows or closes its page.
     */
    public interface AdPageListener {
        void showView();

        void closeView();
    }
}
