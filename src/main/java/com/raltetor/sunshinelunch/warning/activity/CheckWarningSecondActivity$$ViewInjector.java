/*
 * Binds the views of CheckWarningSecondActivity's layout to its package-private fields and routes
 * their clicks. inject looks up each required view by id, casts it to the field's declared type
 * and stores it. For nine of the views it also attaches a listener that forwards the click to the
 * activity's single onClick(View), which then switches on the view id. reset undoes the binding by
 * setting all 24 fields back to null.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * Static helper with no state of its own; everything it touches lives on the target activity
 * passed in.
 */
public class CheckWarningSecondActivity$$ViewInjector {
    /**
     * source is the object searched for views, finder decides how that search is done, and target
     * receives the results. Fields are assigned in a fixed order, so if a lookup fails midway, the
     * fields before it are already set and the ones after it stay null.
     */
    public static void inject(ButterKnife.Finder finder, final CheckWarningSecondActivity target, Object source) {
        // Reused for every lookup; each assignment replaces the previous view before it is cast
        // into its field.
        View view;
        // findRequiredView fails when the id is absent from the inflated layout; the quoted
        // description names the field so the failure points at it.
        view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
        // The cast must match the widget type declared in the layout, otherwise a
        // ClassCastException is thrown here.
        target.mTvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.warning_right_tv, "field 'mWarningRightTv'");
        target.mWarningRightTv = (TextView) view;
        // The description also names the method because this view, unlike the plain fields, gets a
        // click listener below.
        view = finder.findRequiredView(source, R.id.warning_right_comp_ll, "field 'mWarningRightCompLl' and method 'onClick'");
        target.mWarningRightCompLl = (RelativeLayout) view;
        // Each listener is an anonymous class that captures target, which is why target is
        // declared final.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        // Passes the clicked view itself, so the activity can tell the sources
                        // apart by getId().
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.warning_right_iv, "field 'mWarningRightIv'");
        target.mWarningRightIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.warning_right_ll, "field 'mWarningRightLl' and method 'onClick'");
        target.mWarningRightLl = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.select_first_tv, "field 'mSelectFirstTv'");
        target.mSelectFirstTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_first, "field 'mSelectFirst'");
        target.mSelectFirst = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.select_second_tv, "field 'mSelectSecondTv'");
        target.mSelectSecondTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_second, "field 'mSelectSecond' and method 'onClick'");
        target.mSelectSecond = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.select_thirdly_tv, "field 'mSelectThirdlyTv'");
        target.mSelectThirdlyTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_thirdly, "field 'mSelectThirdly'");
        target.mSelectThirdly = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.select_four_tv, "field 'mSelectFourTv'");
        target.mSelectFourTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.select_four, "field 'mSelectFour' and method 'onClick'");
        target.mSelectFour = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The id is fl_content while the field is the list widget; the layout must declare a
        // VRecyclerView under this id for the cast to succeed.
        view = finder.findRequiredView(source, R.id.fl_content, "field 'mVRecyclerView'");
        target.mVRecyclerView = (VRecyclerView) view;
        view = finder.findRequiredView(source, R.id.no_data_rl, "field 'mNoDataRl'");
        target.mNoDataRl = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.bottom_iv, "field 'mBottomIv'");
        target.mBottomIv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.bottom_tv, "field 'mBottomTv'");
        target.mBottomTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.bottom_rl, "field 'mBottomRl' and method 'onClick'");
        target.mBottomRl = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // This is the bar holding the filter tabs; the activity later anchors its picker popup
        // under it.
        view = finder.findRequiredView(source, R.id.include_top_select, "field 'mIncludeTopSelect'");
        target.mIncludeTopSelect = (LinearLayout) view;
        // ll_left, ll_cancel_select and ll_back also forward to onClick. The activity switches
        // which of them is visible, and a view that is GONE receives no taps.
        view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft' and method 'onClick'");
        target.mLlLeft = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_cancel_select, "field 'mLlCancelSelect' and method 'onClick'");
        target.mLlCancelSelect = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
        target.mLlBack = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_right_search, "field 'mRlRightSearch' and method 'onClick'");
        target.mRlRightSearch = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the fields are cleared; the click listeners attached in inject stay on the views. After
     * this call, any activity code that reads these fields sees null.
     */
    public static void reset(CheckWarningSecondActivity target) {
        target.mTvLeft = null;
        target.mTopTitle = null;
        target.mWarningRightTv = null;
        target.mWarningRightCompLl = null;
        target.mWarningRightIv = null;
        target.mWarningRightLl = null;
        target.mSelectFirstTv = null;
        target.mSelectFirst = null;
        target.mSelectSecondTv = null;
        target.mSelectSecond = null;
        target.mSelectThirdlyTv = null;
        target.mSelectThirdly = null;
        target.mSelectFourTv = null;
        target.mSelectFour = null;
        target.mVRecyclerView = null;
        target.mNoDataRl = null;
        target.mBottomIv = null;
        target.mBottomTv = null;
        target.mBottomRl = null;
        target.mIncludeTopSelect = null;
        target.mLlLeft = null;
        target.mLlCancelSelect = null;
        target.mLlBack = null;
        target.mRlRightSearch = null;
    }
}
