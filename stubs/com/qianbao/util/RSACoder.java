// Stand-in for the Qbao SDK's signing helper (not served by any registry): signs data with an RSA
// private key given as Base64 PKCS#8, SHA1withRSA, and returns the signature in Base64.
package com.qianbao.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSACoder {
    public static String sign(byte[] data, String privateKey) throws Exception {
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(spec));
        signature.update(data);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
