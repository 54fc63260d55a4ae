/*
 * Fills the view fields of an InvsetSupplierActivity from a view hierarchy and clears them again.
 * inject looks up seven views by resource ID, casts them to their field types, and attaches
 * listeners to tvEnter and the title image that forward clicks to target.onClick. reset nulls the
 * same seven fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class InvsetSupplierActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.InvsetSupplierActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inset_supplier_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    // tvEnter also forwards clicks to target.onClick, but that method only acts on the title image
    // ID.
    view = finder.findRequiredView(source, R.id.tv_inset_supplier_enter, "field 'tvEnter' and method 'onClick'");
    target.tvEnter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_inset_supplier, "field 'mRecyclerview'");
    target.mRecyclerview = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_inset_supplier_back, "field 'llBack'");
    // llBack is cast to RelativeLayout, so the layout's ll_inset_supplier_back view must have that
    // type or the cast throws.
    target.llBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    // Clicking the title image reaches target.onClick, which finishes the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_supplier_back, "field 'tvInsetSupplierBack'");
    target.tvInsetSupplierBack = (TextView) view;
  }

  /**
   * Nulls every field that inject set, in the same order.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.InvsetSupplierActivity target) {
    target.tvTitleName = null;
    target.tvEnter = null;
    target.mRecyclerview = null;
    target.llBack = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvInsetSupplierBack = null;
  }
}
