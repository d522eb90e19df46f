/* Stand-in for the AnGuo (Kuaiyong) init callback (see AnGuoManager). */
package com.anguotech.sdk.interfaces;

public interface InitCallBack {
	void onSuccess(String message);

	void onFailed(String message);

	void onCancel();
}
