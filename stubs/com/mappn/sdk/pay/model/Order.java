// Stand-in for the Gfan pay SDK, which can't be had: the order it is given.
package com.mappn.sdk.pay.model;

public class Order {
    public final String orderId;
    public final String productName;
    public final String description;
    public final int amount;

    public Order(String orderId, String productName, String description, int amount) {
        this.orderId = orderId;
        this.productName = productName;
        this.description = description;
        this.amount = amount;
    }
}
