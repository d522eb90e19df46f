/*
 * Holds one page of charge cards with its page id. The list given to setCards is kept by reference
 * and returned by getCards, and it is null before any set.
 */
package com.bridetra.platform.model;

import java.util.List;

/**
 * A page of charge cards (request 66).
 */
public class ChargeCardResponse extends ApiResponse {
    private String pageId;
    private List<ChargeCard> cards;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setCards(List<ChargeCard> cards) {
        this.cards = cards;
    }

    public List<ChargeCard> getCards() {
        return cards;
    }
}
