/*
 * Binds the four views that RetrospectFragment uses from a source view into the fragment's fields,
 * and sets those fields back to null so the fragment keeps no view references once its view is
 * gone.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class RetrospectFragment$$ViewInjector {
    /**
     * Looks up each required id in the source through the finder and casts the view to the field's
     * type; the quoted text names the field in the finder's error if the id is absent.
     */
    public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.fragments.RetrospectFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_retro_name, "field 'tvRetroName'");
        target.tvRetroName = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_retro_back, "field 'linearLayout'");
        target.linearLayout = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.layout_retro_company, "field 'llCompany'");
        target.llCompany = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.rv_retro_lunch, "field 'mRecyclerView'");
        target.mRecyclerView = (VRecyclerView) view;
    }

    /**
     * Nulls the same four fields that inject filled; ButterKnife.reset in the fragment's
     * onDestroyView reaches this method.
     */
    public static void reset(com.raltetor.sunshinelunch.fragments.RetrospectFragment target) {
        target.tvRetroName = null;
        target.linearLayout = null;
        target.llCompany = null;
        target.mRecyclerView = null;
    }

}
