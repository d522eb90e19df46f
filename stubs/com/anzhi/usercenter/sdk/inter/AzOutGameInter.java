/* Stand-in for the Anzhi SDK's exit-dialog callback (see AnzhiUserCenter). */
package com.anzhi.usercenter.sdk.inter;

public interface AzOutGameInter {
	void azOutGameInter(int code);
}
