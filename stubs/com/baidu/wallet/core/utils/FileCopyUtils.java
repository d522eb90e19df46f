package com.baidu.wallet.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Stand-in for the wallet SDK's stream copies; each reads its input to the end and closes it.
 */
public class FileCopyUtils {
	public static int copy(InputStream in, OutputStream out) throws IOException {
		try {
			return (int) in.transferTo(out);
		} finally {
			in.close();
		}
	}

	public static byte[] copyToByteArray(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	public static String copyToString(Reader in) throws IOException {
		StringWriter out = new StringWriter();
		try {
			in.transferTo(out);
		} finally {
			in.close();
		}
		return out.toString();
	}
}
