/*
 * Shows the handling detail of one certificate warning. onInitFindView binds the views, reads
 * "licenseId" from the intent and issues a GET tagged with id 1186. The shared callBack passes the
 * reply to onResponse, which parses it and either toasts an error or fills the views in initView.
 * The parsed detail is kept in a field so a later tap on the image can pass its picture address to
 * ShowCertificateImageActivity.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.CertifiCheckDetailInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;

/**
 * 预警管理-资质预警（查看带图片）
 */
public class CertificateWarningCheckActivity extends BaseActivity {
    private static final String TAG = "CertificateWarningCheck";
    LinearLayout mLlBack;
    TextView mTopTitle;
    TextView mCertifiTypeTv;
    TextView mCertifiSchoolTv;
    TextView mCertifiUptimeTv;
    TextView mCertifiNumTv;
    ImageView mCertifiImageIv;
    TextView mCertifiNameTv;
    TextView mCertifiAreaTv;
    TextView mCertifiDataTv;
    TextView mCertifiData2Tv;
    TextView mTitleName;
    TextView mTitleArea;
    LinearLayout mTitleAreaLl;
    /**
     * Taken from the "licenseId" extra; it is null when the starting intent lacks it, and it is
     * still sent as the request parameter.
     */
    private String mLicenseId;
    /**
     * Set in onResponse and read again by onViewClicked, which checks it for null because the
     * image can be tapped before the reply arrives.
     */
    private CertifiCheckDetailInfo mCertifiCheckDetail;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_certifi_checkdetail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        mLicenseId = getIntent().getStringExtra("licenseId");
        mTopTitle.setText("处理详情");
        loadData();
    }

    @Override
    protected void onInitData() {

    }

    private void loadData() {
        // Sends the stored token in the "edutk" header, falling back to an empty string. Id 1186
        // is what onResponse matches to recognise this reply.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNCERTIFICATECHECKDETAIL_URL)
                .id(1186)
                .tag(this)
                .addParams("licenseId", mLicenseId)
                .build()
                .execute(callBack);
    }

    @Override
    protected void setData(Object object, int id) {

    }

    @Override
    protected void onResponse(String response, int id) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
        if (id == 1186) {
            mCertifiCheckDetail = RestServiceJson.getCertifiCheckDetail(response);
            // A failed parse or a missing data block leaves the views at their layout defaults and
            // only shows a toast.
            if (mCertifiCheckDetail == null || mCertifiCheckDetail.getData() == null) {
                ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                return;
            }
            initView();
        }
    }

    /**
     * Fills the labels according to licType. Fields shared by every type (update date, number,
     * picture, both dates) are set after the switch, so they are filled even for a licType the
     * switch does not list.
     */
    private void initView() {
        String domain =SPUtil.getSharedProvider(this, "domain", "").toString();
        String place =SPUtil.getSharedProvider(this, "place", "").toString();
        CertifiCheckDetailInfo.DataBean data = mCertifiCheckDetail.getData();
        // 0 and 1 show the certificate name, operator and issuing authority. 20 is a health
        // certificate. 22 to 25 are training certificates that differ only in the class label.
        switch (data.getLicType()) {
            case 0:
                mCertifiTypeTv.setText("证件名称：" + data.getLicName());
                mTitleName.setText("经营单位：");
                mTitleArea.setText("发证机关：");
                mCertifiNameTv.setText(data.getOperation());
                mCertifiAreaTv.setText(data.getSupplierName());
                break;
            case 1:
                mCertifiTypeTv.setText("证件名称：" + data.getLicName());
                mTitleName.setText("经营单位：");
                mTitleArea.setText("发证机关：");
                mCertifiNameTv.setText(data.getOperation());
                mCertifiAreaTv.setText(data.getSupplierName());
                break;
            case 20://健康证
                mCertifiTypeTv.setText("证件类型：健康证");
                mCertifiNameTv.setText(data.getWrittenName());
                mCertifiAreaTv.setText(data.getOccupationRange());
                break;
            case 22://A1证
                mCertifiSchoolTv.setVisibility(View.VISIBLE);
                // The class line is hidden only when both preferences are non-empty and place is
                // "hainan". For example, domain "" with place "hainan" still shows it.
                if((domain !=null && !"".equals(domain)) && (place !=null && !"".equals(place))){
                    if("hainan".equals(place)){
                        mCertifiSchoolTv.setVisibility(View.GONE);
                    }
                }
                mCertifiSchoolTv.setText("培训类别：A1证");
                mCertifiTypeTv.setText("证件类型：培训证");
                mCertifiNameTv.setText(data.getWrittenName());
                mCertifiAreaTv.setText(data.getOccupationRange());
                mTitleAreaLl.setVisibility(View.GONE);
                break;
            case 23://B证
                mCertifiSchoolTv.setVisibility(View.VISIBLE);
                if((domain !=null && !"".equals(domain)) && (place !=null && !"".equals(place))){
                    if("hainan".equals(place)){
                        mCertifiSchoolTv.setVisibility(View.GONE);
                    }
                }
                mCertifiSchoolTv.setText("培训类别：B证");
                mCertifiTypeTv.setText("证件类型：培训证");
                mCertifiNameTv.setText(data.getWrittenName());
                mCertifiAreaTv.setText(data.getOccupationRange());
                mTitleAreaLl.setVisibility(View.GONE);
                break;
            case 24://C证
                mCertifiSchoolTv.setVisibility(View.VISIBLE);
                if((domain !=null && !"".equals(domain)) && (place !=null && !"".equals(place))){
                    if("hainan".equals(place)){
                        mCertifiSchoolTv.setVisibility(View.GONE);
                    }
                }
                mCertifiSchoolTv.setText("培训类别：C证");
                mCertifiTypeTv.setText("证件类型：培训证");
                mCertifiNameTv.setText(data.getWrittenName());
                mCertifiAreaTv.setText(data.getOccupationRange());
                mTitleAreaLl.setVisibility(View.GONE);
                break;
            case 25://A2证
                mCertifiSchoolTv.setVisibility(View.VISIBLE);
                if((domain !=null && !"".equals(domain)) && (place !=null && !"".equals(place))){
                    if("hainan".equals(place)){
                        mCertifiSchoolTv.setVisibility(View.GONE);
                    }
                }
                mCertifiSchoolTv.setText("培训类别：A2证");
                mCertifiTypeTv.setText("证件类型：培训证");
                mCertifiNameTv.setText(data.getWrittenName());
                mCertifiAreaTv.setText(data.getOccupationRange());
                mTitleAreaLl.setVisibility(View.GONE);
                break;
        }
        // The last update time is shown as a date only, in yyyy-MM-dd format.
        mCertifiUptimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", Long.valueOf(data.getLastUpdateTime())));//处理时间
        mCertifiNumTv.setText(data.getLicNo());//证件号码
        // cerfiti_err is shown while the picture loads and stays in place if loading fails.
        Glide.with(mContext).load(data.getLicPic())//证件照片
                .placeholder(R.mipmap.cerfiti_err)
                .error(R.mipmap.cerfiti_err)
                .into(mCertifiImageIv);
        // The start and end of validity go into two separate views, taken as the server already
        // formatted them.
        mCertifiDataTv.setText(data.getGiveLicDateStr());//有效时间
        mCertifiData2Tv.setText(data.getLicEndDateStr());//有效时间

    }

    /**
     * Receives clicks wired by the view injector, for the back container and the certificate image
     * only.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.certifi_image_iv://证件图片点击放大
                Intent intent = new Intent(this, ShowCertificateImageActivity.class);
                // Before the detail has loaded, the image activity is still started, but without a
                // "licPic" extra.
                if (mCertifiCheckDetail != null && mCertifiCheckDetail.getData() != null) {
                    intent.putExtra("licPic", mCertifiCheckDetail.getData().getLicPic());
                }
                startActivity(intent);
                overridePendingTransition(R.anim.stand, R.anim.splash);
                break;

        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
