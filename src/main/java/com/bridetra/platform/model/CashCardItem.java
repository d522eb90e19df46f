/*
 * Extends the dated entry with a coupon's value, period, type and state. Several getters use other
 * names: getNumber returns the value, getStatus the state, getPlatformFlag the type and
 * getPlatformTypeText the inherited description.
 */
package com.bridetra.platform.model;

/**
 * A cash coupon of the user.
 */
public class CashCardItem extends DatedItem {
    private String value;
    private String startTime;
    private String endTime;
    private String type;
    private String state;

    public void setValue(String value) {
        this.value = value;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPlatformTypeText() {
        return getDescription();
    }

    /**
     * getStartDate and getEndDate return startTime and endTime, not the inherited date, which
     * holds whatever setDate was given.
     */
    public String getStartDate() {
        return startTime;
    }

    public String getEndDate() {
        return endTime;
    }

    public String getNumber() {
        return value;
    }

    public String getStatus() {
        return state;
    }

    public String getPlatformFlag() {
        return type;
    }
}
