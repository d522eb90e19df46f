/*
 * Holds one gift's fields as strings plus a flag for its list row; setters use the reply's field
 * names and getters use display names, e.g. giftLeft is read through getLeftCount and abortDate
 * through getAbortTime.
 */
package com.bridetra.platform.ui.model;

/**
 * A gift of the game's gift centre; expanded when its row is open.
 */
public class GiftEntry {
    private String giftId;
    private String giftName;
    private String giftContent;
    /**
     * Kept as a string, not a number, so getLeftCount returns it as given with no parsing.
     */
    private String giftLeft;
    private String abortDate;
    private String giftNew;
    /**
     * Defaults to false, so a new entry's row shows closed until setExpanded(true) is called.
     */
    private boolean expanded;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public void setGiftLeft(String giftLeft) {
        this.giftLeft = giftLeft;
    }

    public void setAbortDate(String abortDate) {
        this.abortDate = abortDate;
    }

    public void setGiftNew(String giftNew) {
        this.giftNew = giftNew;
    }

    public String getName() {
        return giftName;
    }

    public String getContent() {
        return giftContent;
    }

    public String getLeftCount() {
        return giftLeft;
    }

    public String getAbortTime() {
        return abortDate;
    }

    public String getGiftNew() {
        return giftNew;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
