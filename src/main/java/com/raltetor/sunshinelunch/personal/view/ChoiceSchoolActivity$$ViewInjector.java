/*
 * Binds ChoiceSchoolActivity's title image, title text, right-hand title text and list to its
 * fields by resource ID from source. Clicks on both the title image and the right-hand text go to
 * the activity's single onClick, which tells them apart by view ID. reset nulls the four fields.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ChoiceSchoolActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceSchoolActivity target, Object source) {
    View view;
    // Each lookup fails if the ID is missing from the layout, and the quoted text names the
    // binding in that error.
    view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivTitle' and method 'onClick'");
    target.ivTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_common_title_text, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // This view is both stored in a field and made clickable, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.tv_common_title_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.vr_school_choice, "field 'mRecyclerview'");
    target.mRecyclerview = (VRecyclerView) view;
  }

  public static void reset(ChoiceSchoolActivity target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRecyclerview = null;
  }
}
