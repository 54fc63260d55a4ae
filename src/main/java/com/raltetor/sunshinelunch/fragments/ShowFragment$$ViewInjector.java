/*
 * Binds ShowFragment's mRecyclerview to the rv_show_fragment view found in a source, and clears it
 * again, for ButterKnife.inject and reset.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ShowFragment$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.raltetor.sunshinelunch.fragments.ShowFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted field name is used to describe that
    // failure.
    view = finder.findRequiredView(source, R.id.rv_show_fragment, "field 'mRecyclerview'");
    target.mRecyclerview = (VRecyclerView) view;
  }

  public static void reset(com.raltetor.sunshinelunch.fragments.ShowFragment target) {
    // Dropping the reference lets the view be released after onDestroyView.
    target.mRecyclerview = null;
  }
}
