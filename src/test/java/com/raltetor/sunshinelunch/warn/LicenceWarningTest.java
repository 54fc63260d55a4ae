/*
 * Covers licence warnings for a school account in two scenarios that both start from the dashboard
 * counters. The first opens the 未处理 list, marks every row read through select mode, then sends a
 * warning from the detail and checks the stored message and the record row shown after a reload.
 * The second opens the 审核中 list, lets the detail mark the item read, eliminates it, opens the
 * licence and its image, and checks that the dashboard counters and the cleared list reflect the
 * move. Stored data is always looked up by warnMasterId.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningCheckActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.ShowCertificateImageActivity;
import com.raltetor.sunshinelunch.warning.activity.WarningAlertActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 11: licence warnings — the list from a dashboard counter, mark read, detail, warning, eliminate, the licence. */
public class LicenceWarningTest extends WarnTestBase {

    /**
     * Waits for the dashboard's rows before tapping so the counters have loaded, then waits for
     * the list's own rows so callers can read them at once.
     */
    private static CertificateWarningSecondActivity openCounter(MainActivity main, View tab, int counter) {
        waitUntil(() -> !homeRows(tab).isEmpty());
        tab.findViewById(counter).performClick();
        CertificateWarningSecondActivity list = open(main, CertificateWarningSecondActivity.class);
        waitUntil(() -> !rows(list, R.id.certificate_tv).isEmpty());
        return list;
    }

    @Test
    public void schoolMarksReadThenWarnsTheSupplier() {
        MainActivity main = logIn("school01");
        CertificateWarningSecondActivity list = openCounter(main, openWarnTab(main), R.id.manage_left); // 未处理
        assertEquals("未处理", text(list, R.id.title));
        View row = rows(list, R.id.certificate_tv).get(0);
        assertEquals(1, rows(list, R.id.certificate_tv).size());
        assertEquals("食品经营许可证", text(row, R.id.certificate_tv));
        assertEquals("JY13301060012345", text(row, R.id.certificate_num_tv));
        assertEquals("杭州鲜达食品配送有限公司", text(row, R.id.pro_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.point).getVisibility());

        // The three taps depend on their order: select mode must be on before the all selector
        // applies, and the bottom bar then marks the selection read.
        list.findViewById(R.id.warning_right_ll).performClick();   // select mode
        list.findViewById(R.id.ll_left).performClick();            // all
        list.findViewById(R.id.bottom_rl).performClick();          // mark read
        // The single row's point turns INVISIBLE rather than GONE once read, so the wait tests for
        // exactly that.
        waitUntil(() -> rows(list, R.id.point).size() == 1
                && rows(list, R.id.point).get(0).findViewById(R.id.point).getVisibility() == View.INVISIBLE);
        // The read is also checked on the stored record: reader 2001, the same id the school
        // account carries in the intents of the other tests.
        assertTrue(readBy(stored("warn_licences", "warnMasterId", "7101"), "2001"));
        assertEquals(View.INVISIBLE, rows(list, R.id.point).get(0).findViewById(R.id.point).getVisibility());

        rows(list, R.id.certificate_tv).get(0).performClick();
        ActivityController<CertificateWarningDetailActivity> screen = openScreen(list, CertificateWarningDetailActivity.class);
        CertificateWarningDetailActivity detail = screen.get();
        // The detail fills in after its load, so the state text is awaited before any other field
        // is read.
        waitUntil(() -> "未处理".equals(text(detail, R.id.state_tv)));
        assertEquals("杭州鲜达食品配送有限公司", text(detail, R.id.title));
        assertEquals("证件类型：食品经营许可证", text(detail, R.id.warning_item_name));
        assertEquals("2025-04-01", text(detail, R.id.lose_time_tv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.warning_bt).getVisibility());

        detail.findViewById(R.id.warning_bt).performClick();
        WarningAlertActivity alert = open(detail, WarningAlertActivity.class);
        assertEquals("警告通知", text(alert, R.id.top_title));
        // The alert screen prefills send_et from the licence number, type and expiry; sendAlert
        // sends the test's own text instead, as the stored message below shows.
        assertEquals("证件编号为JY13301060012345的食品经营许可证于2025-04-01到期，请及时补办更新。", text(alert, R.id.send_et));
        sendAlert(alert, "请三日内更新食品经营许可证");
        assertEquals("发送成功", latestToast());
        JsonObject stored = stored("warn_licences", "warnMasterId", "7101");
        // isWarn 1 marks that a warning was sent; the text is kept under owhhList[0].massage,
        // field names spelled as the stored record has them.
        assertEquals(1, stored.get("isWarn").getAsInt());
        assertEquals("请三日内更新食品经营许可证",
                stored.getAsJsonArray("owhhList").get(0).getAsJsonObject().get("massage").getAsString());

        // The same detail instance is reused: after the reload warning_bt is GONE and
        // already_warning_bt shows in its place.
        screen.pause().resume();   // back on the detail, which reloads
        waitUntil(() -> detail.findViewById(R.id.already_warning_bt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.warning_bt).getVisibility());
        // Each sent warning appears as one child of ll_certifi_item, so one send gives one child.
        LinearLayout records = detail.findViewById(R.id.ll_certifi_item);
        assertEquals(1, records.getChildCount());
        assertEquals("请三日内更新食品经营许可证", text(records.getChildAt(0), R.id.record_info_tv));
    }

    @Test
    public void eliminatingUnderReviewMovesItToClearedAndTheLicenceOpens() {
        MainActivity main = logIn("school01");
        View tab = openWarnTab(main);
        CertificateWarningSecondActivity list = openCounter(main, tab, R.id.manage_right); // 审核中
        assertEquals("健康证", text(rows(list, R.id.certificate_tv).get(0), R.id.certificate_tv));
        rows(list, R.id.certificate_tv).get(0).performClick();
        // peekNextStartedActivity reads the intent without removing it from Robolectric's queue,
        // so the open call below still has it to use.
        Intent toDetail = shadowOf(list).peekNextStartedActivity();
        assertEquals("7102", toDetail.getStringExtra("relationId"));   // unread: the detail marks it read
        CertificateWarningDetailActivity detail = open(list, CertificateWarningDetailActivity.class);
        waitUntil(() -> "审核中".equals(text(detail, R.id.state_tv)));
        // The detail marks the item read for reader 2001 on its own, with no select-mode step.
        waitUntil(() -> readBy(stored("warn_licences", "warnMasterId", "7102"), "2001"));

        // Eliminating straight from 审核中 is accepted; the state moves to 已消除 and clean_warn_bt is
        // hidden.
        eliminate(detail, "已换发新健康证");
        waitUntil(() -> "已消除".equals(text(detail, R.id.state_tv)));
        assertEquals("消除预警成功", latestToast());
        assertEquals(4, stored("warn_licences", "warnMasterId", "7102").get("warnStat").getAsInt());
        // The reason typed during eliminate is stored as cancelDesc.
        assertEquals("已换发新健康证", stored("warn_licences", "warnMasterId", "7102").get("cancelDesc").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.clean_warn_bt).getVisibility());

        detail.findViewById(R.id.check_detail_bt3).performClick();
        CertificateWarningCheckActivity licence = open(detail, CertificateWarningCheckActivity.class);
        // The licence screen loads asynchronously; waiting on its number ensures the other fields
        // have been filled.
        waitUntil(() -> "JK330106240123".equals(text(licence, R.id.certifi_num_tv)));
        assertEquals("证件类型：健康证", text(licence, R.id.certifi_type_tv));
        assertEquals("张建国", text(licence, R.id.certifi_name_tv));
        assertEquals("2025-03-10", text(licence, R.id.certifi_data2_tv));
        licence.findViewById(R.id.certifi_image_iv).performClick();
        // Only the started intent is checked: it targets ShowCertificateImageActivity and carries
        // the picture address in licPic.
        Intent image = nextStarted(licence);
        assertEquals(ShowCertificateImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://www.school-meals.example/files/lic-L7102.jpg", image.getStringExtra("licPic"));

        // Reloading shows the move: the 审核中 counter drops from 1 to 0 while 未处理 stays at 1.
        WarnDashboardTest.pickPage(tab, 0);   // the dashboard, loaded again
        waitUntil(() -> "0".equals(text(tab, R.id.group_right_num_tv)));
        assertEquals("1", text(tab, R.id.group_left_num_tv));
        // The cleared list now holds two rows, the just-eliminated 健康证 first, then an A1证.
        tab.findViewById(R.id.record).performClick();   // 查看已消除记录
        CertificateWarningSecondActivity cleared = open(main, CertificateWarningSecondActivity.class);
        waitUntil(() -> rows(cleared, R.id.certificate_tv).size() == 2);
        assertEquals("健康证", text(rows(cleared, R.id.certificate_tv).get(0), R.id.certificate_tv));
        assertEquals("A1证", text(rows(cleared, R.id.certificate_tv).get(1), R.id.certificate_tv));
    }
}
