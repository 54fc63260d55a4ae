/*
 * Shows one waste-oil collection record from the launching Intent's extras: date, kind, district,
 * project site, collecting unit, weight, collector, and a three-column photo grid. onInitFindView
 * injects the views, sets the title and reads sourceType from shared preferences. onInitData,
 * which needs those first, reads the extras, fills the labels through setText and hands the
 * prefixed image URLs to the adapter. The network hooks onResponse and setData do nothing.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.kitchen_waste.adapter.KitchenDetailAdapter;
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.common.VTextNull;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 废油脂详情
 */
public class WasteOilDetailActivity extends BaseActivity {
    ImageView ivCommonTitle;
    TextView tvCommonTitle;
    TextView tvDate;
    TextView tvType;
    TextView tvCounty;
    TextView tvProject;
    TextView tvUnit;
    TextView tvQuality;
    TextView tvPerson;
    VRecyclerView mRecyclerView;
    /**
     * Holds lookUrl plus each image name from list, in the same order as the Intent gave them.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private ArrayList<String> list = null;
    private KitchenDetailAdapter mAdapter = null;
    /**
     * User type from shared preferences; setText compares it with 1, 3 and 8.
     */
    private int sourceType = 0;
    /**
     * Read from the "secontType" extra with default 0; setText maps it to the label on tvType.
     */
    private int secontType; // 废油种类


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_waste_oil_detail;
    }


    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvCommonTitle.setText("详情页");
        // Has to run before onInitData so setText sees the stored user type rather than 0.
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        initRecy();

    }

    /**
     * 初始化列表
     */
    private void initRecy() {
        // Three columns per row. Refresh is turned off because all data arrives with the Intent.
        GridLayoutManager mgr = new GridLayoutManager(mContext, 3);
        mRecyclerView.setLayoutManager(mgr);
        mRecyclerView.setRefreshing(false);
    }


    @Override
    protected void onInitData() {
        list = getIntent().getStringArrayListExtra("imageList");
        String lookUrl = getIntent().getStringExtra("lookUrl");
        secontType = getIntent().getIntExtra("secontType", 0);
        setText();

        // No imageList extra, or an empty one, means no URLs and an empty grid.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // For example, lookUrl "base/" with name "x.jpg" yields "base/x.jpg".
                mData.add(lookUrl + list.get(i));
            }
        }
        // Created after mData is built, then given the data and notified so the grid draws it.
        mAdapter = new KitchenDetailAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResponse(String result, int id) {

    }

    @Override
    protected void setData(Object result, int id) {
    }


    private void setText() {
        String recyclerDate = getIntent().getStringExtra("recyclerDate");
        String schoolName = getIntent().getStringExtra("schoolName");
        String recyclerName = getIntent().getStringExtra("recyclerName");
        String recyclerNumber = getIntent().getStringExtra("recyclerNumber");
        String contact = getIntent().getStringExtra("contact");
        String districName = getIntent().getStringExtra("districName");
        // 这些用户类型不显示区县和项目点
        if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
            tvCounty.setVisibility(View.GONE);
            tvProject.setVisibility(View.GONE);
        } else {
            // Any other sourceType, including the default 0, shows both lines with values passed
            // through VTextNull.getIsEmpty.
            tvCounty.setVisibility(View.VISIBLE);
            tvProject.setVisibility(View.VISIBLE);
            tvCounty.setText("区县: " + VTextNull.getIsEmpty(districName));
            tvProject.setText("项目点: " + VTextNull.getIsEmpty(schoolName));
        }
        // secontType 1 uses the waste_oil string resource and 2 a fixed oily-wastewater text. Any
        // other value, including the default 0, leaves only the label.
        if (secontType == 1) {
            tvType.setText("种类:" + getString(R.string.waste_oil));
        } else if (secontType == 2) {
            tvType.setText("种类:含油废水");
        } else {
            tvType.setText("种类:");
        }
        tvDate.setText("回收日期: " + VTextNull.getIsEmpty(recyclerDate));
        tvUnit.setText("回收单位: " + VTextNull.getIsEmpty(recyclerName));
        // Quantity here is shown in kilograms rather than the bucket count used on the kitchen
        // detail screen.
        tvQuality.setText("数量: " + VTextNull.getIsEmpty(recyclerNumber) + "公斤");
        tvPerson.setText("回收人: " + VTextNull.getIsEmpty(contact));
    }


    /**
     * Called by the injected click listener; a click on the title image ends the activity.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_common_title) {
            finish();
        }
    }
}
