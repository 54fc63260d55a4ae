/*
 * Binds DailyFragment's layout to its fields. inject looks up each view by id under source through
 * ButterKnife's Finder, casts it to the field's type and stores it, and reset clears those fields
 * again. The five CardViews also get click listeners that all forward to the fragment's single
 * onViewClicked, which tells them apart by view id. inject has to run before the fragment touches
 * any of these fields, and reset is its counterpart once the view is gone.
 */
package com.raltetor.sunshinelunch.daily.fragment;

import android.view.View;

import com.raltetor.sunshinelunch.R;

/**
 * Created to view injector for com.raltetor.sunshinelunch.daily.fragment.DailyFragment
 */
public class DailyFragment$$ViewInjector {
    /**
     * Bind views and callbacks to the source.
     */
    public static void inject(final butterknife.ButterKnife.Finder finder, final com.raltetor.sunshinelunch.daily.fragment.DailyFragment target, Object source) {
        View view;
        // findRequiredView throws if the id is not found under source, so the layout must contain
        // all eight ids; the description string only serves that error message.
        view = finder.findRequiredView(source, R.id.card_week, "field 'cardWeek' and method 'onViewClicked'");
        // The cast throws ClassCastException if the element with this id is not a CardView; the
        // same holds for each cast below against its own type.
        target.cardWeek = (android.support.v7.widget.CardView) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              // Each listener passes the clicked view itself, which is what lets one onViewClicked
              // switch on the id.
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.card_batch, "field 'cardBatch' and method 'onViewClicked'");
        target.cardBatch = (android.support.v7.widget.CardView) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.card_sample, "field 'cardSample' and method 'onViewClicked'");
        target.cardSample = (android.support.v7.widget.CardView) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.card_kitchen, "field 'cardKitchen' and method 'onViewClicked'");
        target.cardKitchen = (android.support.v7.widget.CardView) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.card_nocheck, "field 'cardNoCheck' and method 'onViewClicked'");
        target.cardNoCheck = (android.support.v7.widget.CardView) view;
        view.setOnClickListener(
          new android.view.View.OnClickListener() {
            @Override public void onClick(
              android.view.View p0
            ) {
              target.onViewClicked(p0);
            }
          });
        // The last three views are bound as fields only and get no listener.
        view = finder.findRequiredView(source, R.id.tv_nocheck_num, "field 'mNocheckNum'");
        target.mNocheckNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.tv_sample, "field 'tvSample'");
        target.tvSample = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.iv_daily_sample, "field 'ivSample'");
        target.ivSample = (android.widget.ImageView) view;
    }

    /**
     * Simply null the views and unbind listeners.
     */
    public static void reset(com.raltetor.sunshinelunch.daily.fragment.DailyFragment target) {
        // Nulls all eight fields that inject set; any access to them after this throws
        // NullPointerException until inject runs again.
        target.cardWeek = null;
        target.cardBatch = null;
        target.cardSample = null;
        target.cardKitchen = null;
        target.cardNoCheck = null;
        target.mNocheckNum = null;
        target.tvSample = null;
        target.ivSample = null;
    }
}
