/*
 * Binds the sixteen views of the education-unit screen to fields of EduUnitActivity, and later
 * releases them. inject looks up each view by its id in the source and casts it to the field's
 * widget type. It then stores the view in the field. Only the title back icon also gets a click
 * listener, which passes the click to onViewClicked. reset sets every one of those fields back to
 * null.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class EduUnitActivity$$ViewInjector {
    /**
     * source is the object the finder searches for each id. Each description string names the
     * field, and for the back icon also the method, that the id serves. The finder uses that text
     * when it reports a missing view. A cast fails if the layout puts a different widget type
     * under an id, for example a TextView where tvType expects a TextView but rlLogo expects a
     * RelativeLayout.
     */
    public static void inject(ButterKnife.Finder finder, final EduUnitActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_common_title, "field 'ivCommonTitle' and method 'onViewClicked'");
        target.ivCommonTitle = (ImageView) view;
        // target is final so the anonymous listener can keep it. The clicked view is passed on so
        // that onViewClicked can switch on its id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
        target.tvCommonTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_logo_right, "field 'ivLogoRight'");
        target.ivLogoRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_photo_right, "field 'ivPhotoRight'");
        target.ivPhotoRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_edu_type, "field 'tvType'");
        target.tvType = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_edu_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_edu_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_edu_logo, "field 'tvLogo'");
        target.tvLogo = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_edu_photo, "field 'llPhoto'");
        target.llPhoto = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_edu_photo, "field 'tvPhoto'");
        target.tvPhoto = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_unit_address, "field 'tvAddress'");
        target.tvAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_edu_contact, "field 'tvContact'");
        target.tvContact = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_edu_mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_edu_email, "field 'tvEduEmail'");
        target.tvEduEmail = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_edu_logo, "field 'rlLogo'");
        target.rlLogo = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_edu_photo, "field 'rlPhoto'");
        target.rlPhoto = (RelativeLayout) view;
    }

    /**
     * Clears the same sixteen fields that inject fills. The click listener set on the back icon
     * view stays on that view.
     */
    public static void reset(EduUnitActivity target) {
        target.ivCommonTitle = null;
        target.tvCommonTitle = null;
        target.ivLogoRight = null;
        target.ivPhotoRight = null;
        target.tvType = null;
        target.tvName = null;
        target.ivLogo = null;
        target.tvLogo = null;
        target.llPhoto = null;
        target.tvPhoto = null;
        target.tvAddress = null;
        target.tvContact = null;
        target.tvMobile = null;
        target.tvEduEmail = null;
        target.rlLogo = null;
        target.rlPhoto = null;
    }
}
