/*
 * Computes an HMAC-MD5 of a UTF-8 string and renders the digest as hex text.
 */
package com.raltetor.sunshinelunch.utils;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-MD5 签名
 */
public class HMacMD5 {

    private static final String KEY_MAC = "HmacMD5";

    /**
     * HMAC-MD5 of data (UTF-8) under key, as lower-case hex (32 characters).
     */
    public static String encryptHMAC2String(String data, String key) throws Exception {
        Charset utf8 = Charset.forName("UTF-8");
        Mac mac = Mac.getInstance(KEY_MAC);
        mac.init(new SecretKeySpec(key.getBytes(utf8), KEY_MAC));
        byte[] digest = mac.doFinal(data.getBytes(utf8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff makes the byte 0–255. toHexString of 10 gives "a", so the pad
            // turns it into "0a" and every byte yields exactly two characters.
            String h = Integer.toHexString(b & 0xff);
            if (h.length() == 1) {
                hex.append('0');
            }
            hex.append(h);
        }
        return hex.toString();
    }
}
