/* Stand-in for an AsGame SDK callback (see ASGameSDK). */
package com.asyx.jdsdk;

public interface PayResultListener {
	void paySuccess();
	void payFail();
}
