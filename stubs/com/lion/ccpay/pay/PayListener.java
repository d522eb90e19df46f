/* Stand-in for the CC pay SDK pay listener (see CCPaySdk). */
package com.lion.ccpay.pay;

public interface PayListener {
	void onComplete(Object result);
}
