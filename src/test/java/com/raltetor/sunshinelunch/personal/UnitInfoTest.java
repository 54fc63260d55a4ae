/*
 * Checks the unit information screens reached from the menu's unit row. A school account opens a
 * two-tab screen whose base tab shows its registry fields, photos and logo, and whose second tab
 * shows the extra details. A bureau account opens a single record screen where, with no logo or
 * photos, text views are shown and the image views are gone.
 */
package com.raltetor.sunshinelunch.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.personal.view.EduUnitActivity;
import com.raltetor.sunshinelunch.personal.view.SchoolUnitActivity;

import org.junit.Test;

/** 单位信息 (menu): a school's base and more information tabs, a bureau's own record. */
public class UnitInfoTest extends PersonalTestBase {

    @Test
    public void schoolSeesItsBaseAndMoreInformation() {
        MainActivity main = loginToMain("school01");
        SchoolUnitActivity unit = clickToOpen(main, R.id.ll_unit, SchoolUnitActivity.class);
        // Fields fill after a load, so the name is polled first.
        waitUntil(() -> "城南小学".equals(text(unit, R.id.unit_school_name)));
        assertEquals("教育行业", text(unit, R.id.tv_type));
        assertEquals("西湖区教育局", text(unit, R.id.unit_school_belong));
        assertEquals("小学", text(unit, R.id.unit_school_type));
        assertEquals("公办", text(unit, R.id.unit_school_property));
        assertEquals("自营", text(unit, R.id.unit_school_mode));
        assertEquals("已确认", text(unit, R.id.unit_school_confirm));
        assertEquals("王丽华", text(unit, R.id.unit_school_contact));
        assertEquals("0571-88012001", text(unit, R.id.unit_school_phone));
        assertEquals("杭州市西湖区文三路128号", text(unit, R.id.tv_unit_address));
        // One child view per stored photo.
        assertEquals(2, ((ViewGroup) unit.findViewById(R.id.ll_unit_school_photo)).getChildCount());
        assertEquals(View.VISIBLE, unit.findViewById(R.id.iv_unit_school_logo).getVisibility());
        // isShown checks the whole ancestor chain, so the second tab's field counts as hidden
        // while the base tab is selected even though the view exists.
        assertFalse(unit.findViewById(R.id.tv_unit_more_credit).isShown());

        ((TabLayout) unit.findViewById(R.id.tab_school_unit)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(unit.findViewById(R.id.tv_unit_more_credit).isShown());
        assertFalse(unit.findViewById(R.id.unit_school_name).isShown());
        assertEquals("12330106470102001K", text(unit, R.id.tv_unit_more_credit));
        assertEquals("陈建国", text(unit, R.id.tv_unit_more_legal));
        assertEquals("1260", text(unit, R.id.tv_unit_more_diners));
        assertEquals("1", text(unit, R.id.tv_unit_more_canteen));
        // Only the start of the long introduction is compared.
        assertTrue(text(unit, R.id.tv_unit_more_intro).startsWith("城南小学创办于1952年"));
    }

    @Test
    public void bureauSeesItsOwnUnitWithoutLogoOrPhotos() {
        MainActivity main = loginToMain("city01");
        // The same menu row opens a different activity for a bureau, and open asserts which one.
        EduUnitActivity unit = clickToOpen(main, R.id.ll_unit, EduUnitActivity.class);
        waitUntil(() -> "杭州市教育局".equals(text(unit, R.id.tv_edu_name)));
        assertEquals("市级", text(unit, R.id.tv_edu_type));
        assertEquals("周敏", text(unit, R.id.tv_edu_contact));
        assertEquals("0571-87052001", text(unit, R.id.tv_edu_mobile));
        assertEquals("canteen@hangzhou-edu.example", text(unit, R.id.tv_edu_email));
        assertEquals("杭州市上城区解放东路18号", text(unit, R.id.tv_unit_address));
        // Without a logo or photos, the text views are visible and the image views are gone.
        assertEquals(View.VISIBLE, unit.findViewById(R.id.tv_edu_logo).getVisibility());
        assertEquals(View.GONE, unit.findViewById(R.id.iv_edu_logo).getVisibility());
        assertEquals(View.VISIBLE, unit.findViewById(R.id.tv_edu_photo).getVisibility());
        assertEquals(View.GONE, unit.findViewById(R.id.ll_edu_photo).getVisibility());
    }
}
