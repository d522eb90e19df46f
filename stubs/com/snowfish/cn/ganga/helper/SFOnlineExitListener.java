/* Stand-in for the Snowfish (Ganga) exit listener (see SFOnlineHelper). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean exit);

	void onNoExiterProvide();
}
