/*
 * Checks the home tab after logging in as school01. It checks the health articles in their listed
 * order and the three warning badges filled from the logisticsWarnHandleCount call. It also checks
 * that the deviation card switches the main navigator to position 2, and that a main screen opened
 * by logging in again starts on that tab too.
 */
package com.raltetor.sunshinelunch.home;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.fragments.HomeFragment;

import java.util.Arrays;

import org.junit.Test;

/** The home tab: health-education articles and the warning badges. */
public class HomePageTest extends HomeTestBase {

    /**
     * Finds the HomeFragment among the main screen's fragments and returns its view. It fails the
     * test with an AssertionError if there is none.
     */
    private static View homeView(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void homeShowsHealthArticlesAndWarningBadges() {
        MainActivity main = logIn("school01");
        View home = homeView(main);
        assertEquals(Arrays.asList("节约粮食从光盘行动做起", "食堂从业人员个人卫生要求", "如何预防诺如病毒感染",
                        "学生营养午餐搭配建议", "春季饮食卫生小常识"),
                texts(rows(home, R.id.tv_home_item_content), R.id.tv_home_item_content));
        // The badges are filled by the warning-count request for 2001, so the test waits for that
        // request and then for a visible badge.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.contains("logisticsWarnHandleCount/2001")));
        waitUntil(() -> home.findViewById(R.id.tv_home_header_paper).getVisibility() == View.VISIBLE);
        assertEquals("3", text(home, R.id.tv_home_header_paper));   // the seeded unread, uncleared warnings of 2001
        assertEquals("2", text(home, R.id.tv_home_header_deviate));
        assertEquals("2", text(home, R.id.tv_home_header_scope));
    }

    @Test
    public void warningCardSwitchesToTheWarningTabAlsoOnAHomeScreenOpenedLater() {
        MainActivity main = logIn("school01");
        homeView(main).findViewById(R.id.ll_home_header_deviate).performClick();
        // Position 2 of the navigator is the tab the deviation card switches to.
        assertEquals(2, main.mNavigator.getCurrentPosition());
        // logging in again opens a new home screen, which gets the card's tab switch as it registers
        MainActivity again = logInToMain("school01");
        assertEquals(2, again.mNavigator.getCurrentPosition());
    }
}
