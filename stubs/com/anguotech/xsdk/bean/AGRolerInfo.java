/* Stand-in for the AnGuo (Kuaiyong) role data (see AGPlatFormManager). */
package com.anguotech.xsdk.bean;

public class AGRolerInfo {
	private String roleId, roleName, roleGrade, roleBalance, roleVip, roleUserParty, serverName, serverId;

	public void setRole_Id(String roleId) {
		this.roleId = roleId;
	}

	public void setRole_Name(String roleName) {
		this.roleName = roleName;
	}

	public void setRole_Grade(String roleGrade) {
		this.roleGrade = roleGrade;
	}

	public void setRole_Balance(String roleBalance) {
		this.roleBalance = roleBalance;
	}

	public void setRole_Vip(String roleVip) {
		this.roleVip = roleVip;
	}

	public void setRole_UserParty(String roleUserParty) {
		this.roleUserParty = roleUserParty;
	}

	public void setServer_Name(String serverName) {
		this.serverName = serverName;
	}

	public void setServer_Id(String serverId) {
		this.serverId = serverId;
	}
}
