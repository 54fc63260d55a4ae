/*
 * Drives the home message screens as school01 through HomeTestBase helpers. Search screens are
 * opened from each list's right icon and queried by typing into et_input. Each row click is
 * checked by the intent it starts. The tests also cover the empty result, blank input, a late
 * answer after clearing, the date filter's picked and unlimited results fed back through
 * receiveResult, and the health tab's article list and detail.
 */
package com.raltetor.sunshinelunch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.EducationToastActicity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.NotificationTellDetail;
import com.raltetor.sunshinelunch.activities.NotifyActivity;
import com.raltetor.sunshinelunch.activities.SearchToastActivity;
import com.raltetor.sunshinelunch.activities.SearchWarnActivity;
import com.raltetor.sunshinelunch.activities.SelectDateActivity;
import com.raltetor.sunshinelunch.activities.UINotificationDetail;
import com.raltetor.sunshinelunch.activities.WarnMessageActivity;
import com.raltetor.sunshinelunch.activities.WarnMessageDetail;
import com.raltetor.sunshinelunch.activities.WarnReportActivity;
import com.raltetor.sunshinelunch.fragments.HealthyFragment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The notice and warning-message searches, the report date filter and the health-education tab. */
public class HomeSearchTest extends HomeTestBase {

    /**
     * Typing is how a search starts; the tests rely on the screen reacting to the text change.
     */
    private static void type(android.app.Activity search, String text) {
        ((EditText) search.findViewById(R.id.et_input)).setText(text);
    }

    @Test
    public void schoolSearchesItsNoticesByTitleAndOpensOne() {
        EducationToastActicity tasks = messageList("上级通知", EducationToastActicity.class);
        // The list's rows are read before its right icon is pressed.
        rows(root(tasks), R.id.tv_home_item_content);
        tasks.findViewById(R.id.rightImage).performClick();   // a school's right icon searches
        SearchToastActivity search = open(tasks, SearchToastActivity.class);

        type(search, "培训");
        List<View> found = rows(root(search), R.id.tv_home_item_content);
        assertEquals(Collections.singletonList("关于食堂从业人员培训报名的通知"), texts(found, R.id.tv_home_item_content));
        assertEquals("西湖区教育局", text(found.get(0), R.id.tv_home_item_name));
        found.get(0).performClick();
        Intent toDetail = started(search);
        assertEquals(UINotificationDetail.class.getName(), toDetail.getComponent().getClassName());
        // The detail is opened with the notice's id T8003 as the id extra.
        assertEquals("T8003", toDetail.getStringExtra("id"));

        type(search, "自查表");   // sent by the city to the district and another school, not to this one
        // A search with no matches shows the empty view and binds no rows.
        waitUntil(() -> search.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);
        assertTrue(boundRows(root(search), R.id.tv_home_item_content).isEmpty());
        // Counts the requests so far, so the blank-input step can show that it sent nothing.
        int asked = backend.requests().size();
        type(search, "  ");   // blank text asks nothing and empties the list
        // Blank input hides the empty view again.
        assertEquals(View.GONE, search.findViewById(R.id.tv_search_empty).getVisibility());
        assertEquals(asked, backend.requests().size());

        type(search, "培训");
        // The query is cleared while the 培训 search is still out; after waitForCalls its answer
        // must not refill the list.
        type(search, "");   // cleared while that search is still out: its late answer fills nothing
        waitForCalls();
        assertTrue(boundRows(root(search), R.id.tv_home_item_content).isEmpty());
    }

    @Test
    public void warningMessagesAndReportsAreSearchedByTitle() {
        WarnMessageActivity messages = messageList("预警消息", WarnMessageActivity.class);
        rows(root(messages), R.id.tv_home_item_name);
        messages.findViewById(R.id.rightImage).performClick();
        SearchWarnActivity search = open(messages, SearchWarnActivity.class);
        type(search, "预警");
        List<View> found = rows(root(search), R.id.tv_home_item_name);
        assertEquals(Collections.singletonList("鲜牛奶临近保质期预警"), texts(found, R.id.tv_home_item_name));
        found.get(0).performClick();
        Intent toDetail = started(search);
        assertEquals(WarnMessageDetail.class.getName(), toDetail.getComponent().getClassName());
        // The warning message detail is opened with the message's id M5101.
        assertEquals("M5101", toDetail.getStringExtra("id"));

        WarnReportActivity reports = messageList("预警上报", WarnReportActivity.class);
        rows(root(reports), R.id.tv_home_item_content);
        reports.findViewById(R.id.rightImage).performClick();
        SearchWarnActivity reportSearch = open(reports, SearchWarnActivity.class);
        // Report search matches on the title text, so a partial title like 1月 finds the January
        // report.
        type(reportSearch, "1月");
        assertEquals(Collections.singletonList("2025年1月食品安全预警月报"),
                texts(rows(root(reportSearch), R.id.tv_home_item_content), R.id.tv_home_item_content));
    }

    @Test
    public void reportDateFilterLimitsTheListAndNoLimitRestoresIt() {
        WarnReportActivity reports = messageList("预警上报", WarnReportActivity.class);
        // Without a filter the report list holds two reports.
        assertEquals(2, rows(root(reports), R.id.tv_home_item_content).size());

        SelectDateActivity dates = pickFebruaryToMarch(reports);
        assertTrue(dates.isFinishing());
        // Picking dates finishes the date screen with result code 200 and the start date as the
        // startDate extra.
        assertEquals(200, shadowOf(dates).getResultCode());
        assertEquals("2025-02-15", shadowOf(dates).getResultIntent().getStringExtra("startDate"));
        // The date screen was built separately, so its result is handed to the report list by
        // hand.
        shadowOf(reports).receiveResult(dates.getIntent(), 200, shadowOf(dates).getResultIntent());
        waitUntil(() -> boundRows(root(reports), R.id.tv_home_item_content).size() == 1);
        assertEquals("2025年2月食品安全预警月报", text(boundRows(root(reports), R.id.tv_home_item_content).get(0),
                R.id.tv_home_item_content));

        reports.findViewById(R.id.rightImage_search).performClick();
        Intent again = started(reports);
        // The date screen is built from the intent that the list's search icon started.
        SelectDateActivity unlimited = Robolectric.buildActivity(SelectDateActivity.class, again).setup().get();
        unlimited.findViewById(R.id.tv_select_unlimited).performClick();
        // 不限 answers with result code 300, and after it the list goes back to both reports.
        assertEquals(300, shadowOf(unlimited).getResultCode());
        shadowOf(reports).receiveResult(again, 300, shadowOf(unlimited).getResultIntent());
        waitUntil(() -> boundRows(root(reports), R.id.tv_home_item_content).size() == 2);
    }

    @Test
    public void healthTabListsHealthArticlesNewestFirstAndOpensOne() {
        MainActivity main = logIn("school01");
        main.findViewById(R.id.ll_home_health).performClick();
        NotifyActivity notify = open(main, NotifyActivity.class);
        notify.findViewById(R.id.rb1).performClick();
        HealthyFragment healthy = null;
        for (Fragment f : notify.getSupportFragmentManager().getFragments()) {
            // Keeps the last HealthyFragment found among the notify screen's fragments.
            healthy = f instanceof HealthyFragment ? (HealthyFragment) f : healthy;
        }
        // Copies the fragment into a variable the lambda below can capture.
        HealthyFragment shown = healthy;
        waitUntil(shown::isVisible);
        List<View> rows = rows(healthy.getView(), R.id.tv_home_item_content);
        assertEquals(Arrays.asList("节约粮食从光盘行动做起", "食堂从业人员个人卫生要求", "如何预防诺如病毒感染",
                "学生营养午餐搭配建议", "春季饮食卫生小常识"), texts(rows, R.id.tv_home_item_content));
        // Opens the second article; its detail shows that article's title and date.
        rows.get(1).performClick();
        NotificationTellDetail detail = open(notify, NotificationTellDetail.class);
        assertEquals("食堂从业人员个人卫生要求", text(root(detail), R.id.txt_title));
        assertEquals("2025-03-11", text(root(detail), R.id.txt_datetime));
    }
}
