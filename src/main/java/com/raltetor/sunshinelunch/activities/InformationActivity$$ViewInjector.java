/*
 * Binds the views of InformationActivity's layout to its fields and clears them again. inject
 * looks up each required view by id in the source, casts it into the matching target field, and
 * routes clicks on the back icon to the target's onClick. reset nulls the same six fields that
 * inject filled.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class InformationActivity$$ViewInjector {
  /**
   * Each description string names the field, and for the icon also the method, in the error
   * ButterKnife raises when a required id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.InformationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_retro_information, "field 'mRecyclerView'");
    target.mRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_info_title_name, "field 'tvTitleName'");
    target.tvTitleName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_info_back, "field 'llBack'");
    target.llBack = (LinearLayout) view;
    // This is the only view given a listener; the target's onClick finishes the activity when it
    // sees this id.
    view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.retro_info_title_date, "field 'tvTitleDate'");
    target.tvTitleDate = (TextView) view;
  }
  /**
   * Drops the six view references so the activity no longer holds them once its views are gone.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.InformationActivity target) {
    target.mRecyclerView = null;
    target.tvTitleName = null;
    target.llBack = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvTitleDate = null;
  }
}
