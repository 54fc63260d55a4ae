/*
 * Holds short string suffixes for tagging log output.
 */
package com.raltetor.sunshinelunch.base;

public class LogTag {
    public static final String HE = "--he";
    public static final String LUO = "--luo";
    public static final String LIYANG = "--liyang";
}
