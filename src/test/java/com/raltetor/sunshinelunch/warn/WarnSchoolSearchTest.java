/*
 * Checks school search from the material and delivery warning lists. search taps a list's search
 * button and opens SearchCautionActivity. pickFound types a query, waits for a single match,
 * checks its name and taps it, returning the started intent so each test can check where the pick
 * leads. The material side searches as district01, the delivery side as school01, and each test
 * also checks which backend search call was made.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.SearchCautionActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningSecondActivity;

import org.junit.Test;

/** Job 15 (material and delivery sides): a district bureau searches the schools of a warning list. */
public class WarnSchoolSearchTest extends WarnTestBase {

    private static SearchCautionActivity search(android.app.Activity list) {
        list.findViewById(R.id.rl_right_search).performClick();
        return open(list, SearchCautionActivity.class);
    }

    /**
     * Setting the text alone starts the search, since the tests press no button after it.
     */
    private static void type(SearchCautionActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_input)).setText(text);
    }

    /** Types the text, waits for the one school found, checks its name, taps it; what the tap starts. */
    private static Intent pickFound(SearchCautionActivity search, String text, String school) {
        type(search, text);
        // Passes only when exactly one school matches; a query matching none or several keeps this
        // waiting.
        waitUntil(() -> rows(search, R.id.tv_search_caution_name).size() == 1);
        View found = rows(search, R.id.tv_search_caution_name).get(0);
        assertEquals(school, text(found, R.id.tv_search_caution_name));
        found.performClick();
        return nextStarted(search);
    }

    @Test
    public void districtSearchesTheSchoolsOfItsMaterialWarnings() {
        MainActivity main = logIn("district01");
        View tab = openWarnTab(main);
        WarnDashboardTest.pickPage(tab, 1);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.contains("materialWarn/getMaterialPage"))
                && !homeRows(tab).isEmpty() && homeRows(tab).get(0).startsWith("小学"));
        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(0).performClick();   // 小学
        ProtectWarningSecondActivity list = open(main, ProtectWarningSecondActivity.class);
        SearchCautionActivity search = search(list);

        type(search, "运河");   // 运河小学 is in another district: the material search says so with its not_area line
        waitUntil(() -> search.findViewById(R.id.not_area).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.not_area).getVisibility());
        Intent toSchool = pickFound(search, "城南", "城南小学");
        assertEquals(ProtectWarningSecondActivity.class.getName(), toSchool.getComponent().getClassName());
        // The picked school opens a new material list keyed by paramId 2001 with isSearch set, and
        // the search went through materialWarn/getSchool.
        assertEquals("2001", toSchool.getStringExtra("paramId"));
        assertTrue(toSchool.getBooleanExtra("isSearch", false));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("materialWarn/getSchool")));
    }

    @Test
    public void schoolSearchesWithinItsDeliveryWarningType() {
        MainActivity main = logIn("school01");
        // openDeviations leads into the deviation type's list, so the search runs within that
        // type.
        DeliveryWarningSecondActivity list = openDeviations(main, openWarnTab(main));
        SearchCautionActivity search = search(list);
        Intent toSchool = pickFound(search, "城南", "城南小学");
        assertEquals(DeliveryWarningSecondActivity.class.getName(), toSchool.getComponent().getClassName());
        // The delivery side passes the school as schoolId rather than paramId and searches through
        // v2/logisticsWarn/getSchool.
        assertEquals("2001", toSchool.getStringExtra("schoolId"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("v2/logisticsWarn/getSchool")));
    }
}
