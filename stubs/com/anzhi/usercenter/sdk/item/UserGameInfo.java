/* Stand-in for the Anzhi SDK's role data (see AnzhiUserCenter). */
package com.anzhi.usercenter.sdk.item;

public class UserGameInfo {
	private String nickName, uid, appName, gameArea, gameLevel, userRole, memo;

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setGameArea(String gameArea) {
		this.gameArea = gameArea;
	}

	public void setGameLevel(String gameLevel) {
		this.gameLevel = gameLevel;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}
