/* Stand-in for the CC pay SDK pay result (see CCPaySdk). */
package com.lion.ccpay.pay.vo;

public class PayResult {
	public String statusCode;
}
