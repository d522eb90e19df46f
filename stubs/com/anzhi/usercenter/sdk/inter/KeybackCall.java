/* Stand-in for the Anzhi SDK's back-key callback (see AnzhiUserCenter). */
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {
	void KeybackCall(String code);
}
