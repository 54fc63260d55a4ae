/*
 * Binds ChoiceEducationActivity's four view fields by resource ID from source and sends clicks on
 * the title image to the activity's onClick; reset clears the same fields.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ChoiceEducationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceEducationActivity target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent, and the quoted text names the field in that
    // error.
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
    view = finder.findRequiredView(source, R.id.tv_choice_education, "field 'tvEducation'");
    target.tvEducation = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_choice_education, "field 'mRecyclerview'");
    target.mRecyclerview = (VRecyclerView) view;
  }

  /**
   * Drops the activity's references to the bound views.
   */
  public static void reset(ChoiceEducationActivity target) {
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvEducation = null;
    target.mRecyclerview = null;
  }
}
