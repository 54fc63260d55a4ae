/*
 * Copies the five text views of the fragment's layout into its fields when the view is created,
 * and nulls them again on teardown; no listeners are set.
 */
package com.raltetor.sunshinelunch.personal.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Binds UnitMoreFragment's views; findRequiredView fails if an id is absent from
 * fragment_unit_more. reset nulls the same fields.
 */
public class UnitMoreFragment$$ViewInjector {
    /**
     * source is the fragment's inflated view, passed by ButterKnife.inject(this, view) in
     * onInitFindView.
     */
    public static void inject(ButterKnife.Finder finder, final UnitMoreFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_unit_more_credit, "field 'tvCreditCode'");
        target.tvCreditCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_more_legal, "field 'tvLegalPerson'");
        target.tvLegalPerson = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_more_diners, "field 'tvDinersNum'");
        target.tvDinersNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_more_canteen, "field 'tvCanteenNum'");
        target.tvCanteenNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_more_intro, "field 'tvIntroduction'");
        target.tvIntroduction = (TextView) view;
    }

    /**
     * Called from onDestroyView. Afterwards tvCreditCode is null, which UnitMoreFragment.setData
     * takes as the sign to keep data pending.
     */
    public static void reset(UnitMoreFragment target) {
        target.tvCreditCode = null;
        target.tvLegalPerson = null;
        target.tvDinersNum = null;
        target.tvCanteenNum = null;
        target.tvIntroduction = null;
    }
}
