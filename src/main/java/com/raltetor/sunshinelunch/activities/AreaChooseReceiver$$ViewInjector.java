/*
 * Binds the area-receiver screen's views to the activity's fields and routes their clicks. inject
 * looks each view up by id through the ButterKnife finder, casts it to the field's widget type and
 * assigns it. For seven of the nine views it also installs a listener that forwards the click to
 * the activity's single onClick(View). reset sets all nine fields back to null, undoing the field
 * assignments of inject.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class AreaChooseReceiver$$ViewInjector {
 /**
  * The description string passed with each id is what findRequiredView reports when the view is
  * absent from source; a view of a different widget type fails at the cast instead.
  */
 public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.AreaChooseReceiver target, Object source) {
  View view;
  view = finder.findRequiredView(source, R.id.id_tree, "field 'mTree'");
  target.mTree = (android.widget.ListView) view;
  view = finder.findRequiredView(source, R.id.query, "field 'query' and method 'onClick'");
  target.query = (android.widget.EditText) view;
  // Each listener captures target, which is why the parameter is final, and passes the clicked
  // view on, so onClick tells the views apart by getId().
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
  view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear' and method 'onClick'");
  target.searchClear = (android.widget.ImageButton) view;
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
  view = finder.findRequiredView(source, R.id.select_number, "field 'selectNumber' and method 'onClick'");
  target.selectNumber = (android.widget.TextView) view;
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
  view = finder.findRequiredView(source, R.id.next_select, "field 'nextSelect' and method 'onClick'");
  target.nextSelect = (android.widget.ImageView) view;
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
  view = finder.findRequiredView(source, R.id.select_all_layout, "field 'selectAllLayout' and method 'onClick'");
  target.selectAllLayout = (android.widget.RelativeLayout) view;
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
  view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
  target.imageLeft = (android.widget.ImageView) view;
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
  // textCenter, like mTree, gets no click listener; the activity only writes to it when it sets
  // the title.
  view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter'");
  target.textCenter = (android.widget.TextView) view;
  view = finder.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
  target.rightText = (android.widget.TextView) view;
  view.setOnClickListener(new android.view.View.OnClickListener(){

   @Override public void onClick(
     android.view.View p0) {
    target.onClick(p0);
   }
  });
 }
 /**
  * Only the field references are cleared; the listeners installed by inject stay on the views.
  */
 public static void reset(com.raltetor.sunshinelunch.activities.AreaChooseReceiver target) {
  target.mTree = null;
  target.query = null;
  target.searchClear = null;
  target.selectNumber = null;
  target.nextSelect = null;
  target.selectAllLayout = null;
  target.imageLeft = null;
  target.textCenter = null;
  target.rightText = null;
 }
}
