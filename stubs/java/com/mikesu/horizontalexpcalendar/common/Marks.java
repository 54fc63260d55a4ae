// Stand-in for the HorizontalExpCalendar library (not served by any registry); see the class comment.
package com.mikesu.horizontalexpcalendar.common;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Stand-in for HorizontalExpCalendar (not served by any registry): the selected day, shared by the
 * calendars, which draw it highlighted.
 */
public class Marks {

    private static LocalDate markSelected = LocalDate.now();

    /** Makes the day of dateTime the selected one. */
    public static void refreshMarkSelected(DateTime dateTime) {
        markSelected = dateTime.toLocalDate();
    }

    public static LocalDate getMarkSelected() {
        return markSelected;
    }
}
