/*
 * Binds the ten views of SearchCautionActivity's layout to its fields and routes clicks on three
 * of them to its onClick. inject looks up each id in source through the ButterKnife finder, casts
 * the view to the field's type and assigns it. reset nulls the same fields so the activity no
 * longer references those views.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class SearchCautionActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout without one of these ids fails, and the message string
   * names the field and method involved. A view of a different class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final SearchCautionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = (ImageView) view;
    // Clicks on the search icon pass the clicked view to target.onClick, which tells the sources
    // apart by id. The cancel text and the delete icon below are wired the same way.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The input box, the list, the result text and the four message texts get no listener, only
    // the field assignment.
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = (EditText) view;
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
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.not_area, "field 'notArea'");
    target.notArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_area_small, "field 'notAreaSmall'");
    target.notAreaSmall = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_find, "field 'notFind'");
    target.notFind = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_find_small, "field 'notFindSmall'");
    target.notFindSmall = (TextView) view;
  }

  /**
   * Clears all ten fields that inject set.
   */
  public static void reset(SearchCautionActivity target) {
    target.ivSearch = null;
    target.etInput = null;
    target.tvCancel = null;
    target.rvSearch = null;
    target.tvResult = null;
    target.ivDelete = null;
    target.notArea = null;
    target.notAreaSmall = null;
    target.notFind = null;
    target.notFindSmall = null;
  }
}
