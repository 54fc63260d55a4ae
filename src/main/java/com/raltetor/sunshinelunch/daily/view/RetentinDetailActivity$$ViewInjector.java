/*
 * Binds the views of RetentinDetailActivity: inject looks up each required view in source through
 * the finder, casts it to the field's type and stores it on the target, and reset sets the same
 * fields back to null. Two views, the title image and the retention type label, also get click
 * listeners that pass the clicked view to target.onViewClicked. Each lookup gives the finder a
 * description naming the field, and the method as well for the two clickable views. inject must
 * run before the target reads any of these fields, and after reset all of them are null.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class RetentinDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.daily.view.RetentinDetailActivity target, Object source) {
    View view;
    // The title image and title text are looked up by literal numeric ids, while the rest use R
    // constants; each cast that follows assumes the view found has the declared type.
    view = finder.findRequiredView(source, 2131231196, "field 'ivTitle' and method 'onViewClicked'");
    target.ivTitle = (ImageView) view;
    // Both clickable views route to the same handler, which tells them apart by the clicked view's
    // id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131231889, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_name, "field 'tvRetentionName'");
    target.tvRetentionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_spec_inter, "field 'tvInterNation'");
    target.tvInterNation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_spec_lunch, "field 'tvLunch'");
    target.tvLunch = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    // The retention type label gets its own listener, like the title image, and also passes itself
    // as the clicked view.
    view = finder.findRequiredView(source, R.id.tv_retention_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retention_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_variety_name, "field 'varietyName'");
    target.varietyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retention_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_retention_type, "field 'llType'");
    target.llType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_retention_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_retention_quality, "field 'llQuality'");
    target.llQuality = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_compliance_status, "field 'll_compliance_status'");
    target.ll_compliance_status = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_item_report_time, "field 'tv_item_report_time'");
    target.tv_item_report_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_compliance_status, "field 'tv_compliance_status'");
    target.tv_compliance_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.vr_waste_detail, "field 'mRecyclerView'");
    target.mRecyclerView = (VRecyclerView) view;
  }

  /**
   * Clears the same fields that inject sets, in the same order, so the target keeps no view
   * references once it is unbound.
   */
  public static void reset(com.raltetor.sunshinelunch.daily.view.RetentinDetailActivity target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvRetentionName = null;
    target.tvInterNation = null;
    target.tvLunch = null;
    target.tvCompany = null;
    target.tvType = null;
    target.tvDate = null;
    target.varietyName = null;
    target.tvTime = null;
    target.llType = null;
    target.tvNotice = null;
    target.llQuality = null;
    target.ll_compliance_status = null;
    target.tv_item_report_time = null;
    target.tv_compliance_status = null;
    target.mRecyclerView = null;
  }
}
