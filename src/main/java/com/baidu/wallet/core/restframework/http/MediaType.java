package com.baidu.wallet.core.restframework.http;

import java.nio.charset.Charset;

/**
 * The wallet REST framework's media type: a type, a subtype, either of which may be the wildcard
 * "*", and a charset, which may be null.
 */
public class MediaType {
	public static final MediaType ALL = new MediaType("*", "*");

	private final String type;
	private final String subtype;
	private final Charset charSet;

	public MediaType(String type, String subtype) {
		this(type, subtype, null);
	}

	public MediaType(String type, String subtype, Charset charSet) {
		// Lower-casing lets includes compare without regard to case, e.g. "Text/HTML" is stored as
		// text/html; a null type or subtype throws.
		this.type = type.toLowerCase();
		this.subtype = subtype.toLowerCase();
		this.charSet = charSet;
	}

	/**
	 * Reads a Content-Type value such as "application/json; charset=GBK".
	 */
	public static MediaType parseMediaType(String value) {
		String[] parts = value.split(";");
		String[] types = parts[0].trim().split("/", 2);
		Charset charSet = null;
		for (int i = 1; i < parts.length; i++) {
			String[] param = parts[i].trim().split("=", 2);
			if (param.length == 2 && param[0].trim().equalsIgnoreCase("charset")) {
				// Quotes are stripped, so charset="UTF-8" works; an unknown name throws from
				// Charset.forName, and the last charset parameter wins.
				charSet = Charset.forName(param[1].trim().replace("\"", ""));
			}
		}
		return new MediaType(types[0], types.length > 1 ? types[1] : "*", charSet);
	}

	/**
	 * Whether this type covers the other; ALL covers every type, and "text" with subtype "*" every
	 * text type.
	 */
	public boolean includes(MediaType other) {
		return other != null && (type.equals("*") || type.equals(other.type))
				&& (subtype.equals("*") || subtype.equals(other.subtype));
	}

	public Charset getCharSet() {
		return charSet;
	}

	@Override
	public String toString() {
		return type + "/" + subtype + (charSet != null ? ";charset=" + charSet.name() : "");
	}
}
