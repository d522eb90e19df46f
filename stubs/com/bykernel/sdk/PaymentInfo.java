/* Stand-in for the Keno SDK's payment (see KenoSDKAPI). */
package com.bykernel.sdk;

public class PaymentInfo {
	private String merchantName, merchantDesc, amount, notifyUrl;

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMerchantDesc(String merchantDesc) {
		this.merchantDesc = merchantDesc;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
}
