/*
 * Binds the views of a WarnReportActivity screen. inject stores seven views in target fields and
 * routes clicks to target.onClick from every bound view except rightText. That includes none_text,
 * which is wired for clicks but kept in no field. reset nulls the seven fields. inject must run
 * before the activity uses these fields, and a missing view makes findRequiredView throw, using
 * the description string to name the field and method.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class WarnReportActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final WarnReportActivity target, Object source)
  {
    // textCenter is looked up by a raw numeric id rather than an R constant.
    View view = finder.findRequiredView(source, 2131231806, "field 'textCenter' and method 'onClick'");
    target.textCenter = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rightImage, "field 'rightImage' and method 'onClick'");
    target.rightImage = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // The recycler view itself also forwards clicks, separately from the adapter's item clicks.
    view = finder.findRequiredView(source, R.id.rv_show_fragment, "field 'mRecyclerview' and method 'onClick'");
    target.mRecyclerview = ((VRecyclerView)view);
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
    view = finder.findRequiredView(source, R.id.none_image, "field 'noneImage' and method 'onClick'");
    target.noneImage = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // rightText is stored but gets no click listener.
    target.rightText = ((TextView)finder.findRequiredView(source, R.id.rightText, "field 'rightText'"));
    view = finder.findRequiredView(source, R.id.rightImage_search, "field 'rightImageSearch' and method 'onClick'");
    target.rightImageSearch = ((ImageView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    // Only click handling is attached here. The view is not kept, so reset has nothing to clear
    // for it.
    finder.findRequiredView(source, R.id.none_text, "method 'onClick'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears the seven fields that inject set. The listeners that inject attached stay on the views.
   */
  public static void reset(WarnReportActivity target)
  {
    target.textCenter = null;
    target.rightImage = null;
    target.mRecyclerview = null;
    target.imageLeft = null;
    target.noneImage = null;
    target.rightText = null;
    target.rightImageSearch = null;
  }
}
