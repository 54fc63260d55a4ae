/*
 * Binds the activity's layout views to its fields and sends every click to one handler. inject
 * looks up each view by resource id through the ButterKnife finder, casts it to the field's
 * declared type and, for clickable views, attaches a listener that passes the clicked view to
 * onViewClicked, so that method can branch on the view id. reset sets the same fields back to
 * null, dropping the activity's references to the views; the listeners already attached stay on
 * the views. inject must run before any of these fields are read, and reset after them.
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
 * Holds no state of its own; both methods are static and change only the target they are given.
 */
public class CertificateWarningSecondActivity$$ViewInjector {
  /**
   * When reached through ButterKnife.inject(activity), source is that activity and the finder
   * searches its content view, so the layout must already be set.
   */
  public static void inject(ButterKnife.Finder finder, final CertificateWarningSecondActivity target, Object source) {
    // One local is reused for every lookup; each cast below must match the widget type in the
    // layout, or binding fails with a ClassCastException.
    View view;
    // The quoted description appears only in the exception thrown when the id is not in the
    // layout, which makes every view here mandatory.
    view = finder.findRequiredView(source, R.id.warning_left_back, "field 'mLeftBack' and method 'onViewClicked'");
    target.mLeftBack = (LinearLayout) view;
    // Each clickable view gets its own listener object, but all of them call the same handler with
    // the view, so a new clickable id needs a matching case there.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it; the listener keeps the
          // activity reachable for as long as the view exists.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mLeftTv'");
    target.mLeftTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLeftLl' and method 'onViewClicked'");
    target.mLeftLl = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cancel_select, "field 'mCancelSelect' and method 'onViewClicked'");
    target.mCancelSelect = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Plain text views take no listener and are only assigned.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_tv, "field 'mRightTv'");
    target.mRightTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_comp_ll, "field 'mRightCompRl' and method 'onViewClicked'");
    target.mRightCompRl = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.warning_right_ll, "field 'mRightLl' and method 'onViewClicked'");
    target.mRightLl = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_first_tv, "field 'mSelectFirstTv'");
    target.mSelectFirstTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_first, "field 'mFirstView' and method 'onViewClicked'");
    target.mFirstView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_second_tv, "field 'mSelectSecondTv'");
    target.mSelectSecondTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_second, "field 'mSecondView' and method 'onViewClicked'");
    target.mSecondView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_thirdly_tv, "field 'mSelectThirdlyTv'");
    target.mSelectThirdlyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_thirdly, "field 'mThirdlyView' and method 'onViewClicked'");
    target.mThirdlyView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_four_tv, "field 'mSelectFourTv'");
    target.mSelectFourTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_four, "field 'mFourView' and method 'onViewClicked'");
    target.mFourView = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This bar is the row of filters; the activity hides it in select mode and anchors filter
    // popups below it.
    view = finder.findRequiredView(source, R.id.include_top_select, "field 'mIncloudView'");
    target.mIncloudView = (LinearLayout) view;
    // The list container id is bound as the library's VRecyclerView, which supplies refresh and
    // load-more callbacks.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mVRecyclerView'");
    target.mVRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.no_data_rl, "field 'mNoDataRl'");
    target.mNoDataRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_iv, "field 'mBottomIv'");
    target.mBottomIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_tv, "field 'mBottomTv'");
    target.mBottomTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom_rl, "field 'mBottomRl' and method 'onViewClicked'");
    target.mBottomRl = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Last binding; the search entry shares the same click handler as the others.
    view = finder.findRequiredView(source, R.id.rl_right_search, "field 'mRightSearch' and method 'onViewClicked'");
    target.mRightSearch = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the fields in the same order they were bound; it does not detach listeners or touch the
   * views themselves.
   */
  public static void reset(CertificateWarningSecondActivity target) {
    target.mLeftBack = null;
    target.mLeftTv = null;
    target.mLeftLl = null;
    target.mCancelSelect = null;
    target.title = null;
    target.mRightTv = null;
    target.mRightCompRl = null;
    target.mRightLl = null;
    target.mSelectFirstTv = null;
    target.mFirstView = null;
    target.mSelectSecondTv = null;
    target.mSecondView = null;
    target.mSelectThirdlyTv = null;
    target.mThirdlyView = null;
    target.mSelectFourTv = null;
    target.mFourView = null;
    target.mIncloudView = null;
    target.mVRecyclerView = null;
    target.mNoDataRl = null;
    target.mBottomIv = null;
    target.mBottomTv = null;
    target.mBottomRl = null;
    target.mRightSearch = null;
  }
}
