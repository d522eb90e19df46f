/* Stand-in for the Anzhi SDK's game-maker settings (see AnzhiUserCenter). */
package com.anzhi.usercenter.sdk.item;

public class CPInfo {
	private String appKey, secret, channel, gameName;

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
}
