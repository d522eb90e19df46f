// Stand-in for the UC game SDK (not served by any registry): an order to pay.
package cn.uc.gamesdk.info;

public class PaymentInfo {
    boolean allowContinuousPay;
    String roleId;
    String roleName;
    String notifyUrl;
    int serverId;
    String customInfo;
    int amount;
    String transactionNumCP;

    public void setAllowContinuousPay(boolean allowContinuousPay) {
        this.allowContinuousPay = allowContinuousPay;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setTransactionNumCP(String transactionNumCP) {
        this.transactionNumCP = transactionNumCP;
    }
}
