/* Stand-in for the Keno SDK callback (see KenoSDKAPI). */
package com.bykernel.sdk;

public interface KNCallbackListener {
	void callback(int code, String msg);
}
