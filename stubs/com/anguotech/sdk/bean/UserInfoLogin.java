/* Stand-in for the AnGuo (Kuaiyong) signed-in user (see AnGuoManager). */
package com.anguotech.sdk.bean;

public class UserInfoLogin {
	private final String uid, username;

	public UserInfoLogin(String uid, String username) {
		this.uid = uid;
		this.username = username;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}
}
