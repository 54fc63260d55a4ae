/*
 * Shows the detail of one sample-retention (留样) record. onInitFindView reads the school, supplier,
 * menu group, cater type, day and dish name passed in the Intent, picks the title by account type
 * and prepares a three-column picture grid. onInitData posts a request with id 1040, and its reply
 * goes through onResponse to parseData and then to setText. setText fills the header labels,
 * switches the layout between the retained and not-retained cases, rebuilds the picture list and
 * adds one row per retained dish, and each row can open RetentionStatusActivity.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.daily.bean.Dish;
import com.raltetor.sunshinelunch.daily.bean.SampleDetail;
import com.raltetor.sunshinelunch.kitchen_waste.adapter.KitchenDetailAdapter;
import com.raltetor.sunshinelunch.ui.daily.RetentionStatusActivity;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.util.StringUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.Date;

import ssit.com.commonlibrary.view.common.VTextNull;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class RetentinDetailActivity extends BaseActivity {

    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.iv_title_left_text)
    TextView tvTitle;

    @InjectView(R.id.tv_retention_name)
    TextView tvRetentionName;
    @InjectView(R.id.tv_retention_spec_inter)
    TextView tvInterNation;
    @InjectView(R.id.tv_retention_spec_lunch)
    TextView tvLunch;
    @InjectView(R.id.tv_retention_company)
    TextView tvCompany;
    @InjectView(R.id.tv_retention_type)
    TextView tvType;
    @InjectView(R.id.tv_retention_date)
    TextView tvDate;
    @InjectView(R.id.tv_retention_variety_name)
    TextView varietyName;
    @InjectView(R.id.tv_retention_time)
    TextView tvTime;
    @InjectView(R.id.ll_retention_type)
    LinearLayout llType;
    @InjectView(R.id.tv_retention_notice)
    TextView tvNotice;
    @InjectView(R.id.ll_retention_quality)
    LinearLayout llQuality;

    @InjectView(R.id.vr_waste_detail)
    VRecyclerView mRecyclerView;

    /**
     * Picture addresses that back the grid adapter; when there are no pictures it holds one empty
     * string, so the grid still draws a single cell.
     */
    private ArrayList<String> list = new ArrayList<>();

    private KitchenDetailAdapter mAdapter = null;
    @InjectView(R.id.ll_compliance_status)
    LinearLayout ll_compliance_status;
    @InjectView(R.id.tv_item_report_time)
    TextView tv_item_report_time;
    @InjectView(R.id.tv_compliance_status)
    TextView tv_compliance_status;

    /**
     * Dish entries of the latest reply; setText clears and refills this list before it rebuilds
     * the rows in llType.
     */
    private ArrayList<SampleDetail.DishesListBean> mData = new ArrayList<>();

    private String packageId = null;
    private String day = null;
    private String supplierName = null;
    private String caterTypeName = null;
    private String menuGroupName = null;
    private String schoolName = null;
    private String dishName = null;
    /**
     * Timestamps taken from the reply and formatted with the yyyy-MM-dd pattern; both stay 0 until
     * a reply has been shown.
     */
    private long supplyDate = 0L;
    private long reservedDate = 0L;

    /**
     * User type read from shared preferences, with 0 as the default; here it only decides the
     * title text.
     */
    private int sourceType = 0;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_retention_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {

        ButterKnife.inject(this);

        //接收页面所需数据
        packageId = getIntent().getStringExtra("packageId");
        day = getIntent().getStringExtra("day");
        supplierName = getIntent().getStringExtra("supplierName");
        caterTypeName = getIntent().getStringExtra("caterTypeName");
        menuGroupName = getIntent().getStringExtra("menuGroupName");
        schoolName = getIntent().getStringExtra("schoolName");
        dishName = getIntent().getStringExtra("dishName");

        // The Integer cast assumes userType was stored as an int.
        sourceType = (Integer) SPUtil.getSharedProvider(this, "userType", 0);
        //判断账号类型显示相关功能
        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
            tvTitle.setText(getString(R.string.hover_register));
        } else {
            tvTitle.setText(getString(R.string.hover));
        }

        GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setRefreshing(false);

        mAdapter = new KitchenDetailAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);

        // Seeds the grid with one empty entry before any reply arrives, so it shows one empty cell
        // rather than nothing.
        if (list.size() == 0) {
            list.add("");
        }
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onInitData() {
        // A stored value of 0 means no merchant date; it is then sent as an empty string, and so
        // is a null packageId.
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);

        // onResponse checks the id 1040 to send the body to parseData; the request is tagged with
        // the context.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.RESERVE_INFO_URL).id(1040)
                .addParams("packageId", packageId == null ? "" : packageId)
                .addParams("refOrgMerchantDate", refOrgMerchantDate != 0 ? refOrgMerchantDate + "" : "")
                .addParams("nowadays", day)
                .addParams("caterTypeName", caterTypeName)
                .addParams("schoolName", schoolName)
                .tag(mContext)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {

        // Responses with any other id are ignored.
        if (id == 1040) {
            Log.d("--he", "onResponse: reserve_info" + response);
            parseData(response);
        }

    }

    private void parseData(String response) {

        BaseBean<SampleDetail> reply = RestServiceJson.getSampleDetail(response);

        // If the reply does not parse or carries no data, the method returns silently, so no toast
        // appears even when the status is not 200.
        if (reply == null || reply.getData() == null) {
            return;
        }

        // Only status 200 fills the screen; any other status shows the server message and leaves
        // the views unchanged.
        if (200 == reply.getStatus()) {
            setText(reply.getData());
        } else {
            ToastCommon.toast(mContext, reply.getMessage());
        }

    }

    @Override
    protected void setData(Object object, int id) {

    }

    /**
     * 详情
     */
    private void setText(SampleDetail data) {

        // A reserved value of 0 is the not-retained case. Every other value takes the retained
        // branch, but dish rows below are added only when it is exactly 1.
        if (data.getReserved() == 0) { //未留样

            tvType.setText(getString(R.string.hover_retention_no));
            tvType.setTextColor(getResources().getColor(R.color.retention_red));

            llQuality.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);

            varietyName.setVisibility(View.VISIBLE);
            varietyName.setText("菜品名称：" + VTextNull.getIsEmpty(dishName));
            tvCompany.setText("团餐公司：" + VTextNull.getIsEmpty(supplierName));

        } else { //已留样

            tvType.setText(getString(R.string.hover_retention_end));
            tvType.setTextColor(getResources().getColor(R.color.color_text_green));

            llQuality.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            ll_compliance_status.setVisibility(View.VISIBLE);

            varietyName.setVisibility(View.GONE);
            // This is first set from the top-level data, then overwritten with the sample's own
            // status when a sample is present.
            tv_compliance_status.setText(VTextNull.getIsEmpty(data.getComplianceStatus()));
            if (data.getReserveSample() != null) {
                reservedDate = data.getReserveSample().getSupplyDate();
                String hour = null;
                String minute = null;
                // Hour and minute are padded to two digits, so hour 7 and minute 5 give 07:05,
                // which keeps the time text in the form parsed below.
                if (data.getReserveSample().getReserveHour() < 10) {
                    hour = "0" + data.getReserveSample().getReserveHour() + "";
                } else {
                    hour = data.getReserveSample().getReserveHour() + "";
                }
                if (data.getReserveSample().getReserveMinute() < 10) {
                    minute = "0" + data.getReserveSample().getReserveMinute() + "";
                } else {
                    minute = data.getReserveSample().getReserveMinute() + "";
                }
                String yanTime = VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", reservedDate)) + " " + hour + ":" + minute;
                tvTime.setText("留样时间：" + yanTime);

                tvNotice.setText(VTextNull.getIsEmpty(data.getReserveSample().getRemark()));
                tvCompany.setText("团餐公司：" + VTextNull.getIsEmpty(supplierName));
                tv_item_report_time.setText(VTextNull.getIsEmpty(data.getReserveSample().getReportTime()));
                tv_compliance_status.setText(VTextNull.getIsEmpty(data.getReserveSample().getComplianceStatus()));
                // The colour is set back to the normal state first, so a view that was warned on
                // an earlier call does not keep the warning colour.
                tvTime.setTextColor(mContext.getResources().getColor(R.color.mc_batch_state));
                if (data.getReserveSample().getReportTime() != null) {
                    // Both strings get :00 appended for seconds before parsing. A compareTo result
                    // of 1 means the retention time is later than the report time, and that turns
                    // the time text to the warning colour.
                    Date reportDate = StringUtil.Companion.toDate(data.getReserveSample().getReportTime() + ":00");
                    Date checkDate = StringUtil.Companion.toDate(yanTime + ":00");
                    if (reportDate != null && checkDate != null) {
                        int compare = checkDate.compareTo(reportDate);
                        if (compare == 1) {
                            tvTime.setTextColor(mContext.getResources().getColor(R.color.warn_ing));
                        }
                    }
                }

            } else {
                // Without sample details the time line shows only its label, and the notice is
                // cleared.
                tvTime.setText("留样时间：");
                tvNotice.setText("");
            }

        }

        // When samplePics is null, the grid keeps whatever it showed before.
        if (data.getSamplePics() != null) {

            list.clear();

            // Each picture name is prefixed with lookUrl, so base/ and a.jpg give base/a.jpg. With
            // a null lookUrl nothing is added, and the single empty entry below is used.
            if (data.getLookUrl() != null) {
                for (String item : data.getSamplePics()) {
                    list.add(data.getLookUrl() + item);
                }
            }
            if (list.size() == 0) {
                list.add("");
            }

            mAdapter.setData(list);
            mAdapter.notifyDataSetChanged();
        }

        tvRetentionName.setText(VTextNull.getIsEmpty(schoolName));
        tvInterNation.setText(VTextNull.getIsEmpty(menuGroupName));
        tvLunch.setText(VTextNull.getIsEmpty(caterTypeName));
        supplyDate = data.getSupplyDate();
        tvDate.setText("就餐日期：" + VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", supplyDate)));
        mData.clear();
        if (data.getReserveSampleDishesList() != null && data.getReserveSampleDishesList().size() > 0) {
            mData.addAll(data.getReserveSampleDishesList());
        }
        // Rows from an earlier reply are removed, so calling this again does not duplicate them.
        llType.removeAllViews();

        if (1 == data.getReserved()) {
            //循环添加食物
            for (int i = 0; i < mData.size(); i++) {
                // Each row gets its own final Dish, which that row's click listener captures, so a
                // click opens the details of that row's dish.
                final Dish dish = new Dish();
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retenton_quality, null);
                TextView tvName = (TextView) ll.findViewById(R.id.tv_retention_key);
                TextView tvValue = (TextView) ll.findViewById(R.id.tv_retention_value);
                LinearLayout ll_status = (LinearLayout) ll.findViewById(R.id.ll_status);
                TextView tv_item_agreement = (TextView) ll.findViewById(R.id.tv_item_agreement);

                tvName.setText(VTextNull.getIsEmpty(mData.get(i).getDishes()));
                tvValue.setText(mData.get(i).getQuantity() + "");
                dish.setDishes(mData.get(i).getDishes());

                if (mData.get(i).getIsConsistent() != null) {
                    dish.setIsConsistent(mData.get(i).getIsConsistent());
                }
                if (mData.get(i).getIsConsistentRemark() != null) {
                    dish.setIsConsistentRemark(mData.get(i).getIsConsistentRemark());
                }
                // An isConsistent of 1 shows 不一致 and any other non-null value shows 一致; a row with
                // a null isConsistent gets neither the text nor a click handler.
                if (mData.get(i).getIsConsistent() != null) {
                    tv_item_agreement.setText(mData.get(i).getIsConsistent() == 1 ? "不一致" : "一致");
                    ll_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RetentinDetailActivity.this, RetentionStatusActivity.class);
                            intent.putExtra("item", dish);
                            intent.putExtra("flag", true);
                            startActivity(intent);
                        }
                    });
                }

                llType.addView(ll);
            }

        }
    }

    /**
     * Bound to the title image and the retention type label. The switch acts only on the
     * iv_common_title id, where it finishes the screen; any other id does nothing.
     */
    @OnClick({R.id.iv_title, R.id.tv_retention_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }
    }

}
