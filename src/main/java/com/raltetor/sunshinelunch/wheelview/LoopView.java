/*
 * Draws the strings on a turning wheel and turns touch drags and flings into one scroll distance,
 * totalScrollY, from which every frame is drawn. onTouchEvent adds drag deltas directly and hands
 * flings from the GestureDetector to the OverScroller, and computeScroll copies the scroller's
 * position back on each frame. scrollMode tells computeScroll which phase is running: a finished
 * fling starts settle, and a finished settle calls onRest, which turns the distance into an item
 * index. setItems and setInitPosition reset the distance to zero, so rows are always counted from
 * initPosition.
 */
package com.raltetor.sunshinelunch.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows {@link #ITEMS_VISIBLE} rows of the items with the chosen one in the middle
 * between two lines. Dragging or flinging turns the wheel; when it comes to rest on a row, that
 * row's index is reported to the {@link OnItemSelectedListener}. The wheel runs round from the
 * last item to the first unless setNotLoop was called. setInitPosition sets the row shown in the
 * middle without reporting it.
 */
public class LoopView extends View {

    /**
     * Rows that the measured height holds; onDraw draws one more row past each edge (half = 4,
     * rows -4..4) so rows partly turned in still show.
     */
    private static final int ITEMS_VISIBLE = 7;
    /**
     * Row height is textHeight times this, cut to an int; a textHeight of 37.5 px gives (int) 75.0
     * = 75 px rows.
     */
    private static final float LINE_SPACING_MULTIPLIER = 2.0f;
    private static final float DEFAULT_TEXT_SIZE_SP = 16;

    /**
     * Values of scrollMode: NONE makes computeScroll do nothing, FLING means the scroller runs a
     * fling that settle must follow, SETTLE means it snaps onto a row and onRest follows.
     */
    private static final int SCROLL_NONE = 0;
    private static final int SCROLL_FLING = 1;
    private static final int SCROLL_SETTLE = 2;

    /**
     * Grey paint for every row but the middle one; paintCenterText, darker, draws only the row at
     * i == 0 in onDraw.
     */
    private final Paint paintOuterText;
    private final Paint paintCenterText;
    private final Paint paintIndicator;
    /**
     * Runs both the fling and the settle; it works in whole pixels, so totalScrollY loses its
     * fraction while it drives.
     */
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * setItems stores the caller's list itself, so later changes to that list show on the next
     * draw; it may become null through setItems, which hasItems allows for.
     */
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private boolean isLoop = true;
    /**
     * Item index that a totalScrollY of 0 puts in the middle; rows, scroll bounds and onRest all
     * count from it.
     */
    private int initPosition;
    /**
     * Index of the middle row when the wheel last came to rest, or initPosition after setItems or
     * setInitPosition.
     */
    private int selectedItem;
    /**
     * At least 1 after setTextSize, so the divisions by it in onDraw, settle and onRest never
     * divide by zero.
     */
    private int itemHeight;
    private float textHeight;
    private float textDescent;
    /** Distance turned from initPosition, in px; one row is itemHeight. */
    private float totalScrollY;
    /**
     * Screen Y of the previous touch event, so the drag delta does not depend on where the view
     * itself sits.
     */
    private float lastY;
    private int scrollMode = SCROLL_NONE;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(0xffafafaf);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(0xff313131);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(0xffc5c5c5);
        // Indicator lines are one dp thick but never thinner than one pixel.
        paintIndicator.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown keeps the detector following the gesture, which it
                // needs to report a fling at the end.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a finger moving down (positive velocityY) must lower
                // totalScrollY, as the drag delta lastY - rawY does; the bounds are those of
                // clampScroll.
                scroller.fling(0, (int) totalScrollY, 0, (int) -velocityY, 0, 0,
                        (int) minScrollY(), (int) maxScrollY());
                // Set before onTouchEvent's ACTION_UP case runs, so no settle starts there;
                // computeScroll settles once the fling is over.
                scrollMode = SCROLL_FLING;
                postInvalidateOnAnimation();
                return true;
            }
        });
        // Gives textHeight and itemHeight their first values; without it itemHeight would stay 0.
        setTextSize(DEFAULT_TEXT_SIZE_SP);
    }

    /**
     * Replaces the items; the wheel goes back to initPosition.
     */
    public void setItems(List<String> items) {
        this.items = items;
        // Ends a running fling or settle so computeScroll does not go on turning over rows of the
        // old list.
        stopScrolling();
        totalScrollY = 0;
        selectedItem = initPosition;
        invalidate();
    }

    /**
     * The row shown in the middle; not reported to the listener.
     */
    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
        stopScrolling();
        // Zero now means this new position is in the middle, so nothing is reported to the
        // listener.
        totalScrollY = 0;
        selectedItem = initPosition;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Paddings in px. The two lines around the middle row run from the left to the right
     * padding; top and bottom add to the height.
     */
    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }

    /**
     * Text size in sp; the rows are twice as high as the text.
     */
    public void setTextSize(float size) {
        // Text size in px; 16 sp at a scaled density of 3 is 48 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        // Never lower than the text size, also where a font reports no metrics.
        textHeight = Math.max(metrics.descent - metrics.ascent, px);
        textDescent = metrics.descent;
        itemHeight = Math.max(1, (int) (textHeight * LINE_SPACING_MULTIPLIER));
        // onMeasure takes the view's height from itemHeight, so the layout must run again.
        requestLayout();
        invalidate();
    }

    /**
     * The wheel stops at the first and the last item instead of running round.
     */
    public void setNotLoop() {
        isLoop = false;
        // clampScroll now uses the item bounds: with 5 items, initPosition 1 and 64 px rows it
        // keeps totalScrollY within -64..192.
        totalScrollY = clampScroll(totalScrollY);
        invalidate();
    }

    private boolean hasItems() {
        return items != null && items.size() > 0;
    }

    /**
     * A looping wheel gets a bound so far out that it never applies; a wheel without items can't
     * move at all.
     */
    private float minScrollY() {
        if (isLoop || !hasItems()) {
            return isLoop ? Integer.MIN_VALUE / 2 : 0;
        }
        // Distance that brings item 0 to the middle: initPosition 3 with 64 px rows gives -192.
        return -initPosition * itemHeight;
    }

    private float maxScrollY() {
        if (isLoop || !hasItems()) {
            return isLoop ? Integer.MAX_VALUE / 2 : 0;
        }
        // Distance that brings the last item to the middle: 10 items, initPosition 3 and 64 px
        // rows give 6 rows, 384 px.
        return (items.size() - 1 - initPosition) * itemHeight;
    }

    private float clampScroll(float y) {
        return Math.max(minScrollY(), Math.min(maxScrollY(), y));
    }

    /**
     * Index of the item for a row counted from initPosition, or -1 past the ends of a wheel
     * that does not run round.
     */
    private int indexOf(int row) {
        // Callers check hasItems first, since a size of 0 would make the modulo below throw
        // ArithmeticException.
        int size = items.size();
        if (isLoop) {
            // The second modulo moves negative rows into range: row -1 with 5 items gives ((-1 %
            // 5) + 5) % 5 = 4.
            return ((row % size) + size) % size;
        }
        return row >= 0 && row < size ? row : -1;
    }

    private void stopScrolling() {
        // forceFinished makes the next computeScrollOffset return false, and SCROLL_NONE makes
        // computeScroll skip it anyway.
        scroller.forceFinished(true);
        scrollMode = SCROLL_NONE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Seven rows plus the vertical paddings, cut down by resolveSize if the parent allows
        // less; 64 px rows need 448 px plus padding.
        int height = resolveSize(itemHeight * ITEMS_VISIBLE + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        if (right <= left) {
            // Paddings wider than the view: the lines run across the whole width.
            left = 0;
            right = getWidth();
        }
        float centerX = (left + right) / 2f;
        // Middle of the space inside the top and bottom paddings; the two lines lie half a row
        // above and below it.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, paintIndicator);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, paintIndicator);
        if (!hasItems()) {
            return;
        }
        // Nearest whole row, leaving an offset within half a row: totalScrollY 100 with 64 px rows
        // gives round(1.5625) = 2 and offset 100 - 128 = -28, so row initPosition + 2 is drawn 28
        // px below the middle.
        int rowsTurned = Math.round(totalScrollY / itemHeight);
        float offset = totalScrollY - rowsTurned * itemHeight;
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            // Rows past the ends of a wheel that does not loop give -1 and are left blank.
            int index = indexOf(initPosition + rowsTurned + i);
            if (index < 0) {
                continue;
            }
            String text = items.get(index);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            // Centres the text on the row: the text spans textHeight, and its bottom lies descent
            // below the baseline.
            float baseline = rowCenter + textHeight / 2 - textDescent;
            // Only i == 0, the row within half a row of the middle, gets the dark paint.
            canvas.drawText(text, centerX, baseline, i == 0 ? paintCenterText : paintOuterText);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without items the default View handling takes the touch, so indexOf is never reached
        // with an empty list.
        if (!hasItems()) {
            return super.onTouchEvent(event);
        }
        // Runs before the switch, so a fling found on ACTION_UP has already set SCROLL_FLING when
        // that case checks it.
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops the wheel where it is; lastY starts the drag from this point.
                stopScrolling();
                lastY = event.getRawY();
                if (parent != null) {
                    // Keeps a scrolling parent from taking the drag over while the wheel turns.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                // A finger moving up gives a positive dy, turning later items into the middle; a
                // wheel that does not loop stops at its ends.
                totalScrollY = clampScroll(totalScrollY + dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                // After a fling the scroller takes over; otherwise the wheel snaps onto a row now.
                if (scrollMode != SCROLL_FLING) {
                    settle();
                }
                break;
            default:
                break;
        }
        // Taking every event keeps the MOVE and UP events coming to this view.
        return true;
    }

    @Override
    public void computeScroll() {
        if (scrollMode == SCROLL_NONE) {
            return;
        }
        // False once the scroller has finished or was stopped.
        if (scroller.computeScrollOffset()) {
            totalScrollY = scroller.getCurrY();
            postInvalidateOnAnimation();
            return;
        }
        // A fling stops anywhere, so a settle follows it; a settle ends on a row, so the wheel is
        // at rest.
        if (scrollMode == SCROLL_FLING) {
            settle();
        } else {
            scrollMode = SCROLL_NONE;
            onRest();
        }
    }

    /**
     * Turns the wheel onto the nearest row; reports it once there.
     */
    private void settle() {
        // Nearest row, clamped so a wheel that does not loop never snaps past an end: totalScrollY
        // 100 with 64 px rows gives 128, so dy is 28.
        float target = clampScroll(Math.round(totalScrollY / itemHeight) * (float) itemHeight);
        int dy = Math.round(target - totalScrollY);
        // Already on the row to within half a pixel, so it reports at once without animating.
        if (dy == 0) {
            totalScrollY = target;
            scrollMode = SCROLL_NONE;
            invalidate();
            onRest();
            return;
        }
        // A 200 ms snap from the rounded position, since the scroller works in whole pixels.
        scroller.startScroll(0, Math.round(totalScrollY), 0, dy, 200);
        scrollMode = SCROLL_SETTLE;
        postInvalidateOnAnimation();
    }

    private void onRest() {
        // Rounding the distance to rows gives the item in the middle, the same one onDraw draws at
        // i == 0.
        int index = indexOf(initPosition + Math.round(totalScrollY / itemHeight));
        if (index < 0) {
            return;
        }
        selectedItem = index;
        if (listener != null) {
            // Called on every rest, also when the wheel comes back to the same row.
            listener.onItemSelected(selectedItem);
        }
    }
}
