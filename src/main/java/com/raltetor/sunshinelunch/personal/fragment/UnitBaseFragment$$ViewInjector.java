/*
 * Binds the views of a UnitBaseFragment layout to the fragment's package-visible fields through a
 * ButterKnife Finder. inject looks up each view by resource id, casts it to the field's declared
 * type, and stores it in the matching field. It also attaches one click listener, which forwards
 * logo-image clicks to the fragment's onViewClicked. reset clears the same fields, so inject must
 * run before any code reads them and reset only after that code is done.
 */
package com.raltetor.sunshinelunch.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class UnitBaseFragment$$ViewInjector {
    /**
     * source is the object the Finder searches, here the fragment's inflated root view as passed
     * from onInitFindView. Each findRequiredView call fails with an error if the id is absent. The
     * quoted text only names the field or method in that error message. A cast throws
     * ClassCastException if the layout gives an id a different widget class than the field
     * expects.
     */
    public static void inject(ButterKnife.Finder finder, final UnitBaseFragment target, Object source) {
        View view = finder.findRequiredView(source, R.id.unit_school_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_m, "field 'unitSchoolM'");
        target.unitSchoolM = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_confirm, "field 'tvConfirm'");
        target.tvConfirm = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_school_type, "field 'tvSchoolType'");
        target.tvSchoolType = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_logo_right, "field 'ivLogoRight'");
        target.ivLogoRight = (ImageView) view;
        // ivLogo is the only bound view that gets a listener here. The listener class is anonymous
        // and reads target, which is why target is declared final. rlLogo and rlPhoto are only
        // bound below; their click handlers are set later in UnitBaseFragment.setData.
        view = finder.findRequiredView(source, R.id.iv_unit_school_logo, "field 'ivLogo' and method 'onViewClicked'");
        target.ivLogo = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked View is passed through unchanged, so onViewClicked can tell
                        // views apart by id.
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.unit_school_logo_up, "field 'tvLogo'");
        target.tvLogo = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_photo_right, "field 'ivPhotoRight'");
        target.ivPhotoRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_unit_school_photo, "field 'llPhoto'");
        target.llPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_unit_school_photo, "field 'tvPhoto'");
        target.tvPhoto = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_type, "field 'tvType'");
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_property, "field 'tvProperty'");
        target.tvProperty = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_belong, "field 'tvBelong'");
        target.tvBelong = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_mode, "field 'tvMode'");
        target.tvMode = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_contact, "field 'tvContact'");
        target.tvContact = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_phone, "field 'tvPhone'");
        target.tvPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.unit_school_email, "field 'tvEmail'");
        target.tvEmail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvHanType'");
        target.tvHanType = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_base_logo, "field 'rlLogo'");
        target.rlLogo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_base_photo, "field 'rlPhoto'");
        target.rlPhoto = (RelativeLayout) view;
    }

    /**
     * Sets exactly the 21 fields that inject assigns to null, so the fragment stops holding views
     * after its view is destroyed. Any later access to these fields before inject runs again
     * throws NullPointerException. The click listener set on the logo view is not removed; it
     * stays on that view object.
     */
    public static void reset(UnitBaseFragment target) {
        target.tvName = null;
        target.unitSchoolM = null;
        target.tvConfirm = null;
        target.tvSchoolType = null;
        target.ivLogoRight = null;
        target.ivLogo = null;
        target.tvLogo = null;
        target.ivPhotoRight = null;
        target.llPhoto = null;
        target.tvPhoto = null;
        target.tvAddress = null;
        target.tvType = null;
        target.tvProperty = null;
        target.tvBelong = null;
        target.tvMode = null;
        target.tvContact = null;
        target.tvPhone = null;
        target.tvEmail = null;
        target.tvHanType = null;
        target.rlLogo = null;
        target.rlPhoto = null;
    }
}
