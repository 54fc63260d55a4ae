/*
 * Binds DishesDetailActivity's views through ButterKnife: inject looks up each required view by
 * ID, stores the layout, title and save button in the target's fields, and routes clicks on the
 * save and back views to target.onClick; reset later nulls those fields.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class DishesDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DishesDetailActivity target, Object source) {
    View view;
    // The description string names the field or method the view serves, for the error
    // findRequiredView raises when the ID is absent from the source.
    view = finder.findRequiredView(source, R.id.ll3, "field 'mLl'");
    target.mLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.save_bt, "field 'mSaveBt' and method 'onClick'");
    target.mSaveBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back view is looked up only to attach a listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.left_top, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views.
   */
  public static void reset(DishesDetailActivity target) {
    target.mLl = null;
    target.mTopTitle = null;
    target.mSaveBt = null;
  }
}
