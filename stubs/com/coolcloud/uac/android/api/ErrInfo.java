/* Stand-in for the Coolpad account SDK's error (see Coolcloud). */
package com.coolcloud.uac.android.api;

public class ErrInfo {
	private final String message, detail;

	public ErrInfo(String message, String detail) {
		this.message = message;
		this.detail = detail;
	}

	public String getMessage() {
		return message;
	}

	public String getDetail() {
		return detail;
	}
}
