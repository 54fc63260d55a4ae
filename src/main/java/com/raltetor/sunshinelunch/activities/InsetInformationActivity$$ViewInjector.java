/*
 * Binds eleven views of InsetInformationActivity's layout to the fields of the same names. inject
 * looks each one up by id in the source and casts it into its field. It also routes clicks on the
 * title icon to the target's onClick. reset nulls all eleven fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class InsetInformationActivity$$ViewInjector {
  /**
   * Every lookup is required: if an id is missing from the layout, ButterKnife fails with the
   * quoted description, which names the field and, for the icon, the bound method.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.InsetInformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_inset_info_item_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_shape, "field 'tvShape'");
    target.tvShape = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_num, "field 'tvNum'");
    target.tvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_rule, "field 'tvRule'");
    target.tvRule = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_safe, "field 'tvSafe'");
    target.tvSafe = (TextView) view;
    // The only view given a listener; the activity's onClick finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_info_item_supplier, "field 'tvSupplier'");
    target.tvSupplier = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_supplier_allow, "field 'llSupplierAllow'");
    target.llSupplierAllow = (LinearLayout) view;
  }
  /**
   * Clears every field that inject set, so no view references remain.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.InsetInformationActivity target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvShape = null;
    target.tvNum = null;
    target.tvCount = null;
    target.tvRule = null;
    target.tvSafe = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvSupplier = null;
    target.llSupplierAllow = null;
  }
}
