/*
 * onFinishInflate picks the first child and onLayout records its resting bounds.
 * dispatchTouchEvent moves the child while a pull lasts and restores it on release. Every touch
 * event still reaches the normal ScrollView handling, so scrolling between the ends works as
 * usual.
 */
package com.raltetor.sunshinelunch.warning.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView that lets its content be pulled past the top or the bottom by half the finger's
 * travel, and springs it back when let go.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * At 0.5, a 100-pixel drag moves the content 50 pixels.
     */
    private static final float MOVE_FACTOR = 0.5f;
    /**
     * Spring-back duration in milliseconds.
     */
    private static final int ANIM_TIME = 300;

    /**
     * Null when the view has no child, and then every touch passes straight to ScrollView.
     */
    private View contentView;
    /** Where the content sits when not pulled. */
    private final Rect originalRect = new Rect();
    private float startY;
    /**
     * Set on touch down and while moving, and cleared on release.
     */
    private boolean canPullDown;
    private boolean canPullUp;
    /**
     * True once the content has been offset, so a release only animates when there is something to
     * undo.
     */
    private boolean isMoved;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshed after every layout, so the rest position follows size changes.
        if (contentView != null) {
            originalRect.set(contentView.getLeft(), contentView.getTop(),
                    contentView.getRight(), contentView.getBottom());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken at touch down, so a drag that starts at an end can pull at once.
                canPullDown = isAtTop();
                canPullUp = isAtBottom();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canPullDown && !canPullUp) {
                    // Scrolled to an end during this gesture: the pull starts from here.
                    startY = ev.getY();
                    canPullDown = isAtTop();
                    canPullUp = isAtBottom();
                    break;
                }
                float deltaY = ev.getY() - startY;
                // Only a drag away from the reached end moves the content, and other drags leave
                // it where it is.
                if ((canPullDown && deltaY > 0) || (canPullUp && deltaY < 0)) {
                    // The cast truncates toward zero: a 121-pixel drag gives 60.5, which is laid
                    // out as 60.
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    contentView.layout(originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    // Runs from the current offset back to 0. The child is laid back at rest
                    // first, so the animation only draws the way back.
                    TranslateAnimation anim = new TranslateAnimation(0, 0,
                            contentView.getTop() - originalRect.top, 0);
                    anim.setDuration(ANIM_TIME);
                    contentView.layout(originalRect.left, originalRect.top,
                            originalRect.right, originalRect.bottom);
                    contentView.startAnimation(anim);
                    isMoved = false;
                }
                // Cleared so that no pull state outlives the gesture.
                canPullDown = false;
                canPullUp = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getScrollY() == 0;
    }

    private boolean isAtBottom() {
        // At the bottom when the child's height fits within the view height plus the scroll, e.g.
        // 1500 ≤ 1000 + 500. A child shorter than the view counts as at the bottom while
        // unscrolled.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
