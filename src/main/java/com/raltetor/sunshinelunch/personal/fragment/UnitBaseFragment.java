/*
 * Shows the profile of one unit (name, owning body, contact, address, level, email, review state,
 * logo, photos, nature and catering mode) from a SchoolUnit. Views are bound by ButterKnife in
 * onInitFindView and released in onDestroyView, and setData may only run between those two calls.
 * Several labels depend on the logged-in user's industry type, read through PermissionUtil both at
 * init and again in setData. Logo and photo URLs load into image views with Glide. Tapping the
 * logo or photo row opens ShowImage with a list of LocImageInfo entries held in fields.
 */
package com.raltetor.sunshinelunch.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.bean.LoginBean;
import com.raltetor.sunshinelunch.bean.SchoolUnit;
import com.raltetor.sunshinelunch.check.activity.ShowImage;
import com.raltetor.sunshinelunch.fragments.VDataFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.common.VTextNull;

public class UnitBaseFragment extends VDataFragment {
    TextView unitSchoolM;
    TextView tvName;
    TextView tvConfirm;
    TextView tvSchoolType;
    ImageView ivLogoRight;
    ImageView ivLogo;
    TextView tvLogo;
    ImageView ivPhotoRight;
    LinearLayout llPhoto;
    TextView tvPhoto;
    TextView tvAddress;
    TextView tvType;
    TextView tvProperty;
    TextView tvBelong;
    TextView tvMode;
    TextView tvContact;
    TextView tvPhone;
    TextView tvEmail;
    TextView tvHanType;
    RelativeLayout rlLogo;
    RelativeLayout rlPhoto;
    /**
     * Holds the single logo entry passed to ShowImage; it is rebuilt on each logo tap.
     */
    private ArrayList<LocImageInfo> mData = new ArrayList<>();
    /**
     * Holds one entry per photo in the same order as the thumbnails in llPhoto; it is refilled on
     * each setData call.
     */
    private ArrayList<LocImageInfo> mList = new ArrayList<>();

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_unit_base;
    }

    @Override
    protected void onInitFindView(View view) {
        // Assigns every view field through the generated injector; onInitFragment and setData
        // dereference those fields without null checks.
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
        LoginBean.DataBean user = PermissionUtil.Companion.getUser(getActivity());
        // Any industry type above 1 replaces the grade caption from the layout with a unit-level
        // caption; type 1 keeps the layout's text.
        if (user != null && user.getIndustryType() > 1) {
            tvSchoolType.setText("单位等级:");
        }
        // Without a logged-in user, tvHanType keeps its layout text.
        if (user == null) {
            return;
        }
        // Values outside 1 to 3 match no case and leave tvHanType unchanged.
        switch (user.getIndustryType()) {
            case 1:
                tvHanType.setText("教育行业");
                break;
            case 2:
                tvHanType.setText("医疗行业");
                break;
            case 3:
                tvHanType.setText("养老行业");
                break;
        }
    }

    @Override
    protected void onResponse(String response, int id) {

    }

    /**
     * data must be non-null and the views must be injected. The method can be called again,
     * because the photo section clears its views and list before refilling them.
     */
    public void setData(final SchoolUnit data) {
        tvName.setText(VTextNull.getIsEmpty(data.getSchoolName()));
        tvBelong.setText(VTextNull.getIsEmpty(data.getCommitteeName()));
        tvContact.setText(VTextNull.getIsEmpty(data.getContacts()));
        tvPhone.setText(VTextNull.getIsEmpty(data.getMobileNo()));
        tvAddress.setText(VTextNull.getIsEmpty(data.getAddress()));
        tvType.setText(VTextNull.getIsEmpty(data.getLevelInfo()));
        tvEmail.setText(VTextNull.getIsEmpty(data.getEmail()));
        // unitSchoolM and tvBelong both show the committee name.
        unitSchoolM.setText(VTextNull.getIsEmpty(data.getCommitteeName()));
        // 0 shows unconfirmed and 1 shows confirmed; every other value, negative ones included,
        // shows the failure text.
        if (data.getReviewed() == 0) {
            tvConfirm.setText(getString(R.string.base_fragment_unconfirm));
        } else if (1 == data.getReviewed()) {
            tvConfirm.setText(getString(R.string.base_fragment_confirm));
        } else {
            tvConfirm.setText(getString(R.string.base_fragment_confirm_fail));
        }
        // An empty logo URL shows only the text label and hides the image and its arrow.
        if (VStringUtil.isEmpty(data.getSchoolLogo())) {
            tvLogo.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            ivLogoRight.setVisibility(View.GONE);
        } else {
            tvLogo.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            ivLogoRight.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(data.getSchoolLogo())
                    .placeholder(R.mipmap.unit_error)
                    .error(R.mipmap.unit_error)
                    .into(ivLogo);
            rlLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is captured as final, so a tap rebuilds mData from the logo URL given
                    // to this setData call. The list then holds exactly one entry.
                    mData.clear();
                    mData.add(new LocImageInfo(data.getSchoolLogo(), true));
                    final Intent intent = new Intent(getActivity(), ShowImage.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("imageList", mData);
                    intent.putExtra("imageType", true);
                    intent.putExtra("titleName", "单位logo");
                    startActivity(intent);
                }
            });
        }
        // A null or empty picture list takes the else branch and shows only the tvPhoto text.
        if (data.getSchoolPicList() != null && data.getSchoolPicList().size() > 0) {
            ivPhotoRight.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.VISIBLE);
            tvPhoto.setVisibility(View.GONE);
            // Clearing both the container and mList first stops a repeated setData from adding
            // duplicate thumbnails or entries.
            llPhoto.removeAllViews();
            mList.clear();
            for (int i = 0; i < data.getSchoolPicList().size(); i++) {
                mList.add(new LocImageInfo(data.getSchoolPicList().get(i).getSchoolPic(), true));
                // The layout is inflated with a null parent, so the root layout params of
                // image_photo are not applied when it is added to llPhoto.
                LinearLayout photoLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.image_photo, null);
                ImageView ivPhoto = (ImageView) photoLayout.findViewById(R.id.iv_photo);
                Glide.with(this)
                        .load(data.getSchoolPicList().get(i).getSchoolPic())
                        .placeholder(R.mipmap.unit_error)
                        .error(R.mipmap.unit_error)
                        .into(ivPhoto);
                llPhoto.addView(photoLayout);
            }
            // The listener reads the mList field at tap time, so it always passes the list from
            // the latest setData.
            rlPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(getActivity(), ShowImage.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("imageList", mList);
                    intent.putExtra("imageType", true);
                    intent.putExtra("titleName", "单位照片");
                    startActivity(intent);
                }
            });
        } else {
            ivPhotoRight.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
            tvPhoto.setVisibility(View.VISIBLE);
        }
        LoginBean.DataBean user = PermissionUtil.Companion.getUser(getActivity());
        // Starts at 0 and is only replaced when a user exists; the int literals below are compared
        // after unboxing.
        Integer industryType = 0;
        if (user == null) {
            tvProperty.setText("");
        } else {
            industryType = user.getIndustryType();
            // The label depends on both the nature code and the industry type. For example, nature
            // "2" gives 民营 for type 2, 公建民营 for type 3, and 民办 for any other type. A code outside
            // "0" to "4", or a null code, clears the label.
            if ("0".equals(data.getSchoolNature())) {
                if (industryType == 2 || industryType == 3) {
                    tvProperty.setText("--");
                } else {
                    tvProperty.setText("公办");
                }
            } else if ("1".equals(data.getSchoolNature())) {
                if (industryType == 2) {
                    tvProperty.setText("公立");
                } else if (industryType == 3) {
                    tvProperty.setText("公办");
                } else {
                    tvProperty.setText("--");
                }
            } else if ("2".equals(data.getSchoolNature())) {
                if (industryType == 2) {
                    tvProperty.setText("民营");
                } else if (industryType == 3) {
                    tvProperty.setText("公建民营");
                } else {
                    tvProperty.setText("民办");
                }
            } else if ("3".equals(data.getSchoolNature())) {
                if (industryType == 2) {
                    tvProperty.setText("外资");
                } else if (industryType == 3) {
                    tvProperty.setText("民办");
                } else {
                    tvProperty.setText("国际");
                }
            } else if ("4".equals(data.getSchoolNature())) {
                if (industryType == 2 || industryType == 3) {
                    tvProperty.setText("--");
                } else {
                    tvProperty.setText("其他");
                }
            } else {
                tvProperty.setText("");
            }
        }
        // Values other than 0, 1 and 2 leave tvMode with whatever text it already had.
        if (data.getCateringNewType() == 0) {
            tvMode.setText(getString(R.string.unit_canteen_self));
        } else if (1 == data.getCateringNewType()) {
            tvMode.setText(getString(R.string.unit_canteen_type1));
        } else if(2 == data.getCateringNewType()){
            tvMode.setText(getString(R.string.unit_canteen_type2));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so setData must not be called again until the view is
        // recreated and injected.
        ButterKnife.reset(this);
    }

    /**
     * Receives taps on ivLogo through the injector's listener; the switch has no cases, so such a
     * tap takes no action here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}
