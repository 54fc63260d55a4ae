/*
 * Binds five views from WeekMenuFragment's layout to its package-level fields, and clears them
 * again. inject looks up each id through the Finder's findRequiredView, which also receives a
 * field description for its error text, and casts the result to the field's widget type. reset
 * sets the same five fields back to null.
 */
package com.raltetor.sunshinelunch.recipe.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class WeekMenuFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final WeekMenuFragment target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.arrows_tv, "field 'mArrowsTv'");
        target.mArrowsTv = (TextView) view;

        view = finder.findRequiredView(source, R.id.arrows_iv, "field 'mArrowsIv'");
        target.mArrowsIv = (ImageView) view;

        view = finder.findRequiredView(source, R.id.ll_title, "field 'mLlTitle'");
        target.mLlTitle = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.iv_main_user, "field 'mBackIv'");
        target.mBackIv = (ImageView) view;

        view = finder.findRequiredView(source, R.id.dish_ok_bt, "field 'mDishOkBt'");
        target.mDishOkBt = (Button) view;
    }

    /**
     * Called through ButterKnife.reset when the fragment's view is destroyed, so the fragment
     * stops referencing the old views.
     */
    public static void reset(WeekMenuFragment target) {
        target.mArrowsTv = null;
        target.mArrowsIv = null;
        target.mLlTitle = null;
        target.mBackIv = null;
        target.mDishOkBt = null;
    }
}
