/*
 * Binds the search screen's list, search box, clear icon and result container to HistoryActivity
 * fields by resource ID, failing at inject time if any of them is absent from the layout. Three
 * views, the clear icon, the back arrow and the cancel text, all forward taps to the single
 * onClick(View), which tells them apart by view ID. reset nulls the four stored fields but leaves
 * the listeners in place.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class HistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mVRecyclerView'");
    target.mVRecyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = (EditText) view;
    // clean_iv is both stored and wired for clicks, so the activity can also toggle its
    // visibility.
    view = finder.findRequiredView(source, R.id.clean_iv, "field 'mCleanIv' and method 'onClick'");
    target.mCleanIv = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_con, "field 'mRLcon'");
    target.mRLcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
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

  public static void reset(HistoryActivity target) {
    target.mVRecyclerView = null;
    target.mSearchEt = null;
    target.mCleanIv = null;
    target.mRLcon = null;
  }
}
