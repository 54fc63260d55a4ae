/*
 * Connects ResetActivity's annotated fields to their views by looking up each id through
 * ButterKnife's Finder. It also forwards clicks on the back icon and on the right title text to
 * the activity's onClick. inject must run after the layout is set, and reset clears every bound
 * field back to null.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ResetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ResetActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.et_reset_old_pwd, "field 'etOld'");
    target.etOld = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reset_new_pwd, "field 'etNew'");
    target.etNew = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_reset_confirm_pwd, "field 'eConfirm'");
    target.eConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_reset_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_common_left, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    // One listener is set per clickable view, and onClick tells them apart by the view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_common_middle, "field 'tvMidTitle'");
    target.tvMidTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_reset_old_delete, "field 'ivOldDelete'");
    target.ivOldDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_reset_new_delete, "field 'ivNewDelete'");
    target.ivNewDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_reset_confirm_delete, "field 'ivConfirmDelete'");
    target.ivConfirmDelete = (ImageView) view;
  }

  /**
   * Nulls exactly the fields set in inject, so both lists must change together whenever a binding
   * is added or removed.
   */
  public static void reset(ResetActivity target) {
    target.etOld = null;
    target.etNew = null;
    target.eConfirm = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.tvMidTitle = null;
    target.tvTitleRight = null;
    target.ivOldDelete = null;
    target.ivNewDelete = null;
    target.ivConfirmDelete = null;
  }
}
