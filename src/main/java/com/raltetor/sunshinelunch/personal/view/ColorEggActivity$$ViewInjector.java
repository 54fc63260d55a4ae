/*
 * Binds ColorEggActivity's title and UDID text views by resource ID from source and routes clicks
 * on the back image and the UDID row to the activity's onClick. The two clickable views get no
 * field, so reset nulls only the two text views.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ColorEggActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ColorEggActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_common_title_text, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // A missing ID makes the lookup fail, and the quoted text names the binding in the error.
    view = finder.findRequiredView(source, R.id.tv_udid, "field 'tvUdid'");
    target.tvUdid = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_common_title, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_udid, "method 'onClick'");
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

  public static void reset(ColorEggActivity target) {
    target.tvTitle = null;
    target.tvUdid = null;
  }
}
