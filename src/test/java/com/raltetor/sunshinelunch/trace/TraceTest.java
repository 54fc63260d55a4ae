/*
 * Gives every trace test the same path. It logs in with the application's base set-up done and
 * switches to the trace tab. A bureau then answers the school picker and presses confirm. Finally
 * the calendar is paged to a day, that day is tapped, and list rows are looked up by their text.
 * The helpers wait through BackendTest's polling, since the screens fill from asynchronous
 * answers. The tall-screen qualifier keeps the header and rows laid out, because row and withText
 * only see attached children.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.been.ValueBeen;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Base of the food-trace job tests: logs in through the login screen, opens the trace tab, picks a day on the
 * calendar and finds list rows by their text. A tall screen so that the calendar header and the rows below it are
 * all laid out.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class TraceTest extends BackendTest {

    /** The seeded menu days of school 2001 are in May 2024; the seeded delivery batches are on those days. */
    static final LocalDate MENU_DAY = new LocalDate(2024, 5, 20);

    /**
     * Logs in with the login screen and opens the main screen it starts, its follow-up calls answered. The start
     * screen's set-up after the privacy consent (image loader, map SDK) is done first, as the start screen does it.
     */
    static MainActivity login(String account) {
        // This runs on every login because the tests never pass through the start screen that
        // would otherwise do it.
        MCApplication.getApplication().initBaseConf();
        return logInToMain(account);
    }

    /** The bottom bar's second item (追溯). */
    static void openTraceTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        // A school gets the calendar and a bureau gets the school setting row, so either view
        // appearing means the tab is ready.
        waitUntil(() -> main.findViewById(R.id.calendar) != null || main.findViewById(R.id.vset_school) != null);
    }

    /**
     * A bureau's 食安追溯 sub-tab: the school picked on its school screen comes back, and confirm is tapped. Returns
     * what confirm starts (the school's trace calendar).
     */
    static Intent confirmSchool(MainActivity main, String schoolName, String schoolId) {
        main.findViewById(R.id.vset_school).findViewById(R.id.wt_setting_item_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        while (pick != null && pick.requestCode == -1) { // the login screen's start of this screen
            pick = shadowOf(main).getNextStartedActivityForResult();
        }
        // If the queue runs out before the school screen's request, pick is null and this line
        // fails the test.
        assertEquals(SchoolActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picked school comes back as the item extra: a ValueBeen whose only text fields set
        // are the school's name and id, in its ninth and tenth places.
        shadowOf(main).receiveResult(pick.intent, 300, new Intent().putExtra("item",
                new ValueBeen(null, null, null, null, null, null, null, null, schoolName, schoolId, 1)));
        while (shadowOf(main).getNextStartedActivity() != null) { // the screens started so far
        }
        // Draining the queue first makes nextStarted return what confirm starts, not an earlier
        // screen.
        main.findViewById(R.id.bt_confirm).performClick();
        return nextStarted(main);
    }

    /**
     * Scrolls the month calendar to the day's month (which asks for its marks), then taps the day. Returns the
     * calendar's list header (a recycled header may be off the window).
     */
    static View pickDay(View screen, LocalDate day) {
        waitForCalls(); // the screen's own first answers (a late one for today would replace the picked day's)
        HorizontalExpCalendar calendar = screen.findViewById(R.id.calendar);
        ViewPager pager = null;
        // The loop keeps the last ViewPager child; if there is none, pager stays null and
        // setCurrentItem below throws.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) calendar.getChildAt(i);
            }
        }
        // the month shown, from the calendar's title "2024年5月" (it opens on the month of the day last selected)
        String[] shown = ((TextView) calendar.getChildAt(0)).getText().toString().split("[年月]");
        // The title splits on the two characters; "2024年5月" gives the parts 2024 and 5, and month
        // becomes the first of that month.
        LocalDate month = new LocalDate(Integer.parseInt(shown[0]), Integer.parseInt(shown[1]), 1);
        // If the shown month is May and the target day is in June, monthsBetween gives 1 and the
        // pager moves one page forward; a target in an earlier month gives a negative count and
        // moves back.
        int months = Months.monthsBetween(month, day.withDayOfMonth(1)).getMonths();
        // false skips the scroll animation, so the new page is current at once.
        pager.setCurrentItem(pager.getCurrentItem() + months, false);
        // A lambda can only capture effectively final locals, so a one-element array hands the
        // found cell out, and p exists for the same reason.
        View[] cell = new View[1];
        ViewPager p = pager;
        // Day cells are tagged with their LocalDate, which findViewWithTag matches by equals; the
        // new page's cells exist only after layout, hence the wait.
        waitUntil(() -> (cell[0] = p.findViewWithTag(day)) != null);
        cell[0].performClick();
        // getRootView gives the window's root, so callers can search views outside the calendar.
        return calendar.getRootView();
    }

    /** The row of a list (its direct child) that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of the RecyclerView is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first TextView under the view that shows exactly the text, or null. */
    protected static TextView withText(View view, String text) {
        // The whole text must match exactly; a substring or extra whitespace does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so the first match in layout order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertShown(View root, int id, String expected) {
        // Compares the whole displayed text of the view with that id under root.
        assertEquals(expected, text(root, id));
    }
}
