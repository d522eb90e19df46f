/*
 * Static helpers for the image cache: hashing strings to lowercase hex MD5 strings used as cache
 * keys and file names, rejecting null arguments with a NullPointerException that names the
 * parameter, and testing whether a URI uses the http or https scheme.
 */
package com.baidu.android.pushservice.imagecache;

import android.net.Uri;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ImageUtils {

    public static String md5String(String str) {
        checkNotNull(str, "str");
        // getBytes() uses the platform default charset, so the same string hashes consistently
        // only on platforms sharing that charset.
        return md5Hex(str.getBytes());
    }


    public static String md5Hex(byte[] data) {
        checkNotNull(data, "data");
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte[] value = md.digest();
            for (int i = 0; i < value.length; i++) {
                // Masking maps a signed byte into 0..255, so -16 becomes 240, giving "f0". A byte
                // of 5 gives "5", which is padded to "05", so each byte adds exactly two
                // characters.
                int v = value[i] & 0xFF;
                String hex = Integer.toHexString(v);
                if (hex.length() == 1) {
                    builder.append("0");
                }
                builder.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
        }

        return builder.toString();
    }


    public static void checkNotNull(Object instance, String paramName) {
        if (null == instance) {
            throw new NullPointerException(String.format("Argument '%s' cannot be null", paramName));
        }
    }


    public static boolean isHttpUri(Uri uri) {
        // Scheme matching ignores case, so "HTTPS" passes. A null uri or a missing scheme returns
        // false.
        if (null != uri && null != uri.getScheme()
                && (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"))) {
            return true;
        } else {
            return false;
        }
    }
}
