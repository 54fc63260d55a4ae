/*
 * Binds the six title, list and empty-state views of WarnMessageActivity by id and attaches a
 * click listener to seven views, each forwarding to the activity's onClick. The seventh view,
 * none_text, gets a listener but no field. reset nulls the six fields, and inject must have run
 * before the activity uses any of them.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class WarnMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WarnMessageActivity target, Object source) {
    View view;
    // findRequiredView fails binding with the quoted description when the layout lacks this id.
    // Otherwise the view is cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter' and method 'onClick'");
    target.textCenter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rightImage_search, "field 'rightImageSearch' and method 'onClick'");
    target.rightImageSearch = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The list view also gets a listener. onClick acts only on imageLeft and rightImage, so clicks
    // on this view, textCenter, the search image and the empty-state views reach it and do
    // nothing.
    view = finder.findRequiredView(source, R.id.rv_show_fragment, "field 'mRecyclerview' and method 'onClick'");
    target.mRecyclerview = (VRecyclerView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.none_image, "field 'noneImage' and method 'onClick'");
    target.noneImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // This view gets a listener but no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.none_text, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the six fields are cleared. The seven listeners stay attached to their views.
   */
  public static void reset(WarnMessageActivity target) {
    target.textCenter = null;
    target.rightImageSearch = null;
    target.rightImage = null;
    target.mRecyclerview = null;
    target.imageLeft = null;
    target.noneImage = null;
  }
}
