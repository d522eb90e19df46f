/*
 * Gzip-compresses a string's default-charset bytes into an in-memory byte array.
 */
package com.baidu.frontia.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static byte[] compress(String originalData) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(originalData.length());
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(originalData.getBytes());
        // Closing must come before toByteArray because it flushes the remaining deflate output and
        // writes the gzip trailer.
        gzip.close();
        byte [] retData = out.toByteArray();
        out.close();
        return retData;
    }
}
