/* Stand-in for the Lewan SDK pay callback (see LwService). */
package com.lewanduo.sdk.activity;

import java.util.TreeMap;

public interface ILewanPayCallBack {
	void onPaySuccess(TreeMap result);

	void onPayFail(TreeMap result);

	void onSubmint(TreeMap result);
}
