/*
 * Binds the annotated fields of RetentionEditActivity to views of its content layout and hooks
 * three click listeners, all of which forward to onViewClicked. inject must run after the layout
 * is set and before any field is used. reset nulls every field so the views can be released. The
 * lookups follow the order of the field declarations.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.kitchen_waste.view.WastePicGroupView;

public class RetentionEditActivity$$ViewInjector {
  /**
   * Every id must exist in activity_retention_edit. The back icon, the time and the save button
   * route to onViewClicked, which tells them apart by view id.
   */
  public static void inject(ButterKnife.Finder finder, final RetentionEditActivity target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field and the method when the id is
    // missing, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
    target.ivCommonTitle = (ImageView) view;
    // The listener captures the final target, so the activity stays referenced for as long as the
    // view keeps this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_edit_school, "field 'tvSchool'");
    target.tvSchool = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_edit_group, "field 'tvGroup'");
    target.tvGroup = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_edit_cater, "field 'tvCater'");
    target.tvCater = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_edit_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_edit_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    // Each cast must match the view type in the layout; a mismatch throws ClassCastException here,
    // when inject runs.
    view = finder.findRequiredView(source, R.id.rg_retention_edit, "field 'rgReserved'");
    target.rgReserved = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_retention_edit_yes, "field 'rbYes'");
    target.rbYes = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_retention_edit_no, "field 'rbNo'");
    target.rbNo = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.ll_retention_edit_detail, "field 'llDetail'");
    target.llDetail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_retention_edit_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_retention_edit_dishes, "field 'llDishes'");
    target.llDishes = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.et_retention_edit_remark, "field 'etRemark'");
    target.etRemark = (EditText) view;
    view = finder.findRequiredView(source, R.id.wpgv_retention_edit, "field 'mWastePicGroupView'");
    target.mWastePicGroupView = (WastePicGroupView) view;
    view = finder.findRequiredView(source, R.id.bt_retention_edit_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the fields only; the click listeners stay attached to the views.
   */
  public static void reset(RetentionEditActivity target) {
    target.ivCommonTitle = null;
    target.tvCommonTitle = null;
    target.tvSchool = null;
    target.tvGroup = null;
    target.tvCater = null;
    target.tvCompany = null;
    target.tvDate = null;
    target.rgReserved = null;
    target.rbYes = null;
    target.rbNo = null;
    target.llDetail = null;
    target.tvTime = null;
    target.llDishes = null;
    target.etRemark = null;
    target.mWastePicGroupView = null;
    target.btSave = null;
  }
}
