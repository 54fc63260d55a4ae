/*
 * Binds the title text and the PhotoView of the certificate picture screen to
 * ShowCertificateImageActivity and sends clicks on the back view to its onViewClicked. reset
 * clears both fields again. findRequiredView throws if any of the three ids is missing from
 * source.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.photoview.PhotoView;

public class ShowCertificateImageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShowCertificateImageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
    target.mTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'mPhotoView'");
    target.mPhotoView = (PhotoView) view;
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(ShowCertificateImageActivity target) {
    target.mTopTitle = null;
    target.mPhotoView = null;
  }
}
