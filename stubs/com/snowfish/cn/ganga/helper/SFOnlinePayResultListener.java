/* Stand-in for the Snowfish (Ganga) pay listener (see SFOnlineHelper). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onOderNo(String orderNo);

	void onSuccess(String result);

	void onFailed(String reason);
}
