// Stand-in for the HorizontalExpCalendar library (not served by any registry); see the class comment.
package com.mikesu.horizontalexpcalendar.common;

/**
 * Stand-in for HorizontalExpCalendar (not served by any registry): helpers over the shared
 * calendar state.
 */
public class Utils {

    /** true while the calendars show months. */
    public static boolean isMonthView() {
        return Config.currentViewPager == Config.ViewPagerType.MONTH;
    }
}
