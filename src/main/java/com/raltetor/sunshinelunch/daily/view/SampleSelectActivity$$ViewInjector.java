/*
 * Connects a SampleSelectActivity's views to its fields. inject finds each required view in source
 * by id, casts it to the field's type and sends clicks on the title image to onViewClicked. reset
 * sets the same three fields to null.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SampleSelectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SampleSelectActivity target, Object source) {
    View view;
    // The description names both the field and the method and is used in the error raised when the
    // id is absent.
    view = finder.findRequiredView(source, R.id.iv_comment_title, "field 'ivCommonTitle' and method 'onViewClicked'");
    target.ivCommonTitle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_sample, "field 'flContainer'");
    target.flContainer = (FrameLayout) view;
  }

  public static void reset(SampleSelectActivity target) {
    target.ivCommonTitle = null;
    target.tvCommonTitle = null;
    target.flContainer = null;
  }
}
