/*
 * Parses date strings in the default time zone into epoch values, printing the stack trace and
 * returning 0 when the text doesn't match the pattern. The three methods differ only in pattern
 * and unit: full date-time to milliseconds, date-only to seconds, and date-only to milliseconds.
 */
package com.raltetor.sunshinelunch.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static long DateStringToLong(String strDate) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date2 = null;
        long strLong = 0;
        try {
            date2 = sdf2.parse(strDate);
            strLong = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strLong ;
    }

    public static long DateStringToLong2(String strDate) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        long strLong = 0;
        try {
            date2 = sdf2.parse(strDate);
            // Dividing by 1000 makes this variant return seconds since the epoch, at local
            // midnight of the parsed day.
            strLong = date2.getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strLong ;
    }


    public static long DateStringToLong2Sec(String strDate) {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        long strLong = 0;
        try {
            date2 = sdf2.parse(strDate);
            // No division happens here despite the method name: the result is milliseconds at
            // local midnight of the parsed day.
            strLong = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strLong ;
    }
}
