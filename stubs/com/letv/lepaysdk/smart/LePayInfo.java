/* Stand-in for the Letv pay SDK's order (see LetvSDK). */
package com.letv.lepaysdk.smart;

public class LePayInfo {
	private String cooperatorOrderNo, currency, extroInfo, letvUserAccessToken, letvUserId,
			notifyUrl, payExpire, price, productDesc, productId, productName, productUrls;

	public void setCooperator_order_no(String cooperatorOrderNo) {
		this.cooperatorOrderNo = cooperatorOrderNo;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setExtro_info(String extroInfo) {
		this.extroInfo = extroInfo;
	}

	public void setLetv_user_access_token(String letvUserAccessToken) {
		this.letvUserAccessToken = letvUserAccessToken;
	}

	public void setLetv_user_id(String letvUserId) {
		this.letvUserId = letvUserId;
	}

	public void setNotify_url(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setPay_expire(String payExpire) {
		this.payExpire = payExpire;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProduct_desc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProduct_id(String productId) {
		this.productId = productId;
	}

	public void setProduct_name(String productName) {
		this.productName = productName;
	}

	public void setProduct_urls(String productUrls) {
		this.productUrls = productUrls;
	}

	public String getCooperatorOrderNo() {
		return cooperatorOrderNo;
	}
}
