/*
 * Binds PersonalActivity's back image, title, three info texts and phone row to views in source,
 * forwarding taps on the back image and the phone row to the activity's onClick; reset nulls the
 * same six fields.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class PersonalActivity$$ViewInjector
{
  /**
   * findRequiredView fails at bind time, naming the field in the quoted text, if any id is absent
   * from source.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalActivity target, Object source)
  {
    target.ivBack=(ImageView)finder.findRequiredView(source,2131231196,"field 'ivBack' and method 'onClick'");
    target.ivBack.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
    target.tvTitle=(TextView)finder.findRequiredView(source,2131231889,"field 'tvTitle'");
    target.tvPersonalName=(TextView)finder.findRequiredView(source,R.id.tv_personal_name,"field 'tvPersonalName'");
    target.tvPersonalUser=(TextView)finder.findRequiredView(source,R.id.tv_personal_user,"field 'tvPersonalUser'");
    target.tvPersonalPhone=(TextView)finder.findRequiredView(source,R.id.tv_personal_phone,"field 'tvPersonalPhone'");
    // The phone row shares the one onClick with the back image; the activity tells them apart by
    // view id.
    target.llPhone=(LinearLayout)finder.findRequiredView(source,R.id.ll_personal_phone,"field 'llPhone' and method 'onClick'");
    target.llPhone.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  /**
   * After reset, onResume, onActivityResult and onClick in the activity would meet null fields
   * until inject runs again.
   */
  public static void reset(PersonalActivity target)
  {
    target.ivBack=null;
    target.tvTitle=null;
    target.tvPersonalName=null;
    target.tvPersonalUser=null;
    target.tvPersonalPhone=null;
    target.llPhone=null;
  }
}
