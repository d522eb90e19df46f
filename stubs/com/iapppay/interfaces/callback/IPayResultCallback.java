/* Stand-in for the iapppay (Coolpad pay) result callback (see CoolPadPay). */
package com.iapppay.interfaces.callback;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
