/*
 * Checks a district bureau's licence dashboard and search in one flow: the dashboard counts only
 * the district's own schools, the 初中 row opens two warnings, and its search finds 西溪中学. Each
 * screen is built by hand from the intent the previous one started, so that intent's extras are
 * checked before it is used.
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
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 15 (licence side): a district bureau's dashboard covers its schools; search a school, open its warnings. */
public class WarnSearchTest extends WarnTestBase {

    @Test
    public void districtSearchesASchoolAndSeesItsLicenceWarnings() {
        MainActivity main = logIn("district01");
        View tab = openWarnTab(main);
        // Two rows, one per school type, and each counter adds up both: 2 未处理 and 2 审核中.
        waitUntil(() -> homeRows(tab).size() == 2);
        assertEquals(Arrays.asList("小学 3条", "初中 2条"), homeRows(tab));   // 运河小学 (拱墅区) is not theirs
        assertEquals("2", text(tab, R.id.group_left_num_tv));
        assertEquals("2", text(tab, R.id.group_right_num_tv));

        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(1).performClick();   // 初中
        CertificateWarningSecondActivity list = open(main, CertificateWarningSecondActivity.class);
        waitUntil(() -> rows(list, R.id.certificate_tv).size() == 2);
        list.findViewById(R.id.rl_right_search).performClick();
        Intent toSearch = nextStarted(list);
        assertEquals(SearchCautionActivity.class.getName(), toSearch.getComponent().getClassName());
        // The search screen is built by hand from the started intent.
        SearchCautionActivity search = Robolectric.buildActivity(SearchCautionActivity.class, toSearch).setup().get();

        ((EditText) search.findViewById(R.id.et_input)).setText("小学");
        waitUntil(() -> search.findViewById(R.id.not_find).getVisibility() == View.VISIBLE);   // no 初中 is a 小学
        ((EditText) search.findViewById(R.id.et_input)).setText("西溪");
        // Replacing the text runs the search again; 西溪 finds exactly one school.
        waitUntil(() -> rows(search, R.id.tv_search_caution_name).size() == 1);
        View found = rows(search, R.id.tv_search_caution_name).get(0);
        assertEquals("西溪中学", text(found, R.id.tv_search_caution_name));
        found.performClick();
        Intent toSchool = nextStarted(search);
        // The pick opens that school's licence list with schoolId 2002 and isSearch set; that list
        // is then built to check its two rows.
        assertEquals("2002", toSchool.getStringExtra("schoolId"));
        assertTrue(toSchool.getBooleanExtra("isSearch", false));
        CertificateWarningSecondActivity school = Robolectric.buildActivity(CertificateWarningSecondActivity.class, toSchool)
                .setup().get();
        waitUntil(() -> rows(school, R.id.certificate_tv).size() == 2);
        assertEquals("证件预警", text(school, R.id.title));   // a district bureau's title
        assertEquals("食品经营许可证", text(rows(school, R.id.certificate_tv).get(0), R.id.certificate_tv));
        assertEquals("健康证", text(rows(school, R.id.certificate_tv).get(1), R.id.certificate_tv));
    }
}
