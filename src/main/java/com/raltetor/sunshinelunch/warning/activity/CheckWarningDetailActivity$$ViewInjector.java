/*
 * Connects the detail screen's view fields to the widgets of its inflated layout, and undoes that
 * binding. The inject method looks up each view by resource id through the ButterKnife finder,
 * casts it to the field's declared widget type and stores it on the activity. For the back row and
 * the warn button it also installs click listeners that forward to the activity's onClick. The
 * reset method sets the same fields back to null so the activity stops holding those views.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Holds only static helpers and no state, so each call works entirely on the target and source
 * passed in.
 */
public class CheckWarningDetailActivity$$ViewInjector {
  /**
   * Each lookup reuses the single local view variable: it is fetched, cast into its field, and
   * sometimes given a listener before the next lookup replaces it. Source is whatever object the
   * finder searches, such as the activity itself when it is injected with
   * ButterKnife.inject(this).
   */
  public static void inject(ButterKnife.Finder finder, final CheckWarningDetailActivity target, Object source) {
    View view;
    // The quoted text describes the binding so the finder can name the missing field if no view
    // with this id exists; every lookup here is required, so an absent id stops injection at that
    // point.
    view = finder.findRequiredView(source, R.id.item_record_ll, "field 'mItemRecordLl'");
    // The cast has to match the widget type in the layout; a mismatch throws ClassCastException at
    // injection time rather than later during use.
    target.mItemRecordLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_check_detail_ll, "field 'mItemCheckDetailLl'");
    target.mItemCheckDetailLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warn_rec_ll, "field 'mWarnRecLl'");
    target.mWarnRecLl = (LinearLayout) view;
    // This description names both the field and onClick because this one view backs a field and
    // also delivers clicks.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'");
    target.mLlBack = (LinearLayout) view;
    // The anonymous listener captures target, which is why the parameter is final, and passes the
    // clicked view through unchanged so onClick can branch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'mLlLeft'");
    target.mLlLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_cancel_select, "field 'mLlCancelSelect'");
    target.mLlCancelSelect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_right_search, "field 'mRlRightSearch'");
    target.mRlRightSearch = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.warning_right_tv, "field 'mWarningRightTv'");
    target.mWarningRightTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_comp_ll, "field 'mWarningRightCompLl'");
    target.mWarningRightCompLl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.warning_right_iv, "field 'mWarningRightIv'");
    target.mWarningRightIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.warning_right_ll, "field 'mWarningRightLl'");
    target.mWarningRightLl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.warn_tx_tv, "field 'mWarnTxTv'");
    target.mWarnTxTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_Rl, "field 'mWarningRightRl'");
    target.mWarningRightRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.batch_tv, "field 'mBatchTv'");
    target.mBatchTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warn_date_tv, "field 'mWarnDateTv'");
    target.mWarnDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_date_tv, "field 'mDeliveryDateTv'");
    target.mDeliveryDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_type_tv, "field 'mDeliveryTypeTv'");
    target.mDeliveryTypeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.driver_info_tv, "field 'mDriverInfoTv'");
    target.mDriverInfoTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_info_ll, "field 'mCarInfoLl'");
    target.mCarInfoLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contact_tv, "field 'mContactTv'");
    target.mContactTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_ll, "field 'mContactLl'");
    target.mContactLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.county_tv, "field 'mCountyTv'");
    target.mCountyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pro_name_tv, "field 'mProNameTv'");
    target.mProNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_date_tv, "field 'mCheckDateTv'");
    target.mCheckDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.explain_tv, "field 'mExplainTv'");
    target.mExplainTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'mStateTv'");
    target.mStateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.check_detail_ll, "field 'mCheckDetailLl'");
    target.mCheckDetailLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warning_counts, "field 'mWarningCounts'");
    target.mWarningCounts = (TextView) view;
    view = finder.findRequiredView(source, R.id.warn_record_ll, "field 'mWarnRecordLl'");
    target.mWarnRecordLl = (LinearLayout) view;
    // The warn button gets the same forwarding listener as the back row, so both click paths meet
    // in the activity's single onClick.
    view = finder.findRequiredView(source, R.id.warn_bt, "field 'mWarnBt' and method 'onClick'");
    target.mWarnBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached here, so taps on this button never reach the activity's onClick.
    view = finder.findRequiredView(source, R.id.already_warning_bt, "field 'mAlreadyWarningBt'");
    target.mAlreadyWarningBt = (Button) view;
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = (LinearLayout) view;
  }

  /**
   * Nulls every field that inject set, in the same order. The click listeners attached during
   * inject are not removed, so they stay on the views themselves.
   */
  public static void reset(CheckWarningDetailActivity target) {
    target.mItemRecordLl = null;
    target.mItemCheckDetailLl = null;
    target.mWarnRecLl = null;
    target.mLlBack = null;
    target.mTvLeft = null;
    target.mLlLeft = null;
    target.mLlCancelSelect = null;
    target.mTopTitle = null;
    target.mRlRightSearch = null;
    target.mWarningRightTv = null;
    target.mWarningRightCompLl = null;
    target.mWarningRightIv = null;
    target.mWarningRightLl = null;
    target.mWarnTxTv = null;
    target.mWarningRightRl = null;
    target.mBatchTv = null;
    target.mWarnDateTv = null;
    target.mDeliveryDateTv = null;
    target.mDeliveryTypeTv = null;
    target.mDriverInfoTv = null;
    target.mCarInfoLl = null;
    target.mContactTv = null;
    target.mContactLl = null;
    target.mCountyTv = null;
    target.mProNameTv = null;
    target.mCheckDateTv = null;
    target.mExplainTv = null;
    target.mStateTv = null;
    target.mCheckDetailLl = null;
    target.mWarningCounts = null;
    target.mWarnRecordLl = null;
    target.mWarnBt = null;
    target.mAlreadyWarningBt = null;
    target.mLl = null;
  }
}
