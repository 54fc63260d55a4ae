/*
 * inject resolves twelve views of the supplier card and its licence list by id and stores them in
 * UnitDetailActivity's package-visible fields, and reset nulls all twelve. Only iv_common_title,
 * the back icon, gets a click listener here, and it forwards to the activity's onClick. The two
 * call icons get their listeners later in setValue, once the phone numbers are known.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Fills UnitDetailActivity's view fields from activity_unit_detail (the layout it shares with
 * GroupDetailActivity).
 */
public class UnitDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UnitDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_unit_icon, "field 'ivIcon'");
    target.ivIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_contact, "field 'tvContact'");
    target.tvContact = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_unit_call, "field 'ivCall'");
    target.ivCall = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_time, "field 'tvTime'");
    target.tvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_registerAddress, "field 'tvRegisterAddress'");
    target.tvRegisterAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    // vr_unit is the VRecyclerView that later shows the licence rows; onInitFindView turns off its
    // pull-to-refresh and load-more.
    view = finder.findRequiredView(source, R.id.vr_unit, "field 'mRecyclerview'");
    target.mRecyclerview = (ssit.com.commonlibrary.view.vrecylerview.VRecyclerView) view;
    // The listener hands the tapped view to onClick, which closes the screen when that view's id
    // is iv_common_title.
    view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContactName'");
    target.tvContactName = (android.widget.TextView) view;
    // iv_call and iv_unit_call get no listener here because setValue installs one on each from the
    // supplier reply.
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivContactCall'");
    target.ivContactCall = (android.widget.ImageView) view;
  }

  public static void reset(UnitDetailActivity target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvContact = null;
    target.ivCall = null;
    target.tvTime = null;
    target.tvRegisterAddress = null;
    target.tvAddress = null;
    target.mRecyclerview = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvContactName = null;
    target.ivContactCall = null;
  }
}
