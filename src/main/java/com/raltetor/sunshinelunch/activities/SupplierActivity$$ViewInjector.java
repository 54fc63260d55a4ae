/*
 * Binds each SupplierActivity view field to the view found under its layout id in the given
 * source, casting it to the field's type. Clicks on the title image are routed to the activity's
 * onClick. reset nulls the same six fields, so the views are no longer held.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class SupplierActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierActivity target, Object source) {
    View view;
    // Each lookup is required: if the id is missing, ButterKnife reports the quoted field
    // description rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_supplier_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_supplier_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    // Only this view gets a listener, so the activity's onClick only ever has to handle the title
    // image id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.retro_supply_title_date, "field 'tvTitleDate'");
    target.tvTitleDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_retro_supplier, "field 'mRecyclerView'");
    target.mRecyclerView = (VRecyclerView) view;
  }

  public static void reset(SupplierActivity target) {
    target.tvTitleName = null;
    target.llBack = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvTitleDate = null;
    target.mRecyclerView = null;
  }
}
