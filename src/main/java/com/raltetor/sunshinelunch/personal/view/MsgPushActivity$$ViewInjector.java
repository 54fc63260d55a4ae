/*
 * Binds MsgPushActivity's title image, title text and eight MyToggleBtn switches to views found in
 * source, and routes taps on the title image to the activity's onClick; reset clears the same ten
 * fields.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.personal.utils.MyToggleBtn;

public class MsgPushActivity$$ViewInjector
{
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here,
   * with the quoted text naming the field, instead of leaving a null field for later code.
   */
  public static void inject(ButterKnife.Finder finder, final MsgPushActivity target, Object source)
  {
    target.ivTitle=(ImageView)finder.findRequiredView(source,2131231196,"field 'ivTitle' and method 'onClick'");
    // The listener captures target, which is why the parameter is final; each tap is forwarded to
    // MsgPushActivity.onClick with the tapped view.
    target.ivTitle.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onClick(view);
      }
    });
    target.tvTitle=(TextView)finder.findRequiredView(source,2131231889,"field 'tvTitle'");
    // Only the toggles' views are bound here; their change listeners are attached later by the
    // activity's setChange.
    target.btnPush=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_push,"field 'btnPush'"));
    target.btnNoticePub=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_notice_pub,"field 'btnNoticePub'"));
    target.btnHealth=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_health,"field 'btnHealth'"));
    target.btnNotice=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_notice,"field 'btnNotice'"));
    target.btnWarn=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_warn,"field 'btnWarn'"));
    target.btnVoice=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_voice,"field 'btnVoice'"));
    target.btnShock=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_shock,"field 'btnShock'"));
    target.btnWarnReport=((MyToggleBtn)finder.findRequiredView(source,R.id.btn_warn_report,"field 'btnWarnReport'"));
  }

  /**
   * Nulls every field that inject set; after this the activity must not touch those views until
   * inject runs again.
   */
  public static void reset(MsgPushActivity target)
  {
    target.ivTitle=null;
    target.tvTitle=null;
    target.btnPush=null;
    target.btnNoticePub=null;
    target.btnHealth=null;
    target.btnNotice=null;
    target.btnWarn=null;
    target.btnVoice=null;
    target.btnShock=null;
    target.btnWarnReport=null;
  }
}
