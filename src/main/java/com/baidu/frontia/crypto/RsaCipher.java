/*
 * Performs RSA with PKCS#1 v1.5 padding under a public key supplied as Base64 text of an
 * X.509-encoded key. Each method decodes the key through Base64Codec, builds a PublicKey and runs
 * a Cipher once. encryptBlocks instead splits longer input into chunks and concatenates their
 * fixed-size ciphertext blocks.
 */
package com.baidu.frontia.crypto;

import android.annotation.SuppressLint;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaCipher {

    @SuppressLint({"InlinedApi", "OldTargetApi"})
    public static byte[] decrypt(byte[] data, String pubKey) throws Exception {
        // Base64Codec.decode returns null for characters outside its alphabet, and building the
        // key spec then fails.
        byte[] pubKeyData = Base64Codec.decode(pubKey.getBytes());

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKeyData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    @SuppressLint({"InlinedApi", "OldTargetApi"})
    public static byte[] encrypt(byte[] data, String pubKey) throws Exception {
        byte[] pubKeyData = Base64Codec.decode(pubKey.getBytes());

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKeyData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    @SuppressLint({"InlinedApi", "OldTargetApi"})
    public static byte[] encryptBlocks(byte[] data, String pubKey, int keySize) throws Exception {
        byte[] pubKeyData = Base64Codec.decode(pubKey.getBytes());

        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pubKeyData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // keySize is given in bits and comes from the caller, not from the key. Each ciphertext
        // block is keySize/8 bytes long.
        int blockSize = keySize / 8;
        int resultSize = blockSize;
        // PKCS#1 v1.5 padding takes 11 bytes of every block
        int max = blockSize - 11;
        // Ceiling division gives the block count. For a 1024-bit key, blocks are 128 bytes with
        // 117 plaintext bytes each, so 200 bytes need 2 blocks and r holds 256 bytes. Empty data
        // gives an empty array.
        byte[] r = new byte[(data.length + max - 1) / max * resultSize];
        int resultOffset = 0;
        for (int offset = 0; offset < data.length; ) {
            int end = (data.length - offset) > max ? max : (data.length - offset);
            byte[] tmp = new byte[end];
            System.arraycopy(data, offset, tmp, 0, end);
            offset += end;
            // Each doFinal call resets the cipher, so the one instance encrypts every chunk
            // independently.
            byte[] cipherData = cipher.doFinal(tmp);
            System.arraycopy(cipherData, 0, r, resultOffset, resultSize);
            resultOffset += resultSize;
        }
        return r;
    }
}
