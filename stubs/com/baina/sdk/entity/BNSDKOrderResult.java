/* Stand-in for the BaiNa SDK's order result (see BNSDK). */
package com.baina.sdk.entity;

public class BNSDKOrderResult {
	private final String orderNo, msg;
	private final int amount;

	public BNSDKOrderResult(String orderNo, int amount, String msg) {
		this.orderNo = orderNo;
		this.amount = amount;
		this.msg = msg;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getAmount() {
		return String.valueOf(amount);
	}

	public String getMsg() {
		return msg;
	}

	public String getPayBy() {
		return "balance";
	}
}
