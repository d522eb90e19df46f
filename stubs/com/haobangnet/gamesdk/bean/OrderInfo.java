// Stand-in for the Qmyx (haobangnet) game SDK (not served by any registry): the order that a payment answers for.
package com.haobangnet.gamesdk.bean;

public class OrderInfo {
    public final int amount;

    public OrderInfo(int amount) {
        this.amount = amount;
    }
}
