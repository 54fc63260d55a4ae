/*
 * Drives the wheel filters of the licence and delivery lists by sending real touch events to the
 * LoopView in each filter's pop-up. dragFilterRow opens a filter and drags its wheel by a number
 * of rows measured in the wheel's own item height, then returns the pop-up; pickFilterRow adds the
 * confirm tap, and the cancel test taps cancel instead. Every list is opened from the district01
 * dashboard and waited on until its rows and pending calls are done, so the wheel holds all its
 * options before it is turned.
 */
package com.raltetor.sunshinelunch.warn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.MainActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity;
import com.raltetor.sunshinelunch.wheelview.LoopView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The warning lists' type filters: the licence list's 证件类型 wheel starts with 全部 ahead of the types, so a picked
 * row n asks for the type n - 1 and row 0 drops the filter; the delivery list's 类型 wheel names the type it asks for.
 */
public class WarnFilterTest extends WarnTestBase {

    @Test
    public void licenceTypeFilterNarrowsTheListAndAllDropsIt() throws Exception {
        MainActivity main = logIn("district01");
        View tab = openWarnTab(main);
        waitUntil(() -> homeRows(tab).size() == 2);
        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(1).performClick();   // 初中
        CertificateWarningSecondActivity list = open(main, CertificateWarningSecondActivity.class);
        waitUntil(() -> rows(list, R.id.certificate_tv).size() == 2);
        waitForCalls(); // the licence types the wheel offers

        // Three rows down from 全部 is 健康证, the fourth entry, and the list narrows to its one 健康证
        // row.
        pickFilterRow(list, R.id.select_thirdly, 3);   // 全部, 营业执照, 食品经营许可证, 健康证, A1证
        assertEquals("健康证", text(list, R.id.select_thirdly_tv));
        waitUntil(() -> rows(list, R.id.certificate_tv).size() == 1);
        assertEquals("健康证", text(rows(list, R.id.certificate_tv).get(0), R.id.certificate_tv));

        // Minus three drags the other way, from 健康证 back to row 0, which drops the filter and
        // restores both rows.
        pickFilterRow(list, R.id.select_thirdly, -3);   // back to 全部
        assertEquals("全部", text(list, R.id.select_thirdly_tv));
        waitUntil(() -> rows(list, R.id.certificate_tv).size() == 2);
    }

    @Test
    public void deliveryTypeFilterNamesTheTypeItAsksFor() throws Exception {
        DeliveryWarningSecondActivity list = openPrimaryDeliveryList();

        pickFilterRow(list, R.id.select_fifth, 2);   // 全部, 目的地偏离, 终端未开启 (warningType 2)
        assertEquals("终端未开启", text(list, R.id.select_fifth_tv));
        waitUntil(() -> rows(list, R.id.type_tv).size() == 1);
        assertEquals("终端未开启", text(rows(list, R.id.type_tv).get(0), R.id.type_tv));
    }

    @Test
    public void cancelledTypeIsNotAppliedWhenThePopUpIsConfirmedUnturned() throws Exception {
        DeliveryWarningSecondActivity list = openPrimaryDeliveryList();

        // After the cancel the label keeps its placeholder 类型 and no filter is applied.
        dragFilterRow(list, R.id.select_fifth, 2).findViewById(R.id.cancle).performClick();   // 终端未开启, cancelled
        assertEquals("类型", text(list, R.id.select_fifth_tv));
        // The reopened wheel is back at row 0, not at the row dragged to before cancelling, so
        // confirming at once picks 全部.
        list.findViewById(R.id.select_fifth).performClick();   // reopened, confirmed as it opens
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.sure).performClick();
        assertEquals("全部", text(list, R.id.select_fifth_tv));
        // The rows are counted only after pending calls finish, since confirming may have started
        // a reload.
        waitForCalls();
        assertEquals(3, rows(list, R.id.type_tv).size());
    }

    /** district01's delivery warnings of 小学 (three rows), from the warning tab's delivery page. */
    private static DeliveryWarningSecondActivity openPrimaryDeliveryList() throws Exception {
        MainActivity main = logIn("district01");
        View tab = openWarnTab(main);
        WarnDashboardTest.pickPage(tab, 2);
        // Waits until the delivery page's rows are in and the first is 小学, so child 0 tapped below
        // is that school type.
        waitUntil(() -> homeRows(tab).size() == 2 && homeRows(tab).get(0).startsWith("小学"));
        ((ViewGroup) tab.findViewById(R.id.warning_item_ll)).getChildAt(0).performClick();   // 小学
        DeliveryWarningSecondActivity list = open(main, DeliveryWarningSecondActivity.class);
        waitUntil(() -> rows(list, R.id.type_tv).size() == 3);
        waitForCalls();
        return list;
    }

    /** Opens a filter's wheel, drags it by the given number of rows and confirms. */
    private static void pickFilterRow(Activity list, int filter, int rowsDown) throws Exception {
        dragFilterRow(list, filter, rowsDown).findViewById(R.id.sure).performClick();
    }

    /** Opens a filter's wheel and drags it by the given number of rows; returns the pop-up's view. */
    private static View dragFilterRow(Activity list, int filter, int rowsDown) throws Exception {
        list.findViewById(filter).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LoopView wheel = pop.findViewById(R.id.pop_loopview);
        // itemHeight is private to LoopView and read by reflection; a renamed field makes this
        // throw NoSuchFieldException.
        Field height = LoopView.class.getDeclaredField("itemHeight");
        height.setAccessible(true);
        float y = 400;
        // Moving the finger up by rowsDown item heights turns the wheel forward: with rowsDown 3
        // and item height h the finger goes from 400 to 400 - 3h, and a negative count moves it
        // down instead.
        float to = y - rowsDown * height.getInt(wheel);
        long down = SystemClock.uptimeMillis();
        // All three events share one down time; the move and the up are stamped a second apart, so
        // the wheel sees a slow drag that ends where it moved.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 100, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 100, to, 0));
        // Idling the main looper runs the work posted to the main thread, so the wheel's selection
        // settles before the caller confirms or cancels.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return pop;
    }
}
