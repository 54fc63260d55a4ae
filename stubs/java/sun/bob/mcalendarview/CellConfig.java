// Stand-in for the mCalendarView library (not served by any registry); see the class comment.
package sun.bob.mcalendarview;

/**
 * Stand-in for mCalendarView (not served by any registry): settings shared by every ExpCalendarView.
 * The app sets some of them before setting a calendar up and puts these defaults back afterwards.
 */
public class CellConfig {
    /** true: a marked day gets a dot under its number; false: its whole cell is filled. */
    public static boolean pointColor = true;
    /** true while the calendar shows months. */
    public static boolean ifMonth = true;
    /** Pager position of the current month. */
    public static int middlePosition = 500;
    /** Month position that expand() shows. */
    public static int Month2WeekPos = 500;
    /** Week position kept for a change from weeks to months. */
    public static int Week2MonthPos = 500;
    /** Cell size in pixels, written by the calendar when it is measured. */
    public static int cellHeight = 30;
    public static int cellWidth = 100;
}
