/*
 * Binds PickTrailFragment's map view and text view from the layout by resource id, requiring both
 * to exist, and reset sets both fields back to null so the fragment no longer holds its views.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.raltetor.sunshinelunch.R;

public class PickTrailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PickTrailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.tv, "field 'mTv'");
    target.mTv = (TextView) view;
  }

  public static void reset(PickTrailFragment target) {
    target.mapView = null;
    target.mTv = null;
  }
}
