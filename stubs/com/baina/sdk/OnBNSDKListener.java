/* Stand-in for the BaiNa SDK's listener (see BNSDK). */
package com.baina.sdk;

import com.baina.sdk.entity.BNSDKOrderResult;

public interface OnBNSDKListener {
	void OnLoginFinish(int resultCode, String accountId, String token);

	void OnLoginCancel();

	void OnOrderApply(String orderNo);

	void OnOrderFinish(int result, BNSDKOrderResult orderResult);

	void OnOrderCancel(String orderNo);
}
