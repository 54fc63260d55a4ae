/*
 * Binds the views of ComplaintListActivity's layout to its package-level fields and wires up their
 * clicks. inject looks up each id in source through the finder, casts the view to the field's type
 * and assigns it. For the seven ids bound to a method, it also sets a listener that passes the
 * clicked view to target.onClick, which switches on the view id. reset later nulls the same
 * fourteen fields, so inject must run before any of them is read.
 */
package com.raltetor.sunshinelunch.complaint.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ComplaintListActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails instead of returning null when the id is
   * absent, so every id listed must exist in the inflated layout. The quoted text names the field
   * or method in that failure message. A view of a different class than the field causes a
   * ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final ComplaintListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_nocheck_list, "field 'mBaseLine'");
    target.mBaseLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nocheck_vrv, "field 'mVRecyclerView'");
    target.mVRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.rl_top_target, "field 'mTargetLL'");
    target.mTargetLL = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_search_con, "field 'mSearchLL' and method 'onClick'");
    target.mSearchLL = (RelativeLayout) view;
    // The listener captures target, so every click is forwarded to the same activity instance that
    // was injected.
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
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    // mLine1 and mLine2 are declared as plain View, so no cast is needed.
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.save_bt, "field 'mSaveBt' and method 'onClick'");
    target.mSaveBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tvBac'");
    target.tvBac = (TextView) view;
    // The last three ids have no field. Only a listener is attached, and the local view variable
    // is reused.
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
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(ComplaintListActivity target) {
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
    target.mSaveBt = null;
    target.tvBac = null;
  }
}
