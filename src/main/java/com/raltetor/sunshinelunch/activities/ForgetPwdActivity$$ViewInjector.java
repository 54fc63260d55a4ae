/*
 * Binds the four views of the account-found screen to ForgetPwdActivity's fields. Clicks on the
 * back image and the call text are forwarded to the activity's onClick(View). reset nulls the same
 * four fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ForgetPwdActivity$$ViewInjector {
  /**
   * The activity calls this through ButterKnife.inject(this). Each lookup fails with the quoted
   * description if the layout lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.ForgetPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view found under this id is cast to TextView for textCenter. This view and userName only
    // display text and get no listener.
    view = finder.findRequiredView(source, 2131231806, "field 'textCenter'");
    target.textCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ft_name, "field 'userName'");
    target.userName = (TextView) view;
    // Forwards the call text's clicks, which the activity's switch matches on R.id.tf_call_tv to
    // open the phone popup.
    view = finder.findRequiredView(source, R.id.tf_call_tv, "field 'tvCall' and method 'onClick'");
    target.tvCall = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners stay on their views.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.ForgetPwdActivity target) {
    target.imageLeft = null;
    target.textCenter = null;
    target.userName = null;
    target.tvCall = null;
  }
}
