/*
 * Binds SettingActivity's cache-size text, version text, title views and the cache and push rows
 * by id. Clicks on the cache row, push row, back icon and version row all go to the activity's
 * onClick, which tells them apart by view id. reset nulls the six fields inject assigned, and the
 * listeners stay on the views. inject must come before any field use, because findRequiredView
 * fails rather than returning null for a missing id.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SettingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_set_count, "field 'tvCount'");
        target.tvCount = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onClick'");
        target.llSet = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_push, "field 'llPush' and method 'onClick'");
        target.llPush = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivTitle' and method 'onClick'");
        target.ivTitle = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_set_version, "field 'tvVersion'");
        target.tvVersion = (TextView)view;
        // No field holds the version row, so only a listener is attached; its clicks feed the tap
        // counter in onClick.
        view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(SettingActivity target) {
        target.tvCount = null;
        target.llSet = null;
        target.llPush = null;
        target.ivTitle = null;
        target.tvTitle = null;
        target.tvVersion = null;
    }
}
