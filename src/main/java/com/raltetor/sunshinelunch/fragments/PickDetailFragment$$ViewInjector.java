/*
 * Connects PickDetailFragment to its layout: inject finds the required view rv_batch in source and
 * stores it in mRecyclerView as a VRecyclerView, and reset sets that field back to null.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class PickDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.fragments.PickDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_batch, "field 'mRecyclerView'");
    target.mRecyclerView = (VRecyclerView) view;
  }

  public static void reset(com.raltetor.sunshinelunch.fragments.PickDetailFragment target) {
    target.mRecyclerView = null;
  }
}
