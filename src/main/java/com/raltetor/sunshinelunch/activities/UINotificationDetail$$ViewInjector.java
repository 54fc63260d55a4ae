/*
 * inject looks up six views by id in the source, assigns them to UINotificationDetail's fields,
 * and hooks the back icon to the activity's onClick. reset nulls the same six fields. The four
 * text fields filled here are the ones onResponse later writes the notice into.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Binds the views of activity_ui_notification_detail. Only the back icon forwards clicks.
 */
public class UINotificationDetail$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UINotificationDetail target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_sender, "field 'txtSender'");
    target.txtSender = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_datetime, "field 'txtDatetime'");
    target.txtDatetime = (TextView) view;
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = (TextView) view;
    // Only the back icon gets a listener, and it passes the tapped view on so that onClick can
    // switch on its id.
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
    // This layout uses the id text_center for the title bar text, which is a different id from the
    // textCenter used by the other screens' injectors.
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter'");
    target.textCenter = (TextView) view;
  }

  public static void reset(UINotificationDetail target) {
    target.txtTitle = null;
    target.txtSender = null;
    target.txtDatetime = null;
    target.txtContent = null;
    target.imageLeft = null;
    target.textCenter = null;
  }
}
