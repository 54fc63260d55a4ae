/*
 * Formats an epoch-millisecond timestamp as text, using a SimpleDateFormat pattern that the caller
 * supplies.
 */
package com.raltetor.sunshinelunch.warning.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 时间戳转换成字符窜
     */
    public static String longToStringTime(String timeFormat,Long time) {
        // A null or zero timestamp returns an empty string rather than the formatted epoch date.
        if (time == null || time == 0) {
            return "";
        }
        Date date;
        String date_String;
        date = new Date(Long.valueOf(time));
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        date_String = format.format(date);
        return date_String;
    }
}
