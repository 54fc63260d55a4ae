/*
 * Binds PhoneChangeFirstActivity's back image, title, next-step text, current-number text, code
 * input and get-code text, sending taps on the back image, next-step text and get-code text to the
 * activity's one onClick; reset nulls all six fields.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class PhoneChangeFirstActivity$$ViewInjector
{
  /**
   * A missing id makes findRequiredView fail at once, with the quoted description naming the
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final PhoneChangeFirstActivity target, Object source)
  {
    target.ivTitle=(ImageView)finder.findRequiredView(source,2131231196,"field 'ivTitle' and method 'onClick'");
    target.ivTitle.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
    target.tvTitle=(TextView)finder.findRequiredView(source,2131231889,"field 'tvTitle'");
    target.tvTitleRight=(TextView)finder.findRequiredView(source,R.id.tv_common_title_right,"field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
    target.tvNum=(TextView)finder.findRequiredView(source,R.id.tv_first_num,"field 'tvNum'");
    target.etNum=(EditText)finder.findRequiredView(source,R.id.et_input_num,"field 'etNum'");
    // tvCode is both the get-code button and the view the activity later gives its TimeCount.
    target.tvCode=(TextView)finder.findRequiredView(source,R.id.tv_get_code,"field 'tvCode' and method 'onClick'");
    target.tvCode.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears every reference that inject set, including the three clickable views.
   */
  public static void reset(PhoneChangeFirstActivity target)
  {
    target.ivTitle=null;
    target.tvTitle=null;
    target.tvTitleRight=null;
    target.tvNum=null;
    target.etNum=null;
    target.tvCode=null;
  }
}
