/*
 * Binds the detail screen's views for a NocheckDetailActivity. inject looks up each required view
 * in source through the finder, casts it into the matching target field, and attaches click
 * listeners to three views that all forward to target.onClick. reset clears the same eleven view
 * fields back to null, so it pairs with inject over the target's lifetime.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;

public class NocheckDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.nocheck.activity.NocheckDetailActivity target, Object source) {
    View view;
    // The third argument names the binding; ButterKnife uses it in the error it raises when the
    // required view is absent from source.
    view = finder.findRequiredView(source, 2131231845, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_school, "field 'mSchool'");
    target.mSchool = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nocheck_time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nocheck_reason, "field 'mReason'");
    target.mReason = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nocheck_desc, "field 'mDesc'");
    target.mDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_nocheck_type, "field 'mType'");
    target.mType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tfpic_group, "field 'mTFPicGroupView'");
    target.mTFPicGroupView = (TFPicGroupView) view;
    view = finder.findRequiredView(source, R.id.tv_nocheck_log, "field 'mLog'");
    target.mLog = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_opp_con, "field 'mOPPLL'");
    target.mOPPLL = (LinearLayout) view;
    // This Button is both stored in mEditBt and wired to onClick, so the field and the click
    // handler refer to the same view.
    view = finder.findRequiredView(source, R.id.edit_bt, "field 'mEditBt' and method 'onClick'");
    target.mEditBt = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Like the edit button, the revert button is kept in a field and forwards its clicks to the
    // same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.revert_bt, "field 'mRevertBt' and method 'onClick'");
    target.mRevertBt = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back arrow is only wired for clicks and never stored in a field, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_nav_back, "method 'onClick'");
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

  /**
   * Nulling the fields drops the activity's references to the views; the click listeners set in
   * inject stay attached to the views themselves.
   */
  public static void reset(com.raltetor.sunshinelunch.nocheck.activity.NocheckDetailActivity target) {
    target.mTopTitle = null;
    target.mSchool = null;
    target.mTime = null;
    target.mReason = null;
    target.mDesc = null;
    target.mType = null;
    target.mTFPicGroupView = null;
    target.mLog = null;
    target.mOPPLL = null;
    target.mEditBt = null;
    target.mRevertBt = null;
  }
}
