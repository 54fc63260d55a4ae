/*
 * A bureau account opens the trace tab and picks a school through confirmSchool. The test checks
 * what confirm stored in preferences, then builds RetroSpectActivity from the started intent.
 * Picking MENU_DAY on that screen's calendar must then list the school's dishes, its name, a
 * supplier and the compliance line.
 */
package com.raltetor.sunshinelunch.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.activities.RetroSpectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7, bureau: 食安追溯 picks a school, confirm looks up its merchant and opens the school's trace calendar. */
public class BureauTraceTest extends TraceTest {

    @Test
    public void pickedSchoolOpensItsTraceCalendar() {
        MainActivity main = login("district01");
        openTraceTab(main);
        Intent next = confirmSchool(main, "城南小学", "2001");
        assertEquals(RetroSpectActivity.class.getName(), next.getComponent().getClassName());
        // The picked school's id is written to preferences; refOrgMerchantDate reading 0, not the
        // -1 fallback, proves that key was written too.
        assertEquals("2001", prefs().getString("schoolIdMenu", ""));
        assertEquals(0L, prefs().getLong("refOrgMerchantDate", -1L));

        RetroSpectActivity retro = Robolectric.buildActivity(RetroSpectActivity.class, next).setup().get();
        // For a bureau the calendar lives on this new screen, not on MainActivity as it does for a
        // school account.
        pickDay(retro.getWindow().getDecorView(), MENU_DAY);
        RecyclerView menu = retro.findViewById(R.id.rv_retro_activity_lunch);
        waitUntil(() -> row(menu, "红烧狮子头") != null);
        assertShown(retro.getWindow().getDecorView(), R.id.tv_retro_activity_name, "城南小学");
        assertShown(row(menu, "红烧狮子头"), R.id.tv_retro_spec_lunch, "午餐");
        assertNotNull(withText(retro.findViewById(R.id.retro_company), "浙江绿野农产品有限公司"));
        assertEquals(View.VISIBLE, retro.findViewById(R.id.tv_compliance).getVisibility());
    }
}
