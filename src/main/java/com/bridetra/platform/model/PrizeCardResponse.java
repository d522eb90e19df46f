/*
 * One page of prize cards with the page id that came with it; the id is a string and the list is
 * returned as given, null until set.
 */
package com.bridetra.platform.model;

import java.util.List;

/**
 * A page of prize cards (request 71).
 */
public class PrizeCardResponse extends ApiResponse {
    private String pageId;
    private List<PrizeCard> cards;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setCards(List<PrizeCard> cards) {
        this.cards = cards;
    }

    public List<PrizeCard> getCards() {
        return cards;
    }
}
