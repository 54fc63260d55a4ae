/*
 * Binds the views of AddWasteOilActivity's layout to the activity's fields and wires its click
 * handling. inject looks up each view in source through the ButterKnife Finder and casts it to the
 * field's type. For five views (title icon, date text, unit text, unit icon, save button) it also
 * sets a listener that forwards the click to target.onViewClicked, which branches on the view id.
 * reset sets the same thirteen fields back to null. inject must run before any of these fields are
 * read.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class AddWasteOilActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.kitchen_waste.view.AddWasteOilActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error; the id here is a raw resource number, not an R.id
    // constant.
    view = finder.findRequiredView(source, 2131231196, "field 'ivCommonTitle' and method 'onViewClicked'");
    target.ivCommonTitle = (ImageView) view;
    // Each anonymous listener captures the final target, so every click reaches the same activity
    // instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, 2131231889, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_date, "field 'tvAddDate' and method 'onViewClicked'");
    target.tvAddDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_unit, "field 'tvAddUnit' and method 'onViewClicked'");
    target.tvAddUnit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_unit, "field 'ivAddUnit' and method 'onViewClicked'");
    target.ivAddUnit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_add_kitchen_quality, "field 'etQuality'");
    target.etQuality = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_kitchen_person, "field 'etPerson'");
    target.etPerson = (EditText) view;
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_feiyou, "field 'rbFeiYou'");
    target.rbFeiYou = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_hanyoufeishui, "field 'rbHanYouFeiShui'");
    target.rbHanYouFeiShui = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.unit_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bt_kitchen_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The picture view is a custom WastePicGroupView from this package, so the layout element must
    // be of that class or the cast fails.
    view = finder.findRequiredView(source, R.id.wpgv, "field 'mWastePicGroupView'");
    target.mWastePicGroupView = (WastePicGroupView) view;
  }

  /**
   * Clears every field that inject assigned, in the same order, so the activity holds no view
   * references afterwards.
   */
  public static void reset(com.raltetor.sunshinelunch.kitchen_waste.view.AddWasteOilActivity target) {
    target.ivCommonTitle = null;
    target.tvCommonTitle = null;
    target.tvAddDate = null;
    target.tvAddUnit = null;
    target.ivAddUnit = null;
    target.etQuality = null;
    target.etPerson = null;
    target.rgType = null;
    target.rbFeiYou = null;
    target.rbHanYouFeiShui = null;
    target.ivRight = null;
    target.btSave = null;
    target.mWastePicGroupView = null;
  }
}
