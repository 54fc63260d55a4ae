/*
 * Tests the 留样 flow for school01 against seeded daily_samples records. The first test opens the
 * day's list from the 日常 card and opens a meal's edit screen. There it sets the retained flag,
 * marks one dish inconsistent through a separate status screen, and adds a remark and a photo. It
 * then checks the saved record, the reloaded list row and a reopened edit screen. The second test
 * edits a seeded record before the list opens and checks that a late retention time is coloured as
 * a warning.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.daily.view.RetentionEditActivity;
import com.raltetor.sunshinelunch.daily.view.SampleRetentionActivity;
import com.raltetor.sunshinelunch.ui.daily.RetentionStatusActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Sample retention (留样): the 日常 tab's card, the day's meals, registering one with a dish flag and a photo. */
public class SampleRetentionTest extends DailyTestBase {

    @Test
    public void registeredSampleShowsInTheDayListAndWhenReopened() throws Exception {
        // Staged before the screens open; pickPhoto adds it to the edit screen later.
        putPhoto("sample.jpg");
        SampleRetentionActivity list = open(SampleRetentionActivity.class, tapDailyCard("school01", R.id.card_sample));
        // nextStartedAfter clicks the meal's row and returns the intent that click started.
        RetentionEditActivity edit = open(RetentionEditActivity.class,
                nextStartedAfter(list, clickableWith(list, "红烧鸡腿、番茄炒蛋")));
        // The edit screen's data comes from reserveInfo, so the school name is checked only after
        // that call has been made.
        waitUntil(() -> backend.requests().contains("POST reserveSample/reserveInfo/"));
        assertEquals("城南小学", ((TextView) edit.findViewById(R.id.tv_retention_edit_school)).getText().toString());

        ((RadioButton) edit.findViewById(R.id.rb_retention_edit_yes)).setChecked(true);
        // the second dish differs from the menu
        clickableAround(withText(edit.findViewById(R.id.ll_retention_edit_dishes), "番茄炒蛋")).performClick();
        // Clicking the dish starts the status screen for a result, and this returns the recorded
        // intent for it.
        ShadowActivity.IntentForResult statusIntent = startedForResult(edit, RetentionStatusActivity.class);
        RetentionStatusActivity status = open(RetentionStatusActivity.class, statusIntent.intent);
        status.findViewById(R.id.iv_status).performClick();
        ((EditText) status.findViewById(R.id.et_remark)).setText("留样为炒鸡蛋");
        status.findViewById(R.id.ll_back).performClick();
        // The two screens are built separately, so the status screen's result code and intent are
        // handed to the edit screen by hand.
        shadowOf(edit).receiveResult(statusIntent.intent, shadowOf(status).getResultCode(),
                shadowOf(status).getResultIntent());
        assertNotNull(withText(edit.findViewById(R.id.ll_retention_edit_dishes), "不一致"));

        ((EditText) edit.findViewById(R.id.et_retention_edit_remark)).setText("冷藏48小时");
        pickPhoto(edit, edit.findViewById(R.id.wpgv_retention_edit));
        edit.findViewById(R.id.bt_retention_edit_save).performClick();
        // Saving is asynchronous. The edit screen finishes after the save succeeds, and then the
        // toast is checked.
        waitUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        assertEquals("保存成功", latestToast());

        JsonObject stored = backend.store.find("daily_samples", "id", "SP1001");
        assertEquals(1, stored.get("reserved").getAsInt());
        assertEquals("冷藏48小时", text(stored, "remark"));
        assertEquals(1, stored.get("isConsistent").getAsInt());
        // The remark from the status screen is stored on the second dish, at index 1 of
        // reserveDishes.
        assertEquals("留样为炒鸡蛋", text(stored.getAsJsonArray("reserveDishes").get(1).getAsJsonObject(), "isConsistentRemark"));
        // The photo is stored as an upload key, and that key must exist in the uploads store.
        String key = stored.getAsJsonArray("samplePics").get(0).getAsString();
        assertNotNull(backend.store.find("uploads", "key", key));

        // the list reloads the day: the meal is now retained, its dishes flagged
        waitUntil(() -> {
            // Lays out the list on each poll so reloaded rows are bound before their text is
            // searched.
            idleLayout(list);
            return withTextOrNull(list.getWindow().getDecorView(), "不一致") != null;
        });
        View row = clickableWith(list, "红烧鸡腿、番茄炒蛋");
        assertEquals("已留样", ((TextView) row.findViewById(R.id.tv_item_sample)).getText().toString());
        assertEquals("不一致", ((TextView) row.findViewById(R.id.tv_item_agreement)).getText().toString());
        // The sample was registered the same day, so the compliance label reads 规范录入.
        assertEquals("规范录入", ((TextView) row.findViewById(R.id.tv_item_compliance)).getText().toString());

        // Reopening the row must load the saved remark, flag and dish mark back into the form.
        RetentionEditActivity again = open(RetentionEditActivity.class, nextStartedAfter(list, row));
        waitUntil(() -> "冷藏48小时".equals(((EditText) again.findViewById(R.id.et_retention_edit_remark)).getText().toString()));
        assertTrue(((RadioButton) again.findViewById(R.id.rb_retention_edit_yes)).isChecked());
        assertNotNull(withText(again.findViewById(R.id.ll_retention_edit_dishes), "不一致"));
    }

    @Test
    public void sampleRetainedAfterItsReportTimeShowsThatTimeAsAWarning() {
        JsonObject sample = backend.store.find("daily_samples", "id", "SP1002");
        // Turns SP1002 into a sample retained at 23:59 of a record created at the start of today,
        // after its report time. The record is changed before the list opens so the list loads the
        // changed values.
        sample.addProperty("reserved", 1);
        sample.addProperty("reserveHour", 23);
        sample.addProperty("reserveMinute", 59);
        sample.addProperty("createTime", LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        SampleRetentionActivity list = open(SampleRetentionActivity.class, tapDailyCard("school01", R.id.card_sample));
        View row = clickableWith(list, "咖喱牛肉、西兰花");
        // The time text of such a row takes the warn_ing colour.
        assertEquals(list.getResources().getColor(R.color.warn_ing),
                ((TextView) row.findViewById(R.id.tv_item_time)).getCurrentTextColor());
    }

    /**
     * Clicks a view and returns the next intent the activity started from that click.
     */
    static Intent nextStartedAfter(android.app.Activity a, View click) {
        click.performClick();
        return nextStarted(a);
    }
}
