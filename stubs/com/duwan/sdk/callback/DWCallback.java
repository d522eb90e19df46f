/* Stand-in for the Duwan SDK callback (see DWNetPlatform). */
package com.duwan.sdk.callback;

public interface DWCallback {
	void onResult(int result, String msg);
}
