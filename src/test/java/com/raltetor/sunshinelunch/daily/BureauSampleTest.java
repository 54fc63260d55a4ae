/*
 * Follows a city bureau from the 日常 tab's sample card through a school pick to the list of that
 * school's meals for the day. It then opens one meal that has no sample yet and reads its detail.
 * As in the kitchen check, the school picker's result is passed back to the select screen with
 * receiveResult before confirm is pressed. The detail fills in after an answer, so the test waits
 * for its dish label before reading any field.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.daily.view.RetentinDetailActivity;
import com.raltetor.sunshinelunch.daily.view.SampleRetentionActivity;
import com.raltetor.sunshinelunch.daily.view.SampleSelectActivity;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A bureau looks at a school's samples (留样查看): picks the school, reads the day's meals, opens one read-only. */
public class BureauSampleTest extends DailyTestBase {

    @Test
    public void cityBureauPicksASchoolAndReadsItsUnretainedMeal() {
        SampleSelectActivity select = open(SampleSelectActivity.class, tapDailyCard("city01", R.id.card_sample));
        select.findViewById(R.id.vset_school).findViewById(R.id.wt_setting_item_layout).performClick();
        Intent toSchool = nextStarted(select);
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, toSchool).setup().get();
        View schoolRow = clickableWith(schools, "城南小学");
        schoolRow.performClick();
        // Without this hand-off the select screen has no school, and confirm would not start the
        // list.
        shadowOf(select).receiveResult(toSchool, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        select.findViewById(R.id.bt_confirm).performClick();

        SampleRetentionActivity list = open(SampleRetentionActivity.class, nextStarted(select));
        // The title is compared with a string resource, so the check keeps holding if that
        // resource's text changes.
        assertEquals(list.getString(R.string.hover_register_look), ((TextView) list.findViewById(R.id.tv_comment_title)).getText().toString());
        View row = clickableWith(list, "红烧鸡腿、番茄炒蛋");
        // The row's sample column tells this meal has not been retained.
        assertEquals("未留样", ((TextView) row.findViewById(R.id.tv_item_sample)).getText().toString());
        row.performClick();
        RetentinDetailActivity detail = open(RetentinDetailActivity.class, nextStarted(list));
        // The detail's fields are empty until its answer is handled; waiting on the dish label
        // keeps the following reads from seeing blanks.
        waitUntil(() -> withTextOrNull(detail.getWindow().getDecorView(), "菜品名称：") != null);
        View root = detail.getWindow().getDecorView();
        assertEquals(detail.getString(R.string.hover), ((TextView) detail.findViewById(R.id.tv_common_title)).getText().toString());
        // An unretained meal shows the hover_retention_no text as its retention type.
        assertEquals(detail.getString(R.string.hover_retention_no),
                ((TextView) detail.findViewById(R.id.tv_retention_type)).getText().toString());
        assertNotNull(withTextOrNull(root, "菜品名称：红烧鸡腿、番茄炒蛋、清炒菠菜、米饭"));
        // The school name on the detail comes from the school picked on the select screen.
        assertEquals("城南小学", ((TextView) detail.findViewById(R.id.tv_retention_name)).getText().toString());
    }
}
