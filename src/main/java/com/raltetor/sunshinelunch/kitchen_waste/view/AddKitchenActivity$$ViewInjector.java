/*
 * Binds the add-record screen's views into AddKitchenActivity's fields and sends clicks on five of
 * them to its single onViewClicked handler. The activity calls inject through
 * ButterKnife.inject(this), and reset puts every bound field back to null.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Each bound field is package-visible in the activity, so this class, in the same package, can
 * assign it directly.
 */
public class AddKitchenActivity$$ViewInjector {
  /**
   * Each view is looked up in source by its id and cast to its field's type, and some of them also
   * get a click listener. The quoted text names the field and method bound to that view for the
   * lookup's failure report.
   */
  public static void inject(ButterKnife.Finder finder, final AddKitchenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
    target.ivCommonTitle = (ImageView) view;
    // The same handler serves the back icon, the date text, both unit views and the save button,
    // so onViewClicked tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_date, "field 'tvAddDate' and method 'onViewClicked'");
    target.tvAddDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_unit, "field 'tvAddUnit' and method 'onViewClicked'");
    target.tvAddUnit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_unit, "field 'ivAddUnit' and method 'onViewClicked'");
    target.ivAddUnit = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_add_kitchen_quality, "field 'etQuality'");
    target.etQuality = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_kitchen_spec, "field 'etSpec'");
    target.etSpec = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_kitchen_person, "field 'etPerson'");
    target.etPerson = (EditText) view;
    view = finder.findRequiredView(source, R.id.unit_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bt_kitchen_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The picture group is only bound to a field; its clicks and callbacks are set up in the
    // activity's initUpImages.
    view = finder.findRequiredView(source, R.id.wpgv, "field 'mWastePicGroupView'");
    target.mWastePicGroupView = (WastePicGroupView) view;
  }

  /**
   * Nulls all eleven fields that inject assigns, and no listener is removed here.
   */
  public static void reset(AddKitchenActivity target) {
    target.ivCommonTitle = null;
    target.tvCommonTitle = null;
    target.tvAddDate = null;
    target.tvAddUnit = null;
    target.ivAddUnit = null;
    target.etQuality = null;
    target.etSpec = null;
    target.etPerson = null;
    target.ivRight = null;
    target.btSave = null;
    target.mWastePicGroupView = null;
  }
}
