/*
 * Holds one logo's dates, image, description and level as written by its setters. The dates are
 * kept as unparsed strings, and level stays 0 when it is not set.
 */
package com.bridetra.platform.bean;

/**
 * A logo shown between two dates.
 */
public class LogoItem {
    private String startDate;
    private String endDate;
    private String imageUrl;
    private String description;
    private int level;

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
