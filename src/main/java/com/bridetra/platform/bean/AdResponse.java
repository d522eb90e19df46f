/*
 * Carries the fields of one start ad on top of the base reply's error code and text. Each field is
 * a plain string with its own setter and getter.
 */
package com.bridetra.platform.bean;

/**
 * The ad shown at the game's start (request 104).
 */
public class AdResponse extends com.bridetra.platform.model.ApiResponse {
    /**
     * All five fields stay null until their setters run, so a getter returns null for any field
     * the parser did not set.
     */
    private String adId;
    private String adType;
    private String imageUrl;
    private String actionUrl;
    private String description;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
