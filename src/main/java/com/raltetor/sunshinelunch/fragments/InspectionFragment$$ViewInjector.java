/*
 * Binds the nine views of the inspection layout onto InspectionFragment's fields and clears them
 * again. inject looks up each id, casts it to LinearLayout or TextView and stores it. reset nulls
 * the same nine fields, so the two methods must always list the same set.
 */
package com.raltetor.sunshinelunch.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class InspectionFragment$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field description when an id is absent from source,
     * so every field is set once this returns. Each cast assumes the layout declares that view
     * type.
     */
    public static void inject(ButterKnife.Finder finder, final InspectionFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_inspection, "field 'llInspection'");
        target.llInspection = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_quarantine, "field 'llQuarantine'");
        target.llQuarantine = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_inspection1, "field 'llInspection1'");
        target.llInspection1 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_inspection2, "field 'llInspection2'");
        target.llInspection2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_inspection3, "field 'llInspection3'");
        target.llInspection3 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_quarantine1, "field 'llQuarantine1'");
        target.llQuarantine1 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_quarantine2, "field 'llQuarantine2'");
        target.llQuarantine2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_quarantine3, "field 'llQuarantine3'");
        target.llQuarantine3 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_inspection_batch_no, "field 'tvNo'");
        target.tvNo = (TextView) view;
    }

    /**
     * Called from onDestroyView through ButterKnife.reset, so the fragment stops referencing views
     * after its hierarchy is torn down.
     */
    public static void reset(InspectionFragment target) {
        target.llInspection = null;
        target.llQuarantine = null;
        target.llInspection1 = null;
        target.llInspection2 = null;
        target.llInspection3 = null;
        target.llQuarantine1 = null;
        target.llQuarantine2 = null;
        target.llQuarantine3 = null;
        target.tvNo = null;
    }
}
