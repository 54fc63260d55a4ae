/*
 * Binds each view of the protect-warning detail layout to the matching field of
 * ProtectWarningDetailActivity. It routes clicks from the back view and from the warn, warning and
 * clean-warn buttons to the activity's single onClick method, which tells them apart by view id.
 * inject must run once the views exist in source, because every lookup goes through
 * findRequiredView. reset sets the same fields back to null so the activity stops holding them.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ProtectWarningDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws when the id is not found in source, and the quoted text names the
   * field or method for that error, so every id below must be present in the layout.
   */
  public static void inject(ButterKnife.Finder finder, final ProtectWarningDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.material_tv, "field 'mMaterialTv'");
    target.mMaterialTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.batch_tv, "field 'mBatchTv'");
    target.mBatchTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warn_date_tv, "field 'mWarnDateTv'");
    target.mWarnDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.delivery_date_tv, "field 'mDeliveryDateTv'");
    target.mDeliveryDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.pro_name_tv, "field 'mProNameTv'");
    target.mProNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.warn_unit_tv, "field 'mWarnUnitTv'");
    target.mWarnUnitTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_tv, "field 'mCarTv'");
    target.mCarTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.driver_tv, "field 'mDriverTv'");
    target.mDriverTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.production_date_tv, "field 'mProductionDateTv'");
    target.mProductionDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.keep_date_tv, "field 'mKeepDateTv'");
    target.mKeepDateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'mStateTv'");
    target.mStateTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_ll, "field 'mItemLl'");
    target.mItemLl = (LinearLayout) view;
    // The view is both stored in mWarnBt and given a listener that only forwards to
    // target.onClick, so the button's real behaviour lives in that method's switch on view id.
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
    // mWarnedBt gets no listener, unlike mWarnBt, so a click on it does nothing through this
    // binding.
    view = finder.findRequiredView(source, R.id.warned_bt, "field 'mWarnedBt'");
    target.mWarnedBt = (Button) view;
    view = finder.findRequiredView(source, R.id.warning_bt, "field 'mWarningBt' and method 'onClick'");
    target.mWarningBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clean_warn_bt, "field 'mCleanWarnBt' and method 'onClick'");
    target.mCleanWarnBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // view31 and view30 are stored as plain View with no cast, so any widget type under those ids
    // binds without a ClassCastException.
    view = finder.findRequiredView(source, R.id.view31, "field 'view31'");
    target.view31 = view;
    view = finder.findRequiredView(source, R.id.already_warning_bt, "field 'alreadyWarningBt'");
    target.alreadyWarningBt = (Button) view;
    view = finder.findRequiredView(source, R.id.view3_0, "field 'view30'");
    target.view30 = view;
    view = finder.findRequiredView(source, R.id.bt3_ll, "field 'bt3Ll'");
    target.bt3Ll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warn_record_ll, "field 'mWarnRecordLl'");
    target.mWarnRecordLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warning_counts, "field 'mWarningCountsTv'");
    target.mWarningCountsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.car_info_ll, "field 'mCarInfoLl'");
    target.mCarInfoLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.driver_info_ll, "field 'mDriverInfoLl'");
    target.mDriverInfoLl = (LinearLayout) view;
    // The back view is looked up only to attach its listener and is kept in no field, which is why
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field inject assigned, in the same order; the listeners stay attached to the
   * views themselves.
   */
  public static void reset(ProtectWarningDetailActivity target) {
    target.mTopTitle = null;
    target.mMaterialTv = null;
    target.mBatchTv = null;
    target.mWarnDateTv = null;
    target.mDeliveryDateTv = null;
    target.mProNameTv = null;
    target.mWarnUnitTv = null;
    target.mCarTv = null;
    target.mDriverTv = null;
    target.mProductionDateTv = null;
    target.mKeepDateTv = null;
    target.mStateTv = null;
    target.mItemLl = null;
    target.mWarnBt = null;
    target.mWarnedBt = null;
    target.mWarningBt = null;
    target.mCleanWarnBt = null;
    target.view31 = null;
    target.alreadyWarningBt = null;
    target.view30 = null;
    target.bt3Ll = null;
    target.mWarnRecordLl = null;
    target.mWarningCountsTv = null;
    target.mCarInfoLl = null;
    target.mDriverInfoLl = null;
  }
}
