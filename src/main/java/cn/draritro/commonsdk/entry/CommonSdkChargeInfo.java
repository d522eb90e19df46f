/*
 * Carries a payment through its steps: the game fills in the product and role,
 * ChannelJobs.createOrder sets the uid, and the server's reply supplies the order id. ApiClient
 * posts the fields, while the Momo and Vivo screens read them from the Intent extra.
 */
package cn.draritro.commonsdk.entry;

import java.io.Serializable;

/**
 * One payment: amount in cents, the game's product and role, and the order id that the game's
 * server gives before the channel's pay starts. Serializable, since it travels in an Intent.
 */
public class CommonSdkChargeInfo implements Serializable {
    /**
     * Sent as decimal text in the order form; VivoActivty passes it as a string too.
     */
    private int amount;
    private int rate;
    private String productId;
    private String productName;
    private String des;
    /**
     * Empty until the game's server has answered createOrder; the Momo and Vivo pays read it from
     * here.
     */
    private String orderId;
    private String callBackInfo;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;
    /**
     * Overwritten by ChannelJobs.createOrder with the signed-in user just before the order
     * request.
     */
    private String uid;
    /**
     * Read only by VivoActivty, which passes it with the order id to vivo's pay.
     */
    private String vivoSign;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getVivoSign() {
        return vivoSign;
    }

    public void setVivoSign(String vivoSign) {
        this.vivoSign = vivoSign;
    }

    @Override
    public String toString() {
        // Lists only a subset of the fields for logging; des, callBackInfo, role and server names
        // and vivoSign are left out, and null fields print as null.
        return "amount=" + amount + " rate=" + rate + " productId=" + productId + " productName=" + productName
                + " orderId=" + orderId + " roleId=" + roleId + " serverId=" + serverId + " uid=" + uid;
    }
}
