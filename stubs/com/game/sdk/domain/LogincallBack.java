/* Stand-in for the Lb (TTW) SDK login result (see TTWSDKManager). */
package com.game.sdk.domain;

public class LogincallBack {
	public String username;
}
