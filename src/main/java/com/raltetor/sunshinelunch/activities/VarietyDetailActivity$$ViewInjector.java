/*
 * Binds each view that VarietyDetailActivity reads to its field by resource id, and sends clicks
 * on the title image to the activity's onClick, while reset sets the same eighteen fields back to
 * null. ButterKnife.inject(activity) runs inject, and the activity calls it in onInitFindView
 * before it touches any bound field. Each lookup goes through findRequiredView, so a layout
 * without one of these ids stops binding at that lookup instead of leaving a null field.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class VarietyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VarietyDetailActivity target, Object source) {
    View view;
    // The quoted description is used only in the error that findRequiredView raises when the id is
    // absent from source, so it names the field the layout failed to supply.
    view = finder.findRequiredView(source, R.id.iv_info_detail, "field 'ivInfoDetail'");
    // The cast follows the field's declared type, so a layout element of another class under this
    // id throws ClassCastException here.
    target.ivInfoDetail = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_info_detail_name, "field 'tvlName'");
    target.tvlName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_feature, "field 'tvFeature'");
    target.tvFeature = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_category, "field 'tvCategory'");
    target.tvCategory = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_taste, "field 'tvTaste'");
    target.tvTaste = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_technology, "field 'tvTechnology'");
    target.tvTechnology = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_shape, "field 'tvShape'");
    target.tvShape = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_cooking, "field 'tvCooking'");
    target.tvCooking = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_colors, "field 'tvColors'");
    target.tvColors = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_variety_nutrition, "field 'tvNutrition'");
    target.tvNutrition = (TextView) view;
    // This is the only view here that also gets a listener, and the activity's onClick finishes
    // the page when the clicked id is iv_title.
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          // The clicked view is passed on unchanged so onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    // The two nutrition columns and the two material columns below are the containers that
    // parseData fills with alternating rows, even indices on the left and odd on the right.
    view = finder.findRequiredView(source, R.id.ll_nutrition_left, "field 'leftNutrition'");
    target.leftNutrition = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_nutrition_right, "field 'rightNutrition'");
    target.rightNutrition = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_info_company, "field 'llCompany'");
    target.llCompany = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_information_material_left, "field 'llLeftMaterial'");
    target.llLeftMaterial = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_information_material_right, "field 'llRightMaterial'");
    target.llRightMaterial = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared. The listener set on the iv_title view stays attached to that
   * view.
   */
  public static void reset(VarietyDetailActivity target) {
    target.ivInfoDetail = null;
    target.tvlName = null;
    target.tvFeature = null;
    target.tvCategory = null;
    target.tvTaste = null;
    target.tvTechnology = null;
    target.tvShape = null;
    target.tvCooking = null;
    target.tvColors = null;
    target.tvNutrition = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvCompany = null;
    target.leftNutrition = null;
    target.rightNutrition = null;
    target.llCompany = null;
    target.llLeftMaterial = null;
    target.llRightMaterial = null;
  }
}
