/*
 * Describes one gift code, adding a number, value, end time, image and content to the dated fields
 * of its superclass, and gives some of them to readers under other names.
 */
package com.bridetra.platform.model;

/**
 * A gift code of the user.
 */
public class GiftItem extends DatedItem {
    private String number;
    private String value;
    private String endTime;
    private String imageUrl;
    private String giftContent;

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    /**
     * The title is the description kept by the superclass, not a field of this class.
     */
    public String getTitle() {
        return getDescription();
    }

    public String getContent() {
        return giftContent;
    }

    /**
     * A gift's logo is its imageUrl; there is no getter under that field's own name.
     */
    public String getLogoUrl() {
        return imageUrl;
    }
}
