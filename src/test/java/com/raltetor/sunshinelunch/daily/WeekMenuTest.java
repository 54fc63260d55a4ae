package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.CreateOrderActivity;
import com.raltetor.sunshinelunch.daily.view.WeekMenuActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Week menu (周菜单) and ordering: today's menu, 确认菜品, the earlier unordered day chosen along, the order made. */
public class WeekMenuTest extends DailyTestBase {

    @Test
    public void orderingTodayTakesTheChosenEarlierDayAlong() {
        WeekMenuActivity week = open(WeekMenuActivity.class, tapDailyCard("school01", R.id.card_week));
        clickableWith(week, "杭州鲜达食品配送有限公司");
        waitUntil(() -> withTextOrNull(week.getWindow().getDecorView(), "红烧鸡腿") != null);
        View ok = week.findViewById(R.id.dish_ok_bt);
        assertTrue(ok.isShown() && ok.isClickable());

        ok.performClick();
        CreateOrderActivity order = open(CreateOrderActivity.class, nextStarted(week));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String shown = (yesterday.get(Calendar.MONTH) + 1) + "月" + yesterday.get(Calendar.DAY_OF_MONTH) + "日 鱼香肉丝、紫菜蛋汤";
        clickableWith(order, shown).performClick();
        order.findViewById(R.id.create_bt).performClick();
        waitUntil(order::isFinishing);
        assertTrue(order.isFinishing());
        assertEquals("生单成功", latestToast());
        String yesterdayText = new SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime());
        assertNotNull(backend.store.find("daily_orders", "menuId", "MN6003"));
        assertEquals(yesterdayText, text(backend.store.find("daily_orders", "menuId", "MN6002"), "date"));

        // the menu now shows today as ordered: the button can't be pressed again
        WeekMenuActivity again = Robolectric.buildActivity(WeekMenuActivity.class, week.getIntent()).setup().get();
        waitUntil(() -> withTextOrNull(again.getWindow().getDecorView(), "红烧鸡腿") != null);
        assertFalse(again.findViewById(R.id.dish_ok_bt).isClickable());
    }
}
