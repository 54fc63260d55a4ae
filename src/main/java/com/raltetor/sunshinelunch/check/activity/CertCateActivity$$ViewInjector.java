package com.raltetor.sunshinelunch.check.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class CertCateActivity$$ViewInjector {
  /**
   * Binds the title view and sends both back_bt and save_bt clicks to target.onClick;
   * findRequiredView fails if a view id is missing from source.
   */
  public static void inject(final ButterKnife.Finder finder, final CertCateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_bt, "method 'onClick'");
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
   * Clears only the title field; the click listeners stay on their views.
   */
  public static void reset(CertCateActivity target) {
    target.mTopTitle = null;
  }
}
