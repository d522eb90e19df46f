package com.bridetra.platform.ui.model;

import java.util.ArrayList;

/**
 * The game's gifts (request 17), with the helper app's download.
 */
public class GiftResponse extends HelperPageResponse {
    private ArrayList<GiftEntry> gifts;

    public void setGifts(ArrayList<GiftEntry> gifts) {
        this.gifts = gifts;
    }

    /**
     * The stored list, null until setGifts; no copy is made.
     */
    public ArrayList<GiftEntry> getGifts() {
        return gifts;
    }
}
