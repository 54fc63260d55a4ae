/*
 * Provides a null-to-empty string fallback and conversions between Date, millisecond timestamps
 * and text. fmtDate and toDate pin the Asia/Shanghai zone, while fmtHmsDate uses the device's
 * default zone.
 */
package com.raltetor.sunshinelunch.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class StringUtil {
    companion object {

        fun strString(str: String?): String {
            if (str == null) {
                return ""
            } else {
                return str
            }
        }

        /**
         * 返回"yyyy-MM-dd HH:mm"格式的日期字符串（上海时区）
         * @param date 要格式化的日期
         */
        fun fmtDate(date: Date): String {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"))
            val result = format.format(date)
            return result
        }

        fun toDate(str: String?): Date? {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"))
            // A string that does not start in yyyy-MM-dd HH:mm:ss form makes parse throw
            // ParseException, which reaches the caller.
            return if(str == null) null else format.parse(str)
        }

        fun fmtHmsDate(date: Long): String {
            return try {
                // Zero is treated as no time and yields an empty string, as does any formatting
                // exception.
                if (date == 0L) {
                    ""
                } else {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    format.format(date)
                }
            } catch (e: Exception) {
                ""
            }
        }
    }
}
