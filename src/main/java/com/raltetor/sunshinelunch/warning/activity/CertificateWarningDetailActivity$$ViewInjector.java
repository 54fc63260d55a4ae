/*
 * Fills each view field of a CertificateWarningDetailActivity from the layout held by source, and
 * makes clicks on seven of those views call the activity's onViewClicked. The ButterKnife Finder
 * looks up each id in source, the result is cast to the field's declared type, and it is stored on
 * target. inject has to run after the activity's layout is in place, because every lookup is
 * required. reset clears the same fields again, while the view references are no longer wanted.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Holds only static methods, so an instance is never needed, and it keeps no state of its own
 * between calls.
 */
public class CertificateWarningDetailActivity$$ViewInjector {
  /**
   * Runs one lookup and assignment per field, in layout order, through a single reused local.
   * target is final so that the anonymous click listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.warning.activity.CertificateWarningDetailActivity target, Object source) {
    View view;
    // The third argument names the field being bound. findRequiredView uses it in its failure
    // message when the id has no view in source, so a missing view stops injection at that point.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.warning_right_comp_ll, "field 'mWarningRightCompLl'");
    target.mWarningRightCompLl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.warning_item_name, "field 'mItemName'");
    target.mItemName = (TextView) view;
    view = finder.findRequiredView(source, R.id.certifi_num_tv, "field 'mNumTv'");
    target.mNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.certifi_name_tv, "field 'mNameTv'");
    target.mNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.certifi_state_tv, "field 'mStateTv'");
    target.mStateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'mState'");
    target.mState = (TextView) view;
    view = finder.findRequiredView(source, R.id.lose_time_tv, "field 'mLoseTime'");
    target.mLoseTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.warn_time_tv, "field 'mWarnTime'");
    target.mWarnTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_tv, "field 'mAreaTv'");
    target.mAreaTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pro_tv, "field 'mProTv'");
    target.mProTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.touch_warn_tv, "field 'mTouchWarn'");
    target.mTouchWarn = (TextView) view;
    view = finder.findRequiredView(source, R.id.warn_info, "field 'mWarnInfo'");
    target.mWarnInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_certifi_item, "field 'mLlCertifi'");
    target.mLlCertifi = (LinearLayout) view;
    // warn_bt is stored as a field and also given a listener, because the activity both toggles
    // its visibility and reacts to its clicks.
    view = finder.findRequiredView(source, R.id.warn_bt, "field 'mWarnBt' and method 'onViewClicked'");
    target.mWarnBt = (Button) view;
    // Each listener forwards the clicked view itself, so the one onViewClicked method can tell the
    // buttons apart by switching on the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Separator views are kept as plain View, with no cast, because only their visibility is
    // changed.
    view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView1 = view;
    view = finder.findRequiredView(source, R.id.check_detail_bt1, "field 'mCheckDetailBt1' and method 'onViewClicked'");
    target.mCheckDetailBt1 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // warned_bt gets no listener. It is only shown or hidden, and onViewClicked has no case for
    // its id.
    view = finder.findRequiredView(source, R.id.warned_bt, "field 'mWarnedBt'");
    target.mWarnedBt = (Button) view;
    view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView2 = view;
    view = finder.findRequiredView(source, R.id.check_detail_bt2, "field 'mCheckDetailBt2' and method 'onViewClicked'");
    target.mCheckDetailBt2 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.warning_bt, "field 'mWarningBt' and method 'onViewClicked'");
    target.mWarningBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // already_warning_bt is bound without a listener, so tapping it does nothing on this screen.
    view = finder.findRequiredView(source, R.id.already_warning_bt, "field 'alreadyWarningBt'");
    target.alreadyWarningBt = (Button) view;
    view = finder.findRequiredView(source, R.id.view3_0, "field 'mView30'");
    target.mView30 = view;
    view = finder.findRequiredView(source, R.id.view3_1, "field 'mView31'");
    target.mView31 = view;
    view = finder.findRequiredView(source, R.id.check_detail_bt3, "field 'mCheckDetailBt3' and method 'onViewClicked'");
    target.mCheckDetailBt3 = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view3_2, "field 'mView32'");
    target.mView32 = view;
    view = finder.findRequiredView(source, R.id.clean_warn_bt, "field 'mCleanWarnBt' and method 'onViewClicked'");
    target.mCleanWarnBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt1_ll, "field 'bt1_ll'");
    target.bt1_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt2_ll, "field 'bt2_ll'");
    target.bt2_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt3_ll, "field 'bt3_ll'");
    target.bt3_ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warn_record_ll, "field 'mWarnRecordLl'");
    target.mWarnRecordLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warning_counts, "field 'mWarningCountsTv'");
    target.mWarningCountsTv = (TextView) view;
    // back is the only binding with no field. It needs only a click listener, and the activity
    // finishes on that click.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets every injected field back to null. It does not touch the click listeners set in inject,
   * and since back has no field, nothing for it changes here.
   */
  public static void reset(com.raltetor.sunshinelunch.warning.activity.CertificateWarningDetailActivity target) {
    target.title = null;
    target.mWarningRightCompLl = null;
    target.mItemName = null;
    target.mNumTv = null;
    target.mNameTv = null;
    target.mStateTv = null;
    target.mState = null;
    target.mLoseTime = null;
    target.mWarnTime = null;
    target.mAreaTv = null;
    target.mProTv = null;
    target.mTouchWarn = null;
    target.mWarnInfo = null;
    target.mLlCertifi = null;
    target.mWarnBt = null;
    target.mView1 = null;
    target.mCheckDetailBt1 = null;
    target.mWarnedBt = null;
    target.mView2 = null;
    target.mCheckDetailBt2 = null;
    target.mWarningBt = null;
    target.alreadyWarningBt = null;
    target.mView30 = null;
    target.mView31 = null;
    target.mCheckDetailBt3 = null;
    target.mView32 = null;
    target.mCleanWarnBt = null;
    target.bt1_ll = null;
    target.bt2_ll = null;
    target.bt3_ll = null;
    target.mWarnRecordLl = null;
    target.mWarningCountsTv = null;
  }
}
