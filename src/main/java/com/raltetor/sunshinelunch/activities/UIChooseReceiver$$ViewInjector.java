/*
 * Binds UIChooseReceiver's tree list, left image, centre title and right text to views found by id
 * in the source. Clicks on the last three go to the activity's onClick, which tells them apart by
 * view id. reset nulls all four fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class UIChooseReceiver$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UIChooseReceiver target, Object source) {
    View view;
    // mTree is bound without a click listener; the activity attaches its tree adapter once data
    // has loaded.
    view = finder.findRequiredView(source, R.id.id_tree, "field 'mTree'");
    target.mTree = (ListView) view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter' and method 'onClick'");
    target.textCenter = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = (TextView) view;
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
   * Clears the four references bound by inject.
   */
  public static void reset(UIChooseReceiver target) {
    target.mTree = null;
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
  }
}
