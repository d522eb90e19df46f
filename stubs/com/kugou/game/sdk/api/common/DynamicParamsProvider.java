// Stand-in for the Kugou game SDK, which can't be had: the role and order values it asks the game for.
package com.kugou.game.sdk.api.common;

public interface DynamicParamsProvider {
    String createNewOrderId();

    String getExtension1();

    String getExtension2();

    String getRoleName();

    int getServerId();

    void setRoleInfo(String serverId, String roleName, String orderId, String extension1);
}
