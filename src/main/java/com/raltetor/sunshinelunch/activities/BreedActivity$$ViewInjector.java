/*
 * Binds BreedActivity's ten view fields to the inflated layout. Only one of them, the title's back
 * arrow, gets a click listener, which forwards to the activity's onClick. inject looks each view
 * up by id through the finder, casts it to the field's widget type and stores it on the target.
 * reset sets the same ten fields back to null and leaves the listener on the arrow view.
 */
package com.raltetor.sunshinelunch.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Injector for com.raltetor.sunshinelunch.activities.BreedActivity
 */
public class BreedActivity$$ViewInjector {
    /**
     * Each description string names the field, and the method when one is bound, for the finder to
     * report if that id is absent. The cast fails if the layout gives an id another widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.activities.BreedActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_breed_title_name, "field 'tvTitleName'");
        target.tvTitleName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_breed_supplier_name, "field 'tvName'");
        target.tvName = (TextView) view;
        // The arrow's listener passes the clicked view on, and BreedActivity's onClick identifies
        // it by id.
        view = finder.findRequiredView(source, R.id.iv_retro_common_title, "field 'ivTitle' and method 'onClick'");
        target.ivTitle = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_retro_common_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // The remaining views are bound as plain fields without listeners.
        view = finder.findRequiredView(source, R.id.ll_info_back, "field 'llInfoBack'");
        target.llInfoBack = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.breed_company, "field 'llCompany'");
        target.llCompany = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_bread_show, "field 'llShow'");
        target.llShow = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_breed_inter, "field 'tvInter'");
        target.tvInter = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_breed_finish, "field 'tvFinish'");
        target.tvFinish = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_breed_lunch, "field 'tvLunch'");
        target.tvLunch = (TextView) view;
    }

    /**
     * Clears every field that inject stored.
     */
    public static void reset(com.raltetor.sunshinelunch.activities.BreedActivity target) {
        target.tvTitleName = null;
        target.tvName = null;
        target.ivTitle = null;
        target.tvTitle = null;
        target.llInfoBack = null;
        target.llCompany = null;
        target.llShow = null;
        target.tvInter = null;
        target.tvFinish = null;
        target.tvLunch = null;
    }
}
