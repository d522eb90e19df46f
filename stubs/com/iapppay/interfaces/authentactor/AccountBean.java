/* Stand-in for the iapppay (Coolpad pay) account (see CoolPadPay). */
package com.iapppay.interfaces.authentactor;

public class AccountBean {
	final String accessToken, appId, openId;

	public AccountBean(String accessToken, String appId, String openId) {
		this.accessToken = accessToken;
		this.appId = appId;
		this.openId = openId;
	}
}
