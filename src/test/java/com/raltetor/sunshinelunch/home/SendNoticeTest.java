/*
 * Plays each sender's path: log in, open the 上级通知 list from the bell, open the create screen from
 * its right icon, pick receivers in a chooser screen, and send. The test forwards the chooser's
 * result into the create screen with receiveResult; send then fills in the title and content and
 * presses the send text. Each send is verified in two ways: in the backend store, through the
 * receiver ids saved under the notice's title, and by logging in as the receiving school. Further
 * tests cover a chooser confirmed before its tree has loaded, and the checks that refuse an
 * incomplete notice.
 */
package com.raltetor.sunshinelunch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.AreaChooseReceiver;
import com.raltetor.sunshinelunch.activities.CreateToastActivity;
import com.raltetor.sunshinelunch.activities.EducationToastActicity;
import com.raltetor.sunshinelunch.activities.InformActivity;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.NoticeActivity;
import com.raltetor.sunshinelunch.activities.UIChooseReceiver;
import com.raltetor.sunshinelunch.activities.UINotificationDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Sending a task notice (district: schools by level; city: districts and schools) and receiving it. */
public class SendNoticeTest extends HomeTestBase {

    /** The message centre's 上级通知 list, opened from the home tab's bell. */
    private static EducationToastActicity taskList(MainActivity main) {
        main.findViewById(R.id.home_header_message).performClick();
        InformActivity inform = open(main, InformActivity.class);
        for (View row : rows(root(inform), R.id.name_Tv)) {
            if ("上级通知".equals(text(row, R.id.name_Tv))) {
                row.performClick();
            }
        }
        return open(inform, EducationToastActicity.class);
    }

    /** Ticks the receiver tree's row with the label. */
    private static void tick(ListView tree, String label) {
        // The tree's adapter is set only once the areas have arrived, so the test waits for it.
        waitUntil(() -> tree.getAdapter() != null);
        ListAdapter adapter = tree.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Rows are built through the adapter instead of being read from laid-out children, so
            // every item can be reached; only the first row with a matching label is ticked.
            View row = adapter.getView(i, null, tree);
            if (label.equals(text(row, R.id.id_treenode_label))) {
                row.findViewById(R.id.id_treenode_check).performClick();
                return;
            }
        }
        throw new AssertionError("no receiver " + label);
    }

    /** Fills in and sends the notice, the receivers chosen; returns the list screen it opens. */
    private static NoticeActivity send(CreateToastActivity create, String title, String content) {
        ((EditText) create.findViewById(R.id.et_issue_title)).setText(title);
        ((EditText) create.findViewById(R.id.notice_message)).setText(content);
        // The create screen's right text sends the notice; it opens the notice list only when the
        // title, the receivers and the content are all set.
        create.findViewById(R.id.rightText).performClick();
        return open(create, NoticeActivity.class);
    }

    private List<String> receivers(String title) {
        JsonObject task = backend.store.find("home_tasks", "title", title);
        List<String> ids = new ArrayList<>();
        // Collects the id of each receiver object, in the order the store keeps them.
        task.getAsJsonArray("receivers").forEach(r -> ids.add(r.getAsJsonObject().get("id").getAsString()));
        return ids;
    }

    @Test
    public void districtSendsToASchoolWhichThenReadsIt() {
        EducationToastActicity tasks = taskList(logIn("district01"));
        assertEquals(Arrays.asList("关于开展食堂食材抽检的通知", "关于报送春季开学食堂自查表的通知", "关于食堂从业人员培训报名的通知"),
                texts(rows(root(tasks), R.id.tv_home_item_content), R.id.tv_home_item_content));
        // For district and city accounts the right icon opens the create screen; for a school it
        // opens the search instead.
        tasks.findViewById(R.id.rightImage).performClick();
        CreateToastActivity create = open(tasks, CreateToastActivity.class);
        create.findViewById(R.id.push).performClick();
        Intent choose = started(create);
        AreaChooseReceiver area = Robolectric.buildActivity(AreaChooseReceiver.class, choose).setup().get();
        tick(area.mTree, "城南小学");
        area.findViewById(R.id.rightText).performClick();
        assertEquals(600, shadowOf(area).getResultCode());
        // The chooser's result, code 600, is handed to the create screen as if the chooser had
        // returned to it.
        shadowOf(create).receiveResult(choose, 600, shadowOf(area).getResultIntent());

        NoticeActivity sent = send(create, "关于周五食堂消毒的通知", "本周五下午各校食堂停餐消毒，请提前安排。");
        assertEquals("关于周五食堂消毒的通知",
                text(rows(root(sent), R.id.tv_home_item_content).get(0), R.id.tv_home_item_content));
        // Ticking only 城南小学 stores a single receiver, 2001, which is the school that school01 logs
        // in as below.
        assertEquals(Arrays.asList("2001"), receivers("关于周五食堂消毒的通知"));

        // As school01, the new notice comes first in the 上级通知 list and shows district01's 西湖区教育局
        // as its sender, with the round marker still shown.
        EducationToastActicity received = taskList(logIn("school01"));
        View row = rows(root(received), R.id.tv_home_item_content).get(0);
        assertEquals("关于周五食堂消毒的通知", text(row, R.id.tv_home_item_content));
        assertEquals("西湖区教育局", text(row, R.id.tv_home_item_name));
        assertEquals(View.VISIBLE, row.findViewById(R.id.round).getVisibility());
        row.performClick();
        UINotificationDetail detail = open(received, UINotificationDetail.class);
        // The content is filled in after the detail screen starts, so the test waits for it.
        waitUntil(() -> !text(root(detail), R.id.txt_content).isEmpty());
        assertEquals("本周五下午各校食堂停餐消毒，请提前安排。", text(root(detail), R.id.txt_content));
        JsonObject task = backend.store.find("home_tasks", "title", "关于周五食堂消毒的通知");
        // Opening the notice stores readstat 1 on its first receiver, kept as a string in the
        // saved task.
        assertEquals("1", task.getAsJsonArray("receivers").get(0).getAsJsonObject().get("readstat").getAsString());
    }

    @Test
    public void cityChoosingAllReachesEveryDistrictAndSchool() {
        EducationToastActicity tasks = taskList(logIn("city01"));
        tasks.findViewById(R.id.rightImage).performClick();
        CreateToastActivity create = open(tasks, CreateToastActivity.class);
        create.findViewById(R.id.push).performClick();
        Intent choose = started(create);
        UIChooseReceiver city = Robolectric.buildActivity(UIChooseReceiver.class, choose).setup().get();
        // Ticks the row labelled with the all string rather than a named area.
        tick(city.mTree, create.getString(R.string.all));
        city.findViewById(R.id.rightText).performClick();
        assertEquals(400, shadowOf(city).getResultCode());
        shadowOf(create).receiveResult(choose, 400, shadowOf(city).getResultIntent());

        send(create, "关于全市学校食堂检查的通知", "下周起开展全市学校食堂专项检查。");
        // Choosing all stores exactly these two receiver ids, in this order.
        assertEquals(Arrays.asList("3002", "2003"), receivers("关于全市学校食堂检查的通知"));
    }

    @Test
    public void confirmingReceiversBeforeTheAreasArriveReturnsAnEmptyChoice() {
        EducationToastActicity tasks = taskList(logIn("city01"));
        tasks.findViewById(R.id.rightImage).performClick();
        CreateToastActivity create = open(tasks, CreateToastActivity.class);
        create.findViewById(R.id.push).performClick();
        Intent choose = started(create);
        // started and resumed, the main looper not run yet (setup() would run it): the areas' reply is not in
        UIChooseReceiver city = Robolectric.buildActivity(UIChooseReceiver.class, choose)
                .create().start().postCreate(null).resume().get();
        // The adapter is still absent, because the looper has not yet delivered the areas.
        assertNull(city.mTree.getAdapter());
        city.findViewById(R.id.rightText).performClick();
        assertTrue(city.isFinishing());
        assertEquals(400, shadowOf(city).getResultCode());
        shadowOf(create).receiveResult(choose, 400, shadowOf(city).getResultIntent());
        // The forwarded choice is empty, so the create screen's receiver grid has no items.
        assertEquals(0, ((GridView) create.findViewById(R.id.gv_push)).getAdapter().getCount());
        // Lets the areas request that the chooser started complete before the test ends.
        waitForCalls();
    }

    @Test
    public void noticeWithoutTitleReceiversOrContentIsNotSentAndSchoolsCannotSend() {
        EducationToastActicity tasks = taskList(logIn("district01"));
        tasks.findViewById(R.id.rightImage).performClick();
        CreateToastActivity create = open(tasks, CreateToastActivity.class);
        create.findViewById(R.id.rightText).performClick();
        assertEquals(create.getString(R.string.show_title), latestToast());
        ((EditText) create.findViewById(R.id.et_issue_title)).setText("关于食堂检查的通知");
        create.findViewById(R.id.rightText).performClick();
        // A notice with only a title is refused next, because it has no receivers.
        assertEquals(create.getString(R.string.show_send_to), latestToast());
        create.findViewById(R.id.push).performClick();
        Intent choose = started(create);
        AreaChooseReceiver area = Robolectric.buildActivity(AreaChooseReceiver.class, choose).setup().get();
        tick(area.mTree, "西溪中学");
        area.findViewById(R.id.rightText).performClick();
        // Forwards the choice of 西溪中学 under code 600, as in the district test, without checking
        // the code.
        shadowOf(create).receiveResult(choose, 600, shadowOf(area).getResultIntent());
        create.findViewById(R.id.rightText).performClick();
        // With a title and a receiver but no content, the show_notice toast gives the last
        // refusal.
        assertEquals(create.getString(R.string.show_notice), latestToast());
        // None of the three refusals reached the backend's send endpoint.
        assertEquals(0, backend.requests().stream().filter(r -> r.endsWith("task/sendTask")).count());

        EducationToastActicity schoolTasks = taskList(logIn("school01"));
        // A school's list hides the date search icon, and its right icon starts the notice search
        // instead of the create screen.
        assertEquals(View.GONE, schoolTasks.findViewById(R.id.rightImage_search).getVisibility());
        schoolTasks.findViewById(R.id.rightImage).performClick();
        assertEquals("com.raltetor.sunshinelunch.activities.SearchToastActivity",
                started(schoolTasks).getComponent().getClassName());
        // The store still holds three notices, so none of the attempts above saved one.
        assertEquals(3, backend.store.list("home_tasks").size());
    }
}
