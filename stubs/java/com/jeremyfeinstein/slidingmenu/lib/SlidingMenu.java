// Stand-in for the SlidingMenu library (not served by any registry); see the class comment.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for the SlidingMenu library (not served by any registry): one container holding the
 * activity's content ("above") and, over it on the left, the menu ("behind"). The menu is hidden
 * until shown; while it shows, a shadow strip follows its right edge and the rest of the content is
 * dimmed by the fade degree; a touch on that rest closes the menu. With TOUCHMODE_MARGIN a swipe
 * to the right that starts at the left margin of the content opens it. Only the members the app
 * calls are here.
 */
public class SlidingMenu extends FrameLayout {

    /** The menu comes in from the left. */
    public static final int LEFT = 0;
    /** Only a swipe that starts at the left margin of the content opens the menu. */
    public static final int TOUCHMODE_MARGIN = 1;

    /** Width of the left margin that takes the opening swipe, in dp. */
    private static final int MARGIN_DP = 48;

    private final FrameLayout mAbove;
    private final LinearLayout mMenuRow;
    private final FrameLayout mBehind;
    private final View mShadow;
    private final View mRest;
    private final int mTouchSlop;

    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private float mFadeDegree;
    private boolean mMenuShowing;

    private float mDownX;
    private float mDownY;
    private boolean mDownAtMargin;

    public SlidingMenu(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mAbove = new FrameLayout(context);
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mMenuRow = new LinearLayout(context);
        mMenuRow.setOrientation(LinearLayout.HORIZONTAL);
        mBehind = new FrameLayout(context);
        // The menu keeps touches to itself, so nothing under it reacts.
        mBehind.setClickable(true);
        mMenuRow.addView(mBehind, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        mShadow = new View(context);
        mMenuRow.addView(mShadow, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        mRest = new View(context);
        mRest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
            }
        });
        mMenuRow.addView(mRest, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        mMenuRow.setVisibility(View.GONE);
        addView(mMenuRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The frame that holds the activity's content. */
    public ViewGroup getContent() {
        return mAbove;
    }

    /** The frame that holds the menu. */
    public ViewGroup getMenu() {
        return mBehind;
    }

    /** Only LEFT exists here, and the menu is laid out on the left. */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    /** Width of the shadow strip at the menu's edge. */
    public void setShadowWidthRes(int resId) {
        setChildWidth(mShadow, getResources().getDimensionPixelSize(resId));
    }

    public void setShadowDrawable(int resId) {
        mShadow.setBackgroundResource(resId);
    }

    /** How much of the content stays visible beside the open menu; the menu takes the rest. */
    public void setBehindOffsetRes(int resId) {
        setChildWidth(mRest, getResources().getDimensionPixelSize(resId));
    }

    /** 0 leaves the visible content as it is, 1 blacks it out while the menu is open. */
    public void setFadeDegree(float degree) {
        mFadeDegree = Math.max(0f, Math.min(1f, degree));
        mRest.setBackgroundColor(Color.argb(Math.round(mFadeDegree * 255), 0, 0, 0));
    }

    public void showMenu() {
        mMenuShowing = true;
        mMenuRow.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        mMenuShowing = false;
        mMenuRow.setVisibility(View.GONE);
    }

    public void toggle() {
        if (mMenuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMenuShowing || mTouchModeAbove != TOUCHMODE_MARGIN) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownAtMargin = mDownX <= MARGIN_DP * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mDownAtMargin && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDownAtMargin = false;
                    showMenu();
                    return true;
                }
                break;
            default:
                mDownAtMargin = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private static void setChildWidth(View child, int width) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        lp.width = width;
        child.setLayoutParams(lp);
    }
}
