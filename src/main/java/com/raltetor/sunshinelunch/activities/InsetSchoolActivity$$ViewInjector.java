/*
 * Fills the view fields of an InsetSchoolActivity from a view hierarchy and clears them again.
 * inject finds each view by resource ID through the finder, casts it to the field's type and
 * stores it; reset nulls the same six fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class InsetSchoolActivity$$ViewInjector {
  /**
   * findRequiredView gets a description naming the field, which ButterKnife puts in its error when
   * the ID is not found in source; each cast must match the view's real type in the layout or it
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.InsetSchoolActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_inset_school_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_school_group_enter, "field 'tvEnter'");
    target.tvEnter = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_inset_school, "field 'mRecyclerview'");
    target.mRecyclerview = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_inset_school_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    // Clicks on the title image are passed to target.onClick, which finishes the activity for this
    // ID.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the activity no longer holds references to its views.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.InsetSchoolActivity target) {
    target.tvTitleName = null;
    target.tvEnter = null;
    target.mRecyclerview = null;
    target.llBack = null;
    target.ivTitle = null;
    target.tvTitle = null;
  }
}
