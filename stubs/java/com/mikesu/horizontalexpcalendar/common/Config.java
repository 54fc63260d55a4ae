// Stand-in for the HorizontalExpCalendar library (not served by any registry); see the class comment.
package com.mikesu.horizontalexpcalendar.common;

/**
 * Stand-in for HorizontalExpCalendar (not served by any registry): which pager (months or weeks)
 * the calendars show. It is shared: a calendar reads it when it is set up and writes it when it
 * switches.
 */
public class Config {

    public enum ViewPagerType {
        MONTH, WEEK
    }

    public static ViewPagerType currentViewPager = ViewPagerType.MONTH;
}
