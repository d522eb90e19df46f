// Stand-in for the Qmyx (haobangnet) game SDK (not served by any registry): an order to pay.
package com.haobangnet.gamesdk;

public class QMYXPaymentInfo {
    int amount;
    int serverId;
    String payDesc;
    String customInfo;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }
}
