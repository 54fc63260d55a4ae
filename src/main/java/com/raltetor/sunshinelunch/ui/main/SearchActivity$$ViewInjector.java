/*
 * Looks up eight views in source by id, casts each to the type of its property and stores it on
 * the SearchActivity, and gives five of them a click listener. reset sets the same eight
 * properties back to null. Each lookup stands alone, so their order has no effect on the result.
 */
package com.raltetor.sunshinelunch.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * Binds SearchActivity's views. The activity is Kotlin and its view properties are internal, so
 * they are set through their (module-mangled) setters. findRequiredView throws if the layout lacks
 * one of the ids. The back, delete, cancel and input views all route to onClick, which tells them
 * apart by view id.
 */
public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchActivity target, Object source) {
    View view;
    // The description names the property and method for the exception message when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // If the view under this id is of another type, the cast throws ClassCastException.
    target.setIvBack$sunshinelunch((ImageView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The input field gets a click listener too, so tapping the EditText also calls onClick.
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onClick'");
    target.setEtInput$sunshinelunch((EditText) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvCancel' and method 'onClick'");
    target.setTvCancel$sunshinelunch((TextView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only stored: the list gets no click listener.
    view = finder.findRequiredView(source, R.id.rv_search, "field 'rvSearch'");
    target.setRvSearch$sunshinelunch((VRecyclerView) view);
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.setIvDelete$sunshinelunch((ImageView) view);
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This and the two views below are only stored, with no click handling.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.setLlSearch$sunshinelunch((LinearLayout) view);
    view = finder.findRequiredView(source, R.id.tv_result_canny, "field 'tvResult'");
    target.setTvResult$sunshinelunch((TextView) view);
    view = finder.findRequiredView(source, R.id.id_view_search, "field 'view1'");
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.setView1$sunshinelunch(view);
  }

  /**
   * Clears every bound view property, so nothing may use these views after reset.
   */
  public static void reset(SearchActivity target) {
    target.setIvBack$sunshinelunch(null);
    target.setEtInput$sunshinelunch(null);
    target.setTvCancel$sunshinelunch(null);
    target.setRvSearch$sunshinelunch(null);
    target.setIvDelete$sunshinelunch(null);
    target.setLlSearch$sunshinelunch(null);
    target.setTvResult$sunshinelunch(null);
    target.setView1$sunshinelunch(null);
  }
}
