/*
 * Round-trip tests for the crypto and compression helpers. Each is checked against the JDK's own
 * implementation where one exists: RSA decryption with the private key, java.util.Base64, and
 * GZIPInputStream.
 */
package com.baidu.frontia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.baidu.frontia.compress.GzipUtils;
import com.baidu.frontia.crypto.AesCipher;
import com.baidu.frontia.crypto.Base64Codec;
import com.baidu.frontia.crypto.Md5Util;
import com.baidu.frontia.crypto.RsaCipher;

import java.io.ByteArrayInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;

import org.junit.Test;

public class FrontiaTest {

    @Test
    public void aesDecryptGivesBackWhatEncryptTook() throws Exception {
        byte[] plain = "role=42&coins=100".getBytes("UTF-8");
        byte[] sealed = AesCipher.encrypt("0123456789abcdef", "fedcba9876543210", plain);
        // The 17-byte input comes out as 32 bytes, two 16-byte AES blocks.
        assertEquals(32, sealed.length);
        assertArrayEquals(plain, AesCipher.decrypt("0123456789abcdef", "fedcba9876543210", sealed));
    }

    @Test
    public void rsaEncryptsForThePrivateKeyAndInBlocks() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The helper takes the public key as Base64 of its X.509 encoding, and the matching
        // private key decrypts with PKCS#1 padding.
        String publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());

        byte[] plain = "device|1234".getBytes("UTF-8");
        assertArrayEquals(plain, cipher.doFinal(RsaCipher.encrypt(plain, publicKey)));

        byte[] long300 = new byte[300];
        for (int i = 0; i < long300.length; i++) {
            long300[i] = (byte) i;
        }
        // With a 1024-bit key, PKCS#1 padding leaves 128 - 11 = 117 plain bytes per block. So 300
        // bytes split into 117 + 117 + 66, and each part becomes a 128-byte block, 384 in all.
        byte[] blocks = RsaCipher.encryptBlocks(long300, publicKey, 1024);
        assertEquals(384, blocks.length);
        byte[] back = new byte[300];
        for (int block = 0; block < 3; block++) {
            byte[] part = cipher.doFinal(blocks, block * 128, 128);
            // Each decrypted block is put back at block * 117, and the last one holds only 66
            // bytes.
            System.arraycopy(part, 0, back, block * 117, part.length);
        }
        assertArrayEquals(long300, back);
    }

    @Test
    public void base64BreaksLinesAt76AndDecodesThemBack() throws Exception {
        byte[] data = new byte[120];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        // 120 bytes encode to 160 characters, which are broken into lines of 76, 76 and 8, hence
        // three lines.
        String encoded = Base64Codec.encode(data, "US-ASCII");
        String[] lines = encoded.split("\n");
        assertEquals(3, lines.length);
        assertEquals(76, lines[0].length());
        assertEquals(76, lines[1].length());
        assertEquals(Base64.getEncoder().encodeToString(data), encoded.replace("\n", ""));
        assertArrayEquals(data, Base64Codec.decode(encoded.getBytes("US-ASCII")));
        // A short input gets no trailing newline, and decode accepts a trailing newline.
        assertEquals("YWI=", Base64Codec.encode("ab".getBytes("US-ASCII"), "US-ASCII"));
        assertArrayEquals("ab".getBytes("US-ASCII"), Base64Codec.decode("YWI=\n".getBytes("US-ASCII")));
    }

    @Test
    public void md5GivesHexDigits() throws Exception {
        // The boolean picks the case of the hex digits for the same MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc".getBytes("US-ASCII"), false));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.md5("abc".getBytes("US-ASCII"), true));
    }

    @Test
    public void gzipCompressReadsBackWithGzipInputStream() throws Exception {
        String text = "level up level up level up level up";
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(GzipUtils.compress(text)));
        // What compress returns is a standard gzip stream that the JDK reader can inflate back to
        // the text.
        assertEquals(text, new String(in.readAllBytes()));
    }
}
