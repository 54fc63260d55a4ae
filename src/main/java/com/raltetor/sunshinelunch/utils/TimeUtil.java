/*
 * Converts between epoch-millisecond timestamps and date strings, and works out shelf-life expiry
 * dates and month boundaries. Every timestamp-to-string method funnels through format, which
 * reuses one static SimpleDateFormat by resetting its time zone and pattern before each use.
 * String-to-timestamp work goes through stringToLong, which parses yyyy-MM-dd to local midnight;
 * longToLong and the month-boundary methods rely on it to drop the time of day. Zero, empty or
 * unparsable input yields "" or 0 rather than an exception.
 */
package com.raltetor.sunshinelunch.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;

public class TimeUtil {
    private static final String TAG = "TimeUtil";
	
	public static final String FORMAT_DATE_YM = "yyyy-MM";
	public static final String FORMAT_DATE_EN = "yyyy-MM-dd";
	public static final String FORMAT_DATE_EN_PRECISION = "yyyy-MM-dd HH:mm";
        /**
         * 时间戳转时间
         * @param time 时间戳 
         * @return String 转换后的时间
         */
        public static String convertTime(long time){
        	// A zero timestamp is treated as no value and gives the empty string rather than the
        	// epoch date.
        	if(time==0){
        		return "";
        	}
            try{
                Date date = new Date();
                date.setTime(time);
                return format(FORMAT_DATE_EN,date);
            } catch(IllegalArgumentException e){
                return "";
            }
        }

	public static String convertTime(long time,String format){
		// The format must be a SimpleDateFormat pattern; an invalid one makes applyPattern throw
		// IllegalArgumentException, which is caught below and gives "".
		if(time==0){
			return "";
		}
		try{
			Date date = new Date();
			date.setTime(time);
			return format(format,date);
		} catch(IllegalArgumentException e){
			return "";
		}
	}

	/*
	 * 根据日期和保质期天数计算到期日期
	 * @param year 年
	 * @return String 转换后的时间
	 */
	public static String convertShelfLife(int year,int month,int day,int shelfLife){

		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, so the 1-based month argument is shifted down; the time
		// of day stays at the current clock time.
		cal.set(year,month-1,day);

		Calendar shelfCal = Calendar.getInstance();
		// Adding shelfLife to the day of month relies on lenient Calendar rollover: day 30 plus 5
		// in a 31-day month becomes the 4th of the next month.
		shelfCal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)+shelfLife);

		// Month and day are not zero-padded, so the 4th of February comes out as 2-4 after the
		// year rather than 02-04.
		String date = shelfCal.get(Calendar.YEAR)
				+"-"+(shelfCal.get(Calendar.MONTH)+1)
				+"-"+shelfCal.get(Calendar.DAY_OF_MONTH);

		return date;

	}

	public static long convertShelfLifeLong(int year,int month,int day,int shelfLife){

		Calendar cal = Calendar.getInstance();
		cal.set(year,month-1,day);

		Calendar shelfCal = Calendar.getInstance();
		shelfCal.set(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH)+shelfLife);

		// Unlike convertShelfLife, this returns milliseconds that still carry the current time of
		// day, so the result is not at midnight.
		return shelfCal.getTimeInMillis();
	}

    /**
     * 时间戳转时间
     * @param time 时间戳 
     * @param format 时间格式
     * @return String 转换后的时间
     */
    public static String convertTime(String time,String format){
       	if (time == null || "".equals(time)) {
       	    return "";
        }
       	
        try {
            Date date = new Date();
            // Long.valueOf throws NumberFormatException for non-numeric text; because it extends
            // IllegalArgumentException, the catch below turns input such as "abc" into "".
            date.setTime(Long.valueOf(time));
            return format(format,date);
        }catch(IllegalArgumentException e){
            return "";
        }
    }

    /**
     * 时间戳转时间
     * @param value 时间戳
     * @return String 转换后的时间
     */
    public static String convertTime(String value){
       	if (value == null || "".equals(value)) {
       	    return "";
        }
       	
        try {
            Date date = new Date();
            date.setTime(Long.valueOf(value));
            return format(FORMAT_DATE_EN,date);
        }catch(IllegalArgumentException e){
            return "";
        }
    }

	/**
	 * 时间戳转时间
   	 * @Description 格式 yyyy-MM-dd HH:mm
     * @param value 时间戳
     * @return String 转换后的时间
     */
	public static String convertTimePrecision(String value){
		if (value == null || "".equals(value)) {
			return "";
		}
		try {
			Date date = new Date();
			date.setTime(Long.valueOf(value));
			return format(FORMAT_DATE_EN_PRECISION,date);
		}catch(IllegalArgumentException e){
			return "";
		}
	}

    /**
     * 将字符串转换成时间戳
     * @param time 时间值
     * @return long 转换后的时间戳
     */
    public static long stringToLong(String time){
    	if(time != null){
			String str = TimeUtil.FORMAT_DATE_EN;
			// The parse uses the default time zone, so a date string maps to that zone's local
			// midnight.
			SimpleDateFormat sdf = new SimpleDateFormat(str, Locale.CHINA);

			try {
				Date d = sdf.parse(time);
				return d.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				// Parse failures and null input both give 0, which is the same value as the epoch
				// itself.
				return 0;
			}
    	}
        return 0;
        

    }
    
    /**
     * 实现时间格式修改
     *
     * @param timeFormat 时间格式
     * @param date 时间
     * @return 修改后的时间
     */
    private static String format(String timeFormat,Date date){  
        // Every caller shares this one static instance, so its time zone and pattern are reset on
        // each call before it formats.
        SDF.setTimeZone(TimeZone.getDefault());
        SDF.applyPattern(timeFormat);
        return SDF.format(date); 
        

    }
    
    /**
     * Though declared below format, this field is set during static initialization, which finishes
     * before any static method runs.
     */
    private final static SimpleDateFormat SDF = new SimpleDateFormat(FORMAT_DATE_EN,Locale.CHINA);

	public static long longToLong(long m){
		// Truncates a timestamp to local midnight by formatting it as yyyy-MM-dd and parsing it
		// back; 0 becomes "" and then parses to 0.
		return stringToLong(TimeUtil.convertTime(m));
	}


	/**
	 * 获取所在月第一天
	 */
	public static long getFirstDayWithLong(DateTime dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		// Joda months run 1–12 and Calendar's run 0–11, hence the minus one.
		c.set(dateTime.getYear(),dateTime.getMonthOfYear()-1,dateTime.getDayOfMonth());
		c.add(Calendar.MONTH, 0);
		// Setting day 1 moves to the first of the same month; the string is then parsed back, so
		// the result is local midnight.
		c.set(Calendar.DAY_OF_MONTH,1);
		String firstday = format.format(c.getTime());
		Log.d(TAG, "getFirstDayWithLong: "+firstday);
		return stringToLong(firstday);
	}

	/**
	 * 获取所在月最后一天
	 */
	public static long getLastDayWithLong(DateTime dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar ca = Calendar.getInstance();
		ca.set(dateTime.getYear(),dateTime.getMonthOfYear()-1,dateTime.getDayOfMonth());
		// If the start day is past the next month's length, add clamps it to that month's end; day
		// 0 below still lands on the original month's last day.
		ca.add(Calendar.MONTH, 1);
		// Day 0 of the following month rolls back to the last day of the original month, so a
		// February date in a non-leap year gives the 28th.
		ca.set(Calendar.DAY_OF_MONTH, 0);
		String lastday = format.format(ca.getTime());
		Log.d(TAG, "getLastDayWithLong: "+lastday);
		return stringToLong(lastday);
	}
}
