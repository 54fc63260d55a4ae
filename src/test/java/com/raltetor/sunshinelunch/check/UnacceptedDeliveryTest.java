/*
 * Covers the explanation lifecycle from both sides. A school adds an explanation with a reason,
 * text and photo through NocheckAddActivity, then finds it in its list and detail. A bureau
 * approves one record, rejects another with a reason, and then sees both under 已审批. openDetail
 * opens a list row and waits for the detail's log text, which fills only after loading. The tests
 * read the stored records to check what was posted.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckAddActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckDetailActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckListActivity;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckRejectActivity;

import org.junit.Test;

/** 未验收说明: the school adds an explanation with a photo, a bureau approves or rejects it. */
public class UnacceptedDeliveryTest extends CheckTestBase {

    private NocheckDetailActivity openDetail(NocheckListActivity list, String rowText) {
        row(list.findViewById(R.id.nocheck_vrv), rowText).performClick();
        NocheckDetailActivity detail = open(NocheckDetailActivity.class, nextStarted(list));
        // The log text is empty until the detail has loaded, so a non-empty log is the signal to
        // continue.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_nocheck_log)).getText().length() > 0);
        return detail;
    }

    @Test
    public void addedExplanationAppearsInListAndDetail() throws Exception {
        NocheckListActivity list = openList("school01", 1, "未验收日期：2024-05-18");
        ViewGroup rows = list.findViewById(R.id.nocheck_vrv);
        // The record dated 2024-05-17 belongs to another school, so it must not show in school01's
        // list.
        assertNull("another school's record", row(rows, "2024-05-17"));
        assertEquals("待审批", ((TextView) row(rows, "2024-05-18").findViewById(R.id.check_state_tv)).getText().toString());

        list.findViewById(R.id.right_iv).performClick();
        NocheckAddActivity add = open(NocheckAddActivity.class, nextStarted(list));
        add.findViewById(R.id.tv_reason).performClick();
        confirmWheel(add);
        // Confirming the wheel unmoved on a new explanation selects 供应商未配送.
        assertEquals("供应商未配送", ((TextView) add.findViewById(R.id.tv_reason)).getText().toString());
        ((EditText) add.findViewById(R.id.et_reason)).setText("配送车辆中途故障，当日未送达");
        putPhoto("no-delivery.jpg");
        pickPhoto(add, add.findViewById(R.id.tfpic_group));
        add.findViewById(R.id.save_bt).performClick();
        waitUntil(() -> "提交成功".equals(latestToast()));
        assertTrue(add.isFinishing());

        JsonObject stored = null;
        // The new record's uid is not known, so it is found by its description; the last match
        // wins.
        for (com.google.gson.JsonElement e : backend.store.list("check_unacceptances")) {
            if (text(e.getAsJsonObject(), "applyDesc").equals("配送车辆中途故障，当日未送达")) {
                stored = e.getAsJsonObject();
            }
        }
        assertNotNull(stored);
        // orgUUID 2001 ties the stored record to the logged-in school.
        assertEquals("2001", text(stored, "orgUUID"));
        assertEquals(1, stored.getAsJsonArray("proImagesDtos").size());

        // the list reloads when it is shown again
        back(list);
        // A new explanation is dated on the day it is made, so the expected row text is built from
        // the current date in the default time zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // back makes the list reload, and the wait lasts until today's row is there.
        waitUntil(() -> row(rows, "未验收日期：" + today) != null);
        NocheckDetailActivity detail = openDetail(list, "未验收日期：" + today);
        assertEquals("配送车辆中途故障，当日未送达", ((TextView) detail.findViewById(R.id.tv_nocheck_desc)).getText().toString());
        assertEquals("供应商未配送", ((TextView) detail.findViewById(R.id.tv_nocheck_reason)).getText().toString());
        assertEquals("待审批", ((TextView) detail.findViewById(R.id.tv_nocheck_type)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_nocheck_log)).getText().toString().contains("城南小学 提交了未验收说明"));
    }

    @Test
    public void bureauApprovesAndRejectsWithAReason() {
        NocheckListActivity list = openList("district01", 2, "城南小学");
        ViewGroup rows = list.findViewById(R.id.nocheck_vrv);
        assertNotNull(row(rows, "西溪中学"));
        // A district account lists only the schools it oversees, so 运河小学 must be absent.
        assertNull("a school the district does not oversee", row(rows, "运河小学"));

        NocheckDetailActivity detail = openDetail(list, "城南小学");
        // For a bureau account, edit_bt reads 通过, and a single click approves without a dialog.
        assertEquals("通过", ((TextView) detail.findViewById(R.id.edit_bt)).getText().toString());
        detail.findViewById(R.id.edit_bt).performClick();
        waitUntil(() -> "审批成功".equals(latestToast()));
        assertTrue(detail.isFinishing());
        // After approval, UA0001's applyStatus is 1; the rejection below sets 2 and fills
        // rejectReason.
        assertEquals(1, stored("check_unacceptances", "uid", "UA0001").get("applyStatus").getAsInt());

        // reject: the reason is required
        NocheckDetailActivity other = openDetail(list, "西溪中学");
        other.findViewById(R.id.revert_bt).performClick();
        NocheckRejectActivity reject = open(NocheckRejectActivity.class, nextStarted(other));
        reject.findViewById(R.id.save_bt).performClick();
        // Saving a rejection with no reason is refused with a toast while the screen stays open.
        assertEquals("驳回原因不能为空！", latestToast());
        ((EditText) reject.findViewById(R.id.et_reason)).setText("停课通知未附，请补充");
        reject.findViewById(R.id.save_bt).performClick();
        waitUntil(() -> "驳回成功".equals(latestToast()));
        JsonObject rejected = stored("check_unacceptances", "uid", "UA0004");
        assertEquals(2, rejected.get("applyStatus").getAsInt());
        assertEquals("停课通知未附，请补充", text(rejected, "rejectReason"));

        // both now under 已审批, with their states; the detail of a decided one has no buttons
        list.findViewById(R.id.tv_approve).performClick();
        // These four conditions together mark the reloaded 已审批 list: 城南小学 present, a 已驳回 state
        // shown, and no row containing 运河 or 西溪中学(.
        waitUntil(() -> row(rows, "城南小学") != null && row(rows, "运河") == null && row(rows, "西溪中学(") == null
                && withTextOrNull(rows, "已驳回") != null);
        assertEquals("审批通过", ((TextView) row(rows, "城南小学").findViewById(R.id.check_state_tv)).getText().toString());
        NocheckDetailActivity decided = openDetail(list, "城南小学");
        // ll_opp_con holds the action buttons and is hidden for a record that is already decided.
        assertEquals(android.view.View.GONE, decided.findViewById(R.id.ll_opp_con).getVisibility());
        // The log records the approving bureau by name.
        assertTrue(((TextView) decided.findViewById(R.id.tv_nocheck_log)).getText().toString().contains("西湖区教育局 审批通过"));
    }
}
