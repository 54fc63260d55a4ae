/*
 * Goes back to a day 40 days ago on the sample list's calendar and opens that day's retained meal.
 * The calendar is switched to its month view if needed, then paged back until the header shows
 * that day's year and month. The cell whose tag equals the day is then clicked. The meal's detail
 * is checked against the seeded values for that day: notice, times, supplier, compliance, and one
 * dish marked 不一致.
 */
package com.raltetor.sunshinelunch.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.mikesu.horizontalexpcalendar.common.Config;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.daily.view.RetentinDetailActivity;
import com.raltetor.sunshinelunch.daily.view.SampleRetentionActivity;

import org.joda.time.LocalDate;
import org.junit.Test;

/** A past day's sample (留样详情): the month calendar paged back to the day, its retained meal, read-only. */
public class RetentionDetailTest extends DailyTestBase {

    @Test
    public void sampleRetainedMoreThanThirtyDaysAgoOpensItsDetail() {
        // 40 days back always falls in an earlier month, one or two months before the current one.
        LocalDate day = LocalDate.now().minusDays(40);
        SampleRetentionActivity list = open(SampleRetentionActivity.class, tapDailyCard("school01", R.id.card_sample));
        clickableWith(list, "红烧鸡腿、番茄炒蛋"); // today's meals are in
        View decor = list.getWindow().getDecorView();
        HorizontalExpCalendar calendar = (HorizontalExpCalendar) first(decor, HorizontalExpCalendar.class);
        if (Config.currentViewPager == Config.ViewPagerType.WEEK) { // shared with other calendars
            decor.findViewById(R.id.exp_button).performClick(); // to the month view
            idleLayout(list);
        }
        ViewPager pager = (ViewPager) first(calendar, ViewPager.class);
        // Built as year, 年, month without a leading zero, then 月; this is the text the month
        // header is matched against.
        String title = day.getYear() + "年" + day.getMonthOfYear() + "月";
        // Each pass pages back one month. Three passes are enough, since 40 days back lies at most
        // two months back.
        for (int i = 0; i < 3 && withTextOrNull(calendar, title) == null; i++) {
            pager.setCurrentItem(pager.getCurrentItem() - 1); // swiping back a month
            idleLayout(list);
        }
        // A last layout makes sure the page reached has its day cells.
        idleLayout(list);
        assertNotNull(withTextOrNull(calendar, title));
        View cell = null;
        for (View v : all(pager)) {
            // Day cells carry their LocalDate as tag. The loop keeps the last matching view, since
            // the pager may keep neighbouring pages alive.
            if (day.equals(v.getTag())) {
                cell = v;
            }
        }
        assertNotNull("day cell", cell);
        waitForCalls(); // the paged months' marks (their answer refreshes the list)
        cell.performClick();

        View row = clickableWith(list, "糖醋排骨、炒青菜、米饭");
        assertEquals("已留样", ((TextView) row.findViewById(R.id.tv_item_sample)).getText().toString());
        row.performClick();
        RetentinDetailActivity detail = open(RetentinDetailActivity.class, nextStarted(list));
        // The day reaches the detail as LocalDate's yyyy-MM-dd text in the "day" extra.
        assertEquals(day.toString(), detail.getIntent().getStringExtra("day"));
        TextView notice = detail.findViewById(R.id.tv_retention_notice);
        // The notice is filled from an answer; it stays empty until then.
        waitUntil(() -> notice.getText().length() > 0);
        assertEquals("冷藏48小时", notice.getText().toString());
        View root = detail.getWindow().getDecorView();
        assertEquals(detail.getString(R.string.hover_retention_end),
                ((TextView) detail.findViewById(R.id.tv_retention_type)).getText().toString());
        assertNotNull(withTextOrNull(root, "留样时间：" + day + " 11:40"));
        assertNotNull(withTextOrNull(root, "就餐日期：" + day));
        assertNotNull(withTextOrNull(root, "团餐公司：杭州鲜达食品配送有限公司"));
        assertEquals("规范录入", ((TextView) detail.findViewById(R.id.tv_compliance_status)).getText().toString());
        // The report time is that day's seeded 14:00, shown next to the date.
        assertEquals(day + " 14:00", ((TextView) detail.findViewById(R.id.tv_item_report_time)).getText().toString());
        View dishes = detail.findViewById(R.id.ll_retention_type);
        assertNotNull(withTextOrNull(dishes, "炒青菜"));
        // The dish list marks 炒青菜's row as 不一致 for this seeded meal.
        assertNotNull(withTextOrNull(dishes, "不一致"));
    }
}
