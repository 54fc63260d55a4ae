/*
 * Injects the schedule screen's back image, centre title and school-type text into
 * SchoolScheduleActivity by resource id. It wires the back image to the activity's no-argument
 * onClick, and reset nulls the three fields again.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SchoolScheduleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.SchoolScheduleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {

          // The clicked view is dropped because the target's onClick takes no argument and always
          // finishes the activity.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter'");
    target.textCenter = (TextView) view;
    view = finder.findRequiredView(source, R.id.school_type, "field 'schoolType'");
    target.schoolType = (TextView) view;
  }

  public static void reset(com.raltetor.sunshinelunch.activities.SchoolScheduleActivity target) {
    target.imageLeft = null;
    target.textCenter = null;
    target.schoolType = null;
  }
}
