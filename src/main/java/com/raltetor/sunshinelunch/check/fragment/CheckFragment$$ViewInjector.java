/*
 * Binds a CheckFragment's views from a source view: inject looks up four required views by ID into
 * the fragment's fields and routes clicks on the iv_main_user view to the fragment's onClick,
 * while reset nulls those same fields. CheckFragment reaches the pair through ButterKnife.inject
 * in onCreateView and ButterKnife.reset in onDestroyView.
 */
package com.raltetor.sunshinelunch.check.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.utils.ClickTabs;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class CheckFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.check.fragment.CheckFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when the ID is
    // missing, so each cast below gets a real view.
    view = finder.findRequiredView(source, R.id.click_tabs, "field 'mClickTabs'");
    target.mClickTabs = (ClickTabs) view;
    view = finder.findRequiredView(source, R.id.check_vrv, "field 'mVRecyclerView'");
    target.mVRecyclerView = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.no_data_rl, "field 'mNoDataRl'");
    target.mNoDataRl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.arrows_tv, "field 'mArrowsTv'");
    target.mArrowsTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_main_user, "method 'onClick'");
    // Only the listener is attached here; reset does not remove it, so it stays on the view for
    // the view's lifetime.
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override
          public void onClick(
              android.view.View p0
          ) {
              target.onClick(p0);          }
        });
  }

  public static void reset(com.raltetor.sunshinelunch.check.fragment.CheckFragment target) {
    target.mClickTabs = null;
    target.mVRecyclerView = null;
    target.mNoDataRl = null;
    target.mArrowsTv = null;
  }
}
