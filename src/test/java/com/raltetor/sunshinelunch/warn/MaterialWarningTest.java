/*
 * Takes a school account through one over-shelf-life warning: the dashboard's material page, the
 * 小学 list, the 鲜牛奶 detail, a sent warning, then elimination. The dashboard is revisited at the end
 * to see the 小学 count fall from 2条 to 1条. As in the other detail tests, the controller from
 * openScreen is kept so the detail can be paused and resumed to reload.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.WarningAlertActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 12: over-shelf-life material warnings — list from the dashboard row, detail, warning, eliminate. */
public class MaterialWarningTest extends WarnTestBase {

    @Test
    public void schoolWarnsThenEliminatesAnExpiredMaterial() {
        MainActivity main = logIn("school01");
        View tab = openWarnTab(main);
        // Page 1 is the material page; the wait below needs both its request and its exact row,
        // since the licence page also shows a 小学 row.
        WarnDashboardTest.pickPage(tab, 1);
        // the licence page shows the same kind of row: wait for the material page's own answer
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.contains("materialWarn/getMaterialPage"))
                && homeRows(tab).equals(Collections.singletonList("小学 2条")));
        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(0).performClick();
        // The list shows three rows while the dashboard row counted 2条, so the wait counts list
        // rows rather than trusting the dashboard figure.
        ProtectWarningSecondActivity list = open(main, ProtectWarningSecondActivity.class);
        waitUntil(() -> rows(list, R.id.tv_sec_protect_material).size() == 3);
        assertEquals("小学", text(list, R.id.top_title));
        View milk = rows(list, R.id.tv_sec_protect_material).get(1);
        assertEquals("鲜牛奶", text(milk, R.id.tv_sec_protect_material));
        assertEquals("杭州鲜达食品配送有限公司", text(milk, R.id.tv_sec_protect_unit));
        assertEquals("2025-03-01", text(milk, R.id.tv_sec_protect_time));
        assertEquals(View.VISIBLE, milk.findViewById(R.id.iv_sec_protect_point).getVisibility());

        milk.performClick();
        ActivityController<ProtectWarningDetailActivity> screen = openScreen(list, ProtectWarningDetailActivity.class);
        ProtectWarningDetailActivity detail = screen.get();
        waitUntil(() -> "警示中".equals(text(detail, R.id.state_tv)));
        assertEquals("鲜牛奶", text(detail, R.id.material_tv));
        // The detail prints its date with dots where the list uses dashes.
        assertEquals("2025.02.27", text(detail, R.id.keep_date_tv));
        assertEquals("城南小学", text(detail, R.id.pro_name_tv));
        waitUntil(() -> readBy(stored("warn_materials", "warnMasterId", "7201"), "2001"));

        detail.findViewById(R.id.warning_bt).performClick();
        WarningAlertActivity alert = open(detail, WarningAlertActivity.class);
        // The prefill is built from the delivery date, supplier, school and material name;
        // sendAlert then sends the test's own text.
        assertEquals("2025-03-01由杭州鲜达食品配送有限公司向城南小学配送的\"鲜牛奶\"存在过保质期现象，请尽快处理!",
                text(alert, R.id.send_et));
        sendAlert(alert, "鲜牛奶已过保质期，请立即召回");
        assertEquals("发送成功", latestToast());
        JsonObject stored = stored("warn_materials", "warnMasterId", "7201");
        // isWarn 1 on warnMasterId 7201 confirms the send reached the stored record.
        assertEquals(1, stored.get("isWarn").getAsInt());

        screen.pause().resume();
        waitUntil(() -> detail.findViewById(R.id.already_warning_bt).getVisibility() == View.VISIBLE);
        LinearLayout records = detail.findViewById(R.id.item_ll);
        assertEquals(1, records.getChildCount());
        assertEquals("鲜牛奶已过保质期,请立即召回", text(records.getChildAt(0), R.id.record_info_tv));

        // Elimination moves the state to 已消除, sets warnStat to 4 and hides the bt3_ll bar.
        eliminate(detail, "已下架销毁");
        waitUntil(() -> "已消除".equals(text(detail, R.id.state_tv)));
        assertEquals(4, stored.get("warnStat").getAsInt());
        assertEquals(View.GONE, detail.findViewById(R.id.bt3_ll).getVisibility());

        // Picking page 1 again reloads it, and the 小学 row drops from 2条 to 1条.
        WarnDashboardTest.pickPage(tab, 1);
        waitUntil(() -> homeRows(tab).equals(Collections.singletonList("小学 1条")));
        assertEquals(Collections.singletonList("小学 1条"), homeRows(tab));
    }
}
