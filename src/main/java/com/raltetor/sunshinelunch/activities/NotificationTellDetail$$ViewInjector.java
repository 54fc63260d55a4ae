/*
 * Connects six views of a NotificationTellDetail to its fields. All but text_center also get a
 * click listener that calls the activity's onClick with the clicked view. reset clears all six
 * fields. inject must run before the activity reads these fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class NotificationTellDetail$$ViewInjector {
  /**
   * Each lookup uses findRequiredView. Its description string names the field, and the method
   * where one applies, so the Finder's error for a missing view identifies the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.NotificationTellDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_sender, "field 'txtSender' and method 'onClick'");
    target.txtSender = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_datetime, "field 'txtDatetime' and method 'onClick'");
    target.txtDatetime = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The WebView's click listener also calls onClick, where the webview case does nothing.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView' and method 'onClick'");
    target.mWebView = (WebView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // text_center is bound as a field only, with no click listener, so taps on it never reach
    // onClick.
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
    target.textCenter = (TextView) view;
  }
  /**
   * Clears only the fields. Listeners set by inject stay on the views.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.NotificationTellDetail target) {
    target.txtTitle = null;
    target.txtSender = null;
    target.txtDatetime = null;
    target.mWebView = null;
    target.imageLeft = null;
    target.textCenter = null;
  }
}
