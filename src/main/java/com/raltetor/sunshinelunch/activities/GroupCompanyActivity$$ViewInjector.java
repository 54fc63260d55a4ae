/*
 * Binds GroupCompanyActivity's six views: two header texts, the list, the empty-state layout and
 * the title bar's icon and text. Only the title icon gets a click listener, and it forwards to the
 * activity's onClick(View). reset nulls all six fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class GroupCompanyActivity$$ViewInjector {
  /**
   * The activity calls this from onInitFindView. Each lookup fails with the quoted description if
   * the id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.GroupCompanyActivity target, Object source) {
    View view;
    // These views are only assigned. Their clicks are not routed to the activity.
    view = finder.findRequiredView(source, R.id.tv_inset_group_title_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_inset_group_enter, "field 'tvEnter'");
    target.tvEnter = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_inset_group, "field 'mRecyclerview'");
    target.mRecyclerview = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_inset_group_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    // The icon's listener forwards to onClick, where R.id.iv_retro_common_title finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Only the field references are cleared.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.GroupCompanyActivity target) {
    target.tvName = null;
    target.tvEnter = null;
    target.mRecyclerview = null;
    target.llBack = null;
    target.ivTitle = null;
    target.tvTitle = null;
  }
}
