/*
 * Covers changing a received quantity on the materials screen of pending delivery 90001 and then
 * accepting the delivery. openDetail logs in and opens the delivery detail. openMaterials clicks
 * menu_detail_ll, keeps the started intent in materialsIntent and opens DishesDetailActivity with
 * it. After saving, the test feeds the result back to the detail by hand with receiveResult, and
 * then checks the acceptance in the stored ledger.
 */
package com.raltetor.sunshinelunch.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.check.activity.DishesDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** 物料详情 of a pending delivery: the received quantity of a row is changed, and the acceptance records it. */
public class DeliveredQuantityTest extends CheckTestBase {

    @Before
    public void gpsOn() {
        // GPS is enabled before each test, so the acceptance flow below runs with it on.
        enableGps();
    }

    private CheckDetailActivity openDetail() {
        login("school01");
        return openDetail(openDeliveries(false), "PS20240521001");
    }

    /**
     * Kept in a field because receiveResult must be given the same intent that the detail started
     * for its result.
     */
    private Intent materialsIntent;

    private DishesDetailActivity openMaterials(CheckDetailActivity detail) {
        detail.findViewById(R.id.menu_detail_ll).performClick();
        // The next activity started for a result is the materials screen, and its intent is reused
        // both to open it and to return the result.
        materialsIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        return open(DishesDetailActivity.class, materialsIntent);
    }

    /** The 数量 pop-up of a material row: types the number and confirms. */
    private static void changeQuantity(View materialRow, String number) {
        materialRow.findViewById(R.id.edit_rl).performClick();
        // Takes the most recent dialog, so this must be called right after the click with no other
        // dialog opened in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(number);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    @Test
    public void changedQuantityIsAcceptedWithTheDelivery() throws Exception {
        CheckDetailActivity detail = openDetail();
        DishesDetailActivity materials = openMaterials(detail);
        ViewGroup rowsView = materials.findViewById(R.id.ll3);
        View rice = row(rowsView, "东北大米");
        assertNotNull(rice);
        // Before the edit, the rice row shows 4 袋.
        assertEquals("4", ((TextView) rice.findViewById(R.id.num_tv)).getText().toString());
        assertEquals("袋", ((TextView) rice.findViewById(R.id.unit_tv)).getText().toString());
        // 3.5 checks that a decimal is accepted and shown unchanged in num_tv.
        changeQuantity(rice, "3.5");
        assertEquals("3.5", ((TextView) rice.findViewById(R.id.num_tv)).getText().toString());
        materials.findViewById(R.id.save_bt).performClick();
        assertTrue(materials.isFinishing());
        // The materials screen must finish with CHANGE_DELIVERY; that code and the result intent
        // are then passed to the detail.
        assertEquals(CheckDetailActivity.CHANGE_DELIVERY, shadowOf(materials).getResultCode());
        shadowOf(detail).receiveResult(materialsIntent, CheckDetailActivity.CHANGE_DELIVERY,
                shadowOf(materials).getResultIntent());

        putPhoto("delivery-note.jpg");
        pickPhoto(detail, detail.findViewById(R.id.tfpic_group));
        detail.findViewById(R.id.check_bt).performClick();
        // Answers the acceptance dialog whose message matches this text.
        confirm("请确认验收数量是否正确\n验收后不可再修改!");
        waitUntil(() -> "已验收".equals(((TextView) detail.findViewById(R.id.check_state_tv)).getText().toString()));

        JsonObject riceLedger = null;
        JsonObject eggLedger = null;
        // Splits the two ledger lines: L900011 is the rice line, and any other line is taken as
        // the eggs line.
        for (JsonElement e : stored("check_deliveries", "id", "90001").getAsJsonArray("resultLedger")) {
            if ("L900011".equals(text(e.getAsJsonObject(), "id"))) {
                riceLedger = e.getAsJsonObject();
            } else {
                eggLedger = e.getAsJsonObject();
            }
        }
        assertEquals("3.5", text(riceLedger, "deliveryNumber"));
        // deliveryNumber takes the edited 3.5 while otherQuantity keeps the original 4; the
        // untouched eggs stay at 3.
        assertEquals("4", text(riceLedger, "otherQuantity"));
        assertEquals("3", text(eggLedger, "deliveryNumber"));
    }

    @Test
    public void merchantAccountMayNotZeroEveryQuantity() {
        JsonObject user = backend.store.find("users", "account", "school01");
        // Makes school01 a merchant account (authorise 1 plus a merchant id) before openDetail
        // logs in, so the all-zero rule applies.
        user.addProperty("authorise", 1);
        user.addProperty("refOrgMerchantId", "M2001");
        CheckDetailActivity detail = openDetail();
        DishesDetailActivity materials = openMaterials(detail);
        ViewGroup rowsView = materials.findViewById(R.id.ll3);
        changeQuantity(row(rowsView, "东北大米"), "0");
        changeQuantity(row(rowsView, "鲜鸡蛋"), "0");
        materials.findViewById(R.id.save_bt).performClick();
        // With every row set to 0, saving is refused with a toast and the screen stays open.
        assertEquals("物料数量不能全为0", latestToast());
        assertTrue(!materials.isFinishing());
    }
}
