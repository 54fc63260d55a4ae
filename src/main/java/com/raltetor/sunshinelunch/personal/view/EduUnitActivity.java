/*
 * Shows an education unit's profile, which the screen loads from the server. onInitFindView binds
 * the views, sets the title and picks the unit-level label from the stored userType. onInitData
 * then sends a GET request carrying the stored token and id, tagged with request id 1037.
 * onResponse passes the reply for 1037 to parseData. parseData converts the JSON and, on status
 * 200, lets setText fill the text fields, the logo and the photo strip. Tapping the logo or photo
 * row opens ShowImage with a list of LocImageInfo entries.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.bean.SchoolUnit;
import com.raltetor.sunshinelunch.check.activity.ShowImage;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.common.VTextNull;

/**
 * @Description: EduUnitActivity 教育单位信息
 */

public class EduUnitActivity extends BaseActivity {
    @InjectView(R.id.iv_common_title)
    ImageView ivCommonTitle;
    @InjectView(R.id.tv_common_title)
    TextView tvCommonTitle;
    @InjectView(R.id.iv_logo_right)
    ImageView ivLogoRight;
    @InjectView(R.id.iv_photo_right)
    ImageView ivPhotoRight;
    @InjectView(R.id.tv_edu_type)
    TextView tvType;
    @InjectView(R.id.tv_edu_name)
    TextView tvName;
    @InjectView(R.id.iv_edu_logo)
    ImageView ivLogo;
    @InjectView(R.id.tv_edu_logo)
    TextView tvLogo;
    @InjectView(R.id.ll_edu_photo)
    LinearLayout llPhoto;
    @InjectView(R.id.tv_edu_photo)
    TextView tvPhoto;
    @InjectView(R.id.tv_unit_address)
    TextView tvAddress;
    @InjectView(R.id.tv_edu_contact)
    TextView tvContact;
    @InjectView(R.id.tv_edu_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_edu_email)
    TextView tvEduEmail;
    @InjectView(R.id.rl_edu_logo)
    RelativeLayout rlLogo;
    @InjectView(R.id.rl_edu_photo)
    RelativeLayout rlPhoto;

    /**
     * Holds just the logo entry for the viewer. It is cleared and refilled on each tap on the logo
     * row.
     */
    private ArrayList<LocImageInfo> mData = new ArrayList<>();
    /**
     * Holds one entry per unit photo. It is rebuilt in setText and read when the photo row is
     * tapped.
     */
    private ArrayList<LocImageInfo> mList = new ArrayList<>();


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_edu_information;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // The views must be injected before the following lines use tvCommonTitle or tvType; until
        // then those fields are null.
        ButterKnife.inject(this);
        tvCommonTitle.setText(getString(R.string.unit_info));

        // A missing userType defaults to 0, which shows the city-level label. Codes 3 and 4, and
        // any value not listed, leave tvType with whatever text the layout gives it.
        int userType = (int) SPUtil.getSharedProvider("userType", 0);
        switch (userType) {
            case 0:
                tvType.setText("市级");
                break;
            case 1:
                tvType.setText("区教育局");
                break;
            case 2:
                tvType.setText("区级");
                break;
            case 6:
                tvType.setText("部级");
                break;
            case 7:
                tvType.setText("国家级");
                break;
            case 5:
                tvType.setText("省级");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInitData() {
        String id = SPUtil.getSharedProvider("id", "").toString();

        // The token goes in the "edutk" header and the stored id is added to the end of the URL.
        // Request id 1037 is the number onResponse checks to send the reply to parseData.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.EDU_GET_INFO_URL + id)
                .id(1037)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, final int id) {
        // Replies with any other id are ignored here.
        if (id == 1037) {
            Log.d("--he", "get_edu_userInfo: " + response);
            parseData(response);
        }
    }

    @Override
    protected void setData(Object response, int id) {

    }

    @OnClick(R.id.iv_common_title)
    public void onViewClicked(View view) {
        // Only the back icon is bound to this handler, and tapping it closes the screen.
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }
    }

    /**
     * @param response 获取基本信息
     */
    private void parseData(String response) {
        // A null bean or null data returns without touching the views. A bean whose status is not
        // 200 is also ignored, so the screen keeps its layout defaults.
        BaseBean<SchoolUnit> assessBaseBean = RestServiceJson.getSchoolUnit(response);
        if (assessBaseBean != null && assessBaseBean.getData() != null) {
            if (200 == assessBaseBean.getStatus()) {
                setText(assessBaseBean.getData());
            }
        } else {
            return;
        }
    }

    private void setText(final SchoolUnit data) {
        tvName.setText(VTextNull.getIsEmpty(data.getCommitteeName()));
        tvAddress.setText(VTextNull.getIsEmpty(data.getAddress()));
        tvContact.setText(VTextNull.getIsEmpty(data.getContacts()));
        tvMobile.setText(VTextNull.getIsEmpty(data.getMobileNo()));
        tvEduEmail.setText(VTextNull.getIsEmpty(data.getEmail()));

        // With no logo URL, the text placeholder is shown and the image and arrow are hidden. No
        // click listener is set on rlLogo in this branch.
        if (VStringUtil.isEmpty(data.getSchoolLogo())) {
            tvLogo.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
            ivLogoRight.setVisibility(View.GONE);
        } else {
            tvLogo.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            ivLogoRight.setVisibility(View.VISIBLE);

            // The same unit_error image is shown while the logo loads and if loading fails.
            Glide.with(this)
                    .load(data.getSchoolLogo())
                    .placeholder(R.mipmap.unit_error)
                    .error(R.mipmap.unit_error)
                    .into(ivLogo);

            rlLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing first keeps the list at one entry however many times the row is
                    // tapped.
                    mData.clear();
                    mData.add(new LocImageInfo(data.getSchoolLogo(), true));
                    Intent intent = new Intent(mContext, ShowImage.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("imageList", mData);
                    intent.putExtra("imageType", true);
                    intent.putExtra("titleName", "单位logo");
                    startActivity(intent);
                }
            });
        }

        // With three photo URLs, for example, three image_photo items are inflated into llPhoto
        // and mList ends up with three entries. Removing the old views and clearing mList first
        // stops a repeat call from adding duplicates.
        if (null != data.getSchoolPicList() && data.getSchoolPicList().size() > 0) {
            ivPhotoRight.setVisibility(View.VISIBLE);
            llPhoto.setVisibility(View.VISIBLE);
            tvPhoto.setVisibility(View.GONE);
            llPhoto.removeAllViews();
            mList.clear();

            for (int i = 0; i < data.getSchoolPicList().size(); i++) {

                mList.add(new LocImageInfo(data.getSchoolPicList().get(i).getSchoolPic(), true));
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.image_photo, null);
                ImageView imageView = (ImageView) ll.findViewById(R.id.iv_photo);

                Glide.with(this)
                        .load(data.getSchoolPicList().get(i).getSchoolPic())
                        .placeholder(R.mipmap.unit_error)
                        .error(R.mipmap.unit_error)
                        .into(imageView);

                llPhoto.addView(ll);
            }
            // The listener reads mList when tapped, so it always sends the list built by the
            // latest setText.
            rlPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ShowImage.class);
                    intent.putExtra("position", 1);
                    intent.putExtra("imageList", mList);
                    intent.putExtra("imageType", true);
                    intent.putExtra("titleName", "单位照片");
                    startActivity(intent);
                }
            });
        } else {
            // A null or empty photo list hides the strip and its arrow and shows the text
            // placeholder. No click listener is set on rlPhoto in this branch.
            ivPhotoRight.setVisibility(View.GONE);
            llPhoto.setVisibility(View.GONE);
            tvPhoto.setVisibility(View.VISIBLE);
        }
    }
}
