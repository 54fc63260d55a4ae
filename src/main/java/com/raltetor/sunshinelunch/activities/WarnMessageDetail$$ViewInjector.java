/*
 * Binds the views of a WarnMessageDetail screen. inject looks up each required view in the given
 * source, stores it in the matching target field and, for five of the six, forwards clicks to
 * target.onClick. reset clears those six fields. inject must run before the activity touches any
 * of these fields, because they stay null until then.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class WarnMessageDetail$$ViewInjector
{
  /**
   * findRequiredView throws if the view is absent, and the text after the id names the field and
   * method for that error. One View variable is reused for each lookup.
   */
  public static void inject(ButterKnife.Finder finder, final WarnMessageDetail target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_sender, "field 'txtSender' and method 'onClick'");
    target.txtSender = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_datetime, "field 'txtDatetime' and method 'onClick'");
    target.txtDatetime = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView' and method 'onClick'");
    target.mWebView = ((WebView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imageLeft, "field 'imageLeft' and method 'onClick'");
    target.imageLeft = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // textCenter gets no click listener, so clicks on it never reach target.onClick.
    target.textCenter = ((TextView)finder.findRequiredView(source, 2131231806, "field 'textCenter'"));
  }

  /**
   * Nulls the same six fields that inject sets, leaving the target with no view references until
   * inject runs again. The listeners attached by inject stay on the views.
   */
  public static void reset(WarnMessageDetail target)
  {
    target.txtTitle = null;
    target.txtSender = null;
    target.txtDatetime = null;
    target.mWebView = null;
    target.imageLeft = null;
    target.textCenter = null;
  }
}
