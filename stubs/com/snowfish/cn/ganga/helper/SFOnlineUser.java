/* Stand-in for the Snowfish (Ganga) signed-in user (see SFOnlineHelper). */
package com.snowfish.cn.ganga.helper;

/**
 * Holds a channel user id and name; toString joins them with a slash.
 */
public class SFOnlineUser {
	private final String channelUserId, userName;

	public SFOnlineUser(String channelUserId, String userName) {
		this.channelUserId = channelUserId;
		this.userName = userName;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public String toString() {
		return channelUserId + "/" + userName;
	}
}
