/* Stand-in for an AsGame SDK callback (see ASGameSDK). */
package com.asyx.jdsdk;

public interface ExitGameListener {
	void exitGameSuccess();
	void exitGameFail();
}
