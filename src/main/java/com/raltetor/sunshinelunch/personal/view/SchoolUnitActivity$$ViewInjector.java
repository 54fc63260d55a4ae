/*
 * Binds SchoolUnitActivity's back icon, title text and tab layout by id, and routes back-icon
 * clicks to onViewClicked; reset nulls the same three fields. inject has to run before the
 * activity reads them, and findRequiredView fails rather than leaving a field null when an id is
 * missing.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class SchoolUnitActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SchoolUnitActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
        target.ivCommonTitle = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
        target.tvCommonTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tab_school_unit, "field 'mTablayout'");
        target.mTablayout = (TabLayout)view;
    }

    public static void reset(SchoolUnitActivity target) {
        target.ivCommonTitle = null;
        target.tvCommonTitle = null;
        target.mTablayout = null;
    }
}
