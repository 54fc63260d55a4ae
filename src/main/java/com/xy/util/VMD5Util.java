/*
 * Forwards to MD5Util.MD5 and adds nothing of its own.
 */
package com.xy.util;

import com.raltetor.common.util.MD5Util;

/**
 * MD5 工具
 */
public class VMD5Util {

    private VMD5Util() {
    }

    /**
     * 字符串(UTF-8)的 MD5，32 位小写十六进制
     */
    public static String string2MD5(String str) {
        return MD5Util.MD5(str);
    }
}
