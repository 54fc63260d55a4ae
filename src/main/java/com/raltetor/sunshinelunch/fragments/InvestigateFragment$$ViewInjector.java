/*
 * Binds the investigate home fragment's user icon, two tab labels, message icon and container
 * frame to its fields. Clicks on the first four are sent to its onClick method, and reset nulls
 * all five.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class InvestigateFragment$$ViewInjector {
  /**
   * Every view is required, so a missing id makes inject fail. The frame gets no listener because
   * it only hosts the child fragments.
   */
  public static void inject(final ButterKnife.Finder finder, final com.raltetor.sunshinelunch.fragments.InvestigateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onClick'");
    target.ivUser = (android.widget.ImageView) view;
    // Each listener passes the clicked view to the same onClick, which dispatches on the view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invest_warn, "field 'tvWarn' and method 'onClick'");
    target.tvWarn = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invest_intentional, "field 'tvIntentional' and method 'onClick'");
    target.tvIntentional = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_invest_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_invest, "field 'flInvest'");
    target.flInvest = (android.widget.FrameLayout) view;
  }

  /**
   * Run from onDestroyView. After it the fields stay null until the next inject.
   */
  public static void reset(com.raltetor.sunshinelunch.fragments.InvestigateFragment target) {
    target.ivUser = null;
    target.tvWarn = null;
    target.tvIntentional = null;
    target.ivMessage = null;
    target.flInvest = null;
  }
}
