/* Stand-in for the CC pay SDK login listener (see CCPaySdk). */
package com.lion.ccpay.login;

public interface LoginListener {
	void onComplete(Object result);
}
