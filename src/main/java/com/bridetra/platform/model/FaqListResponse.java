/*
 * Holds the FAQ items of a reply; the list is stored and returned as given, and stays null until
 * set.
 */
package com.bridetra.platform.model;

import java.util.List;

/**
 * The FAQ (request 76).
 */
public class FaqListResponse extends ApiResponse {
    private List<FaqItem> items;

    public void setItems(List<FaqItem> items) {
        this.items = items;
    }

    public List<FaqItem> getItems() {
        return items;
    }
}
