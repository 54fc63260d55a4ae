/*
 * As school01, opens the week menu from the 日常 tab. The first test confirms today's dishes, picks
 * yesterday's unordered menu along with them on the order screen, and checks the two stored
 * orders. A rebuilt week screen must then show the confirm button as no longer clickable. The
 * second test picks another supplier in the pop-up, waits for its menu, and confirms through a
 * dialog. The resulting order must carry that supplier's id.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.CreateOrderActivity;
import com.raltetor.sunshinelunch.daily.view.WeekMenuActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Week menu (周菜单) and ordering: today's menu, 确认菜品, the earlier unordered day chosen along, the order made. */
public class WeekMenuTest extends DailyTestBase {

    @Test
    public void orderingTodayTakesTheChosenEarlierDayAlong() {
        WeekMenuActivity week = open(WeekMenuActivity.class, tapDailyCard("school01", R.id.card_week));
        // The default supplier's name shows once the week menu has loaded.
        clickableWith(week, "杭州鲜达食品配送有限公司");
        waitUntil(() -> withTextOrNull(week.getWindow().getDecorView(), "红烧鸡腿") != null);
        View ok = week.findViewById(R.id.dish_ok_bt);
        // Today is not ordered yet, so the confirm button is shown and can be pressed.
        assertTrue(ok.isShown() && ok.isClickable());

        ok.performClick();
        CreateOrderActivity order = open(CreateOrderActivity.class, nextStarted(week));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months start at 0, hence the +1. For example, month 2 and day 9 give "3月9日
        // 鱼香肉丝、紫菜蛋汤".
        String shown = (yesterday.get(Calendar.MONTH) + 1) + "月" + yesterday.get(Calendar.DAY_OF_MONTH) + "日 鱼香肉丝、紫菜蛋汤";
        // Tapping this row chooses yesterday's unordered menu to go with today's.
        clickableWith(order, shown).performClick();
        order.findViewById(R.id.create_bt).performClick();
        waitUntil(order::isFinishing);
        assertTrue(order.isFinishing());
        assertEquals("生单成功", latestToast());
        String yesterdayText = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        // MN6003 must have an order, and the order for MN6002 must be dated yesterday in
        // yyyy-MM-dd form.
        assertNotNull(backend.store.find("daily_orders", "menuId", "MN6003"));
        assertEquals(yesterdayText, text(backend.store.find("daily_orders", "menuId", "MN6002"), "date"));

        // the menu now shows today as ordered: the button can't be pressed again
        WeekMenuActivity again = Robolectric.buildActivity(WeekMenuActivity.class, week.getIntent()).setup().get();
        waitUntil(() -> withTextOrNull(again.getWindow().getDecorView(), "红烧鸡腿") != null);
        assertFalse(again.findViewById(R.id.dish_ok_bt).isClickable());
    }

    @Test
    public void supplierPickedInThePopUpHoldsAndItsMenuIsOrdered() {
        WeekMenuActivity week = open(WeekMenuActivity.class, tapDailyCard("school01", R.id.card_week));
        // Tapping the supplier name opens a pop-up listing the suppliers.
        clickableWith(week, "杭州鲜达食品配送有限公司").performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickableAround(withText(pop, "浙江绿野农产品有限公司")).performClick();
        // 清蒸鲈鱼 shows once the other supplier's menu has loaded.
        waitUntil(() -> withTextOrNull(week.getWindow().getDecorView(), "清蒸鲈鱼") != null);
        assertEquals("浙江绿野农产品有限公司", ((TextView) week.findViewById(R.id.arrows_tv)).getText().toString());

        week.findViewById(R.id.dish_ok_bt).performClick();
        // This time confirm asks through a dialog, whose btn_pos goes on with the order.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitUntil(() -> backend.store.find("daily_orders", "menuId", "MN6005") != null);
        // The order is made under the picked supplier's id, 5002.
        assertEquals("5002", text(backend.store.find("daily_orders", "menuId", "MN6005"), "supplierId"));
    }
}
