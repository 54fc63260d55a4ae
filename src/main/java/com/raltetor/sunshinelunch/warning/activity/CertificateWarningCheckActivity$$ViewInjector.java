/*
 * Binds CertificateWarningCheckActivity's view fields to views found by id in its layout, and
 * routes clicks on the back container and the certificate image to the activity's onViewClicked.
 * inject must run before the activity touches any of these fields. reset later drops all the view
 * references. findRequiredView fails with the given description string when an id is absent from
 * the layout.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;

public class CertificateWarningCheckActivity$$ViewInjector {
    /**
     * Looks up each id through the finder in source, casts the view to the field's type and
     * assigns it. A layout whose view type differs from the field type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final CertificateWarningCheckActivity target, Object source) {
        View view;
        // The back container both fills mLlBack and sends its clicks to onViewClicked, which
        // finishes the activity.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        target.mLlBack = (LinearLayout)view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    } });
        view = finder.findRequiredView(source, R.id.top_title, "field 'mTopTitle'");
        target.mTopTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_type_tv, "field 'mCertifiTypeTv'");
        target.mCertifiTypeTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_school_tv, "field 'mCertifiSchoolTv'");
        target.mCertifiSchoolTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_uptime_tv, "field 'mCertifiUptimeTv'");
        target.mCertifiUptimeTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_num_tv, "field 'mCertifiNumTv'");
        target.mCertifiNumTv = (TextView)view;
        // The image view is both bound and clickable; onViewClicked opens the enlarged image for
        // it.
        view = finder.findRequiredView(source, R.id.certifi_image_iv, "field 'mCertifiImageIv' and method 'onViewClicked'");
        target.mCertifiImageIv = (ImageView)view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    } });
        view = finder.findRequiredView(source, R.id.certifi_name_tv, "field 'mCertifiNameTv'");
        target.mCertifiNameTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_area_tv, "field 'mCertifiAreaTv'");
        target.mCertifiAreaTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_data_tv, "field 'mCertifiDataTv'");
        target.mCertifiDataTv = (TextView)view;
        view = finder.findRequiredView(source, R.id.certifi_data2_tv, "field 'mCertifiData2Tv'");
        target.mCertifiData2Tv = (TextView)view;
        view = finder.findRequiredView(source, R.id.title_name_tv, "field 'mTitleName'");
        target.mTitleName = (TextView)view;
        view = finder.findRequiredView(source, R.id.title_area_tv, "field 'mTitleArea'");
        target.mTitleArea = (TextView)view;
        // The activity hides this container for the training certificate types.
        view = finder.findRequiredView(source, R.id.title_area_ll, "field 'mTitleAreaLl'");
        target.mTitleAreaLl = (LinearLayout)view;
    }

    /**
     * Sets all fourteen bound fields back to null so the activity no longer holds its views.
     */
    public static void reset(CertificateWarningCheckActivity target) {
        target.mLlBack = null;
        target.mTopTitle = null;
        target.mCertifiTypeTv = null;
        target.mCertifiSchoolTv = null;
        target.mCertifiUptimeTv = null;
        target.mCertifiNumTv = null;
        target.mCertifiImageIv = null;
        target.mCertifiNameTv = null;
        target.mCertifiAreaTv = null;
        target.mCertifiDataTv = null;
        target.mCertifiData2Tv = null;
        target.mTitleName = null;
        target.mTitleArea = null;
        target.mTitleAreaLl = null;
    }
}
