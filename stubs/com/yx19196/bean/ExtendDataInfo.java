// Stand-in for the Yl (yx19196) game SDK (not served by any registry): a role report.
package com.yx19196.bean;

public class ExtendDataInfo {
    String username;
    String roleId;
    String roleName;
    String serverNum;
    String roleBuildTime;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public void setRoleBuildTime(String roleBuildTime) {
        this.roleBuildTime = roleBuildTime;
    }
}
