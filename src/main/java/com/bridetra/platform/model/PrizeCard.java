/*
 * One prize card: start and end times, a state and two ids, all strings, on top of the dated
 * fields of its superclass.
 */
package com.bridetra.platform.model;

/**
 * A prize card of the user.
 */
public class PrizeCard extends DatedItem {
    /**
     * Times are kept as text with no parsing, and nothing here checks that startTime comes before
     * endTime.
     */
    private String startTime;
    private String endTime;
    private String state;
    private String prizeId;
    private String cardId;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setPrizeId(String prizeId) {
        this.prizeId = prizeId;
    }

    public String getPrizeId() {
        return prizeId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
