/*
 * Shows the details of one acceptance-difference warning and lets the user move on to issuing a
 * reminder for it. On setup it reads the user's ids from shared preferences and the warning and
 * school ids from the launching intent, then posts a request marking the warning as read. Every
 * onResume requests the detail again, and onResponse fills the header fields, the history rows,
 * the per-material rows and the bottom buttons from the parsed reply. The two requests go to the
 * same callback and are told apart by their numeric request ids, and only the detail reply is
 * handled. Clicks either close the screen or open WarningAlertActivity with this warning's ids.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.bean.CheckDetailInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.List;

public class CheckWarningDetailActivity extends BaseActivity {
    private static final String TAG = "ProtectWarningDetailAct";
    @InjectView(R.id.item_record_ll)
    LinearLayout mItemRecordLl;
    @InjectView(R.id.item_check_detail_ll)
    LinearLayout mItemCheckDetailLl;
    @InjectView(R.id.warn_rec_ll)
    LinearLayout mWarnRecLl;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    LinearLayout mLlLeft;
    @InjectView(R.id.ll_cancel_select)
    LinearLayout mLlCancelSelect;
    @InjectView(R.id.top_title)
    TextView mTopTitle;
    @InjectView(R.id.rl_right_search)
    RelativeLayout mRlRightSearch;
    @InjectView(R.id.warning_right_tv)
    TextView mWarningRightTv;
    @InjectView(R.id.warning_right_comp_ll)
    RelativeLayout mWarningRightCompLl;
    @InjectView(R.id.warning_right_iv)
    ImageView mWarningRightIv;
    @InjectView(R.id.warning_right_ll)
    RelativeLayout mWarningRightLl;
    @InjectView(R.id.warn_tx_tv)
    TextView mWarnTxTv;
    @InjectView(R.id.warning_right_Rl)
    RelativeLayout mWarningRightRl;
    @InjectView(R.id.batch_tv)
    TextView mBatchTv;
    @InjectView(R.id.warn_date_tv)
    TextView mWarnDateTv;
    @InjectView(R.id.delivery_date_tv)
    TextView mDeliveryDateTv;
    @InjectView(R.id.delivery_type_tv)
    TextView mDeliveryTypeTv;
    @InjectView(R.id.driver_info_tv)
    TextView mDriverInfoTv;
    @InjectView(R.id.car_info_ll)
    LinearLayout mCarInfoLl;
    @InjectView(R.id.contact_tv)
    TextView mContactTv;
    @InjectView(R.id.contact_ll)
    LinearLayout mContactLl;
    @InjectView(R.id.county_tv)
    TextView mCountyTv;
    @InjectView(R.id.pro_name_tv)
    TextView mProNameTv;
    @InjectView(R.id.check_date_tv)
    TextView mCheckDateTv;
    @InjectView(R.id.explain_tv)
    TextView mExplainTv;
    @InjectView(R.id.state_tv)
    TextView mStateTv;
    @InjectView(R.id.check_detail_ll)
    LinearLayout mCheckDetailLl;
    @InjectView(R.id.warning_counts)
    TextView mWarningCounts;
    @InjectView(R.id.warn_record_ll)
    LinearLayout mWarnRecordLl;
    @InjectView(R.id.warn_bt)
    Button mWarnBt;
    @InjectView(R.id.already_warning_bt)
    Button mAlreadyWarningBt;
    @InjectView(R.id.ll)
    LinearLayout mLl;
    /**
     * Read from the userType preference with a default of 0 and sent as sourceType in the detail
     * query.
     */
    private int mSourceType;
    private String mSourceId;
    private String mWarnMasterId;
    private String mSchoolId;
    /**
     * Holds the most recent parsed detail reply; each new reply replaces it.
     */
    private CheckDetailInfo.DataBean mData;
    /**
     * When 1, material ratio texts get a color from their value; any other value leaves the color
     * from the row layout.
     */
    private int mIsMove = 0;
    private String mTitleName;

    /**
     * The detail is reloaded on every resume, not only at creation, so returning from the alert
     * screen shows the warning's updated state and buttons.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_check_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before anything touches the view fields, because ButterKnife fills them here,
        // including mTopTitle a few lines below.
        ButterKnife.inject(this);
        // The (int) cast unboxes the stored value, so the preference has to hold an Integer for
        // this cast to succeed.
        mSourceType = (int) SPUtil.getSharedProvider("userType", 0);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        mWarnMasterId = getIntent().getStringExtra("warnMasterId");
        mSchoolId = getIntent().getStringExtra("schoolId");
        mTitleName = getIntent().getStringExtra("name");
        // The read mark is posted only when both extras are present; the detail query is built
        // either way, and string concatenation turns a missing id into the text null.
        if (mWarnMasterId != null && mSchoolId != null) {
            tagRead(mWarnMasterId, mSchoolId);
        }
        mTopTitle.setText("验收差异警示详情");
        mIsMove = (int) SPUtil.getSharedProvider("isMove", 0);
    }

    /**
     * Posts the warning id and school id, as single values in the warningIds and schoolIds
     * parameters, together with the user's source id and the saved token header. Request id 1469
     * marks the reply, and onResponse ignores it.
     */
    private void tagRead(String warnMasterId, String schoolId) {
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNCHECKTAGREAD_URL)
                .id(1469)
                .addParams("warningIds", warnMasterId)
                .addParams("schoolIds", schoolId)
                .addParams("sourceId", mSourceId)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onInitData() {

    }

    private void initData() {
        // Example: warning W1, source S1, type 2 and school K1 give
        // "?warningId=W1&sourceId=S1&sourceType=2&schoolId=K1", which is appended to the detail
        // URL. The values go in without URL encoding.
        String url = "?warningId=" + mWarnMasterId + "&sourceId=" + mSourceId + "&sourceType=" + mSourceType + "&schoolId=" + mSchoolId;
        // Tagged with this activity and id 1468, which is the only id whose reply onResponse
        // processes.
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNCHECKDETAIL_URL + url)
                .id(1468)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // The id picks the reply to handle; the read-mark reply (1469) passes through this method
        // without effect.
        if (id == 1468) {
            CheckDetailInfo checkDetailInfo = RestServiceJson.getCheckWarnDetail(response);
            // A null parse shows the generic error toast and leaves every view as it was.
            if (checkDetailInfo == null) {
                ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                return;
            }
            mData = checkDetailInfo.getData();
            // Without a warn detail nothing is redrawn, including the buttons, so the screen keeps
            // whatever the previous reply showed.
            if (mData != null && mData.getWarnDetail() != null) {
                initDataWithTop(mData.getWarnDetail(), mData.getIsDeliveryAttr());
                // Each section is shown only when its list is non-null and non-empty; otherwise
                // the whole container is hidden instead of left with stale rows.
                if (mData.getWarnDetail().getOwhhList() != null && mData.getWarnDetail().getOwhhList().size() > 0) {
                    mWarnRecLl.setVisibility(View.VISIBLE);
                    initDataWithItemRecord(mData.getWarnDetail().getOwhhList());
                } else {
                    mWarnRecLl.setVisibility(View.GONE);
                }
                if (mData.getWarnDetail().getMaterialDiffs() != null && mData.getWarnDetail().getMaterialDiffs().size() > 0) {
                    mItemCheckDetailLl.setVisibility(View.VISIBLE);
                    initDateWithMind(mData.getWarnDetail().getMaterialDiffs());
                } else {
                    mItemCheckDetailLl.setVisibility(View.GONE);
                }
                // warnStat comes from the warn detail while isWarn comes from the outer data
                // object.
                initButtonWithBottom(mData.getWarnDetail().getWarnStat(), mData.getIsWarn());
            }

        }
    }

    /**
     * Both buttons are hidden first, so only one of them is visible at a time. Example: warnStat 1
     * with isWarn 1 shows the already-warned button; warnStat 1 with isWarn 0 shows the warn
     * button; warnStat 4 shows neither.
     */
    private void initButtonWithBottom(int warnStat, int isWarn) {
        mAlreadyWarningBt.setVisibility(View.GONE);
        mWarnBt.setVisibility(View.GONE);
        if (warnStat == 1) {//1：警示中|| 4：已消除
            if (isWarn == 1) {
                mAlreadyWarningBt.setVisibility(View.VISIBLE);
            } else {
                mWarnBt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initDateWithMind(List<CheckDetailInfo.DataBean.WarnDetailBean.MaterialDiffsBean> materialDiffs) {
        // Old rows are cleared first because every resume refetches the detail; without this the
        // material rows would pile up.
        mItemCheckDetailLl.removeAllViews();
        for (int i = 0; i < materialDiffs.size(); i++) {
            CheckDetailInfo.DataBean.WarnDetailBean.MaterialDiffsBean bean = materialDiffs.get(i);
            // Each material inflates a fresh row with no parent and fills its five text fields
            // before being appended in list order.
            View inflate = View.inflate(this, R.layout.item_check_detial, null);
            TextView nameTv = (TextView) inflate.findViewById(R.id.name_tv);
            nameTv.setText(bean.getMaterialName());
            TextView checkRateTv = (TextView) inflate.findViewById(R.id.check_rate_tv);
            checkState(checkRateTv, bean.getReceiptsRatio());
            TextView numPracticalTv = (TextView) inflate.findViewById(R.id.num_practical_tv);
            numPracticalTv.setText(bean.getActualQuantity());
            TextView relationTv = (TextView) inflate.findViewById(R.id.relation_tv);
            relationTv.setText(bean.getConversion());
            TextView numConversionTv = (TextView) inflate.findViewById(R.id.num_conversion_tv);
            numConversionTv.setText(bean.getOtherQuantity());
            TextView numReceiptsTv = (TextView) inflate.findViewById(R.id.num_receipts_tv);
            numReceiptsTv.setText(bean.getDeliveryNumber());
            mItemCheckDetailLl.addView(inflate);
        }
    }

    /**
     * Always shows the ratio text as given; colors it only when mIsMove is 1, and in that case
     * percent has to be a number with an optional trailing % sign, because Float.valueOf throws on
     * anything else.
     */
    private void checkState(TextView tv, String percent) {
        tv.setText(percent);
        if (mIsMove == 1) {
            // The pattern removes only a % at the very end, so "95%" becomes "95".
            Float aFloat = Float.valueOf(percent.replaceAll("[%]$", ""));
            // The bounds are inclusive: "80%" or "120%" stay gray, while "79.5%" or "130%" use the
            // warning color.
            int textColor = (aFloat >= 80 && aFloat <= 120) ? R.color.text_color_gray : R.color.warn_ing;
            tv.setTextColor(getResources().getColor(textColor));
        }
    }

    /**
     * The date-only fields use the yyyy.MM.dd pattern, while the acceptance time also shows hours
     * and minutes.
     */
    private void initDataWithTop(CheckDetailInfo.DataBean.WarnDetailBean warnDetailBean, int isDeliveryAttr) {
        mBatchTv.setText(warnDetailBean.getBatchNo());
        mWarnDateTv.setText(TimeUtils.longToStringTime("yyyy.MM.dd", warnDetailBean.getWarnDate()));
        mDeliveryDateTv.setText(TimeUtils.longToStringTime("yyyy.MM.dd", warnDetailBean.getBatchDate()));
        // Only ledger type 1 gets the second label; every other value, 0 included, gets the first.
        if (warnDetailBean.getLedgerType() != 1) {
            mDeliveryTypeTv.setText("成品菜");
        } else {
            mDeliveryTypeTv.setText("原料");
        }
        mCountyTv.setText(warnDetailBean.getDistrictName());
        mProNameTv.setText(warnDetailBean.getSchoolName());
        mCheckDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", warnDetailBean.getDeliveryDate()));
        mExplainTv.setText("验收比率正常范围" + warnDetailBean.getRateScope());
        // States other than 1 and 4 match no case, so the state text and color stay as they were.
        switch (warnDetailBean.getWarnStat()) {
            case 1://1：警示中|| 4：已消除
                mStateTv.setText("警示中");
                mStateTv.setTextColor(getResources().getColor(R.color.warn_ing));
                break;
            case 4:
                mStateTv.setText("已消除");
                mStateTv.setTextColor(getResources().getColor(R.color.clean));
                break;
        }
        // A positive isDeliveryAttr hides the driver and contact rows and leaves their texts
        // unset; zero or negative shows them with the driver name and phone.
        if (isDeliveryAttr > 0) {
            mCarInfoLl.setVisibility(View.GONE);
            mContactLl.setVisibility(View.GONE);
        } else {
            mCarInfoLl.setVisibility(View.VISIBLE);
            mContactLl.setVisibility(View.VISIBLE);
            mDriverInfoTv.setText(warnDetailBean.getDriverName());
            mContactTv.setText(warnDetailBean.getDriverPhone());
        }
    }

    private void initDataWithItemRecord(List<CheckDetailInfo.DataBean.WarnDetailBean.OwhhListBean> owhhList) {
        // Cleared for the same reason as the material list: repeated resumes would otherwise
        // append the history again.
        mItemRecordLl.removeAllViews();
        for (int i = 0; i < owhhList.size(); i++) {
            CheckDetailInfo.DataBean.WarnDetailBean.OwhhListBean datasBean = owhhList.get(i);
            View view = View.inflate(this, R.layout.item_check_record, null);
            TextView recordTv = (TextView) view.findViewById(R.id.record_date_tv);
            // Rows are numbered from 1, so the third entry reads "3." followed by its formatted
            // creation time.
            recordTv.setText(i + 1 + "." + TimeUtils.longToStringTime("yyyy-MM-dd   HH:mm:ss", datasBean.getCreateTime()));
            TextView infoTv = (TextView) view.findViewById(R.id.record_info_tv);
            String temp = "";
            // The labelled remark is appended only when it is non-null and non-empty; otherwise
            // nothing is added after the message.
            if (datasBean.getRemark() != null && !"".equals(datasBean.getRemark())) {
                temp = "备注：" + datasBean.getRemark();
            }
            // A null message would turn into the text null through concatenation; the joined text
            // is then converted by ToDBC before display.
            infoTv.setText(ToDBC(datasBean.getMassage() + temp));
            mItemRecordLl.addView(view);
        }
    }


    // Converts full-width characters to their half-width equivalents
    private String ToDBC(String input) {
        // Works on a copy of the characters, so the input string is not changed.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Code 12288 becomes a plain space (32) and then skips the range check below.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Codes strictly between 65280 and 65375 are moved down by 65248; for example 65281
            // becomes 33 and 65313 becomes 65. Everything else stays the same.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    @Override
    protected void setData(Object data, int id) {

    }

    /**
     * Reached through the listeners set in the view injector; only the back row and the warn
     * button are wired to it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回函数
                finish();
                break;
            case R.id.warn_bt://警示按钮
                toAlertActivity("提醒");
                break;
        }
    }

    /**
     * Sends pagerType 4 together with this warning's ids and the title from the launching intent.
     * The titleStr argument is not put into the intent.
     */
    private void toAlertActivity(String titleStr) {
        Intent intent = new Intent(this, WarningAlertActivity.class);
        intent.putExtra("pagerType", 4);
        intent.putExtra("warnMasterId", mWarnMasterId);
        intent.putExtra("schoolId", mSchoolId);
        intent.putExtra("titleName", mTitleName);
        startActivity(intent);
        // Applies the stand and splash animations to the transition into the alert screen.
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }
}
