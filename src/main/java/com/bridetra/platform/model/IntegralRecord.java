/*
 * One points entry: an amount and a state, both strings, on top of the dated fields of its
 * superclass.
 */
package com.bridetra.platform.model;

/**
 * One entry of the points history.
 */
public class IntegralRecord extends DatedItem {
    private String amount;
    private String state;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * The type is the state field; there is no getState.
     */
    public String getType() {
        return state;
    }
}
