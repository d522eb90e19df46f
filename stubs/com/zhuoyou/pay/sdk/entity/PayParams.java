// Stand-in for the zhuoyou pay SDK's order (see com.zhuoyou.pay.sdk.ZhuoyouPay).
package com.zhuoyou.pay.sdk.entity;

public class PayParams {
    private final String orderId;
    private final int amount;
    private final String productName;

    public PayParams(String orderId, int amount, String productName) {
        this.orderId = orderId;
        this.amount = amount;
        this.productName = productName;
    }

    @Override
    public String toString() { return orderId + "," + amount + "," + productName; }
}
