/*
 * Emptiness checks that accept null; a string of spaces counts as not empty, since only the length
 * is tested.
 */
package com.xy.util;

/**
 * 字符串工具
 */
public class VStringUtil {

    private VStringUtil() {
    }

    /** null 或长度为 0 */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
