package com.baidu.wallet.core.restframework.http;

import java.util.Map;
import java.util.TreeMap;

/**
 * The wallet REST framework's HTTP headers: values by name, the names without regard to case.
 */
public class HttpHeaders {
	/**
	 * The case-insensitive order makes "content-type" and "Content-Type" one entry; a later set
	 * replaces the value.
	 */
	private final Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public void set(String name, String value) {
		headers.put(name, value);
	}

	/**
	 * The Content-Length, or -1 when it is not given.
	 */
	public long getContentLength() {
		String value = headers.get("Content-Length");
		// A value that is not a number throws NumberFormatException rather than giving -1.
		return value != null ? Long.parseLong(value.trim()) : -1;
	}

	/**
	 * The Content-Type, or null when it is not given.
	 */
	public MediaType getContentType() {
		String value = headers.get("Content-Type");
		return value != null ? MediaType.parseMediaType(value) : null;
	}
}
