/*
 * Binds SupplierDetailActivity's title image, title text, name, address, contact and phone labels
 * and licence container to views looked up by id in the source. Clicks on the title image are
 * forwarded to onViewClicked. reset clears the same seven fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SupplierDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierDetailActivity target, Object source) {
    View view;
    // Required lookup: a missing id stops binding with the quoted description instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.iv_supplier_detail_title, "field 'ivCommonTitle' and method 'onViewClicked'");
    target.ivCommonTitle = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // This is the only click wiring, so onViewClicked only ever receives the title image.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_supplier_detail_title, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_supplier_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_supplier_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_supplier_contact, "field 'tvContact'");
    target.tvContact = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_supplier_phone, "field 'tvNewSupplierPhone'");
    target.tvNewSupplierPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_new_supplier_lic, "field 'llLic'");
    target.llLic = (LinearLayout) view;
  }

  /**
   * Nulling drops the view references; the fields cannot be used until inject runs again.
   */
  public static void reset(SupplierDetailActivity target) {
    target.ivCommonTitle = null;
    target.tvCommonTitle = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.tvNewSupplierPhone = null;
    target.llLic = null;
  }
}
