/*
 * Adds the counts of cash, charge and prize cards to the base reply's error code and text. The
 * counts are kept as the strings received, so callers must parse them, and each is null until its
 * setter runs.
 */
package com.bridetra.platform.model;

/**
 * How many cards of each kind the user has (request 44).
 */
public class CardCountResponse extends ApiResponse {
    private String cashCardNum;
    private String chargeCardNum;
    private String prizeCardNum;

    public void setCashCardNum(String cashCardNum) {
        this.cashCardNum = cashCardNum;
    }

    public String getCashCardNum() {
        return cashCardNum;
    }

    public void setChargeCardNum(String chargeCardNum) {
        this.chargeCardNum = chargeCardNum;
    }

    public String getChargeCardNum() {
        return chargeCardNum;
    }

    public void setPrizeCardNum(String prizeCardNum) {
        this.prizeCardNum = prizeCardNum;
    }

    public String getPrizeCardNum() {
        return prizeCardNum;
    }
}
