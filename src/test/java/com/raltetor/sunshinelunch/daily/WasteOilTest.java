/*
 * Covers waste oil, which the kitchen list shows after its title spinner is switched. The main
 * test adds the first recycling unit through AddUnitActivity and hands its result back to the add
 * screen. It then saves a record tied to that unit, edits today's record from the list, and opens
 * an older seeded record's detail. The second test checks that a missing unit, then a missing
 * phone number, each stop the save with a toast and leave the backend untouched. oilList and
 * openAdd give both tests the same starting point.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.kitchen_waste.view.AddUnitActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.AddWasteOilActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.EditWasteOilActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenListActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.WasteOilDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

/** Waste oil (废弃油脂): the school's list, its first recycling unit added, a record added, edited, and an old one's detail. */
public class WasteOilTest extends DailyTestBase {

    /** The kitchen card's list, switched through its title to 废弃油脂. */
    KitchenListActivity oilList() {
        KitchenListActivity list = open(KitchenListActivity.class, tapDailyCard("school01", R.id.card_kitchen));
        // Tapping the title opens a PopupWindow with a list of kinds.
        list.findViewById(R.id.tv_common_title).performClick();
        // The popup is not part of the activity's views, so it is fetched as the application's
        // latest popup window.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.spiner_listview);
        // Position 1 is chosen by index. performItemClick needs a row view, so the adapter builds
        // one.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        // The switch reloads the list; running the looper lets the title and rows update.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("废弃油脂", ((TextView) list.findViewById(R.id.tv_common_title)).getText().toString());
        return list;
    }

    AddWasteOilActivity openAdd(KitchenListActivity list) {
        list.findViewById(R.id.iv_common_right).performClick();
        AddWasteOilActivity add = open(AddWasteOilActivity.class, nextStarted(list));
        // The add screen asks for suppliers on open. Waiting for that request, then idling, lets
        // its answer be applied before the unit widgets are checked.
        waitUntil(() -> backend.requests().contains("POST recycler/supplier"));
        shadowOf(Looper.getMainLooper()).idle();
        return add;
    }

    @Test
    public void recordAddedWithANewUnitIsListedEditedAndOldOnesOpenTheirDetail() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        KitchenListActivity list = oilList();
        // The seeded older record ("15公斤") shows that the oil list has loaded.
        clickableWith(list, "15公斤");

        AddWasteOilActivity add = openAdd(list);
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_add_date)).getText().toString());
        // With no waste-oil unit, the add-unit button is shown.
        assertTrue(add.findViewById(R.id.iv_add_unit).isShown()); // no unit yet for waste oil

        add.findViewById(R.id.iv_add_unit).performClick();
        ShadowActivity.IntentForResult unitIntent = startedForResult(add, AddUnitActivity.class);
        AddUnitActivity unit = open(AddUnitActivity.class, unitIntent.intent);
        assertEquals("添加回收单位", ((TextView) unit.findViewById(R.id.tv_common_title)).getText().toString());
        ((EditText) unit.findViewById(R.id.et_add_unit_name)).setText("杭州绿源油脂回收有限公司");
        ((EditText) unit.findViewById(R.id.et_add_unit_contact)).setText("钱峰");
        ((EditText) unit.findViewById(R.id.et_add_unit_phone)).setText("13700000022");
        ((EditText) unit.findViewById(R.id.et_add_unit_address)).setText("杭州市西湖区三墩镇88号");
        unit.findViewById(R.id.bt_add_unit_save).performClick();
        waitUntil(unit::isFinishing);
        assertEquals("保存成功", latestToast());
        JsonObject storedUnit = backend.store.find("daily_recyclerUnits", "supplierName", "杭州绿源油脂回收有限公司");
        // The new unit is stored with type 2, the same type the oil record gets below.
        assertEquals(2, storedUnit.get("type").getAsInt());
        assertEquals("2001", text(storedUnit, "sourceId"));
        // Passing the unit screen's result back makes the add screen show the new unit's name.
        shadowOf(add).receiveResult(unitIntent.intent, shadowOf(unit).getResultCode(), shadowOf(unit).getResultIntent());
        assertEquals("杭州绿源油脂回收有限公司", ((TextView) add.findViewById(R.id.tv_add_unit)).getText().toString());

        ((RadioButton) add.findViewById(R.id.rb_hanyoufeishui)).setChecked(true);
        ((EditText) add.findViewById(R.id.et_add_kitchen_quality)).setText("20");
        ((EditText) add.findViewById(R.id.et_add_kitchen_person)).setText("钱峰");
        add.findViewById(R.id.bt_kitchen_save).performClick();
        waitUntil(add::isFinishing);
        JsonObject stored = backend.store.find("daily_recycles", "date", today);
        assertEquals(2, stored.get("type").getAsInt());
        // Checking rb_hanyoufeishui is what sends secontType 2.
        assertEquals(2, stored.get("secontType").getAsInt());
        assertEquals("20", text(stored, "recyclerNumber"));
        // The record points to the new unit through that unit's stored id.
        assertEquals(text(storedUnit, "id"), text(stored, "recyclerId"));

        // the list reloads; today's record opens for editing with its values
        View row = clickableWith(list, "回收日期：" + today);
        assertNotNull(withTextOrNull(row, "20公斤"));
        row.performClick();
        // Today's row opens EditWasteOilActivity rather than the detail.
        EditWasteOilActivity edit = open(EditWasteOilActivity.class, nextStarted(list));
        assertEquals("20", ((EditText) edit.findViewById(R.id.et_add_kitchen_quality)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_hanyoufeishui)).isChecked());
        // The unit name comes from an answer; the test waits for it before saving.
        waitUntil(() -> ((TextView) edit.findViewById(R.id.tv_add_unit)).getText().length() > 0);
        ((EditText) edit.findViewById(R.id.et_add_kitchen_quality)).setText("18");
        edit.findViewById(R.id.bt_kitchen_save).performClick();
        waitUntil(edit::isFinishing);
        // The edit updates the same record, found by id: the quantity becomes 18 and secontType
        // stays 2.
        assertEquals("18", text(backend.store.find("daily_recycles", "id", text(stored, "id")), "recyclerNumber"));
        assertEquals(2, backend.store.find("daily_recycles", "id", text(stored, "id")).get("secontType").getAsInt());
        // The list shows the new 18公斤 only after it reloads and lays out again.
        waitUntil(() -> {
            idleLayout(list);
            return withTextOrNull(list.getWindow().getDecorView(), "18公斤") != null;
        });

        // an older record only opens its detail
        clickableWith(list, "15公斤").performClick();
        WasteOilDetailActivity detail = open(WasteOilDetailActivity.class, nextStarted(list));
        View root = detail.getWindow().getDecorView();
        // The kind line is 种类: followed by the waste_oil string resource.
        assertNotNull(withTextOrNull(root, "种类:" + detail.getString(R.string.waste_oil)));
        assertNotNull(withTextOrNull(root, "回收单位: 杭州绿源油脂回收有限公司"));
        assertNotNull(withTextOrNull(root, "数量: 15公斤"));
        assertNotNull(withTextOrNull(root, "回收人: 钱峰"));
    }

    @Test
    public void missingUnitOrUnitFieldsAreNotSent() {
        AddWasteOilActivity add = openAdd(oilList());
        ((EditText) add.findViewById(R.id.et_add_kitchen_quality)).setText("20");
        ((EditText) add.findViewById(R.id.et_add_kitchen_person)).setText("钱峰");
        add.findViewById(R.id.bt_kitchen_save).performClick();
        // The unit check comes first, although the quantity and person are filled.
        assertEquals("请先添加回收单位", latestToast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.iv_add_unit).performClick();
        AddUnitActivity unit = open(AddUnitActivity.class, startedForResult(add, AddUnitActivity.class).intent);
        ((EditText) unit.findViewById(R.id.et_add_unit_name)).setText("杭州绿源油脂回收有限公司");
        ((EditText) unit.findViewById(R.id.et_add_unit_contact)).setText("钱峰");
        unit.findViewById(R.id.bt_add_unit_save).performClick();
        // Without a phone number the unit is not saved, and the address field is never reached.
        assertEquals("请输入联系电话", latestToast());
        assertFalse(unit.isFinishing());
        assertFalse(backend.requests().contains("POST recycler/saveSupplier/"));
        assertFalse(backend.requests().contains("POST recycler/save/"));
        // Neither the unit nor the record reached the backend.
        assertNull(backend.store.find("daily_recyclerUnits", "supplierName", "杭州绿源油脂回收有限公司"));
    }
}
