/*
 * Binds nine views of the license-change screen to fields of LicenseChangeActivity, and later
 * releases them. inject finds each view by id, casts it to the field's widget type and stores it.
 * Seven of the views also get a click listener, and each listener forwards to the same onClick
 * method, which tells them apart by view id. tvTitle and etInputLic are stored without listeners.
 * reset sets all nine fields back to null.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class LicenseChangeActivity$$ViewInjector {
    /**
     * The finder searches source for each id. The description string names the field and, where
     * there is one, the method that the id serves. The finder uses that text when a view is
     * missing. A cast fails if the layout uses a different widget type under an id.
     */
    public static void inject(ButterKnife.Finder finder, final LicenseChangeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivTitle' and method 'onClick'");
        target.ivTitle = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        // Like every listener in inject, this one passes the clicked view to the one shared
        // onClick. The switch on the view id there decides what happens.
        view = finder.findRequiredView(source, R.id.tv_common_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_server_lic, "field 'tvServerLic' and method 'onClick'");
        target.tvServerLic = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_food_lic, "field 'tvFoodLic' and method 'onClick'");
        target.tvFoodLic = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // The input field is only stored; no listener is attached to it.
        view = finder.findRequiredView(source, R.id.et_input_lic, "field 'etInputLic'");
        target.etInputLic = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_lic_cancel, "field 'ivLicCancel' and method 'onClick'");
        target.ivLicCancel = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_lic, "field 'ivLic' and method 'onClick'");
        target.ivLic = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view with id iv_lic_change_cancel is stored in the field named ivImageCancel.
        view = finder.findRequiredView(source, R.id.iv_lic_change_cancel, "field 'ivImageCancel' and method 'onClick'");
        target.ivImageCancel = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same nine fields that inject fills. The listeners already set on those views are
     * left on them.
     */
    public static void reset(LicenseChangeActivity target) {
        target.ivTitle = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tvServerLic = null;
        target.tvFoodLic = null;
        target.etInputLic = null;
        target.ivLicCancel = null;
        target.ivLic = null;
        target.ivImageCancel = null;
    }
}
