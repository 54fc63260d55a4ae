/*
 * Binds InformActivity's three view fields by id through ButterKnife's Finder, and reset nulls
 * them again. Both the back image and the recycler get click listeners that pass the clicked view
 * to the activity's onClick. A click on the recycler view itself is separate from the item clicks
 * the adapter reports.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class InformActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InformActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131231806, "field 'textCenter'");
    target.textCenter = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rv_show_fragment, "field 'mRecyclerview' and method 'onClick'");
    target.mRecyclerview = (ssit.com.commonlibrary.view.vrecylerview.VRecyclerView) view;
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

  /**
   * Nulls the same three fields; the click listeners stay on the views.
   */
  public static void reset(InformActivity target) {
    target.imageLeft = null;
    target.textCenter = null;
    target.mRecyclerview = null;
  }
}
