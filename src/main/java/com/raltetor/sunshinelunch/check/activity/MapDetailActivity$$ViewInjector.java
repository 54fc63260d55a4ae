/*
 * Uses ButterKnife to bind MapDetailActivity's map view, title text view and back-menu click from
 * a layout source, and reset clears the two stored view fields again.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.raltetor.sunshinelunch.R;

public class MapDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.check.activity.MapDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapview'");
    target.mMapview = (MapView) view;
    view = finder.findRequiredView(source, R.id.left_menu_img, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    // The left_menu view is not stored; its click listener ignores the clicked view and calls
    // target.onClick().
    view = finder.findRequiredView(source, R.id.left_menu, "method 'onClick'");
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
  /**
   * Only the two fields are nulled; the listener on left_menu stays attached.
   */
  public static void reset(com.raltetor.sunshinelunch.check.activity.MapDetailActivity target) {
    target.mMapview = null;
    target.mTopTitle = null;
  }
}
