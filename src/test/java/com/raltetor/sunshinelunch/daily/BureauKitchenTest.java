/*
 * Walks a city bureau account from the 日常 tab's kitchen card, through picking a school, to one
 * record's read-only detail. The school picker is its own activity, started from the select
 * screen; Robolectric runs each activity alone, so the picker's result is handed back by hand with
 * receiveResult. Only after that does confirm start the list. The list is then checked to hold the
 * chosen school's rows and no other school's.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenDetailActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenListActivity;
import com.raltetor.sunshinelunch.kitchen_waste.view.KitchenSelectActivity;
import com.raltetor.sunshinelunch.ui.main.SchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A bureau looks at a school's kitchen waste (餐厨垃圾): picks the school, reads its records, opens one read-only. */
public class BureauKitchenTest extends DailyTestBase {

    @Test
    public void cityBureauPicksASchoolAndReadsItsRecords() {
        KitchenSelectActivity select = open(KitchenSelectActivity.class, tapDailyCard("city01", R.id.card_kitchen));
        select.findViewById(R.id.bt_confirm).performClick(); // no school yet: nothing opens
        assertNull(shadowOf(select).getNextStartedActivity());

        select.findViewById(R.id.vset_school).findViewById(R.id.wt_setting_item_layout).performClick();
        Intent toSchool = nextStarted(select);
        SchoolActivity schools = Robolectric.buildActivity(SchoolActivity.class, toSchool).setup().get();
        clickableWith(schools, "城南小学").performClick();
        // The pick comes back as the picker's result code and intent; until they reach the select
        // screen, confirm still opens nothing.
        shadowOf(select).receiveResult(toSchool, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        select.findViewById(R.id.bt_confirm).performClick();

        KitchenListActivity list = open(KitchenListActivity.class, nextStarted(select));
        assertEquals("城南小学", ((TextView) list.findViewById(R.id.tv_common_title)).getText().toString());
        View row = clickableWith(list, "项目点： 城南小学");
        // A row from the other school here would mean the list ignores the pick.
        assertNull(withTextOrNull(list.getWindow().getDecorView(), "项目点： 西溪中学"));
        row.performClick();
        KitchenDetailActivity detail = open(KitchenDetailActivity.class, nextStarted(list));
        View root = detail.getWindow().getDecorView();
        // The detail shows the recycling unit and district as read-only text lines.
        assertNotNull(withTextOrNull(root, "回收单位: 杭州城西再生资源回收有限公司"));
        assertNotNull(withTextOrNull(root, "项目点: 城南小学"));
        assertNotNull(withTextOrNull(root, "区县: 西湖区"));
    }
}
