/*
 * Holds the list of gift codes from the reply, stored and returned as given and null until set.
 */
package com.bridetra.platform.model;

import java.util.List;

/**
 * The user's gift codes (request 73).
 */
public class GiftListResponse extends ApiResponse {
    private List<GiftItem> gifts;

    public void setGifts(List<GiftItem> gifts) {
        this.gifts = gifts;
    }

    public List<GiftItem> getGifts() {
        return gifts;
    }
}
