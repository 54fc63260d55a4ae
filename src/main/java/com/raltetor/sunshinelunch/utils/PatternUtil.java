/*
 * Regex checks for phone numbers and passwords that return 0 or -1, plus two string clean-ups.
 */
package com.raltetor.sunshinelunch.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class PatternUtil {

    // 11-digit mainland mobile number
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // 6-20 letters and digits, with at least one of each
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");
    // anything but letters, digits and Chinese characters
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");

    /**
     * 手机号校验: 0 valid, -1 not a mobile number.
     */
    public static int regex_phone(String phone) {
        // A null phone gives -1 rather than an exception.
        return phone != null && PHONE.matcher(phone).matches() ? 0 : -1;
    }

    /**
     * 密码校验: 0 valid (6-20 letters and digits, both present), -1 otherwise.
     */
    public static int reset_pwd(String pwd) {
        // "abc123" gives 0. "abcdef" gives -1 because it has no digit, and "abc12" gives -1
        // because it has only five characters.
        return pwd != null && PASSWORD.matcher(pwd).matches() ? 0 : -1;
    }

    /**
     * 过滤特殊字符: keeps letters, digits and Chinese characters.
     */
    public static String stringFilter(String str) {
        // str must not be null. Example: "a b-c" becomes "abc".
        return SPECIAL.matcher(str).replaceAll("");
    }

    /**
     * 去掉多余的0和小数点: "12.50" → "12.5", "3.0" → "3".
     */
    public static String subZeroAndDot(String s) {
        // Runs only when a dot follows at least one character, so ".50" is left unchanged. "100.0"
        // first loses its trailing 0 and then the dot, giving "100".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
