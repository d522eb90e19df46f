/*
 * Holds one page of cash coupons with its page id. setCards keeps the caller's own list, so both
 * sides share any later change to it, and the list is null until it is set.
 */
package com.bridetra.platform.model;

import java.util.List;

/**
 * A page of cash coupons (request 65).
 */
public class CashCardResponse extends ApiResponse {
    private String pageId;
    private List<CashCardItem> cards;

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setCards(List<CashCardItem> cards) {
        this.cards = cards;
    }

    public List<CashCardItem> getCards() {
        return cards;
    }
}
