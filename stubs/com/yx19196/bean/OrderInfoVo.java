// Stand-in for the Yl (yx19196) game SDK (not served by any registry): an order to pay.
package com.yx19196.bean;

public class OrderInfoVo {
    String amount;
    String userName;
    String serverNum;
    String playerName;
    String extra;
    String order;
    String productName;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
