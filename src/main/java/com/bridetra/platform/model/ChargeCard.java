/*
 * Holds one charge card's date, time, number, password, value and type as strings. Three getters
 * answer under other names: getNumber gives the card number, getPassword the password and getType
 * the card type.
 */
package com.bridetra.platform.model;

/**
 * A charge card of the user.
 */
public class ChargeCard {
    /**
     * Every field stays null until its setter runs, and no value is parsed or checked.
     */
    private String date;
    private String time;
    private String cardNum;
    private String cardPassword;
    private String value;
    private String cardType;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getNumber() {
        return cardNum;
    }

    public String getPassword() {
        return cardPassword;
    }

    public String getType() {
        return cardType;
    }
}
