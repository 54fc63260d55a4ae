/*
 * Runs as school01 against the kitchen-waste list. The first test adds a record with a photo,
 * checks what the fake backend stored, then checks that today's new row opens the edit screen
 * while the older seeded row opens only the detail. The second test presses save with bad input
 * three times and checks each toast in order, and that no save request went out.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.kitchen_waste.view.AddKitchenActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenDetailActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Kitchen waste (餐厨垃圾): a school's records, adding one with a photo, its row and its screens. */
public class KitchenWasteTest extends DailyTestBase {

    @Test
    public void addedRecordShowsInTheListAndOpensWithItsValues() throws Exception {
        // The photo is placed before the screens open, so pickPhoto later has one to choose.
        putPhoto("waste.jpg");
        // The same yyyy-MM-dd text is compared with the add screen's date field and used as the
        // stored record's "date" key.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        KitchenListActivity list = open(KitchenListActivity.class, tapDailyCard("school01", R.id.card_kitchen));
        // Waiting for the seeded older record ("4桶") ensures the list has loaded before the add
        // button is tapped.
        clickableWith(list, "4桶");

        list.findViewById(R.id.iv_common_right).performClick();
        AddKitchenActivity add = open(AddKitchenActivity.class, nextStarted(list));
        TextView unit = add.findViewById(R.id.tv_add_unit);
        // The recycling unit arrives with an answer; until then the field is empty.
        waitUntil(() -> unit.getText().length() > 0);
        assertEquals("杭州城西再生资源回收有限公司", unit.getText().toString());
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_add_date)).getText().toString());
        ((EditText) add.findViewById(R.id.et_add_kitchen_quality)).setText("3");
        ((EditText) add.findViewById(R.id.et_add_kitchen_spec)).setText("60");
        ((EditText) add.findViewById(R.id.et_add_kitchen_person)).setText("赵亮");
        pickPhoto(add, add.findViewById(R.id.wpgv));
        add.findViewById(R.id.bt_kitchen_save).performClick();
        // The add screen finishes only once the save has gone through.
        waitUntil(add::isFinishing);
        assertTrue(add.isFinishing());

        JsonObject stored = backend.store.find("daily_recycles", "date", today);
        // The quantity is stored as the string "3", while the spec is stored as the number 60.
        assertEquals("3", text(stored, "recyclerNumber"));
        assertEquals(60, stored.get("recyclerSpec").getAsInt());
        // The unit the add screen loaded is sent as the record's recyclerId.
        assertEquals("RU9001", text(stored, "recyclerId"));
        // The record's first image key must name a stored upload, so the photo was uploaded and
        // not only referenced.
        assertNotNull(backend.store.find("uploads", "key", stored.getAsJsonArray("images").get(0).getAsString()));

        // the list reloads: the new record is on top and, being recent, opens for editing
        View row = clickableWith(list, "回收日期：" + today);
        // The row shows the quantity with the 桶 unit: "3" becomes "3桶".
        assertNotNull(withTextOrNull(row, "3桶"));
        row.performClick();
        AddKitchenActivity edit = open(AddKitchenActivity.class, nextStarted(list));
        assertEquals("3", ((EditText) edit.findViewById(R.id.et_add_kitchen_quality)).getText().toString());
        assertEquals("60", ((EditText) edit.findViewById(R.id.et_add_kitchen_spec)).getText().toString());
        assertEquals("赵亮", ((EditText) edit.findViewById(R.id.et_add_kitchen_person)).getText().toString());
        // The edit screen is started with the record's one image in its imageList extra.
        assertEquals(1, edit.getIntent().getStringArrayListExtra("imageList").size());

        // an older record only opens its detail
        clickableWith(list, "4桶").performClick();
        KitchenDetailActivity detail = open(KitchenDetailActivity.class, nextStarted(list));
        assertNotNull(withTextOrNull(detail.getWindow().getDecorView(), "回收单位: 杭州城西再生资源回收有限公司"));
        assertNotNull(withTextOrNull(detail.getWindow().getDecorView(), "回收人: 赵亮"));
    }

    @Test
    public void incompleteRecordIsNotSent() {
        KitchenListActivity list = open(KitchenListActivity.class, tapDailyCard("school01", R.id.card_kitchen));
        list.findViewById(R.id.iv_common_right).performClick();
        AddKitchenActivity add = open(AddKitchenActivity.class, nextStarted(list));
        waitUntil(() -> ((TextView) add.findViewById(R.id.tv_add_unit)).getText().length() > 0);
        add.findViewById(R.id.bt_kitchen_save).performClick();
        // An empty quantity is rejected first.
        assertEquals("请输入正确数量", latestToast());
        ((EditText) add.findViewById(R.id.et_add_kitchen_quality)).setText("2");
        ((EditText) add.findViewById(R.id.et_add_kitchen_spec)).setText("大桶");
        add.findViewById(R.id.bt_kitchen_save).performClick();
        // "大桶" is not a number, so the spec is rejected once the quantity is valid.
        assertEquals("请输入正确规格", latestToast());
        ((EditText) add.findViewById(R.id.et_add_kitchen_spec)).setText("60");
        ((EditText) add.findViewById(R.id.et_add_kitchen_quality)).setText("0");
        ((EditText) add.findViewById(R.id.et_add_kitchen_person)).setText("赵亮");
        add.findViewById(R.id.bt_kitchen_save).performClick();
        // A quantity of 0 gets its own message, even though the spec and person are now valid.
        assertEquals("请输入大于0数量", latestToast());
        assertFalse(add.isFinishing());
        // None of the three presses sent the save request.
        assertFalse(backend.requests().contains("POST recycler/save/"));
    }
}
