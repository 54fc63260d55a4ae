/*
 * Binds EditCertActivity's view fields to views found in the given source, and sends clicks on the
 * material text, back button and save button to the activity's single onClick(View), which then
 * switches on the view id. inject must run before the activity touches these fields, and reset
 * sets the four stored fields back to null.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.check.view.TFPicGroupView;

public class EditCertActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final EditCertActivity target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when no view with that
        // id exists, so a layout lacking any of these ids stops injection at that call instead of
        // leaving a null field behind.
        view = finder.findRequiredView(source, 2131231845, "field 'mTopTitle'");
        target.mTopTitle = (TextView) view;
        // This view is both stored and given a click listener, which is why its description names
        // both a field and a method.
        view = finder.findRequiredView(source, R.id.tv_edit_materiel, "field 'tv_edit_materiel' and method 'onClick'");
        target.tv_edit_materiel = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tfpic_group, "field 'mTFPicGroupView'");
        target.mTFPicGroupView = (TFPicGroupView) view;
        view = finder.findRequiredView(source, R.id.tv_voucher, "field 'tv_voucher'");
        target.tv_voucher = (TextView) view;
        // The back and save buttons are only wired to onClick and never stored, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.save_bt, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the stored fields are cleared; the click listeners set by inject stay on their views.
     */
    public static void reset(EditCertActivity target) {
        target.mTopTitle = null;
        target.tv_edit_materiel = null;
        target.mTFPicGroupView = null;
        target.tv_voucher = null;
    }
}
