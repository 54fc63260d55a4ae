/*
 * Binds a WarningAlertActivity's views to its fields and routes clicks on three views to the
 * activity's onClick. inject looks up each view by id through the ButterKnife finder, casts it to
 * the field's widget type and assigns it. The description string passed with each lookup names the
 * field or method the view is for. reset clears the five view fields and leaves the click
 * listeners in place.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class WarningAlertActivity$$ViewInjector {
    /**
     * Must run after the layout is on screen, because every id is looked up in source. Each lookup
     * is "required", so a layout lacking any of these ids fails here rather than leaving a null
     * field.
     */
    public static void inject(ButterKnife.Finder finder, final WarningAlertActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.send_title, "field 'mSendTitle'");
        target.mSendTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.send_et, "field 'mSendEt'");
        target.mSendEt = (EditText) view;
        view = finder.findRequiredView(source, R.id.num_tv, "field 'mNumTv'");
        target.mNumTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.warn_text_tv, "field 'mWarnTextTv'");
        target.mWarnTextTv = (TextView) view;
        // The back icon, send button and background container all share one listener target. The
        // activity tells them apart by view id.
        view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.send_bt, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.base_view_ll, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the field references are dropped. The listeners already set on back_iv, send_bt and
     * base_view_ll still hold the target.
     */
    public static void reset(WarningAlertActivity target) {
        target.mTopTitle = null;
        target.mSendTitle = null;
        target.mSendEt = null;
        target.mNumTv = null;
        target.mWarnTextTv = null;
    }
}
