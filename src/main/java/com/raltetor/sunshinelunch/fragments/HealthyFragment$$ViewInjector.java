/*
 * Fills HealthyFragment's two view fields from the source that ButterKnife.inject passes, casting
 * each found view to the field's type; reset clears the fields again.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * Binds HealthyFragment's injected views; findRequiredView fails if an id is absent from
 * fragment_healthy.
 */
public class HealthyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HealthyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_healthy_fragment, "field 'mRecyclerview'");
    // A view of another class under this id makes this cast throw ClassCastException.
    target.mRecyclerview = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.none_healthy, "field 'lin'");
    target.lin = (RelativeLayout) view;
  }

  public static void reset(HealthyFragment target) {
    target.mRecyclerview = null;
    target.lin = null;
  }
}
