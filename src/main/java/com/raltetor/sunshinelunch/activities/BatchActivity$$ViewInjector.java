/*
 * Connects BatchActivity's six view fields to the inflated layout and sends clicks from four of
 * them to the activity's single onClick handler. inject asks the finder for each view by id from
 * the given source, casts it to the field's widget type and stores it on the target. reset later
 * sets the same six fields back to null. The back arrow and the three tab labels all forward to
 * one method, so BatchActivity tells them apart by view id.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Injector for com.raltetor.sunshinelunch.activities.BatchActivity
 */
public class BatchActivity$$ViewInjector {
    /**
     * Each description string names the field, and the method where one is bound, for the finder
     * to report if that id is absent. The cast fails if the layout uses a different widget type
     * for an id.
     */
    public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.BatchActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_batch_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) view;
        // The anonymous listener captures the final target, so each click is passed straight on
        // with the clicked view as its argument.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_batch_detail, "field 'tvDetail' and method 'onClick'");
        target.tvDetail = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_batch_location, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_batch_inspection, "field 'tvInspection' and method 'onClick'");
        target.tvInspection = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The detail container and the fragment frame are bound as plain fields with no listener.
        view = finder.findRequiredView(source, R.id.ll_batch_detail, "field 'llDetail'");
        target.llDetail = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.fl_batch, "field 'flBatch'");
        target.flBatch = (FrameLayout) view;
    }

    /**
     * Drops the activity's references to every view that inject stored; the click listeners set on
     * those views are left in place.
     */
    public static void reset(com.raltetor.sunshinelunch.activities.BatchActivity target) {
        target.ivBack = null;
        target.tvDetail = null;
        target.tvLocation = null;
        target.tvInspection = null;
        target.llDetail = null;
        target.flBatch = null;
    }
}
