/*
 * Connects the reject screen's title, reason input and save button to the matching fields of
 * NocheckRejectActivity. inject forwards clicks on the save button and the back icon to the
 * activity's onClick, which chooses what to do by view id. reset nulls the three fields and leaves
 * the listeners in place.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class NocheckRejectActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.raltetor.sunshinelunch.nocheck.activity.NocheckRejectActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_top_title, "field 'mTopTitle'");
        target.mTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_reason, "field 'etInput'");
        target.etInput = (EditText) view;
        // A single lookup provides both the mSaveBt field and its click forwarding.
        view = finder.findRequiredView(source, R.id.save_bt, "field 'mSaveBt' and method 'onClick'");
        target.mSaveBt = (Button) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The back icon is bound for clicks only, so it has no field to clear in reset.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(com.raltetor.sunshinelunch.nocheck.activity.NocheckRejectActivity target) {
        target.mTopTitle = null;
        target.etInput = null;
        target.mSaveBt = null;
    }
}
