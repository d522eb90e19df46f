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

    public ArrayList<GiftEntry> getGifts() {
        return gifts;
    }

    public String getHeadTitle() {
        return getAssistantUrl();
    }

    public String getTipText() {
        return getTipHint();
    }

    public String getInstallLabel() {
        return getButtonHint();
    }

    public String getProductId() {
        return getGameId();
    }

    public String getPackageName() {
        return getAssistantVersion();
    }
}
