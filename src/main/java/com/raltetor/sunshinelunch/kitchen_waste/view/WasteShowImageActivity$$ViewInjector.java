/*
 * Looks up the views of a WasteShowImageActivity by resource ID, stores them in its
 * package-visible fields, and makes the tv_show view call its onClick when tapped; reset nulls
 * those fields again. Each lookup uses findRequiredView, so a layout missing any of these IDs
 * fails during inject instead of leaving a null field.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class WasteShowImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WasteShowImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.rounds, "field 'mRoundsLl'");
    target.mRoundsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    // tv_show is only wired for clicks and no field keeps it, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_show, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(WasteShowImageActivity target) {
    target.mVp = null;
    target.mRoundsLl = null;
    target.mTopTitle = null;
  }
}
