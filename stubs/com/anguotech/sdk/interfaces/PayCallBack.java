/* Stand-in for the AnGuo (Kuaiyong) pay callback (see AnGuoManager). */
package com.anguotech.sdk.interfaces;

public interface PayCallBack {
	void onSuccess(Object result);

	void onFail(Object result);

	void onCancel();
}
