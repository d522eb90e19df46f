/*
 * Computes MD5 digests of byte arrays and renders them as hex strings.
 */
package com.baidu.frontia.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	public static String toHex(byte[] buffer, String seperator, boolean isUpper) {
		StringBuilder sb = new StringBuilder();
		for (byte b : buffer) {
			String s = Integer.toHexString(b & 0xFF);
			if (isUpper){
				s = s.toUpperCase();
			}
			// Values below 0x10 get a leading zero so that every byte becomes exactly two hex
			// digits. The separator is appended after every byte, including the last.
			if (s.length() == 1)
				sb.append("0");
			sb.append(s).append(seperator);
		}
		return sb.toString();
	}

	public static String md5(byte[] buffer, boolean isUpper) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");

			md.reset();
			md.update(buffer);
			// With an empty separator, the 16-byte digest becomes a 32-character string.
			return toHex(md.digest(), "", isUpper);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
