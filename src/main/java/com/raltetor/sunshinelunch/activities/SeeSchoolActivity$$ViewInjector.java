/*
 * Binds the views of SeeSchoolActivity's layout to its fields and wires their clicks. inject looks
 * up each required view by id in source, casts it to the field's type and stores it on target.
 * reset clears those same four fields so the views are no longer referenced.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SeeSchoolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.SeeSchoolActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_select_friend, "field 'lvSelectFriend'");
    target.lvSelectFriend = (ListView) view;
    // The image and both title texts all forward taps to the single target.onClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
      new View.OnClickListener() {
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
   * Only the fields are nulled; the click listeners set in inject stay attached to the views.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.SeeSchoolActivity target) {
    target.lvSelectFriend = null;
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
  }
}
