/*
 * Supplies the one salt used both as the signing key and as the Hashids salt, so changing it
 * changes every signature.
 */
package com.raltetor.sunshinelunch.utils;

import org.hashids.Hashids;

/**
 * Request signing helpers for RequestInterceptorYg: the signing salt (the HMAC key) and the
 * Hashids form of the HMAC that is sent as "sign".
 */
public class DeviceUtil {

    private static final String SALT = "sunshinelunch";

    public static String getSalt() {
        return SALT;
    }

    /** Hashids encoding (salt = getSalt()) of a hex string such as the HMAC; "" when it is not hex. */
    public static String getHashids(String hex) {
        return new Hashids(SALT).encodeHex(hex);
    }
}
