/* Stand-in for the CC pay SDK login result (see CCPaySdk). */
package com.lion.ccpay.user.vo;

public class LoginResult {
	public boolean isSuccess;
	public long userId;
	public String displayName;
}
