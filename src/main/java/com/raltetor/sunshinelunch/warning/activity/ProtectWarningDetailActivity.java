/*
 * Shows the detail of one warning, chosen by the warnMasterId and schoolId extras, and lets the
 * user act on it. onInitFindView binds views, reads the user type and source id from SPUtil and
 * posts a mark-as-read request. Each onResume fetches the detail (request 1044), and onResponse
 * dispatches on the request id to fill the header fields, the record list and the buttons. Clicks
 * open WarningAlertActivity or a dialog whose confirmed text is posted as a clear request (1079);
 * a successful clear triggers another fetch. mData holds the last fetched detail, and the click
 * paths read it from there.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.ProtectDetailInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.raltetor.sunshinelunch.wheelview.OnClickWithCancelAndConfirmListener;
import com.raltetor.sunshinelunch.wheelview.ProtectDetDialog;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.List;

public class ProtectWarningDetailActivity extends BaseActivity {

    private static final String TAG = "ProtectWarningDetailAct";
    TextView mTopTitle;
    TextView mMaterialTv;
    TextView mBatchTv;
    TextView mWarnDateTv;
    TextView mDeliveryDateTv;
    TextView mProNameTv;
    TextView mWarnUnitTv;
    TextView mCarTv;
    TextView mDriverTv;
    TextView mProductionDateTv;
    TextView mKeepDateTv;
    TextView mStateTv;
    LinearLayout mItemLl;
    Button mWarnBt;
    Button mWarnedBt;
    Button mWarningBt;
    Button mCleanWarnBt;
    View view31;
    Button alreadyWarningBt;
    View view30;
    LinearLayout bt3Ll;
    LinearLayout mWarnRecordLl;
    TextView mWarningCountsTv;
    LinearLayout mCarInfoLl;
    LinearLayout mDriverInfoLl;
    private String mSourceId;
    /**
     * mSourceType selects which button set initButton shows; mSourceId is sent with every request.
     */
    private int mSourceType;
    /**
     * Holds the last detail from request 1044 and is null until the first reply arrives, so the
     * click paths check it before use.
     */
    private ProtectDetailInfo.DataBean mData;
    private String mWarnMasterId;
    private String mSchoolId;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_protect_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        // The cast assumes userType is stored as an Integer; the default 0 falls into the first
        // button group of initButton.
        mSourceType = (int) SPUtil.getSharedProvider("userType", 0);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        Intent intent = getIntent();
        mWarnMasterId = intent.getStringExtra("warnMasterId");
        mSchoolId = intent.getStringExtra("schoolId");
        // The read mark is sent only when both extras are present, and its reply (id 1029) is
        // ignored in onResponse.
        if (null != mWarnMasterId && null != mSchoolId) {
            tagRead(mWarnMasterId, mSchoolId);
        }

        mTopTitle.setText("过保警示详情");
    }

    /*marks the warning as read*/
    private void tagRead(String relationId, String schoolId) {
        // All requests share callBack and are tagged with this activity; the id set here is the
        // value onResponse switches on to tell replies apart.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNCERTIFICATETAGREAD_URL)
                .id(1029)
                .addParams("warningIds", relationId)
                .addParams("schoolIds", schoolId)
                .addParams("sourceId", mSourceId)
                .tag(this)
                .build()
                .execute(callBack);
    }


    private void initData() {
        // The four values go into the query string in this order, and mSourceType is written as
        // its decimal number.
        String jsonParam = "?warningId=" + mWarnMasterId + "&sourceId=" + mSourceId + "&sourceType=" + mSourceType
                + "&schoolId=" + mSchoolId;
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNPROTECTDETAIL_URL + jsonParam)
                .id(1044)
                .tag(this)
                .build()
                .execute(callBack);
        Log.d(TAG, "initData: ");
    }

    /*clears the warning with the entered description*/
    private void cleanWarn(String msg) {
        // Guards against a clear before the detail has loaded or when the detail lacked
        // warnDetail; the id sent comes from the fetched detail, not from the intent extra.
        if (mData == null || mData.getWarnDetail() == null) {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            return;
        }
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CLEANWARNPROTECT_URL)
                .id(1079)
                .addParams("warningId", mData.getWarnDetail().getWarnMasterId())
                .addParams("sourceId", mSourceId)
                .addParams("desc", msg)
                .addParams("schoolId", mSchoolId)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void setData(Object o, int id) {

    }

    @Override
    protected void onResponse(String response, int id) {
        Log.d(TAG, "onResponse: ");
        switch (id) {
            case 1044:
                // A null parse result shows the fetch-error toast, while a parsed reply with no
                // data or no warnDetail leaves the screen unchanged without a message.
                ProtectDetailInfo protectDetail = RestServiceJson.getProtectDetail(response);
                if (protectDetail != null) {
                    mData = protectDetail.getData();
                    if (mData != null && mData.getWarnDetail() != null) {
                        initDataWithTop(mData.getWarnDetail(), mData.getIsDeliveryAttr());
                        initButton(mData.getIsWarn(), mData.getWarnDetail().getWarnStat());
                        // A null record list hides the record section here; an empty list is
                        // hidden inside initDataWithBottom.
                        if (mData.getWarnDetail().getOwhhList() != null) {
                            initDataWithBottom(mData.getWarnDetail().getOwhhList());
                        } else {
                            mWarnRecordLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                }
                break;
            case 1079:
                BaseBean baseBean = RestServiceJson.getBaseInfo(response);
                if (baseBean != null) {
                    // Only status 200 counts as success, and it reloads the detail so the state
                    // label and buttons reflect the cleared warning; any other status shows the
                    // server's message.
                    if (baseBean.getStatus() == 200) {
                        ToastCommon.toast(mContext, "消除预警成功");
                        initData();
                    } else {
                        ToastCommon.toast(mContext, baseBean.getMessage());
                    }
                } else {
                    ToastCommon.toast(mContext, "消除预警失败,请重试");
                }
                break;
            // The mark-read reply needs no handling.
            case 1029:
                break;
        }
    }

    private void initDataWithTop(ProtectDetailInfo.DataBean.WarnDetailBean data, int isDeliveryAttr) {
        mMaterialTv.setText(data.getMaterialName());
        mBatchTv.setText(data.getBatchNo());
        mWarnDateTv.setText(TimeUtils.longToStringTime("yyyy.MM.dd", data.getWarnDate()));
        mDeliveryDateTv.setText(TimeUtils.longToStringTime("yyyy.MM.dd", data.getBatchDate()));
        mProNameTv.setText(data.getSchoolName());
        mWarnUnitTv.setText(data.getSupplierName());
        mProductionDateTv.setText(TimeUtils.longToStringTime("yyyy.MM.dd", data.getProdictionDate()));
        mKeepDateTv.setText(TimeUtils.longToStringTime("yyyy.MM.dd", data.getExpirationDate()));
        // Any positive isDeliveryAttr hides the car and driver rows and leaves their text
        // untouched; zero or a negative value shows the rows and fills in the car code and driver
        // name.
        if (isDeliveryAttr > 0) {
            mCarInfoLl.setVisibility(View.GONE);
            mDriverInfoLl.setVisibility(View.GONE);
        } else {
            mCarInfoLl.setVisibility(View.VISIBLE);
            mDriverInfoLl.setVisibility(View.VISIBLE);
            mCarTv.setText(data.getCarCode());
            mDriverTv.setText(data.getDriverName());
        }
        // Only states 1 and 4 set the label; any other state keeps whatever text and colour the
        // label already had from the layout or an earlier load.
        switch (data.getWarnStat()) {
            case 1:
                mStateTv.setText("警示中");
                mStateTv.setTextColor(getResources().getColor(R.color.actionsheet_red));
                break;
            case 4:
                mStateTv.setText("已消除");
                mStateTv.setTextColor(getResources().getColor(R.color.text_color_gray));
                break;
            default:
                break;
        }

    }

    private void initDataWithBottom(List<ProtectDetailInfo.DataBean.WarnDetailBean.OwhhListBean> owhhList) {
        // Old rows are removed first because this runs on every fetch, including each onResume;
        // without this step the rows would pile up.
        mItemLl.removeAllViews();
        if (owhhList.size() > 0) {
            mWarnRecordLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < owhhList.size(); i++) {
                ProtectDetailInfo.DataBean.WarnDetailBean.OwhhListBean owhhListBean = owhhList.get(i);
                View view = View.inflate(this, R.layout.protect_detail_item, null);
                TextView recordDateTv = (TextView) view.findViewById(R.id.record_date_tv);
                // Rows are numbered from 1, so the third record starts with "3." followed by its
                // creation time.
                recordDateTv.setText((i + 1) + "." + TimeUtils.longToStringTime("yyyy-MM-dd   HH:mm:ss", owhhListBean.getCreateTime()));
                TextView recordInfoTv = (TextView) view.findViewById(R.id.record_info_tv);
                String mark = "";
                // The remark is added only when it is non-null and non-empty, with its label in
                // front, directly after the message and with no separator.
                if (owhhListBean.getRemark() != null && !"".equals(owhhListBean.getRemark())) {
                    mark = "备注：" + owhhListBean.getRemark();
                }
                recordInfoTv.setText(ToDBC(owhhListBean.getMassage() + mark));
                mItemLl.addView(view);
            }
        } else {
            mWarnRecordLl.setVisibility(View.GONE);
        }
    }

    /**
     * Converts full-width characters to half-width.
     *
     * @param str
     * @return
     */
    private String ToDBC(String str) {
        // Rewrites a copy of the characters in place. The ideographic space 12288 becomes a plain
        // space, and the full-width forms 65281 to 65374 shift down by 65248, so full-width 'Ａ'
        // (65313) becomes 'A' (65). All other characters pass through unchanged.
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /*shows the action buttons for the user type, warn flag and warning state*/
    private void initButton(int isWarn, int stat) {
        // Everything is hidden first so that a reload, for example after a successful clear, never
        // leaves buttons from an earlier state on screen.
        setButtonGoWithAll();
        // Types 0, 4, 5, 6, 7 and 2 behave alike: nothing for state 4, otherwise mWarnedBt when
        // isWarn is positive and mWarnBt when it is not. Types 1, 3 and 8 get the three-button
        // bar, and any other type shows no buttons.
        switch (mSourceType) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
                if (stat == 4) {//cleared
                } else {
                    if (isWarn > 0) {
                        mWarnedBt.setVisibility(View.VISIBLE);
                    } else {
                        mWarnBt.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
            case 3:
            case 8:
                // Only this group relabels the counts text; the other groups leave it as the
                // layout set it.
                mWarningCountsTv.setText("警告记录");
                if (stat == 4) {//cleared
                } else {
                    // For a warning that is not cleared, the clean button always shows; the
                    // warning button pairs with view31 when isWarn is zero, and alreadyWarningBt
                    // pairs with view30 when isWarn is positive.
                    bt3Ll.setVisibility(View.VISIBLE);
                    mCleanWarnBt.setVisibility(View.VISIBLE);
                    if (isWarn > 0) {
                        alreadyWarningBt.setVisibility(View.VISIBLE);
                        view30.setVisibility(View.VISIBLE);
                    } else {
                        mWarningBt.setVisibility(View.VISIBLE);
                        view31.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 2:
                if (stat == 4) {//cleared
                } else {
                    if (isWarn > 0) {
                        mWarnedBt.setVisibility(View.VISIBLE);
                    } else {
                        mWarnBt.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Hides every button, divider and the bt3Ll container that initButton may turn on, so
     * initButton only ever has to make views visible.
     */
    private void setButtonGoWithAll() {
        mWarnBt.setVisibility(View.GONE);
        mWarnedBt.setVisibility(View.GONE);
        bt3Ll.setVisibility(View.GONE);
        alreadyWarningBt.setVisibility(View.GONE);
        view30.setVisibility(View.GONE);
        mWarningBt.setVisibility(View.GONE);
        view31.setVisibility(View.GONE);
        mCleanWarnBt.setVisibility(View.GONE);
    }


    /**
     * Bound by the view injector to back, warn_bt, warning_bt and clean_warn_bt; the two alert
     * buttons open the same screen and differ only in the title passed.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.warn_bt:
                toAlertActivity("提醒");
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

    private void toAlertActivity(String title) {
        if (mData != null && mData.getWarnDetail() != null) {
            Intent intent = new Intent(this, WarningAlertActivity.class);

            // pagerType 1 and the detail fields are handed to WarningAlertActivity as extras; the
            // warning id is taken from the fetched detail.
            intent.putExtra("pagerType", 1);
            intent.putExtra("warnMasterId", mData.getWarnDetail().getWarnMasterId());
            intent.putExtra("obj", mData.getWarnDetail().getObj());
            intent.putExtra("supplierName", mData.getWarnDetail().getSupplierName());
            intent.putExtra("schoolId", mSchoolId);

            intent.putExtra("titleStr", title);
            intent.putExtra("batchDate", mData.getWarnDetail().getBatchDate());
            intent.putExtra("schoolName", mData.getWarnDetail().getSchoolName());
            intent.putExtra("meterialName", mData.getWarnDetail().getMaterialName());
            startActivity(intent);
            overridePendingTransition(R.anim.stand, R.anim.splash);
        } else {
            ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));

        }
    }

    /*dialog for entering the clearing description*/
    private void showEditDialog() {
        // The listener captures the local dialog. Confirm sends the clear before dismissing, and
        // the result arrives later through onResponse with id 1079.
        ProtectDetDialog dialog = new ProtectDetDialog(this);
        dialog.setOnClickListenerWithCancelAndConfirm(new OnClickWithCancelAndConfirmListener() {

            @Override
            public void onCancelListener() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmListener(String msg) {
                cleanWarn(msg);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation refreshes the detail whenever the screen
        // comes back into view, such as after returning from WarningAlertActivity.
        initData();
    }


}
