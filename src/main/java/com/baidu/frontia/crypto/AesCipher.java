/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. The key and IV are
 * passed as strings, and their default-charset bytes are used directly.
 */
package com.baidu.frontia.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * The key's byte length selects the AES variant (16, 24 or 32 bytes), and the IV must encode
     * to exactly 16 bytes, or init throws.
     */
    public static byte[] encrypt(String iv, String key, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ips);
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(String iv, String key, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        // doFinal throws when the padding check fails, as happens with a mismatched key or IV.
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ips);
        return cipher.doFinal(data);
    }
}
