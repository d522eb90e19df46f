// Stand-in for the wandoujia SDK's pay result (see com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi).
package com.wandoujia.mariosdk.plugin.api.model.model;

public class PayResult {
    private final String orderId;
    private final long amount;

    public PayResult(String orderId, long amount) {
        this.orderId = orderId;
        this.amount = amount;
    }

    @Override
    public String toString() { return orderId + "," + amount; }
}
