/*
 * Binds the order screen's list and create button to fields of CreateOrderActivity and sends
 * clicks on the button and on the back image to its onClick. The back image gets only a listener
 * and no field, so reset clears just the two fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class CreateOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CreateOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_order, "field 'rv_order'");
    target.rv_order = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.create_bt, "field 'create_bt' and method 'onClick'");
    target.create_bt = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The description names only the method because this view is not stored in a field.
    view = finder.findRequiredView(source, R.id.imageLeft, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(CreateOrderActivity target) {
    target.rv_order = null;
    target.create_bt = null;
  }
}
