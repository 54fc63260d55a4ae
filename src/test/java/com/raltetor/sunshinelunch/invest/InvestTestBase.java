/*
 * Provides the shared steps of the investigation tests, built on BackendTest. login, openRetro and
 * openSelect bring a bureau to one of the 追溯 tab's sub-tabs. choose drives the search screen a
 * picker row opens and hands its result back to main, and pickDay moves a calendar to a day and
 * taps it. child finds a sub-tab inside InvestigateFragment, and row and withText find list rows
 * by their exact text. Most steps wait on backend answers with waitUntil, because views fill only
 * once those answers are bound.
 */
package com.raltetor.sunshinelunch.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.raltetor.sunshinelunch.BackendTest;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InsetSearchActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.fragments.InvestSelectFragment;
import com.raltetor.sunshinelunch.fragments.InvestigateFragment;
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment;

import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Base of the investigation job tests: a bureau logs in through the login screen and opens the bottom bar's 追溯 tab
 * (fragments.InvestigateFragment), whose sub-tabs are 食安追溯 (ui.main.InvestRetroFragment) and 供应排查
 * (fragments.InvestSelectFragment). A tall screen, so that list rows are laid out.
 */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class InvestTestBase extends BackendTest {

    /** The seeded deliveries of 青椒 from 临安绿源蔬菜专业合作社: 2024-05-20 and 2024-05-22 (and 2024-06-03). */
    static final LocalDate DELIVERY_DAY = new LocalDate(2024, 5, 20);
    /**
     * The supplier name the seeded data uses for the grower; several tests also use it as the
     * other row that a search filter must drop.
     */
    static final String GROWER = "临安绿源蔬菜专业合作社";

    /** Logs in with the login screen and opens the main screen it starts. */
    MainActivity login(String account) {
        // Robolectric creates a fresh application for each test, so its base configuration is set
        // up before every log-in.
        MCApplication.getApplication().initBaseConf();
        return logInToMain(account);
    }

    /** Opens the bottom bar's second item and returns the 食安追溯 sub-tab, its look-ups answered. */
    static InvestRetroFragment openRetro(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(1).performClick();
        // child returns null until InvestigateFragment is added and the sub-tab's view exists, so
        // this waits through the tab switch.
        waitUntil(() -> child(main, InvestRetroFragment.class) != null);
        InvestRetroFragment retro = child(main, InvestRetroFragment.class);
        // A non-empty level list means the first look-up has answered; a tap before that could
        // find nothing to offer.
        waitUntil(() -> !retro.getLevelLs().isEmpty());
        return retro;
    }

    /** Opens the bottom bar's second item, then its 供应排查 sub-tab. */
    static InvestSelectFragment openSelect(MainActivity main) {
        openRetro(main);
        // The sub-tab switch is posted, so the idle that follows lets InvestSelectFragment be
        // added before child looks for it.
        main.findViewById(R.id.tv_invest_intentional).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return child(main, InvestSelectFragment.class);
    }

    /** Picks a row of the search screen the fragment's row starts and hands its result back. */
    static void choose(MainActivity main, View fragmentRow, String typed, String rowText, String other) {
        fragmentRow.performClick();
        // nextStarted takes the intent the row started; asserting its class catches a row that
        // opened some other screen.
        Intent toSearch = nextStarted(main);
        assertEquals(InsetSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        InsetSearchActivity search = Robolectric.buildActivity(InsetSearchActivity.class, toSearch).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_search);
        // Waiting for both rows first means that when other later disappears, the filter removed
        // it, not an empty or late list.
        waitUntil(() -> row(list, rowText) != null && row(list, other) != null);
        ((EditText) search.findViewById(R.id.et_input)).setText(typed);
        waitUntil(() -> row(list, other) == null);
        // The wanted row must still be there after filtering, before it is tapped.
        assertNotNull(row(list, rowText));
        row(list, rowText).performClick();
        // The search's result is delivered to main with result code 300 and the request code from
        // toSearch, as if the search had finished.
        shadowOf(main).receiveResult(toSearch, 300, shadowOf(search).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        // Looked up by InvestigateFragment's tag; if it is not added, its child manager cannot be
        // used and null is returned.
        Fragment invest = main.getSupportFragmentManager().findFragmentByTag(InvestigateFragment.TAG);
        if (invest == null || !invest.isAdded()) {
            return null;
        }
        for (Fragment f : invest.getChildFragmentManager().getFragments()) {
            // A fragment without a view is skipped, so the caller can use getView() on the result
            // without checking it.
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    /**
     * Scrolls the month calendar to the day's month (which asks for its marks), then taps the day.
     */
    static void pickDay(View screen, LocalDate day) {
        waitForCalls(); // the screen's own first answers (a late one for today would replace the picked day's)
        HorizontalExpCalendar calendar = screen.findViewById(R.id.calendar);
        // The calendar's month pages sit in a ViewPager found among its descendants.
        ViewPager pager = (ViewPager) first(calendar, ViewPager.class);
        // The month difference is counted from the first of each month, so the day of the month
        // plays no part; a target three months back gives -3 and moves the pager three pages left.
        int months = Months.monthsBetween(LocalDate.now().withDayOfMonth(1), day.withDayOfMonth(1)).getMonths();
        // With smoothScroll false the page changes at once, without waiting for a scroll
        // animation.
        pager.setCurrentItem(pager.getCurrentItem() + months, false);
        View[] cell = new View[1];
        // Day cells are tagged with their LocalDate; the one-element array lets the lambda keep
        // the cell it finds.
        waitUntil(() -> (cell[0] = pager.findViewWithTag(day)) != null);
        cell[0].performClick();
    }

    /** The row of a list (its direct child) that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // Only the children the RecyclerView has laid out are searched, so rows beyond the screen
        // are missed; the tall qualifier keeps the test lists within it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first TextView under the view that shows exactly the text, or null. */
    protected static TextView withText(View view, String text) {
        // The whole text must be equal, so a row whose text merely contains the target does not
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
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
}
