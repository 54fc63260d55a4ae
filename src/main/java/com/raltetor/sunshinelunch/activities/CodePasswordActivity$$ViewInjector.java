/*
 * Binds the views of the SMS-code screen to fields of a CodePasswordActivity and routes their
 * clicks to it. inject looks up each id in source through the finder, casts the view to the
 * field's widget type and stores it. For seven of the nine views it also installs a listener that
 * passes the clicked view to target.onClick, which tells them apart by id. usernameTv and phoneTv
 * only display text and get no listener. reset nulls all nine fields, so it belongs after inject
 * once the views are no longer needed.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class CodePasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CodePasswordActivity target, Object source) {
    View view;
    // findRequiredView requires the id to exist in the layout; the quoted text names the field and
    // method for the error raised when it does not. The cast on the next line fails if the layout
    // uses a different widget type.
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (android.widget.ImageView) view;
    // Every listener below passes its view to the same onClick, so a clickable view added here
    // also needs a matching case in that switch.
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
    target.textCenter = (android.widget.TextView) view;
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
    target.rightText = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onClick'");
    target.etCode = (android.widget.EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bg_showCode, "field 'bgShowCode' and method 'onClick'");
    target.bgShowCode = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_bg, "field 'sureBg' and method 'onClick'");
    target.sureBg = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onClick'");
    target.callTv = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // These two descriptions name no method because nothing listens for clicks on them.
    view = finder.findRequiredView(source, R.id.username_Tv, "field 'usernameTv'");
    target.usernameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.phone_Tv, "field 'phoneTv'");
    target.phoneTv = (android.widget.TextView) view;
  }

  /**
   * Drops the references to the inflated views; the listeners already set stay on those views.
   */
  public static void reset(CodePasswordActivity target) {
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
    target.etCode = null;
    target.bgShowCode = null;
    target.sureBg = null;
    target.callTv = null;
    target.usernameTv = null;
    target.phoneTv = null;
  }
}
