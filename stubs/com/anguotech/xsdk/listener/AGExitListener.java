/* Stand-in for the AnGuo (Kuaiyong) exit listener (see AGPlatFormManager). */
package com.anguotech.xsdk.listener;

public interface AGExitListener {
	void onExit();

	void onThirdExiterProvide();
}
