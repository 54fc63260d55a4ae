/*
 * Connects the views of a NoticeActivity to its fields and sends their clicks to the activity's
 * onClick. inject looks up each id through the Finder, casts the view to its field type where
 * there is a field, and attaches a listener that calls target.onClick with the clicked view. reset
 * undoes the field assignments. inject has to run before the activity reads any of these fields.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class NoticeActivity$$ViewInjector {
  /**
   * Every lookup uses findRequiredView. The description string names the field and method tied to
   * that id, so the Finder's error for a missing view can say which binding failed.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.NoticeActivity target, Object source) {
    View view;
    // One local view variable is reused for each lookup. Each listener captures only the final
    // target and gets the clicked view as p0, so reuse does not mix up the handlers.
    view = finder.findRequiredView(source, R.id.finishLeft, "field 'finishLeft' and method 'onClick'");
    target.finishLeft = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_center, "field 'textCenter' and method 'onClick'");
    target.textCenter = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rightImage_search, "field 'rightImageSearch' and method 'onClick'");
    target.rightImageSearch = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_show_fragment, "field 'mRecyclerview' and method 'onClick'");
    target.mRecyclerview = (VRecyclerView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // none_image and none_text get only a click listener and no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.none_image, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.none_text, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Clears only the five fields that inject set. The click listeners stay attached to the views.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.NoticeActivity target) {
    target.finishLeft = null;
    target.textCenter = null;
    target.rightImageSearch = null;
    target.rightImage = null;
    target.mRecyclerview = null;
  }
}
