/*
 * Binds the select fragment's layout views to its five fields and routes clicks on the supplier
 * row, the info row and the confirm button to one onClick method. reset clears the same five
 * fields.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class InvestSelectFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout without any of these ids fails here instead of
   * leaving a null field. The description string names the field and method for that failure
   * message.
   */
  public static void inject(final ButterKnife.Finder finder, final com.raltetor.sunshinelunch.fragments.InvestSelectFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inset_select_supplier, "field 'tvSupplier'");
    target.tvSupplier = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_inset_select_supplier, "field 'llSupplier' and method 'onClick'");
    target.llSupplier = (android.widget.LinearLayout) view;
    // The three listeners all forward the clicked view to the same target method, so onClick must
    // switch on the view id to tell them apart.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_inset_select_info, "field 'tvtInfo'");
    target.tvtInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_inset_select_info, "field 'llInfo' and method 'onClick'");
    target.llInfo = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_inset_select_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Called from the fragment's onDestroyView so the fields stop referencing the destroyed views.
   * Any later access sees null until the next inject.
   */
  public static void reset(com.raltetor.sunshinelunch.fragments.InvestSelectFragment target) {
    target.tvSupplier = null;
    target.llSupplier = null;
    target.tvtInfo = null;
    target.llInfo = null;
    target.btConfirm = null;
  }
}
