// Stand-in for the mCalendarView library (not served by any registry); see the class comment.
package sun.bob.mcalendarview.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;

/**
 * Stand-in for mCalendarView (not served by any registry): a pager of month pages, page
 * CellConfig.middlePosition being the current month, each a week-day header (Sunday first) and six
 * rows of days. Days of the neighbouring months are grey, today is bold. The dates handed to
 * setList ("yyyy-MM-dd") are marked when a message reaches mHandler: with CellConfig.pointColor a
 * dot under the number, without it a filled cell. Scrolling and a new month (1-based) are reported
 * to the OnMonthScrollListener.
 */
public class ExpCalendarView extends ViewPager {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MARK_COLOR = 0xFFFF9800;

    /** Any message marks the dates of the list last given to setList. */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            refreshMarks();
        }
    };

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final SparseArray<LinearLayout> pages = new SparseArray<>();
    private List<String> list = new ArrayList<>();
    private Set<String> marked = new HashSet<>();
    private OnMonthScrollListener onMonthScrollListener;
    private int middlePosition;
    private int cellPadding;

    public ExpCalendarView(Context context) {
        this(context, null);
    }

    public ExpCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onMonthScrollListener != null) {
                    onMonthScrollListener.onMonthScroll(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onMonthScrollListener != null) {
                    Calendar month = monthAt(position);
                    onMonthScrollListener.onMonthChange(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sets the month pages up, showing the current month; cellPadding (dp) is the space above and
     * below each day's number.
     */
    public void afterInit(int cellPadding) {
        this.cellPadding = dp(cellPadding);
        middlePosition = CellConfig.middlePosition;
        pages.clear();
        setAdapter(new MonthAdapter());
        setCurrentItem(middlePosition, false);
    }

    /** Shows months, at the month page CellConfig.Month2WeekPos. */
    public void expand() {
        CellConfig.ifMonth = true;
        if (getAdapter() == null) {
            afterInit(0);
        }
        setCurrentItem(CellConfig.Month2WeekPos, false);
    }

    public void setOnMonthScrollListener(OnMonthScrollListener listener) {
        onMonthScrollListener = listener;
    }

    /** The dates to mark; they show with the next message to mHandler. */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = rowHeight();
        CellConfig.cellWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
        CellConfig.cellHeight = rowHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = dp(24) + 6 * rowHeight + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refreshMarks() {
        Set<String> days = new HashSet<>();
        for (String date : list) {
            try {
                days.add(dayFormat.format(dayFormat.parse(date)));
            } catch (ParseException | NullPointerException e) {
                // not a date: nothing to mark
            }
        }
        marked = days;
        for (int i = 0; i < pages.size(); i++) {
            fillPage(pages.valueAt(i), pages.keyAt(i));
        }
    }

    private Calendar monthAt(int position) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position - middlePosition);
        return month;
    }

    private LinearLayout buildPage() {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK_DAYS) {
            TextView day = new TextView(context);
            day.setText(name);
            day.setGravity(Gravity.CENTER);
            day.setTextColor(Color.GRAY);
            header.addView(day, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        page.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(24)));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, cellPadding, 0, cellPadding);
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight()));
        }
        return page;
    }

    private void fillPage(LinearLayout page, int position) {
        Calendar month = monthAt(position);
        int shownMonth = month.get(Calendar.MONTH);
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        String today = dayFormat.format(Calendar.getInstance().getTime());
        for (int r = 0; r < 6; r++) {
            LinearLayout row = (LinearLayout) page.getChildAt(r + 1);
            for (int c = 0; c < 7; c++) {
                TextView cell = (TextView) row.getChildAt(c);
                String key = dayFormat.format(day.getTime());
                boolean inMonth = day.get(Calendar.MONTH) == shownMonth;
                boolean isMarked = marked.contains(key);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setTypeface(null, key.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
                cell.setCompoundDrawables(null, null, null, null);
                cell.setBackground(null);
                cell.setTextColor(inMonth ? Color.BLACK : Color.LTGRAY);
                if (isMarked && CellConfig.pointColor) {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(MARK_COLOR);
                    dot.setBounds(0, 0, dp(5), dp(5));
                    cell.setCompoundDrawables(null, null, null, dot);
                } else if (isMarked) {
                    GradientDrawable fill = new GradientDrawable();
                    fill.setColor(MARK_COLOR);
                    cell.setBackground(fill);
                    cell.setTextColor(Color.WHITE);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private int rowHeight() {
        return dp(32) + 2 * cellPadding;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return middlePosition * 2 + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = buildPage();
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
