/*
 * Wires a WasteOilDetailActivity to its layout. inject finds each required view in source, casts
 * it and assigns it to the matching field, and routes clicks on the first view to onViewClicked.
 * reset nulls all ten of those fields again. It adds a tvType binding that the kitchen detail
 * screen lacks and has no tvSpec.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class WasteOilDetailActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final WasteOilDetailActivity target, Object source) {
        View view;
        // A missing view makes findRequiredView throw; the description string then shows which
        // field and method were being bound.
        view = finder.findRequiredView(source, 2131231196, "field 'ivCommonTitle' and method 'onViewClicked'");
        target.ivCommonTitle = (ImageView) view;
        // The anonymous listener keeps a reference to target and passes the clicked view, whose id
        // onViewClicked compares.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, 2131231889, "field 'tvCommonTitle'");
        target.tvCommonTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_waste_date, "field 'tvDate'");
        target.tvDate = (TextView) view;
        // Binds the line that setText fills with the oil kind.
        view = finder.findRequiredView(source, R.id.tv_waste_type, "field 'tvType'");
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_waste_county, "field 'tvCounty'");
        target.tvCounty = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_waste_project, "field 'tvProject'");
        target.tvProject = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_waste_unit, "field 'tvUnit'");
        target.tvUnit = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_waste_quality, "field 'tvQuality'");
        target.tvQuality = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_waste_person, "field 'tvPerson'");
        target.tvPerson = (TextView) view;
        // The grid is cast to VRecyclerView, so the layout must hold that type under this id or
        // the cast fails.
        view = finder.findRequiredView(source, R.id.vr_waste_detail, "field 'mRecyclerView'");
        target.mRecyclerView = (VRecyclerView) view;
    }

    /**
     * Releases each view reference set by inject. The listener stays attached to the view itself.
     */
    public static void reset(WasteOilDetailActivity target) {
        target.ivCommonTitle = null;
        target.tvCommonTitle = null;
        target.tvDate = null;
        target.tvType = null;
        target.tvCounty = null;
        target.tvProject = null;
        target.tvUnit = null;
        target.tvQuality = null;
        target.tvPerson = null;
        target.mRecyclerView = null;
    }
}
