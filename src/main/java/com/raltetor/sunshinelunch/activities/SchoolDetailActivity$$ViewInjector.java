/*
 * Binds the school-detail screen's views into SchoolDetailActivity's package-visible fields,
 * looking each one up by resource id through the ButterKnife Finder. The title bar's left image
 * also gets a click listener that forwards to the activity's onClick. inject must run after the
 * layout is in place, because every lookup is required. reset nulls the same nine fields that
 * inject fills.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class SchoolDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.SchoolDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    // The clicked view is passed through so the activity's onClick can check its id against
    // iv_title_left before finishing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {

          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_school_detail, "field 'mRecyclerView'");
    target.mRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_contact_name, "field 'tvContactName'");
    target.tvContactName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_detail_contact_way, "field 'ivContactWay'");
    target.ivContactWay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_corporation_name, "field 'tvCorporationName'");
    target.tvCorporationName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_detail_corporation_way, "field 'ivCorporationWay'");
    target.ivCorporationWay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
  }

  /**
   * Clears every injected reference so the views are no longer held once the activity is torn
   * down.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.SchoolDetailActivity target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.tvName = null;
    target.tvContactName = null;
    target.ivContactWay = null;
    target.tvCorporationName = null;
    target.ivCorporationWay = null;
    target.tvAddress = null;
  }
}
