/*
 * Binds the views of an InvestRetroFragment from its inflated layout. inject looks up required
 * views by resource id, assigns them to the fragment's fields, and routes the confirm button's
 * clicks to the fragment's onClick. reset nulls the same fields so the fragment keeps no views
 * once its view is gone.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import ssit.com.commonlibrary.view.common.VSettingItem;

public class InvestRetroFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final InvestRetroFragment investRetroFragment, Object source)
  {
    View view = finder.findRequiredView(source, 2131232242, "field 'vsetCounty', field 'vsetLimit', and field 'vsetSchool'");
    investRetroFragment.vsetCounty = ((VSettingItem)view);
    investRetroFragment.vsetLimit = ((VSettingItem)view);
    investRetroFragment.vsetSchool = ((VSettingItem)view);
    view = finder.findRequiredView(source, 2131230851, "field 'btConfirm' and method 'onClick'");
    investRetroFragment.btConfirm = ((Button)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clicked)
      {
        investRetroFragment.onClick(clicked);
      }
    });
  }
  
  /**
   * Must mirror inject: every field that inject assigns is cleared here.
   */
  public static void reset(InvestRetroFragment investRetroFragment)
  {
    investRetroFragment.vsetCounty = null;
    investRetroFragment.vsetLimit = null;
    investRetroFragment.vsetSchool = null;
    investRetroFragment.btConfirm = null;
  }
}
