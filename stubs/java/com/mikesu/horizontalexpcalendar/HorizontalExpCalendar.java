// Stand-in for the HorizontalExpCalendar library (not served by any registry); see the class comment.
package com.mikesu.horizontalexpcalendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Marks;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for HorizontalExpCalendar (not served by any registry): a month title, a week-day
 * header (Monday first) and a pager of months (six rows) or of weeks (one row), whichever
 * Config.currentViewPager names when the calendar is attached; initBottomContainer switches
 * between the two. The selected day (Marks) is filled, marked days a red dot, today is
 * bold. A tap on a day selects it and reports it through onDateSelected; a page scrolled to is
 * reported through onCalendarScroll with its first day (the 1st of the month, or the Monday).
 */
public class HorizontalExpCalendar extends LinearLayout {

    public interface HorizontalExpCalListener {
        void onCalendarScroll(DateTime dateTime);

        void onDateSelected(DateTime dateTime);

        void onChangeViewPager(Config.ViewPagerType viewPagerType);
    }

    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int CENTER = 1000;
    private static final int SELECTED_COLOR = 0xFF4A90E2;
    private static final int MARK_COLOR = 0xFFE53935;

    private final TextView title;
    private final ViewPager pager;
    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    /** Page CENTER is the month, or the week, of this day. */
    private final LocalDate today = LocalDate.now();
    private final Set<LocalDate> marks = new HashSet<>();
    private Config.ViewPagerType type;
    private HorizontalExpCalListener listener;
    private ValueAnimator heightAnimator;
    private boolean settingUp;

    public HorizontalExpCalendar(Context context) {
        this(context, null);
    }

    public HorizontalExpCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView day = new TextView(context);
            day.setText(name);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(Color.GRAY);
            header.addView(day, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(24)));
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
                if (!settingUp && listener != null) {
                    listener.onCalendarScroll(firstDay(position).toDateTimeAtStartOfDay());
                }
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (type == null) {
            showPager(Config.currentViewPager, Marks.getMarkSelected(), false);
        }
    }

    public void setHorizontalExpCalListener(HorizontalExpCalListener listener) {
        this.listener = listener;
    }

    /** Switches between months and weeks, staying on the selected day if it is in view. */
    public void initBottomContainer() {
        if (type == null) {
            showPager(Config.currentViewPager, Marks.getMarkSelected(), false);
        }
        LocalDate first = firstDay(pager.getCurrentItem());
        LocalDate last = type == Config.ViewPagerType.MONTH
                ? first.plusMonths(1).minusDays(1) : first.plusDays(6);
        LocalDate selected = Marks.getMarkSelected();
        LocalDate focus = !selected.isBefore(first) && !selected.isAfter(last) ? selected : first;
        Config.ViewPagerType next = type == Config.ViewPagerType.MONTH
                ? Config.ViewPagerType.WEEK : Config.ViewPagerType.MONTH;
        Config.currentViewPager = next;
        showPager(next, focus, true);
        if (listener != null) {
            listener.onChangeViewPager(next);
        }
    }

    /** Marks exactly the given days. */
    public void updateMonthData(List<DateTime> dateTimes) {
        marks.clear();
        for (DateTime dateTime : dateTimes) {
            marks.add(dateTime.toLocalDate());
        }
        refreshPages();
    }

    /** Replaces the marks of the week holding dateTime by the given days of that week. */
    public void updateCurrentWeekData(List<DateTime> dateTimes, DateTime dateTime) {
        LocalDate monday = dateTime.toLocalDate().withDayOfWeek(1);
        LocalDate sunday = monday.plusDays(6);
        Iterator<LocalDate> it = marks.iterator();
        while (it.hasNext()) {
            LocalDate day = it.next();
            if (!day.isBefore(monday) && !day.isAfter(sunday)) {
                it.remove();
            }
        }
        for (DateTime d : dateTimes) {
            LocalDate day = d.toLocalDate();
            if (!day.isBefore(monday) && !day.isAfter(sunday)) {
                marks.add(day);
            }
        }
        refreshPages();
    }

    /** Stops a running month/week height change. */
    public void unBindAnimations() {
        if (heightAnimator != null) {
            heightAnimator.removeAllUpdateListeners();
            heightAnimator.cancel();
            heightAnimator = null;
        }
    }

    private void showPager(Config.ViewPagerType newType, LocalDate focus, boolean animate) {
        type = newType;
        settingUp = true;
        pages.clear();
        pager.setAdapter(new CalendarAdapter());
        pager.setCurrentItem(positionOf(focus), false);
        settingUp = false;
        updateTitle(pager.getCurrentItem());
        int target = (type == Config.ViewPagerType.MONTH ? 6 : 1) * rowHeight();
        unBindAnimations();
        final ViewGroup.LayoutParams lp = pager.getLayoutParams();
        if (animate && lp.height != target) {
            heightAnimator = ValueAnimator.ofInt(lp.height, target);
            heightAnimator.setDuration(200);
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    lp.height = (Integer) animation.getAnimatedValue();
                    pager.setLayoutParams(lp);
                }
            });
            heightAnimator.start();
        } else {
            lp.height = target;
            pager.setLayoutParams(lp);
        }
    }

    private int positionOf(LocalDate day) {
        if (type == Config.ViewPagerType.MONTH) {
            return CENTER + Months.monthsBetween(today.withDayOfMonth(1), day.withDayOfMonth(1)).getMonths();
        }
        return CENTER + Weeks.weeksBetween(today.withDayOfWeek(1), day.withDayOfWeek(1)).getWeeks();
    }

    private LocalDate firstDay(int position) {
        if (type == Config.ViewPagerType.MONTH) {
            return today.withDayOfMonth(1).plusMonths(position - CENTER);
        }
        return today.withDayOfWeek(1).plusWeeks(position - CENTER);
    }

    private void updateTitle(int position) {
        LocalDate first = firstDay(position);
        title.setText(first.getYear() + "年" + first.getMonthOfYear() + "月");
    }

    private void refreshPages() {
        for (int i = 0; i < pages.size(); i++) {
            fillPage(pages.valueAt(i), pages.keyAt(i));
        }
    }

    private LinearLayout buildPage(int rows) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(VERTICAL);
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalDate day = (LocalDate) v.getTag();
                        Marks.refreshMarkSelected(day.toDateTimeAtStartOfDay());
                        refreshPages();
                        if (listener != null) {
                            listener.onDateSelected(day.toDateTimeAtStartOfDay());
                        }
                    }
                });
                row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            page.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
        }
        return page;
    }

    private void fillPage(LinearLayout page, int position) {
        LocalDate first = firstDay(position);
        LocalDate day = first.withDayOfWeek(1);
        LocalDate selected = Marks.getMarkSelected();
        for (int r = 0; r < page.getChildCount(); r++) {
            LinearLayout row = (LinearLayout) page.getChildAt(r);
            for (int c = 0; c < 7; c++) {
                TextView cell = (TextView) row.getChildAt(c);
                cell.setTag(day);
                cell.setText(String.valueOf(day.getDayOfMonth()));
                boolean otherMonth = type == Config.ViewPagerType.MONTH
                        && day.getMonthOfYear() != first.getMonthOfYear();
                boolean isSelected = day.equals(selected);
                cell.setTypeface(null, day.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
                cell.setTextColor(isSelected ? Color.WHITE : otherMonth ? Color.LTGRAY : Color.BLACK);
                if (isSelected) {
                    GradientDrawable fill = new GradientDrawable();
                    fill.setColor(SELECTED_COLOR);
                    fill.setCornerRadius(dp(6));
                    cell.setBackground(fill);
                } else {
                    cell.setBackground(null);
                }
                Drawable dot;
                if (marks.contains(day)) {
                    GradientDrawable red = new GradientDrawable();
                    red.setShape(GradientDrawable.OVAL);
                    red.setColor(MARK_COLOR);
                    dot = red;
                } else {
                    dot = new ColorDrawable(Color.TRANSPARENT);
                }
                dot.setBounds(0, 0, dp(5), dp(5));
                cell.setCompoundDrawables(null, null, null, dot);
                day = day.plusDays(1);
            }
        }
    }

    private int rowHeight() {
        return dp(40);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class CalendarAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return CENTER * 2 + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = buildPage(type == Config.ViewPagerType.MONTH ? 6 : 1);
            fillPage(page, position);
            pages.put(position, page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.remove(position);
            container.removeView((View) object);
        }
    }
}
