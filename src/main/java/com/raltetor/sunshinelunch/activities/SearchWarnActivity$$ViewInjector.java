/*
 * Connects SearchWarnActivity's view fields to activity_search_warn when ButterKnife.inject runs,
 * and nulls them in reset. findRequiredView fails with its quoted description when an id is
 * absent. The casts require the layout's views to be an ImageView, EditText, TextView and the
 * library's VRecyclerView, as named.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * Binds the views of activity_search_warn. Back, cancel and delete forward clicks to onClick.
 */
public class SearchWarnActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchWarnActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    // Back, delete and cancel each get a listener that forwards to the activity's onClick, which
    // picks the action by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // In the activity, cancel does the same as back: it hides the keyboard and finishes.
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.rvSearch = (VRecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_search_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(SearchWarnActivity target) {
    // The reverse of inject; the fields are null afterwards and must not be used.
    target.imageLeft = null;
    target.etInput = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.rvSearch = null;
    target.tvEmpty = null;
  }
}
