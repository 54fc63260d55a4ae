/*
 * Binds RetroSpectActivity's six view fields to views found in the given source by resource id. It
 * forwards clicks on the title image to the activity's onClick, and reset clears the same fields
 * again.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class RetroSpectActivity$$ViewInjector {
    /**
     * Each lookup passes a description naming the target field, which ButterKnife's finder uses in
     * its error when a required id is missing. The cast then gives each field the view type it
     * expects.
     */
    public static void inject(ButterKnife.Finder finder, final RetroSpectActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_retro_activity_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.rv_retro_activity_lunch, "field 'mRecyclerview'");
        target.mRecyclerview = (VRecyclerView) view;
        view = finder.findRequiredView(source, R.id.ll_retro_behind, "field 'llBehind'");
        target.llBehind = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
        target.ivTitle = (ImageView) view;
        // Clicks on ivTitle are forwarded with the clicked view, so the activity's onClick can
        // switch on its id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_retro_behind, "field 'tvRetroBehind'");
        target.tvRetroBehind = (TextView) view;
    }
    
    /**
     * Sets every field that inject bound back to null; no listener is detached here.
     */
    public static void reset(RetroSpectActivity target) {
        target.tvName = null;
        target.mRecyclerview = null;
        target.llBehind = null;
        target.ivTitle = null;
        target.tvTitle = null;
        target.tvRetroBehind = null;
    }
}
