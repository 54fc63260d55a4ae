/*
 * Shows the details of one certificate warning and the actions that can be taken on it. Setup
 * reads the warning, supplier and school from the intent and the user's source id and type from
 * shared preferences, and it can also post a read mark. Every onResume sends a detail request.
 * onResponse tells the replies apart by request id: 1020 stores mData and fills the screen, 1987
 * reports the result of clearing the warning and then reloads, and 1029 is ignored. initButton
 * decides which action buttons show from the user type and the warning state. Clicks go through
 * onViewClicked, and each action first checks that mData has loaded.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.CertificateWarningDetailInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.raltetor.sunshinelunch.wheelview.OnClickWithCancelAndConfirmListener;
import com.raltetor.sunshinelunch.wheelview.ProtectDetDialog;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;

import java.util.List;

public class CertificateWarningDetailActivity extends BaseActivity {
    private static final String TAG = "CertificateWarningDetai";
    @InjectView(R.id.title)
    TextView title;
    //证件管理右侧整体布局
    @InjectView(R.id.warning_right_comp_ll)
    RelativeLayout mWarningRightCompLl;
    @InjectView(R.id.warning_item_name)
    TextView mItemName;
    @InjectView(R.id.certifi_num_tv)
    TextView mNumTv;
    @InjectView(R.id.certifi_name_tv)
    TextView mNameTv;
    @InjectView(R.id.certifi_state_tv)
    TextView mStateTv;
    @InjectView(R.id.state_tv)
    TextView mState;
    @InjectView(R.id.lose_time_tv)
    TextView mLoseTime;
    @InjectView(R.id.warn_time_tv)
    TextView mWarnTime;
    @InjectView(R.id.area_tv)
    TextView mAreaTv;
    @InjectView(R.id.pro_tv)
    TextView mProTv;
    @InjectView(R.id.touch_warn_tv)
    TextView mTouchWarn;
    @InjectView(R.id.warn_info)
    TextView mWarnInfo;
    @InjectView(R.id.ll_certifi_item)
    LinearLayout mLlCertifi;

    @InjectView(R.id.warn_bt)
    Button mWarnBt;
    @InjectView(R.id.view1)
    View mView1;
    @InjectView(R.id.check_detail_bt1)
    Button mCheckDetailBt1;
    @InjectView(R.id.warned_bt)
    Button mWarnedBt;
    @InjectView(R.id.view2)
    View mView2;
    @InjectView(R.id.check_detail_bt2)
    Button mCheckDetailBt2;
    @InjectView(R.id.warning_bt)
    Button mWarningBt;
    @InjectView(R.id.already_warning_bt)
    Button alreadyWarningBt;
    @InjectView(R.id.view3_0)
    View mView30;
    @InjectView(R.id.view3_1)
    View mView31;
    @InjectView(R.id.check_detail_bt3)
    Button mCheckDetailBt3;
    @InjectView(R.id.view3_2)
    View mView32;
    @InjectView(R.id.clean_warn_bt)
    Button mCleanWarnBt;

    @InjectView(R.id.bt1_ll)
    LinearLayout bt1_ll;
    @InjectView(R.id.bt2_ll)
    LinearLayout bt2_ll;
    @InjectView(R.id.bt3_ll)
    LinearLayout bt3_ll;
    @InjectView(R.id.warn_record_ll)
    LinearLayout mWarnRecordLl;
    @InjectView(R.id.warning_counts)
    TextView mWarningCountsTv;


    /**
     * Warning id taken from the intent extra "id". loadData sends it as warningId.
     */
    private String mId;
    /**
     * Supplier name from the intent, used only as the screen title.
     */
    private String mSupplierName;
    private String mSchoolId;

    /**
     * Set only by a successful 1020 response. Until then it is null, and every action checks it
     * first and shows a toast when it is missing.
     */
    private CertificateWarningDetailInfo.DataBean mData;
    private String mSourceId;
    /**
     * User type from shared preferences, or -1 when it is not stored. initButton handles no case
     * for -1, so such a user sees no action buttons.
     */
    private int mSourceType;

    /**
     * Loading happens here rather than in the empty onInitData. That way the details and buttons
     * are fetched again each time the screen comes back to the foreground, for example after the
     * alert screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    protected void onInitData() {
    }

    @Override
    protected void setData(Object result, int id) {

    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_scope_warning_detail;
    }

    /**
     * ButterKnife.inject must run before anything else, because initView and initButton use the
     * injected fields.
     */
    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        mSourceType = (int) SPUtil.getSharedProvider("userType", -1);
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        mSupplierName = intent.getStringExtra("supplierName");
        mSchoolId = intent.getStringExtra("schoolId");
        String relationId = getIntent().getStringExtra("relationId");
        // The read mark is posted only when both relationId and schoolId came with the intent. Its
        // reply, id 1029, is not used.
        if (relationId != null && mSchoolId != null) {
            tagRead(relationId, mSchoolId);
        }
    }

    /**
     * Sends a GET whose query string is built by joining the current fields as they are. The
     * stored token goes in the edutk header, or an empty value when none is stored. id(1020) sends
     * the reply to the 1020 case of onResponse.
     */
    private void loadData() {
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNCERTIFICATEDETAIL_URL + "?warningId=" + mId + "&sourceId=" + mSourceId + "&sourceType=" + mSourceType + "&schoolId=" + mSchoolId)
                .id(1020)
                .tag(this)
                .build()
                .execute(callBack);
        Log.d(TAG, "onInitData: " + MCApi.WARNCERTIFICATEDETAIL_URL + "?warningId=" + mId);
    }

    /**
     * msg is the text typed in the clear dialog and is sent as desc. The warning's warnMasterId is
     * sent as warningId. The reply arrives as id 1987.
     */
    private void cleanWarn(String msg) {
        if (mData == null || mData.getWarnDetail() == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            return;
        }
        PostFormBuilder builder = VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CLEANWARNCERTIFI_URL).id(1987)
                .addParams("warningId", mData.getWarnDetail().getWarnMasterId())
                .addParams("sourceId", mSourceId)
                .addParams("desc", msg)
                .addParams("schoolId", mSchoolId)
                .tag(this);
        builder.build().execute(callBack);
    }

    /*私见消息已读*/
    private void tagRead(String relationId, String schoolId) {
        PostFormBuilder builder = VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNCERTIFICATETAGREAD_URL)
                .id(1029)
                .addParams("warningIds", relationId)
                .addParams("schoolIds", schoolId)
                .addParams("sourceId", mSourceId)
                .tag(this);

        builder.build().execute(callBack);
    }


    /**
     * All three requests share the same callBack, so the request id is the only way to tell their
     * replies apart.
     */
    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 1020:
                Log.d(TAG, "onResponse: ");
                CertificateWarningDetailInfo info = RestServiceJson.getCertificateDetail(response);
                // When parsing fails or data is missing, mData keeps its previous value. Buttons
                // already shown keep acting on the last good load.
                if (info != null && info.getData() != null) {
                    mData = info.getData();
                    initView(mData);
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                }

                break;
            case 1987:
                BaseBean baseInfo = RestServiceJson.getBaseInfo(response);
                if (baseInfo != null) {
                    // Success is decided by the status field of the parsed body. On success the
                    // details are reloaded so the new warning state and buttons appear.
                    if (baseInfo.getStatus() == 200) {
                        ToastCommon.toast(mContext, "消除预警成功");
                        loadData();
                    } else {
                        ToastCommon.toast(mContext, baseInfo.getMessage());
                    }
                } else {
                    ToastCommon.toast(mContext, "消除预警失败,请重试");
                }
                break;
            case 1029:

                break;
        }
    }

    /**
     * Sets the buttons first and then the texts. Calling it again after a reload replaces what an
     * earlier call set.
     */
    private void initView(CertificateWarningDetailInfo.DataBean bean) {
        final CertificateWarningDetailInfo.DataBean.WarnDetailBean warnDetail = bean.getWarnDetail();

        initButton(bean.getIsWarn(), warnDetail.getWarnStat(), warnDetail.getWarnTypeChild(), warnDetail.getSupplierId());

        title.setText(mSupplierName);
        //证书管理名称
        mItemName.setText("证件类型：" + warnDetail.getLicense());
        //证件编号
        mNumTv.setText(warnDetail.getLicNo());
        //证件名称
        mNameTv.setText(warnDetail.getWrittenName());
        //证件状态
        mStateTv.setText(warnDetail.getRemainTimeStr());
        //预警状态
        switch (warnDetail.getWarnStat()) {
            case 1:
                mState.setText("未处理");
                break;
            case 2:
                mState.setText("审核中");
                break;
            case 3:
                mState.setText("驳回");
                break;
            case 4:
                mState.setText("已消除");
                break;
            default:
                break;
        }
        //失效时间
        mLoseTime.setText(warnDetail.getLoseTimeStr());
        //首次预警
        mWarnTime.setText(warnDetail.getWarnTimeStr());
        //区域
        mAreaTv.setText(warnDetail.getDistrictName());
        //项目
        mProTv.setText(warnDetail.getProjName());
        //接触供应商
        mTouchWarn.setText(warnDetail.getSupplierName());
        //预警内容
        mWarnInfo.setText(warnDetail.getTitle());

        //当没有预警记录时，整个预警记录布局隐藏
        //预警记录列表
        List<CertificateWarningDetailInfo.DataBean.WarnDetailBean.OwhhListBean> list = warnDetail.getOwhhList();
        // Clears rows from an earlier load, so reloading after onResume or a clear does not add
        // the records twice.
        mLlCertifi.removeAllViews();
        if (list.size() > 0) {
            mWarnRecordLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                CertificateWarningDetailInfo.DataBean.WarnDetailBean.OwhhListBean recordBean = list.get(i);
                View view = View.inflate(mContext, R.layout.item_warning_detail, null);
                TextView dateTv = (TextView) view.findViewById(R.id.record_date_tv);
                TextView infoTv = (TextView) view.findViewById(R.id.record_info_tv);
                // Rows are numbered from 1, so the third record starts with "3." followed by
                // createTime in yyyy-MM-dd HH:mm:ss form.
                dateTv.setText((i + 1) + "." + TimeUtils.longToStringTime("yyyy-MM-dd HH:mm:ss", recordBean.getCreateTime()));
                String tempStr = "";
                // The remark is added, with its prefix, only when it is neither null nor empty.
                if (recordBean.getRemark() != null && !"".equals(recordBean.getRemark()))
                    tempStr = "备注：" + recordBean.getRemark();
                // Because the argument is built by string joining, ToDBC never gets null. A null
                // message appears as the text null.
                infoTv.setText(ToDBC(recordBean.getMassage() + tempStr));
                mLlCertifi.addView(view);
            }
        } else {
            mWarnRecordLl.setVisibility(View.GONE);
        }
    }


    //将字符串中的全角字符改为半角字符
    private String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Starts from every button hidden. It then shows buttons for the user type, and a last pass on
     * warnStat sets the check-detail buttons and separators. Example: type 1, warnStat 2,
     * warnTypeChild 20, a non-empty supplierId and isWarn 0 shows row 3 with the warning,
     * check-detail and clear buttons, plus separators mView31 and mView32.
     */
    private void initButton(int isWarn, int warnStat, int warnTypeChild, String supplierId) {
        setButtonGoWithAll();
        switch (mSourceType) {
            case 1:
            case 3:
            case 8:
                // Types 1, 3 and 8 use row 3 only. The warning button shows only when a supplier
                // id is present, and its form depends on whether isWarn is above 0.
                mWarningCountsTv.setText("警告记录");
                bt3_ll.setVisibility(View.VISIBLE);
                if (warnStat == 4) {
                    mCheckDetailBt3.setVisibility(View.VISIBLE);
                    // This break leaves the outer switch, so a cleared warning (state 4) never
                    // reaches the warnTypeChild check and never shows the clear button.
                    break;
                } else {
                    if (supplierId != null && supplierId.length() > 0) {
                        if (isWarn > 0)
                            alreadyWarningBt.setVisibility(View.VISIBLE);
                        else
                            mWarningBt.setVisibility(View.VISIBLE);
                    }
                }
                // The clear button shows only for the listed child types, and only while the
                // warning is in state 2.
                switch (warnTypeChild) {
                    case 0:
                    case 1:
                    case 20:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                        if (warnStat == 2) mCleanWarnBt.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            case 0:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
                // All other known types choose a single row. A cleared warning gets row 3 with
                // only the detail button. Otherwise isWarn above 0 picks row 2 (warned) and 0 or
                // less picks row 1 (warn).
                if (warnStat == 4) {
                    bt3_ll.setVisibility(View.VISIBLE);
                    mCheckDetailBt3.setVisibility(View.VISIBLE);
                    break;
                } else {
                    if (isWarn > 0) {
                        bt2_ll.setVisibility(View.VISIBLE);
                        mWarnedBt.setVisibility(View.VISIBLE);
                        mView2.setVisibility(View.VISIBLE);
                        mCheckDetailBt2.setVisibility(View.VISIBLE);
                    } else {
                        bt1_ll.setVisibility(View.VISIBLE);
                        mWarnBt.setVisibility(View.VISIBLE);
                        mView1.setVisibility(View.VISIBLE);
                        mCheckDetailBt1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
        // State 1 hides every check-detail button and the separators next to them. Any other state
        // makes all three check-detail buttons visible, but only the one whose row is visible is
        // seen.
        if (warnStat == 1) {
            mCheckDetailBt1.setVisibility(View.GONE);
            mCheckDetailBt2.setVisibility(View.GONE);
            mView1.setVisibility(View.GONE);
            mView2.setVisibility(View.GONE);
            mView32.setVisibility(View.GONE);
            mCheckDetailBt3.setVisibility(View.GONE);
        } else {
            mCheckDetailBt1.setVisibility(View.VISIBLE);
            if (mCleanWarnBt.getVisibility() == View.VISIBLE)
                mView1.setVisibility(View.VISIBLE);
            mCheckDetailBt2.setVisibility(View.VISIBLE);
            if (mWarnedBt.getVisibility() == View.VISIBLE)
                mView2.setVisibility(View.VISIBLE);
            mCheckDetailBt3.setVisibility(View.VISIBLE);
            if (mWarningBt.getVisibility() == View.VISIBLE)
                mView31.setVisibility(View.VISIBLE);
            if (mCleanWarnBt.getVisibility() == View.VISIBLE)
                mView32.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets every button and separator to GONE. initButton runs on each load, and without this
     * reset states from an earlier load would stay visible.
     */
    private void setButtonGoWithAll() {
        bt1_ll.setVisibility(View.GONE);
        mWarnBt.setVisibility(View.GONE);
        mView1.setVisibility(View.GONE);
        mCheckDetailBt1.setVisibility(View.GONE);
        bt2_ll.setVisibility(View.GONE);
        mWarnedBt.setVisibility(View.GONE);
        mView2.setVisibility(View.GONE);
        mCheckDetailBt2.setVisibility(View.GONE);
        bt3_ll.setVisibility(View.GONE);
        alreadyWarningBt.setVisibility(View.GONE);
        mView30.setVisibility(View.GONE);
        mWarningBt.setVisibility(View.GONE);
        mView31.setVisibility(View.GONE);
        mCheckDetailBt3.setVisibility(View.GONE);
        mView32.setVisibility(View.GONE);
        mCleanWarnBt.setVisibility(View.GONE);
    }


    /**
     * The three check-detail buttons share one handler. warn_bt and warning_bt open the same alert
     * screen and differ only in the title they pass.
     */
    @OnClick({R.id.back,
            R.id.warn_bt,
            R.id.check_detail_bt1,
            R.id.check_detail_bt2,
            R.id.warning_bt,
            R.id.check_detail_bt3,
            R.id.clean_warn_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.warn_bt:
                toAlertActivity("提醒");
                break;
            case R.id.check_detail_bt1:
                clickCheckDetail();
                break;
            case R.id.check_detail_bt2:
                clickCheckDetail();
                break;
            case R.id.check_detail_bt3:
                clickCheckDetail();
                break;
            case R.id.warning_bt:
                toAlertActivity("警告");
                break;
            case R.id.clean_warn_bt:
                showEditDialog();
                break;
            default:
                break;
        }
    }

    /**
     * On confirm, the text typed in the dialog is posted as the clear reason before the dialog
     * closes. Cancel only closes it.
     */
    private void showEditDialog() {
        final ProtectDetDialog dialog = new ProtectDetDialog(this);
        dialog.setOnClickListenerWithCancelAndConfirm(new OnClickWithCancelAndConfirmListener() {
            @Override
            public void onCancelListener() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmListener(String str) {
                cleanWarn(str);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Sends the fields of the loaded warning, with pagerType 3 and the given title, to
     * WarningAlertActivity. When that screen closes, onResume reloads this one.
     */
    private void toAlertActivity(String titleStr) {
        if (mData == null || mData.getWarnDetail() == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            return;

        }
        Intent intent = new Intent(this, WarningAlertActivity.class);
        intent.putExtra("pagerType", 3);
        intent.putExtra("warnMasterId", mData.getWarnDetail().getWarnMasterId());
        intent.putExtra("schoolId", mSchoolId);
        intent.putExtra("licNo", mData.getWarnDetail().getLicNo());
        intent.putExtra("license", mData.getWarnDetail().getLicense());
        intent.putExtra("loseTimeStr", mData.getWarnDetail().getLoseTimeStr());
        intent.putExtra("obj", mData.getWarnDetail().getObjName());
        intent.putExtra("titleStr", titleStr);
        startActivity(intent);
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }

    /**
     * licStat 0 means the certificate was deleted, so only a toast is shown. 1 opens the
     * certificate view using licenseId. Any other value does nothing.
     */
    private void clickCheckDetail() {
        if (mData == null || mData.getWarnDetail() == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            return;
        }
        switch (mData.getLicStat()) {
            case 0:
                ToastCommon.toast(mContext, "证件已删除");
                break;
            case 1://跳转到证件详情
                if (mData == null || mData.getWarnDetail() == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    return;
                }
                Intent intent = new Intent(CertificateWarningDetailActivity.this, CertificateWarningCheckActivity.class);
                intent.putExtra("licenseId", mData.getWarnDetail().getLicenseId());
                startActivity(intent);
                overridePendingTransition(R.anim.stand, R.anim.splash);
                break;
            default:
                break;

        }
    }


}
