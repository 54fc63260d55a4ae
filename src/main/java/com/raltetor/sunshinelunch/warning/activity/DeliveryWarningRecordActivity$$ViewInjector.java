/*
 * Binds the record list screen's title, containers, scroll view and empty-data text to fields of
 * DeliveryWarningRecordActivity, and routes the back icon's clicks to its onViewClicked. reset
 * nulls the five fields again.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.warning.utils.ReboundScrollView;

public class DeliveryWarningRecordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DeliveryWarningRecordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topTile, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.add_ll, "field 'mAddLl'");
    target.mAddLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.warn_ll, "field 'mWarnLl'");
    target.mWarnLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv, "field 'mScrollView'");
    target.mScrollView = (ReboundScrollView) view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'mNoData'");
    target.mNoData = (TextView) view;
    // The back icon is bound only to a listener and has no field.
    view = finder.findRequiredView(source, R.id.back_iv_top, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the five fields but not the back icon's listener.
   */
  public static void reset(DeliveryWarningRecordActivity target) {
    target.title = null;
    target.mAddLl = null;
    target.mWarnLl = null;
    target.mScrollView = null;
    target.mNoData = null;
  }
}
