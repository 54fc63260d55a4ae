/*
 * Follows an acceptance-difference warning from page 3 of the warn tab to the supplier's warning
 * list, then to its detail, and on to a sent alert. The test checks the stored warning state, and
 * that both the detail and the home list show the change. The detail screen is kept as an
 * ActivityController so it can be paused and resumed, which makes it reload after the alert. The
 * screen openers, the store readers and sendAlert come from WarnTestBase.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.warning.activity.CheckWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.CheckWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.WarningAlertActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 14: acceptance-difference warnings — list by supplier, detail with the differences, warning clears it. */
public class CheckWarningTest extends WarnTestBase {

    @Test
    public void schoolWarnsTheSupplierWhichClearsTheWarning() {
        MainActivity main = logIn("school01");
        View tab = openWarnTab(main);
        WarnDashboardTest.pickPage(tab, 3);
        // Two supplier rows are on that page before any warning is sent.
        waitUntil(() -> homeRows(tab).size() == 2);
        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(0).performClick();   // 杭州鲜达
        CheckWarningSecondActivity list = open(main, CheckWarningSecondActivity.class);
        waitUntil(() -> rows(list, R.id.protect_unit_tv).size() == 2);
        View row = rows(list, R.id.protect_unit_tv).get(0);
        assertEquals("杭州鲜达食品配送有限公司", text(row, R.id.protect_unit_tv));
        assertEquals("2025-03-03", text(row, R.id.project_time_tv));

        row.performClick();
        // openScreen returns the controller, not just the activity, so the screen can be paused
        // and resumed below.
        ActivityController<CheckWarningDetailActivity> screen = openScreen(list, CheckWarningDetailActivity.class);
        CheckWarningDetailActivity detail = screen.get();
        waitUntil(() -> "警示中".equals(text(detail, R.id.state_tv)));
        assertEquals("城南小学", text(detail, R.id.pro_name_tv));
        assertEquals("验收比率正常范围80%-120%", text(detail, R.id.explain_tv));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.item_check_detail_ll)).getChildCount());
        // This waits until the stored record with warnMasterId 7301 counts as read by 2001.
        waitUntil(() -> readBy(stored("warn_checks", "warnMasterId", "7301"), "2001"));

        detail.findViewById(R.id.warn_bt).performClick();
        WarningAlertActivity alert = open(detail, WarningAlertActivity.class);
        assertEquals("警告通知", text(alert, R.id.top_title));
        // The alert's text field starts with this default message.
        assertEquals("请仔细核查配送用料数量的准确性!", text(alert, R.id.send_et));
        sendAlert(alert, "大米实收35袋，请核查配送数量");
        assertEquals("发送成功", latestToast());
        // After sending, the stored warnStat is 4, and the detail shows the new state after it
        // reloads.
        assertEquals(4, stored("warn_checks", "warnMasterId", "7301").get("warnStat").getAsInt());

        // Pausing and resuming makes the screen reload, which is how the new state reaches it.
        screen.pause().resume();
        waitUntil(() -> "已消除".equals(text(detail, R.id.state_tv)));
        LinearLayout records = detail.findViewById(R.id.item_record_ll);
        assertEquals(1, records.getChildCount());
        // Once the warning is cleared, the warn button is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.warn_bt).getVisibility());

        WarnDashboardTest.pickPage(tab, 3);
        // Picking page 3 again reloads the home list, where the cleared supplier no longer
        // appears.
        waitUntil(() -> homeRows(tab).size() == 1);
        assertEquals(Collections.singletonList("浙江绿野农产品有限公司 1条"), homeRows(tab));
    }
}
