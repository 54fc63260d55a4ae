/*
 * Builds the Monday-to-Sunday week that contains today as seven MM/dd strings, and offers small
 * helpers for today's day of week, the current year and a 0–6 index turned into a Chinese numeral.
 * getWeekdays takes a fresh Calendar, rewinds it with setToFirstDay, then lets printDay append one
 * formatted day per step. Each call reads the device's current date in the default time zone, and
 * no state is kept between calls.
 */
package com.raltetor.sunshinelunch.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @describe 获取当前一周日期工具包
 */
public class DataWeekUtil {

    /**
     * Anchor day for the week: setToFirstDay rewinds until it is reached, so Sunday comes last in
     * the list.
     */
    private static final int FIRST_DAY = Calendar.MONDAY;

    public static List<String> getWeekdays() {

        List<String> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        setToFirstDay(calendar);

        // Seven one-day steps starting from Monday, with Calendar.add carrying across month and
        // year ends; a Monday on the 30th of a 30-day month gives 30, 01, 02 and so on in MM/dd
        // form.
        for (int i = 0; i < 7; i++) {
            printDay(calendar,list);
            calendar.add(Calendar.DATE, 1);
        }

        return list;
    }

    /*获取当前为星期几*/
    public static int getCurrentWeek(){
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so this is Sunday-first, unlike
        // the Monday-first list from getWeekdays.
        int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);

        return currentWeek;
    }

    /**
     * 将日期回退到本周的第一天
     *
     * @param calendar Calendar
     */
    private static void setToFirstDay(Calendar calendar) {
        // Steps back one day at a time: from Wednesday it moves back 2 days, from Sunday 6, and
        // from Monday not at all.
        while (calendar.get(Calendar.DAY_OF_WEEK) != FIRST_DAY) {
            calendar.add(Calendar.DATE, -1);
        }
    }

    private static void printDay(Calendar calendar,List<String> list) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd");
        list.add(sdf.format(calendar.getTime()));
    }


    public static  String numSwitch(int data){
        String num = "";
        // Maps 0 to 6 onto the Chinese numerals one through seven; any other value returns the
        // empty string.
        switch (data) {
            case 0:
                num = "一";
                break;
            case 1:
                num = "二";
                break;
            case 2:
                num = "三";
                break;
            case 3:
                num = "四";
                break;
            case 4:
                num = "五";
                break;
            case 5:
                num = "六";
                break;
            case 6:
                num = "七";
                break;
            default:
                break;
        }

        return num;
    }

    public static int getYear(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year;
    }
}
