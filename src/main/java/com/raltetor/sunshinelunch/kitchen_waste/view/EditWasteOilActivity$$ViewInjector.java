/*
 * Looks up each view the waste-oil edit screen needs by resource id, stores it in the matching
 * field of the activity, and attaches click listeners to the five ids the activity handles in
 * onViewClicked. inject must run after the layout is set and before any field is read, and reset
 * nulls the same fields afterwards. Each listener captures the target, so clicks on the title
 * icon, date text, unit text, add-unit icon or save button all reach one handler that switches on
 * the view id.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

/**
 * Holds no state of its own and writes straight into the activity's fields, so those fields must
 * not be private or these assignments would not compile.
 */
public class EditWasteOilActivity$$ViewInjector {
    /**
     * finder decides how views are searched for inside source, and the description string passed
     * with each id names the field and method, so a view missing from the layout fails with a
     * message that points at them.
     */
    public static void inject(ButterKnife.Finder finder, final EditWasteOilActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
        target.ivCommonTitle = (ImageView) view;
        // Every clickable view gets its own anonymous listener, but all of them forward the
        // clicked view to onViewClicked, so a new clickable id needs both a listener here and a
        // case there.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
        target.tvCommonTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_add_date, "field 'tvAddDate' and method 'onViewClicked'");
        target.tvAddDate = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_add_unit, "field 'tvAddUnit' and method 'onViewClicked'");
        target.tvAddUnit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_add_unit, "field 'ivAddUnit' and method 'onViewClicked'");
        target.ivAddUnit = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The edit texts, radio group, radio buttons and arrow image get no listener here; the
        // activity reads them or attaches its own listeners.
        view = finder.findRequiredView(source, R.id.et_add_kitchen_quality, "field 'etQuality'");
        target.etQuality = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_add_kitchen_person, "field 'etPerson'");
        target.etPerson = (EditText) view;
        view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
        target.rgType = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.rb_feiyou, "field 'rbFeiYou'");
        target.rbFeiYou = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_hanyoufeishui, "field 'rbHanYouFeiShui'");
        target.rbHanYouFeiShui = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.unit_right, "field 'ivRight'");
        target.ivRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.bt_kitchen_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The cast assumes the wpgv element in the layout is a WastePicGroupView; any other type
        // fails with ClassCastException during inject.
        view = finder.findRequiredView(source, R.id.wpgv, "field 'mWastePicGroupView'");
        target.mWastePicGroupView = (WastePicGroupView) view;
    }

    /**
     * Clears every field inject set, so the activity holds no view references afterwards; the
     * click listeners stay attached to the views.
     */
    public static void reset(EditWasteOilActivity target) {
        target.ivCommonTitle = null;
        target.tvCommonTitle = null;
        target.tvAddDate = null;
        target.tvAddUnit = null;
        target.ivAddUnit = null;
        target.etQuality = null;
        target.etPerson = null;
        target.rgType = null;
        target.rbFeiYou = null;
        target.rbHanYouFeiShui = null;
        target.ivRight = null;
        target.btSave = null;
        target.mWastePicGroupView = null;
    }
}
