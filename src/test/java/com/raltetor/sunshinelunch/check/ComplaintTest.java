/*
 * Drives the complaint screens end to end. openComplaint logs in as school01 and opens the
 * complaint list for delivery 90001. A test then selects a row, fills in the quantity, reason,
 * note and photo, and saves. addedComplaint reads back what the backend's store recorded.
 * openRecords opens the records screen for the same delivery code, where the saved complaint is
 * found by its code and cancelled. openComplaint must run first, because it performs the login
 * that the records screen relies on.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintListActivity;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintRecordListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** 客诉: a pending delivery's items, one chosen with quantity, reason, note and photo; then its records. */
public class ComplaintTest extends CheckTestBase {

    /** What CheckDetailActivity's 发起客诉 starts for delivery 90001. */
    private ComplaintListActivity openComplaint() {
        login("school01");
        // Both extras name the seeded delivery, and openRecords reuses the same code, so changing
        // one value here means changing it there too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintListActivity.class);
        intent.putExtra("deliveryId", "90001");
        intent.putExtra("deliveryCode", "PS20240521001");
        ComplaintListActivity screen = open(ComplaintListActivity.class, intent);
        // The items load asynchronously. Waiting for the 东北大米 row keeps tests from querying rows
        // that are not yet bound.
        waitUntil(() -> row(screen.findViewById(R.id.nocheck_vrv), "东北大米") != null);
        return screen;
    }

    /**
     * There is no login here: this relies on the session left by openComplaint. The wait for a row
     * containing 客诉单号 holds only once at least one record is listed.
     */
    private ComplaintRecordListActivity openRecords() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintRecordListActivity.class);
        intent.putExtra("deliveryCode", "PS20240521001");
        ComplaintRecordListActivity records = open(ComplaintRecordListActivity.class, intent);
        waitUntil(() -> row(records.findViewById(R.id.nocheck_vrv), "客诉单号") != null);
        return records;
    }

    /** The complaint added for delivery 90001 (the seed has none for it). */
    private JsonObject addedComplaint() {
        JsonObject added = null;
        // Scans every stored complaint and keeps the last one whose deliveryId is 90001. The seed
        // has none for that delivery, so any match is the one the test just submitted.
        for (JsonElement e : backend.store.list("check_complaints")) {
            if ("90001".equals(text(e.getAsJsonObject(), "deliveryId"))) {
                added = e.getAsJsonObject();
            }
        }
        // Fails here when the save never reached the store, rather than with a null error further
        // on.
        assertNotNull(added);
        return added;
    }

    @Test
    public void addedComplaintAppearsInRecordsAndCanBeCancelled() throws Exception {
        ComplaintListActivity screen = openComplaint();
        View rice = row(screen.findViewById(R.id.nocheck_vrv), "东北大米");
        // The row must be selected before the quantity and reason count; the required-field test
        // shows that saving with nothing selected is refused.
        rice.findViewById(R.id.iv_complaint_selected).performClick();
        ((EditText) rice.findViewById(R.id.tv_complaint_complaintquantity)).setText("1");
        // The reason wheel is confirmed without being moved, and the wait below expects 缺货 to be
        // shown as a result.
        rice.findViewById(R.id.tv_reason).performClick();
        confirmWheel(screen);
        ViewGroup items = screen.findViewById(R.id.nocheck_vrv);
        waitUntil(() -> withTextOrNull(row(items, "东北大米"), "缺货") != null);
        // The row is looked up again after the wait instead of reusing the earlier view, because
        // the list may have rebound it.
        rice = row(items, "东北大米");
        assertEquals("缺货", ((TextView) rice.findViewById(R.id.tv_reason)).getText().toString());
        ((EditText) rice.findViewById(R.id.et_reason)).setText("少送一袋");
        // The photo is put in place before pickPhoto answers the picker opened from the row's
        // tfpic_group.
        putPhoto("missing-bag.jpg");
        pickPhoto(screen, rice.findViewById(R.id.tfpic_group));

        screen.findViewById(R.id.save_bt).performClick();
        // Waits for the success toast; the screen is then expected to be finishing.
        waitUntil(() -> "提交客诉申请成功".equals(latestToast()));
        assertEquals("提交客诉申请成功", latestToast());
        assertTrue(screen.isFinishing());

        JsonObject added = addedComplaint();
        // Only one row was chosen, so the posted list holds it at index 0, and SKU1001 ties it to
        // the 东北大米 row.
        JsonObject item = added.getAsJsonArray("guestComplaintItemDtoList").get(0).getAsJsonObject();
        assertEquals("SKU1001", text(item, "skuTraceId"));
        assertEquals("1", text(item, "complaintQuantity"));
        assertEquals("少送一袋", text(item, "remark"));
        assertEquals(1, item.getAsJsonArray("complaintUrls").size());

        ComplaintRecordListActivity records = openRecords();
        ViewGroup rows = records.findViewById(R.id.nocheck_vrv);
        View record = row(rows, text(added, "guestComplaintCode"));
        assertNotNull(record);
        // Clicking the row whose text contains the new guestComplaintCode starts the cancel that
        // the 撤销完成！ toast confirms.
        record.performClick();
        waitUntil(() -> "撤销完成！".equals(latestToast()));
        // added is the store's own object, read again after the cancel, so the assertion sees
        // applyStatus changed to 4 without a refetch.
        assertEquals("4", text(added, "applyStatus"));
    }

    @Test
    public void onlySecondRowChosenIsPostedWithItsPhoto() throws Exception {
        ComplaintListActivity screen = openComplaint();
        ViewGroup items = screen.findViewById(R.id.nocheck_vrv);
        // openComplaint waited only for 东北大米, so the second row is waited for separately.
        waitUntil(() -> row(items, "鲜鸡蛋") != null);
        View eggs = row(items, "鲜鸡蛋");
        eggs.findViewById(R.id.iv_complaint_selected).performClick();
        ((EditText) eggs.findViewById(R.id.tv_complaint_complaintquantity)).setText("1");
        eggs.findViewById(R.id.tv_reason).performClick();
        confirmWheel(screen);
        waitUntil(() -> withTextOrNull(row(items, "鲜鸡蛋"), "缺货") != null);
        eggs = row(items, "鲜鸡蛋");
        ((EditText) eggs.findViewById(R.id.et_reason)).setText("少送一箱");
        putPhoto("missing-box.jpg");
        pickPhoto(screen, eggs.findViewById(R.id.tfpic_group));

        screen.findViewById(R.id.save_bt).performClick();
        waitUntil(() -> latestToast() != null);
        assertEquals("提交客诉申请成功", latestToast());
        // Only the second row was selected, so the single posted item must be SKU1002 and not the
        // first row's SKU1001.
        JsonObject item = addedComplaint().getAsJsonArray("guestComplaintItemDtoList").get(0).getAsJsonObject();
        assertEquals("SKU1002", text(item, "skuTraceId"));
        assertEquals(1, item.getAsJsonArray("complaintUrls").size());
        // The photo reference in the item must match a key under uploads, which shows the bytes
        // were uploaded and not only named.
        assertNotNull(backend.store.find("uploads", "key", item.getAsJsonArray("complaintUrls").get(0).getAsString()));
    }

    @Test
    public void itemQuantityAndReasonAreRequired() {
        ComplaintListActivity screen = openComplaint();
        // Each save click fills one more field, and the toast names the next missing one: first no
        // row selected, then no quantity, then too large a quantity, then no reason.
        screen.findViewById(R.id.save_bt).performClick();
        assertEquals("请先选择申诉物料!", latestToast());
        View rice = row(screen.findViewById(R.id.nocheck_vrv), "东北大米");
        rice.findViewById(R.id.iv_complaint_selected).performClick();
        screen.findViewById(R.id.save_bt).performClick();
        assertEquals("请输入申请数量", latestToast());
        ((EditText) rice.findViewById(R.id.tv_complaint_complaintquantity)).setText("5");
        screen.findViewById(R.id.save_bt).performClick();
        assertEquals("申请数量不能多于配送数量", latestToast());
        ((EditText) rice.findViewById(R.id.tv_complaint_complaintquantity)).setText("2");
        screen.findViewById(R.id.save_bt).performClick();
        assertEquals("请选择原因", latestToast());
        // None of the refused saves may reach the backend, so no request containing
        // addGuestComplaint was sent.
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("addGuestComplaint")));
    }
}
