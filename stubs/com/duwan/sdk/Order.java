/* Stand-in for the Duwan SDK's order (see DWNetPlatform). */
package com.duwan.sdk;

public class Order {
	private String title, cpOrderId, cpInfo;
	private int money;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setCpInfo(String cpInfo) {
		this.cpInfo = cpInfo;
	}
}
