/*
 * Binds the forgot-password screen's eight views to the activity's fields and routes a click on
 * any of them to the activity's single onClick(View). inject looks up each view by id, casts it to
 * the field's widget type and attaches a listener that forwards the clicked view. reset clears the
 * same eight fields so the activity no longer holds the views.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ForgetPassWordActivity$$ViewInjector {
  /**
   * Fills the target's fields from source through finder. The activity calls this via
   * ButterKnife.inject(this) before it touches any of these fields.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.ForgetPassWordActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field and method in the text argument if the
    // layout has no view with this id. Every view bound here is therefore mandatory.
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    // Each listener passes the clicked view straight on, so the activity tells sources apart by
    // view.getId() in its switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The view found under this id is cast to TextView for textCenter. Its clicks also go to
    // onClick.
    view = finder.findRequiredView(source, 2131231806, "field 'textCenter' and method 'onClick'");
    target.textCenter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two input fields forward clicks too, but the activity's switch has no case for their
    // ids, so those clicks do nothing there.
    view = finder.findRequiredView(source, R.id.editTextName, "field 'editTextName' and method 'onClick'");
    target.editTextName = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onClick'");
    target.etCode = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_showCode, "field 'ivShowCode' and method 'onClick'");
    target.ivShowCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_bg, "field 'sureBg' and method 'onClick'");
    target.sureBg = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onClick'");
    target.callTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners stay on the views they were set on.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.ForgetPassWordActivity target) {
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
    target.editTextName = null;
    target.etCode = null;
    target.ivShowCode = null;
    target.sureBg = null;
    target.callTv = null;
  }
}
