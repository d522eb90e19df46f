// Stand-in for the Pada SDK's paid order (see com.pada.gamesdk.PadaSDKManager).
package com.pada.padasf.sdk.entry;

public class PadaOrderInfo {
    private final String orderId;
    private final int amount;

    public PadaOrderInfo(String orderId, int amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public String toString() { return "orderId=" + orderId + ",amount=" + amount; }
}
