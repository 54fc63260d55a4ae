/*
 * Binds the five view fields of ModificationActivity by resource ID and forwards each view's
 * clicks to its onClick method; reset nulls the same fields afterwards. findRequiredView fails
 * when an ID is absent from source, and the description string names the field in that case.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class ModificationActivity$$ViewInjector {

  /**
   * Every one of the five views gets a click listener, so taps on textCenter, rightText and
   * editName also reach onClick, whose switch ignores them.
   */
  public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.ModificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.textCenter, "field 'textCenter' and method 'onClick'");
    target.textCenter = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.editName, "field 'editTextName' and method 'onClick'");
    target.editTextName = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.sure_bg, "field 'sureBg' and method 'onClick'");
    target.sureBg = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears exactly the fields that inject set, so the activity holds no view references
   * afterwards.
   */
  public static void reset(com.raltetor.sunshinelunch.activities.ModificationActivity target) {
    target.imageLeft = null;
    target.textCenter = null;
    target.rightText = null;
    target.editTextName = null;
    target.sureBg = null;
  }
}
