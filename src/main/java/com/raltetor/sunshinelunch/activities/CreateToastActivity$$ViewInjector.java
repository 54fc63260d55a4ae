/*
 * Binds the views of CreateToastActivity for ButterKnife. inject looks up each view in the source
 * by id and casts it into the matching field of the target. For five of those views it also
 * attaches a click listener that forwards to target.onClick. reset clears the same eight fields,
 * so the activity stops holding its views.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class CreateToastActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.CreateToastActivity target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description string when the id is absent,
    // so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_issue_title, "field 'etIssueTitle'");
    // The cast must match the view type declared in the layout; a mismatch throws
    // ClassCastException at injection time.
    target.etIssueTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.push, "field 'push' and method 'onClick'");
    target.push = (ImageView) view;
    // Each listener passes the clicked view on, so target.onClick tells the sources apart by view
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.notice_message, "field 'noticeMessage' and method 'onClick'");
    target.noticeMessage = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_push, "field 'gvPush'");
    target.gvPush = (GridView) view;
    view = finder.findRequiredView(source, R.id.seeschool, "field 'seeschool' and method 'onClick'");
    target.seeschool = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter'");
    target.textCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned; the click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.CreateToastActivity target) {
    target.etIssueTitle = null;
    target.push = null;
    target.noticeMessage = null;
    target.gvPush = null;
    target.seeschool = null;
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
  }
}
