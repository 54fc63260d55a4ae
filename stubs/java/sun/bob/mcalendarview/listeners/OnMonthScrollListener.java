// Stand-in for the mCalendarView library (not served by any registry); see the class comment.
package sun.bob.mcalendarview.listeners;

/**
 * Stand-in for mCalendarView (not served by any registry): told while the month pages scroll and
 * when another month (1-based) has come to rest.
 */
public abstract class OnMonthScrollListener {
    public abstract void onMonthChange(int year, int month);

    public abstract void onMonthScroll(float positionOffset);
}
