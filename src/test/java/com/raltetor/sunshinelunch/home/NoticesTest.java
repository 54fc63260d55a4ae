/*
 * Opens the notices screen as school01 through the home tab's health entry, then checks the notice
 * list, its detail screen and the search screen. Search results are read straight from the search
 * fragments' fields allBean and mLoadMore rather than from rows, and the test polls them until
 * they fill.
 */
package com.raltetor.sunshinelunch.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.NotificationTellDetail;
import com.raltetor.sunshinelunch.activities.NotifyActivity;
import com.raltetor.sunshinelunch.activities.NotifySearchActivity;
import com.raltetor.sunshinelunch.bean.ResultsBean;
import com.raltetor.sunshinelunch.fragments.SearchNotifyFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Notices and health education (通知公告 / 健康宣教) from the home tab, and their search. */
public class NoticesTest extends HomeTestBase {

    private static NotifyActivity openNotices() {
        MainActivity main = logIn("school01");
        // The entry must be shown for a school account before it can be clicked.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_home_health).getVisibility());
        main.findViewById(R.id.ll_home_health).performClick();
        return open(main, NotifyActivity.class);
    }

    @Test
    public void noticeListShowsNewestNoticesAndOpensOne() {
        NotifyActivity notify = openNotices();
        List<View> rows = rows(root(notify), R.id.tv_home_item_content);
        // Ten rows are bound, and the first and tenth titles pin the order of the list.
        assertEquals(10, rows.size());
        assertEquals("关于学校餐厨垃圾规范处置的通知", text(rows.get(0), R.id.tv_home_item_content));
        assertEquals("关于规范学校食材采购验收工作的通知", text(rows.get(9), R.id.tv_home_item_content));
        rows.get(0).performClick();
        NotificationTellDetail detail = open(notify, NotificationTellDetail.class);
        assertEquals("关于学校餐厨垃圾规范处置的通知", text(root(detail), R.id.txt_title));
        assertEquals("杭州市教育局", text(root(detail), R.id.txt_sender));
        assertEquals("2025-03-16", text(root(detail), R.id.txt_datetime));
        // The backend's request log must hold the list request, recorded as its method and path.
        assertTrue(backend.requests().contains("GET information/getInformationList"));
    }

    @Test
    public void searchFindsNoticesAndHealthArticlesByTitle() {
        NotifyActivity notify = openNotices();
        notify.findViewById(R.id.iv_common_right).performClick();
        NotifySearchActivity search = open(notify, NotifySearchActivity.class);
        ((EditText) search.findViewById(R.id.notify_input_et)).setText("食堂");
        List<String> titles = new ArrayList<>();
        // Polls the all-results fragment's allBean until the search for 食堂 has produced results,
        // clearing titles on each try.
        waitUntil(() -> {
            titles.clear();
            for (ResultsBean r : search.mSearchResult.mSearchAllFragment.allBean) {
                titles.add(r.getTitle());
            }
            return !titles.isEmpty();
        });
        // Four notices and one health article match, so the all tab mixes both kinds.
        assertEquals(Arrays.asList("关于清明节假期学校食堂安全检查的通知", "关于春季传染病防控期间食堂管理的通知",
                "关于开展食堂从业人员健康证核查的通知", "关于加强学校食堂留样管理的通知", "食堂从业人员个人卫生要求"), titles);

        // mRb2 switches the results to the notices tab; the loop then keeps the last
        // SearchNotifyFragment the child manager holds.
        search.mSearchResult.mRb2.setChecked(true);
        SearchNotifyFragment notices = null;
        for (Fragment f : search.mSearchResult.getChildFragmentManager().getFragments()) {
            notices = f instanceof SearchNotifyFragment ? (SearchNotifyFragment) f : notices;
        }
        // Copied into an effectively final local so that the lambda below can read it.
        SearchNotifyFragment found = notices;
        waitUntil(() -> found.mLoadMore.size() == 5);
        assertEquals("关于做好2025年春季学期学校食堂开学检查的通知", found.mLoadMore.get(4).getTitle());
    }
}
