/*
 * Binds the views of the warning list screen to fields of DeliveryWarningSecondActivity and wires
 * their clicks. inject looks up each view by id in the given source, casts it to the type of its
 * field and stores it on the target. For clickable views it also attaches a listener that forwards
 * the click to the target's single onClick, which dispatches on the view id. reset clears the same
 * fields, so the two methods are used as a pair around the lifetime of the views.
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

public class DeliveryWarningSecondActivity$$ViewInjector {
  /**
   * Must run once the layout holding these ids is in place. Every view is required, so one missing
   * id stops the binding partway and leaves the later fields null. Each cast assumes the view at
   * that id has the declared type; otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity target, Object source) {
    View view;
    // The description string only names the field and handler in the error raised when the id
    // cannot be found.
    view = finder.findRequiredView(source, R.id.ll_left_back, "field 'mLeftBack' and method 'onClick'");
    target.mLeftBack = (LinearLayout) view;
    // Every listener in this method passes the clicked view on unchanged. The activity therefore
    // tells sources apart by view.getId(), not by which listener fired.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mLeftTv'");
    target.mLeftTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLeftLl' and method 'onClick'");
    target.mLeftLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_cancel_select, "field 'mCancelSelect' and method 'onClick'");
    target.mCancelSelect = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    // The search row is bound like the others; the activity switches its visibility often but
    // never rewires its listener.
    view = finder.findRequiredView(source, R.id.rl_right_search, "field 'mRightSearch' and method 'onClick'");
    target.mRightSearch = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.warning_right_tv, "field 'mRightTv'");
    target.mRightTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_comp_ll, "field 'mRightCompRl' and method 'onClick'");
    target.mRightCompRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.warning_right_ll, "field 'mRightLl' and method 'onClick'");
    target.mRightLl = (RelativeLayout) view;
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
    // The row view takes the click, not its inner text view, so a tap anywhere on the row opens
    // the matching picker. The text view is kept only for relabelling and for its arrow icon.
    view = finder.findRequiredView(source, R.id.select_first, "field 'mFirstView' and method 'onClick'");
    target.mFirstView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_second_tv, "field 'mSelectSecondTv'");
    target.mSelectSecondTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_second, "field 'mSecondView' and method 'onClick'");
    target.mSecondView = (RelativeLayout) view;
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
    view = finder.findRequiredView(source, R.id.select_thirdly, "field 'mThirdlyView' and method 'onClick'");
    target.mThirdlyView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_fifth_tv, "field 'mSelectFifthTv'");
    target.mSelectFifthTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_fifth, "field 'mSelectFifth' and method 'onClick'");
    target.mSelectFifth = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_four_tv, "field 'mSelectFourTv'");
    target.mSelectFourTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.select_four, "field 'mFourView' and method 'onClick'");
    target.mFourView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This container holds the filter rows. The activity later uses it as the anchor under which
    // the picker popup drops down.
    view = finder.findRequiredView(source, R.id.include_top_select, "field 'mIncloudView'");
    target.mIncloudView = (LinearLayout) view;
    // The view at fl_content is cast to VRecyclerView, so the layout must declare that type at
    // this id.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'mVRecyclerView'");
    target.mVRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.no_data_rl, "field 'mNoDataRl'");
    target.mNoDataRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bottom_iv, "field 'mBottomIv'");
    target.mBottomIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_tv, "field 'mBottomTv'");
    target.mBottomTv = (TextView) view;
    // The bottom row gets a click listener here, but whether taps reach it also depends on the
    // setClickable calls the activity makes later.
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
  }

  /**
   * Clears exactly the fields that inject set. Listeners already attached to the views are not
   * removed, and any later activity code that reads these fields gets null.
   */
  public static void reset(com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity target) {
    target.mLeftBack = null;
    target.mLeftTv = null;
    target.mLeftLl = null;
    target.mCancelSelect = null;
    target.mTopTitle = null;
    target.mRightSearch = null;
    target.mRightTv = null;
    target.mRightCompRl = null;
    target.mRightLl = null;
    target.mSelectFirstTv = null;
    target.mFirstView = null;
    target.mSelectSecondTv = null;
    target.mSecondView = null;
    target.mSelectThirdlyTv = null;
    target.mThirdlyView = null;
    target.mSelectFifthTv = null;
    target.mSelectFifth = null;
    target.mSelectFourTv = null;
    target.mFourView = null;
    target.mIncloudView = null;
    target.mVRecyclerView = null;
    target.mNoDataRl = null;
    target.mBottomIv = null;
    target.mBottomTv = null;
    target.mBottomRl = null;
  }
}
