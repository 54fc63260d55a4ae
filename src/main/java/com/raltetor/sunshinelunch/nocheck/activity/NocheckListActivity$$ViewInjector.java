/*
 * Connects the views of NocheckListActivity's layout to that activity's package-visible fields,
 * and makes its clickable views call the activity's onClick. inject has to run before the activity
 * reads any of those fields. It looks up each view in source by resource id and casts it to the
 * field's type. reset is the counterpart that lets go of the held views. Between the two calls the
 * activity relies on every field being non-null.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * Holds only static helpers, so no instance of it keeps any state.
 */
public class NocheckListActivity$$ViewInjector {
    /**
     * Here source is the object whose view tree is searched, and target receives the views. target
     * is final because the anonymous click listeners below capture it and call back into it.
     */
    public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.nocheck.activity.NocheckListActivity target, Object source) {
        View view;
        // If the id is not found, ButterKnife's findRequiredView fails instead of returning null.
        // The quoted description names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.ll_nocheck_list, "field 'mBaseLine'");
        target.mBaseLine = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.nocheck_vrv, "field 'mVRecyclerView'");
        target.mVRecyclerView = (VRecyclerView) view;
        view = finder.findRequiredView(source, R.id.rl_top_target, "field 'mTargetLL'");
        target.mTargetLL = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTopTitle'");
        target.mTopTitle = (TextView) view;
        // One lookup here serves both the mSearchLL field and its click listener. Five other ids
        // get the same forwarding listener further down.
        view = finder.findRequiredView(source, R.id.rl_search_con, "field 'mSearchLL' and method 'onClick'");
        target.mSearchLL = (RelativeLayout) view;
        // Passes the clicked view through unchanged, so the activity's onClick can tell its
        // sources apart by view.getId().
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_list_title, "field 'mTitleList'");
        target.mTitleList = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_examine, "field 'mExamineLL'");
        target.mExamineLL = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_area_type, "field 'mAreaTypeLL'");
        target.mAreaTypeLL = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_un_approve, "field 'mUnApprove' and method 'onClick'");
        target.mUnApprove = (TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_approve, "field 'mApprove' and method 'onClick'");
        target.mApprove = (TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
        target.mLine1 = (View) view;
        view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
        target.mLine2 = (View) view;
        // The back, add and examine views are bound for clicks only and get no field. For that
        // reason reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_iv, "method 'onClick'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_examine, "method 'onClick'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls the twelve view fields that inject assigned. The listeners set on the views are left
     * in place, and they still point at target.
     */
    public static void reset(com.raltetor.sunshinelunch.nocheck.activity.NocheckListActivity target) {
        target.mBaseLine = null;
        target.mVRecyclerView = null;
        target.mTargetLL = null;
        target.mTopTitle = null;
        target.mSearchLL = null;
        target.mTitleList = null;
        target.mExamineLL = null;
        target.mAreaTypeLL = null;
        target.mUnApprove = null;
        target.mApprove = null;
        target.mLine1 = null;
        target.mLine2 = null;
    }
}
