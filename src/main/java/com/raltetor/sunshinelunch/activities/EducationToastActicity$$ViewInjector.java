/*
 * Binds the views of EducationToastActicity for ButterKnife. inject looks up seven views by id in
 * the source and stores six of them in fields of the target. All seven get a click listener that
 * forwards to target.onClick. reset clears the six fields that inject set.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class EducationToastActicity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.EducationToastActicity target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing, so each id must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter' and method 'onClick'");
    // The cast must match the view type in the layout, otherwise injection throws
    // ClassCastException.
    target.textCenter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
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
      new View.OnClickListener() {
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
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_show_fragment, "field 'mRecyclerview' and method 'onClick'");
    // The recycler view also gets a click listener, but the activity's onClick has no case for its
    // id, so that click does nothing.
    target.mRecyclerview = (VRecyclerView) view;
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
    view = finder.findRequiredView(source, R.id.none_image, "field 'noneImage' and method 'onClick'");
    target.noneImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // none_text is bound only for its click, so it has no field and reset does not touch it.
    view = finder.findRequiredView(source, R.id.none_text, "method 'onClick'");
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
   * Undoes the field assignments of inject; the listeners stay on the views.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.EducationToastActicity target) {
    target.textCenter = null;
    target.rightImageSearch = null;
    target.rightImage = null;
    target.mRecyclerview = null;
    target.imageLeft = null;
    target.noneImage = null;
  }
}
