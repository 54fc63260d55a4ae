/*
 * Binds MaterielListActivity's title, material container and select-all row, and sends clicks on
 * the select-all row and on the back and save buttons to the activity's onClick(View). It must run
 * before the activity uses these fields, and reset sets the three stored fields back to null.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class MaterielListActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MaterielListActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131231845, "field 'mTopTitle'");
        target.mTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.materil_ll, "field 'mMaterilLl'");
        target.mMaterilLl = (LinearLayout) view;
        // The select-all row is both kept in a field, because the activity stores its on/off flag
        // in the row's tag, and made clickable.
        view = finder.findRequiredView(source, R.id.select_all_rl, "field 'select_all_rl' and method 'onClick'");
        target.select_all_rl = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Back and save are click targets only and are not kept in fields.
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
     * Clears only the stored fields; the listeners stay attached to their views.
     */
    public static void reset(MaterielListActivity target) {
        target.mTopTitle = null;
        target.mMaterilLl = null;
        target.select_all_rl = null;
    }
}
