/*
 * Binds the views of ComplaintRecordListActivity's layout to that activity's fields and sends
 * their clicks to the activity's single onClick(View) method. inject looks up each id in source,
 * casts the view and stores it in a field. For clickable ids it also installs a listener that
 * passes the clicked view on to target.onClick, which tells the sources apart by id. reset nulls
 * the same thirteen fields so the activity no longer holds those views; listeners already set on
 * the views stay in place.
 */
package com.raltetor.sunshinelunch.complaint.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ComplaintRecordListActivity$$ViewInjector {
  /**
   * The text passed with each id names the field or method that needs the view. If the id is
   * missing from source, findRequiredView fails rather than leaving the field null. Each cast must
   * match the widget type in the layout, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.complaint.activity.ComplaintRecordListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nocheck_list, "field 'mBaseLine'");
    target.mBaseLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nocheck_vrv, "field 'mVRecyclerView'");
    target.mVRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_top_target, "field 'mTargetLL'");
    target.mTargetLL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.topTitle, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_search_con, "field 'mSearchLL' and method 'onClick'");
    target.mSearchLL = (RelativeLayout) view;
    // The listener captures target, which is why it is declared final, and passes the clicked view
    // through unchanged, so one onClick handles every bound click.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_list_title, "field 'mTitleList'");
    target.mTitleList = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_examine, "field 'mExamineLL'");
    target.mExamineLL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_area_type, "field 'mAreaTypeLL'");
    target.mAreaTypeLL = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_un_approve, "field 'mUnApprove' and method 'onClick'");
    target.mUnApprove = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_approve, "field 'mApprove' and method 'onClick'");
    target.mApprove = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mLine1 and mLine2 are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tvBac'");
    target.tvBac = (TextView) view;
    // iv_back, right_iv and tv_examine only get click listeners because the activity has no fields
    // for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_iv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_examine, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigns. The click-only views have no field, so nothing
   * is cleared for them.
   */
  public static void reset(com.raltetor.sunshinelunch.complaint.activity.ComplaintRecordListActivity target) {
    target.mBaseLine = null;
    target.mVRecyclerView = null;
    target.mTargetLL = null;
    target.mTopTitle = null;
    target.mSearchLL = null;
    target.mTitleList = null;
    target.mExamineLL = null;
    target.mAreaTypeLL = null;
    target.mUnApprove = null;
    target.mApprove = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.tvBac = null;
  }
}
