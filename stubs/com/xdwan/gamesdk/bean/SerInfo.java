// Stand-in for the xdwan SDK's server info of a role (see com.xdwan.gamesdk.XDwanGameSdk).
package com.xdwan.gamesdk.bean;

public class SerInfo {
    private int serverId;
    private String gameRole;
    private int roleLevel;

    public void setServerId(int serverId) { this.serverId = serverId; }

    public void setGameRole(String gameRole) { this.gameRole = gameRole; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
}
