/*
 * Follows school01 from the home tab's bell into the message centre and the warning lists: it
 * reads the count for each category, opens a message or a report, and checks in the backend store
 * that the opened item's readStat has become 1. One test keeps the centre's activity controller,
 * so the screen can be taken through stop and restart, after which the unread count must drop. The
 * load-more test shrinks the list so that it requests a next page, before the date filter replaces
 * the rows.
 */
package com.raltetor.sunshinelunch.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InformActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.SelectDateActivity;
import com.raltetor.sunshinelunch.activities.WarnMessageActivity;
import com.raltetor.sunshinelunch.activities.WarnMessageDetail;
import com.raltetor.sunshinelunch.activities.WarnReportActivity;
import com.raltetor.sunshinelunch.activities.WarnReportDetail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message centre: its counts, the warning messages and reports, and reading one. */
public class MessagesTest extends HomeTestBase {

    /**
     * Pairs each category name with its count text; for example, 预警消息 and 2条 become 预警消息 2条, so a
     * single list compares all three rows.
     */
    private static List<String> counts(Activity inform) {
        List<View> rows = rows(root(inform), R.id.name_Tv);
        List<String> texts = texts(rows, R.id.name_Tv);
        for (int i = 0; i < rows.size(); i++) {
            texts.set(i, texts.get(i) + " " + text(rows.get(i), R.id.toast_number_Tv));
        }
        return texts;
    }

    /**
     * Returns the first row whose view with that id shows the text, and fails the test when none
     * does.
     */
    private static View row(List<View> rows, int id, String text) {
        for (View row : rows) {
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void readingAWarningMessageMarksItReadAndLowersTheCount() {
        MainActivity main = logIn("school01");
        main.findViewById(R.id.home_header_message).performClick();
        // The controller is kept, not only the activity, so the same screen can be paused and
        // brought back below.
        ActivityController<InformActivity> informScreen = Robolectric.buildActivity(InformActivity.class, started(main)).setup();
        InformActivity inform = informScreen.get();
        assertEquals(Arrays.asList("上级通知 1条", "预警消息 2条", "预警上报 1条"), counts(inform));

        row(rows(root(inform), R.id.name_Tv), R.id.name_Tv, "预警消息").performClick();
        WarnMessageActivity messages = open(inform, WarnMessageActivity.class);
        List<View> rows = rows(root(messages), R.id.tv_home_item_name);
        assertEquals(Arrays.asList("系统维护通知", "配送车辆偏离目的地", "鲜牛奶临近保质期预警"),
                texts(rows, R.id.tv_home_item_name));
        assertEquals("浙A12345配送车辆偏离目的地，请核实配送情况。", text(rows.get(1), R.id.tv_home_item_content));
        // The round marker shows on the unread vehicle message before it is opened.
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.round).getVisibility());
        rows.get(1).performClick();
        WarnMessageDetail detail = open(messages, WarnMessageDetail.class);
        // The title is filled in after the detail screen starts, so the test waits for it to be
        // non-empty.
        waitUntil(() -> !text(root(detail), R.id.txt_title).isEmpty());
        assertEquals("配送车辆偏离目的地", text(root(detail), R.id.txt_title));
        assertEquals("系统", text(root(detail), R.id.txt_sender));
        // The read flag is checked in the backend store, not on screen: opening message M5102 set
        // its readStat to 1.
        assertEquals(1, backend.store.find("home_warnMessages", "id", "M5102").get("readStat").getAsInt());

        // Runs the lifecycle that a return to this screen would run; the warning-message count
        // must then fall from 2 to 1.
        informScreen.pause().stop().restart().start().resume();
        waitUntil(() -> counts(inform).contains("预警消息 1条"));
        assertEquals(Arrays.asList("上级通知 1条", "预警消息 1条", "预警上报 1条"), counts(inform));
    }

    @Test
    public void readingAWarningReportMarksItRead() {
        MainActivity main = logIn("school01");
        main.findViewById(R.id.home_header_message).performClick();
        InformActivity inform = open(main, InformActivity.class);
        row(rows(root(inform), R.id.name_Tv), R.id.name_Tv, "预警上报").performClick();
        WarnReportActivity reports = open(inform, WarnReportActivity.class);
        List<View> rows = rows(root(reports), R.id.tv_home_item_content);
        assertEquals(Arrays.asList("2025年2月食品安全预警月报", "2025年1月食品安全预警月报"),
                texts(rows, R.id.tv_home_item_content));
        rows.get(0).performClick();
        WarnReportDetail detail = open(reports, WarnReportDetail.class);
        waitUntil(() -> !text(root(detail), R.id.txt_title).isEmpty());
        assertEquals("2025年2月食品安全预警月报", text(root(detail), R.id.txt_title));
        // Opening R5401, the first and newest report, sets its readStat to 1.
        assertEquals(1, backend.store.find("home_warnReports", "id", "R5401").get("readStat").getAsInt());
    }

    @Test
    public void dateRangePickedAfterALoadMoreReplacesTheList() {
        WarnReportActivity reports = messageList("预警上报", WarnReportActivity.class);
        assertEquals(2, rows(root(reports), R.id.tv_home_item_content).size());
        // Both reports fit on one page, so reaching the end asks for more and gets none, which the
        // nomore toast reports.
        scrollToEnd(reports);
        waitUntil(() -> latestToast() != null);
        assertEquals(reports.getString(R.string.nomore), latestToast());   // one page only, so none more

        SelectDateActivity dates = pickFebruaryToMarch(reports);
        // The date result arrives after the load-more, and the list must then hold only the
        // February report rather than have it added to the rows already there.
        shadowOf(reports).receiveResult(dates.getIntent(), 200, shadowOf(dates).getResultIntent());
        waitForCalls();
        assertEquals(Collections.singletonList("2025年2月食品安全预警月报"),
                texts(boundRows(root(reports), R.id.tv_home_item_content), R.id.tv_home_item_content));
    }

    /**
     * Scrolls the list to its last row on a screen shorter than its rows (the list's own end-of-scroll check then
     * asks the screen for the next page).
     */
    private static void scrollToEnd(Activity screen) {
        RecyclerView list = recycler(root(screen));
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        // A height of 50 pixels is shorter than the rows, so the last row is not in view until the
        // list scrolls to it.
        int height = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 50);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // scrollToPosition only requests a new layout, so the list is measured and laid out again
        // to bind the last rows.
        list.measure(width, height);
        list.layout(0, 0, 1080, 50);
        // No real scroll happens, so the test calls the idle-state hook directly to run the list's
        // end check.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }
}
