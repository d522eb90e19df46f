/*
 * Pairs the points balance, kept as a string, with the list of history entries; both are returned
 * as given, so a caller that needs a number must parse the balance and handle null.
 */
package com.bridetra.platform.model;

import java.util.List;

/**
 * The points balance and history (request 72).
 */
public class IntegralResponse extends ApiResponse {
    private String integralNum;
    private List<IntegralRecord> history;

    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    public String getIntegralNum() {
        return integralNum;
    }

    public void setHistory(List<IntegralRecord> history) {
        this.history = history;
    }

    public List<IntegralRecord> getHistory() {
        return history;
    }
}
