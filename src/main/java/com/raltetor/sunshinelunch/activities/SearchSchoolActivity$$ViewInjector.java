/*
 * Connects SearchSchoolActivity's package-visible fields to the views of its layout when
 * ButterKnife.inject runs, and clears them again in reset. findRequiredView fails with the quoted
 * description when an id is missing, and each cast must match the view type in the layout.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SearchSchoolActivity$$ViewInjector {
  /**
   * Binds each view of activity_search_school; the back and delete icons forward clicks to
   * onClick.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.SearchSchoolActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    // One listener per view forwards to the activity's single onClick, which tells the back and
    // delete icons apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_search_school, "field 'lvSchool'");
    target.lvSchool = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_search_school_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(com.raltetor.sunshinelunch.activities.SearchSchoolActivity target) {
    // Undoes inject field by field; after this the activity's view fields are null and must not be
    // touched.
    target.imageLeft = null;
    target.etInput = null;
    target.ivDelete = null;
    target.lvSchool = null;
    target.tvEmpty = null;
  }
}
