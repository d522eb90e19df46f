package com.bridetra.platform.model;

/**
 * An entry of one of the user's lists: its date, time and description.
 */
public class DatedItem {
    private String date;
    private String time;
    /**
     * Subclasses expose this under their own names, e.g. getTitle in GiftItem and
     * getPlatformTypeText in CashCardItem.
     */
    private String description;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
