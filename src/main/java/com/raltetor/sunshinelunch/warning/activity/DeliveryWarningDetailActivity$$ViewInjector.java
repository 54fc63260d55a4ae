/*
 * Binds the delivery warning detail screen's views to the fields of DeliveryWarningDetailActivity,
 * and sends clicks on five of those views to its single onViewClicked dispatcher. inject must run
 * before the activity touches any of these fields, because they stay null until it does. reset
 * later clears the same eighteen fields.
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

public class DeliveryWarningDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView looks up one id in source. The quoted text names the field or method
   * bound to that id, so that ButterKnife can report which binding failed if the view is missing
   * from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final DeliveryWarningDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topTile, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_pro_tv, "field 'mDeliveryProTv'");
    target.mDeliveryProTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_unit_tv, "field 'mDeliveryUnitTv'");
    target.mDeliveryUnitTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_num_tv, "field 'mDeliveryNumTv'");
    target.mDeliveryNumTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_state_iv, "field 'mDeliveryStateIv'");
    target.mDeliveryStateIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.delivery_driver_tv, "field 'mDeliveryDriverTv'");
    target.mDeliveryDriverTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_car_tv, "field 'mDeliveryCarTv'");
    target.mDeliveryCarTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_time_tv, "field 'mDeliveryTimeTv'");
    target.mDeliveryTimeTv = (TextView) view;
    // This button is both stored in a field and given a listener. The listener forwards the
    // clicked view, so onViewClicked must switch on view.getId() to tell this button apart from
    // the other clickable views.
    view = finder.findRequiredView(source, R.id.warn_bt, "field 'mWarnBt' and method 'onViewClicked'");
    target.mWarnBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.warned_bt, "field 'mWarnedBt'");
    target.mWarnedBt = (Button) view;
    view = finder.findRequiredView(source, R.id.warning_bt, "field 'mWarningBt' and method 'onViewClicked'");
    target.mWarningBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clean_warn_bt, "field 'mCleanWarnBt' and method 'onViewClicked'");
    target.mCleanWarnBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The right-hand RelativeLayout is clickable too. In the activity, a click on it opens the
    // record list.
    view = finder.findRequiredView(source, R.id.warning_right_Rl, "field 'mRightRl' and method 'onViewClicked'");
    target.mRightRl = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // view31 and view30 are kept as plain View without a cast, because the activity only toggles
    // their visibility.
    view = finder.findRequiredView(source, R.id.view31, "field 'view31'");
    target.view31 = view;
    view = finder.findRequiredView(source, R.id.warn_tx_tv, "field 'mWarnTxTv'");
    target.mWarnTxTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt3_ll, "field 'bt3Ll'");
    target.bt3Ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.already_warning_bt, "field 'alreadyWarningBt'");
    target.alreadyWarningBt = (Button) view;
    view = finder.findRequiredView(source, R.id.view3_0, "field 'view30'");
    target.view30 = view;
    // back_iv_top gets only a click listener and no field, so the activity cannot reach this view
    // after injection except through the click callback.
    view = finder.findRequiredView(source, R.id.back_iv_top, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls all eighteen injected fields. It leaves the click listeners attached to the views, so
   * they still call into the target if those views are clicked afterwards.
   */
  public static void reset(DeliveryWarningDetailActivity target) {
    target.mTopTitle = null;
    target.mDeliveryProTv = null;
    target.mDeliveryUnitTv = null;
    target.mDeliveryNumTv = null;
    target.mDeliveryStateIv = null;
    target.mDeliveryDriverTv = null;
    target.mDeliveryCarTv = null;
    target.mDeliveryTimeTv = null;
    target.mWarnBt = null;
    target.mWarnedBt = null;
    target.mWarningBt = null;
    target.mCleanWarnBt = null;
    target.mRightRl = null;
    target.view31 = null;
    target.mWarnTxTv = null;
    target.bt3Ll = null;
    target.alreadyWarningBt = null;
    target.view30 = null;
  }
}
