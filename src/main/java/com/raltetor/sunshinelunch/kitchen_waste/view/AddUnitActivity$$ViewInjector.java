/*
 * Binds AddUnitActivity's views by id into its package-private fields and wires the two clickable
 * views to its click handler. reset clears the same fields, so the activity holds no view
 * references after teardown.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class AddUnitActivity$$ViewInjector {
  /**
   * Every id must exist in activity_add_unit. The back icon and the save button route to
   * onViewClicked.
   */
  public static void inject(ButterKnife.Finder finder, final AddUnitActivity target, Object source) {
    View view;
    // The third argument names the field and method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
    target.ivCommonTitle = (ImageView) view;
    // Each clickable view gets its own listener that forwards the clicked view, so onViewClicked
    // tells the two apart by getId.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The title text has no listener; the activity sets it to the add or edit heading.
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_add_unit_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_unit_contact, "field 'etContact'");
    target.etContact = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_unit_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_unit_address, "field 'etAddress'");
    target.etAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_add_unit_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject set, in the same set, so a field used after reset is null.
   */
  public static void reset(AddUnitActivity target) {
    target.ivCommonTitle = null;
    target.tvCommonTitle = null;
    target.etName = null;
    target.etContact = null;
    target.etPhone = null;
    target.etAddress = null;
    target.btSave = null;
  }
}
