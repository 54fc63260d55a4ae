/*
 * Binds the views of NocheckAddActivity's layout to its fields and routes clicks from the save
 * button, the reason text and the back view to the activity's single onClick(View) handler. inject
 * must run before any of those fields are read, and reset nulls the view fields again while the
 * click listeners stay on the views.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;

public class NocheckAddActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field or method being
   * bound, so a layout lacking one of these ids fails here instead of leaving a null field behind.
   * All three listeners forward to the same target.onClick, which tells the views apart by id.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.nocheck.activity.NocheckAddActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nocheck_add_list, "field 'mBaseLine'");
    target.mBaseLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etInput'");
    target.etInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.save_bt, "field 'mSaveBt' and method 'onClick'");
    target.mSaveBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onClick'");
    target.mTvReason = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_voucher, "field 'mTvVoucher'");
    target.mTvVoucher = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nocheck_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tfpic_group, "field 'mTFPicGroupView'");
    target.mTFPicGroupView = (TFPicGroupView) view;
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
   * Clears the eight fields that inject assigns; the back view is bound only for its click and has
   * no field to clear.
   */
  public static void reset(com.raltetor.sunshinelunch.nocheck.activity.NocheckAddActivity target) {
    target.mBaseLine = null;
    target.mTopTitle = null;
    target.etInput = null;
    target.mSaveBt = null;
    target.mTvReason = null;
    target.mTvVoucher = null;
    target.mTvTime = null;
    target.mTFPicGroupView = null;
  }
}
