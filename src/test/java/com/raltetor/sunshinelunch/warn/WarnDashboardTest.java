/*
 * Checks the warning tab's dashboard for a school and the region pickers for a city bureau.
 * pickPage is shared with the other warning tests: every page switch in them goes through it,
 * opening the title pop-up and tapping a page by index. The school test walks all four pages,
 * checking the counters and row labels after each load. The city test chains the jurisdiction,
 * region and department pickers, then confirms and expects rows to load.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.ui.main.DepartmentActivity;
import com.raltetor.sunshinelunch.ui.warn.RetroWarnFragment;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningSecondActivity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the warning tab — licence counters and rows, then the other pages from the title pop-up. */
public class WarnDashboardTest extends WarnTestBase {

    /** Picks a page (0 licence, 1 material, 2 delivery, 3 check) from the title pop-up. */
    static void pickPage(View tab, int page) {
        // The title tap opens the pop-up; the application's latest pop-up is the one just shown,
        // and its pop_ll children are the pages in index order.
        tab.findViewById(R.id.warning_title_ll).performClick();
        ViewGroup pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_ll);
        pop.getChildAt(page).performClick();
    }

    @Test
    public void schoolSeesItsCountsOnEveryPage() {
        MainActivity main = logIn("school01");
        View tab = openWarnTab(main);
        // Waiting on the rows makes sure the first load has landed before the counters are read.
        waitUntil(() -> !homeRows(tab).isEmpty());
        assertEquals("证照预警", text(tab, R.id.warning_title_tv));
        assertEquals("1", text(tab, R.id.group_left_num_tv));   // 未处理
        assertEquals("1", text(tab, R.id.group_right_num_tv));  // 审核中
        assertEquals("1", text(tab, R.id.group_mind_num_tv));   // 已驳回
        assertEquals(Collections.singletonList("小学 3条"), homeRows(tab));

        pickPage(tab, 1);
        // Waits for exactly 小学 2条 so the licence page's 小学 3条 cannot satisfy it.
        waitUntil(() -> homeRows(tab).equals(Collections.singletonList("小学 2条")));
        assertEquals("原料预警", text(tab, R.id.warning_title_tv));
        assertEquals(Collections.singletonList("小学 2条"), homeRows(tab));
        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so only its target and extras are
        // checked; the list screen is never built.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ProtectWarningSecondActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("paramId"));
        assertEquals(2001L, list.getLongExtra("orgMerchantId", 0));

        pickPage(tab, 2);
        waitUntil(() -> homeRows(tab).size() == 2);
        assertEquals("1", text(tab, R.id.group_left_num_tv));   // 目的地偏离
        assertEquals("1", text(tab, R.id.group_right_num_tv));  // 终端未开启
        assertEquals("共2条", text(tab, R.id.all_num_tv));
        assertEquals(Arrays.asList("杭州鲜达食品配送有限公司 1条", "浙江绿野农产品有限公司 1条"), homeRows(tab));

        pickPage(tab, 3);
        // The check page's rows match the delivery page's, so only the title checked next tells
        // the two pages apart.
        waitUntil(() -> homeRows(tab).size() == 2 && homeRows(tab).get(0).endsWith("1条"));
        assertEquals("检查预警", text(tab, R.id.warning_title_tv));
        assertEquals(Arrays.asList("杭州鲜达食品配送有限公司 1条", "浙江绿野农产品有限公司 1条"), homeRows(tab));
    }

    @Test
    public void cityBureauPicksARegionOfTheChosenJurisdictionAndItsDepartment() {
        MainActivity main = logIn("city01");
        ((ViewGroup) main.findViewById(R.id.bottomNavigatorView)).getChildAt(2).performClick();
        // The pickers read from the fragment's jurisdiction list, so the test waits until the
        // fragment exists and that list has loaded.
        waitUntil(() -> warnFragment(main) != null && !warnFragment(main).getJLs().isEmpty());
        RetroWarnFragment warn = warnFragment(main);
        View tab = warn.getView();

        tap(tab.findViewById(R.id.vset_jurisdiction));
        // 区县级 yields two regions and 市级 yields one, so each switch is seen through the
        // getProvinceLs size before the region picker opens.
        pick("区县级");
        waitUntil(() -> warn.getProvinceLs().size() == 2);
        tap(tab.findViewById(R.id.vset_region));
        assertEquals(Arrays.asList("西湖区", "拱墅区"), offered());

        tap(tab.findViewById(R.id.vset_jurisdiction));
        pick("市级");
        waitUntil(() -> warn.getProvinceLs().size() == 1);
        tap(tab.findViewById(R.id.vset_region));
        assertEquals(Collections.singletonList("杭州市"), offered());
        pick("杭州市");

        tap(tab.findViewById(R.id.vset_department));
        // The department tap starts DepartmentActivity; the test builds it by hand from that
        // intent so the pick can be handed back.
        Intent toDepartment = nextStarted(main);
        DepartmentActivity departments = Robolectric.buildActivity(DepartmentActivity.class, toDepartment).setup().get();
        ViewGroup list = departments.findViewById(R.id.rv_list);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("杭州市教育局", ((TextView) first(list.getChildAt(0), TextView.class)).getText().toString());
        list.getChildAt(0).performClick();
        // Hands the department screen's result intent back to main with result code 300, as the
        // framework would when that screen finishes.
        shadowOf(main).receiveResult(toDepartment, 300, shadowOf(departments).getResultIntent());
        tab.findViewById(R.id.bt_confirm).performClick();
        // With all three pickers set, the confirm tap loads the dashboard, seen as rows appearing.
        waitUntil(() -> !homeRows(tab).isEmpty());
    }
}
