/*
 * Binds the ShowImage screen's views by id. inject looks up the pager, the dot row and the title
 * text view and stores them in the target's fields. It also routes clicks on the back image to
 * target.onClick(). reset sets the three fields back to null.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ShowImage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowImage target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.rounds, "field 'mRoundsLl'");
    target.mRoundsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvTopTitle, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    // The back view is looked up only to attach its listener and is not kept in a field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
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

  public static void reset(ShowImage target) {
    target.mVp = null;
    target.mRoundsLl = null;
    target.mTopTitle = null;
  }
}
