/*
 * Drives one school account through the whole destination-deviation flow against the stubbed
 * backend: the warning tab, the deviation list, one record's detail, a sent warning, its warning
 * record, elimination, then the dashboard's delivery page. The same detail instance is kept
 * throughout, and the test pauses and resumes it to reload it after each action. Each action is
 * also checked on the stored delivery row found by id 7401, so both the screen and the data must
 * change.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningRecordActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.WarningAlertActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 13: delivery warnings — 目的地偏离 list, detail (read), warning, its record, eliminate. */
public class DeliveryWarningTest extends WarnTestBase {

    @Test
    public void schoolWarnsSeesTheRecordAndEliminates() {
        MainActivity main = logIn("school01");
        View tab = openWarnTab(main);
        DeliveryWarningSecondActivity list = openDeviations(main, tab);
        // The first row is the deviation type's summary; its visible point shows it still has
        // unread warnings among the two counted.
        View row = rows(list, R.id.type_tv).get(0);
        assertEquals("目的地偏离", text(row, R.id.type_tv));
        assertEquals("2条", text(row, R.id.warn_num_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.point).getVisibility());

        row.performClick();
        // openScreen keeps the ActivityController so this same detail can be paused and resumed
        // later to make it reload.
        ActivityController<DeliveryWarningDetailActivity> screen = openScreen(list, DeliveryWarningDetailActivity.class);
        DeliveryWarningDetailActivity detail = screen.get();
        waitUntil(() -> text(detail, R.id.delivery_num_tv).endsWith("PS20250303401"));
        assertEquals("触发警示单位：杭州鲜达食品配送有限公司", text(detail, R.id.delivery_unit_tv));
        assertEquals("车辆：浙A12345", text(detail, R.id.delivery_car_tv));
        // Opening the detail is what records reader 2001 on stored delivery 7401; the wait covers
        // that asynchronous call.
        waitUntil(() -> readBy(stored("warn_deliveries", "id", "7401"), "2001"));

        detail.findViewById(R.id.warning_bt).performClick();
        WarningAlertActivity alert = open(detail, WarningAlertActivity.class);
        assertEquals("杭州鲜达食品配送有限公司", text(alert, R.id.send_title));
        sendAlert(alert, "配送车辆偏离路线，请说明原因");
        assertEquals("发送成功", latestToast());
        // The pause and resume make the detail reload, which is how already_warning_bt comes to
        // show after the alert screen has sent.
        screen.pause().resume();
        waitUntil(() -> detail.findViewById(R.id.already_warning_bt).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.warning_right_Rl).performClick();
        DeliveryWarningRecordActivity record = open(detail, DeliveryWarningRecordActivity.class);
        LinearLayout records = record.findViewById(R.id.add_ll);
        waitUntil(() -> records.getChildCount() == 1 && records.getChildAt(0).findViewById(R.id.record_info_tv) != null);
        assertEquals("警告记录", text(record, R.id.topTile));
        assertEquals("配送车辆偏离路线，请说明原因", text(records.getChildAt(0), R.id.record_info_tv));

        eliminate(detail, "司机绕行施工路段");
        waitUntil(() -> "消除预警成功".equals(latestToast()));
        JsonObject stored = stored("warn_deliveries", "id", "7401");
        // warnStat 4 is the stored state after elimination, the same value the licence and
        // material tests expect.
        assertEquals(4, stored.get("warnStat").getAsInt());
        waitUntil(() -> detail.findViewById(R.id.bt3_ll).getVisibility() == View.GONE);

        // Page 2 is the delivery page; after elimination its total falls to 共1条 and the 目的地偏离
        // counter falls to 0.
        WarnDashboardTest.pickPage(tab, 2);
        waitUntil(() -> "共1条".equals(text(tab, R.id.all_num_tv)));
        assertEquals("0", text(tab, R.id.group_left_num_tv));
    }
}
