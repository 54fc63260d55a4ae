/*
 * Fills and clears the package-visible view fields of SelectSchoolActivity. inject looks each view
 * up by id in the source and assigns it, and reset sets the same four fields back to null. The
 * activity calls inject from onInitFindView, so the fields exist before onInitData attaches the
 * list adapter.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SelectSchoolActivity$$ViewInjector {
  /**
   * Binds each view of activity_select_school; the back icon and the confirm text forward clicks
   * to onClick.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.SelectSchoolActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.lv_select_friend, "field 'lvSelectFriend'");
    target.lvSelectFriend = (ListView) view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    // Both click listeners pass the tapped view on unchanged, and onClick tells the back icon and
    // the confirm text apart by its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter'");
    target.textCenter = (TextView) view;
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

  public static void reset(com.raltetor.sunshinelunch.activities.SelectSchoolActivity target) {
    target.lvSelectFriend = null;
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
  }
}
