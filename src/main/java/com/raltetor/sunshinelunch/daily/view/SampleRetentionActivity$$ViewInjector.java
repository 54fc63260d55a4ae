/*
 * Binds the views of a SampleRetentionActivity to its package-visible fields and clears them
 * again. inject looks up each view in source by id and casts it to the field's type. It also sends
 * clicks on the title image to the activity's onViewClicked. reset nulls the same five fields so
 * the activity stops holding its views.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class SampleRetentionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SampleRetentionActivity target, Object source) {
    View view;
    // The quoted text names the field and the method, and ButterKnife puts it in the error it
    // raises when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_comment_title, "field 'ivTitle' and method 'onViewClicked'");
    target.ivTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sample_school_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_retention, "field 'mRecyclerview'");
    // The cast needs rv_retention in the layout to be a VRecyclerView, or binding fails with a
    // ClassCastException.
    target.mRecyclerview = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_retention_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
  }

  public static void reset(SampleRetentionActivity target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvName = null;
    target.mRecyclerview = null;
    target.rlBack = null;
  }
}
