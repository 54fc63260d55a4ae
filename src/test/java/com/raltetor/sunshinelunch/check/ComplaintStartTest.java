/*
 * Tests starting a complaint from a pending delivery's detail for school01 switched to authorise 1
 * with merchant M2001. openDetail(long) writes purchaseReceiveDate on delivery 90001 in the
 * backend store, logs in and opens that delivery's detail, so each test chooses its own receive
 * date. A date one day ahead lets the complaint button open the delivery's items and the records
 * link open its record list. A fixed past date gets the refusal dialog and no started screen.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintListActivity;
import com.raltetor.sunshinelunch.complaint.activity.ComplaintRecordListActivity;

import org.junit.Before;
import org.junit.Test;

/** 发起客诉 on a pending delivery, for a school account that receives through its merchant (authorise 1). */
public class ComplaintStartTest extends CheckTestBase {

    @Before
    public void merchantAccount() {
        JsonObject user = backend.store.find("users", "account", "school01");
        user.addProperty("authorise", 1);
        user.addProperty("refOrgMerchantId", "M2001");
    }

    private CheckDetailActivity openDetail(long purchaseReceiveDate) {
        // Set before login and opening, so the detail's request returns this date.
        stored("check_deliveries", "id", "90001").addProperty("purchaseReceiveDate", purchaseReceiveDate);
        login("school01");
        return openDetail(openDeliveries(false), "PS20240521001");
    }

    @Test
    public void complaintButtonOpensTheDeliveryItems() {
        // 24 × 3600 × 1000 = 86,400,000 ms, so the receive date is one day after now and
        // complaints are still allowed.
        CheckDetailActivity detail = openDetail(System.currentTimeMillis() + 24L * 3600 * 1000);
        // The detail loads through stockbatch/masterNew with the delivery id.
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("stockbatch/masterNew/90001")));
        View complain = detail.findViewById(R.id.complaint_bt);
        assertEquals(View.VISIBLE, complain.getVisibility());
        complain.performClick();
        Intent intent = nextStarted(detail);
        // The complaint screen is keyed by delivery id, while the records screen below gets the
        // batch code.
        assertEquals("90001", intent.getStringExtra("deliveryId"));
        ComplaintListActivity screen = open(ComplaintListActivity.class, intent);
        ViewGroup items = screen.findViewById(R.id.nocheck_vrv);
        // Both item rows are awaited, since the list loads asynchronously.
        waitUntil(() -> row(items, "东北大米") != null && row(items, "鲜鸡蛋") != null);
        assertNotNull(withTextOrNull(row(items, "鲜鸡蛋"), "德青源"));

        // the records link of the same screen lists the delivery's complaints (none yet)
        detail.findViewById(R.id.complaint_right_Rl).performClick();
        // The records link also starts from the detail, so its intent is read from the detail.
        Intent records = nextStarted(detail);
        assertEquals(ComplaintRecordListActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("PS20240521001", records.getStringExtra("deliveryCode"));
    }

    @Test
    public void complaintRefusedAfterNoonOfTheReceiveDay() {
        // A fixed receive date in the past, long before now, so the time limit has passed.
        CheckDetailActivity detail = openDetail(1716220800000L);
        detail.findViewById(R.id.complaint_bt).performClick();
        assertEquals("超过期望收货日期12点后不支持发起客诉,如有问题请联系客服!", dialogMessage());
        // After the refusal no screen is started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
    }
}
