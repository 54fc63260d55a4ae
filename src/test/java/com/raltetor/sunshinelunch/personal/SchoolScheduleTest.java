/*
 * Opens the bureau-only school calendar and steps it back one month at a time to a fixed month. It
 * then compares which in-month day cells have a background mark against the expected school days.
 * The activity's MSG_SCHOOL counter rises by one each time a month's marks arrive, so every click
 * is followed by a wait on that counter rather than on the views.
 */
package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.SchoolScheduleActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import sun.bob.mcalendarview.views.ExpCalendarView;

/** 校历 (menu, bureaus only): the month calendar with the school days of the bureau's terms marked. */
public class SchoolScheduleTest extends PersonalTestBase {

    /** The days (numbers) marked on the month page whose first row has the 1st in the given column (Sunday 0). */
    private static List<String> markedDays(ExpCalendarView calendar, int firstColumn) {
        // The calendar holds several month pages as children, and the wanted page is found by
        // whether its first week row has the 1st in firstColumn.
        for (int p = 0; p < calendar.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) calendar.getChildAt(p);
            // Child 0 of a page is skipped here and in the loop below, so week rows start at index
            // 1.
            if (!"1".equals(((TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(firstColumn)).getText().toString())) {
                continue;
            }
            List<String> marked = new ArrayList<>();
            boolean inMonth = false;
            for (int r = 1; r < page.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) page.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++) {
                    TextView cell = (TextView) row.getChildAt(c);
                    // Each 1 toggles inMonth: the first opens the month and the next month's 1st
                    // in the trailing cells closes it. Leading and trailing days of neighbouring
                    // months are therefore never collected, even when they are marked.
                    if ("1".equals(cell.getText().toString())) {
                        inMonth = !inMonth;
                    }
                    if (inMonth && cell.getBackground() != null) {
                        marked.add(cell.getText().toString());
                    }
                }
            }
            return marked;
        }
        // null means no page shows a month whose 1st falls in that column.
        return null;
    }

    @Test
    public void termSchoolDaysAreMarkedMonthByMonth() {
        MainActivity main = loginToMain("city01");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_school).getVisibility());
        SchoolScheduleActivity schedule = clickToOpen(main, R.id.ll_school, SchoolScheduleActivity.class);
        assertEquals("校历", text(schedule, R.id.textCenter));
        waitUntil(() -> schedule.MSG_SCHOOL == 19); // the current month's marks (the code starts at 18)

        // back to October 2026, one month at a time
        Calendar now = Calendar.getInstance();
        // Months are counted as year times twelve plus month; three months past the target gives 3
        // and three left clicks. A current month before the target gives a negative count and no
        // clicks.
        int months = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) - (2026 * 12 + Calendar.OCTOBER);
        for (int i = 0; i < months; i++) {
            // Captured on each pass so the wait compares against the counter's value before this
            // click.
            int before = schedule.MSG_SCHOOL;
            schedule.findViewById(R.id.iv_month_left).performClick();
            waitUntil(() -> schedule.MSG_SCHOOL == before + 1);
        }
        assertEquals("2026-10", text(schedule, R.id.main_YYMM));

        // 1 October 2026 is a Thursday; the national-day week is off, Saturday the 10th is a make-up day
        List<String> marked = markedDays((ExpCalendarView) schedule.findViewById(R.id.calendar_shcool), 4);
        assertNotNull(marked);
        assertEquals(Arrays.asList("8", "9", "10", "12", "13", "14", "15", "16", "19", "20", "21", "22", "23",
                "26", "27", "28", "29", "30"), marked);
    }
}
