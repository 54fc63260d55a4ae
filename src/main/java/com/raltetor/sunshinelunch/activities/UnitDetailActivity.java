/*
 * Shows a supplier's details card and its licence list. onInitFindView binds the views, sets the
 * title and prepares a vertical VRecyclerView with paging turned off. onInitData attaches mList to
 * a GroupDetailAdapter and calls requestUnit with the id. The reply arrives in onResponse under
 * SUPPLIERDETAILS_ID. parseData then picks the supplier object, setValue fills the card and wires
 * the call buttons, and mList is cleared and refilled before the adapter is notified.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.GroupDetailAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.GroupDetail;
import com.raltetor.sunshinelunch.bean.UnitDetailBean;
import com.raltetor.sunshinelunch.utils.CallPhonePop;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.common.VTextNull;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 描述：供货单位详情类
 * Opened from the trace screens with the supplier id under "supplierid". The stored nowMoveType
 * chooses the endpoint: 0 posts supplierId to the old one, any other value asks the newer one by
 * merchantId.
 */
public class UnitDetailActivity extends BaseActivity {

    /**
     * Assigned by UnitDetailActivity$$ViewInjector inside onInitFindView.
     */
    ImageView ivIcon;
    TextView tvName;
    TextView tvContact;
    ImageView ivCall;
    TextView tvTime;
    TextView tvRegisterAddress;
    TextView tvAddress;
    VRecyclerView mRecyclerview;
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvContactName;
    ImageView ivContactCall;

    /**
     * The adapter holds this same list; parseData refills it in place.
     */
    private ArrayList<GroupDetail.DataBean.ProLicenseDtoListBean> mList = new ArrayList<>();
    private GroupDetailAdapter mAdapter = null;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_unit_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_provider_company_detail));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        // Pull-to-refresh and load-more are both off, so the list changes only when parseData
        // runs.
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLoadingMoreEnabled(false);
        // The adapter is built here, but it receives its data and is attached to the view in
        // onInitData.
        mAdapter = new GroupDetailAdapter(mContext);
    }

    @Override
    protected void onInitData() {
        String supplierId = getIntent().getStringExtra("supplierid");
        // setData receives mList while it is still empty, before the request is sent, so the first
        // draw shows no licence rows.
        mAdapter.setData(mList);
        mRecyclerview.setAdapter(mAdapter);
        // Without an id there is nothing to ask for, and the page stays unfilled.
        if (!VStringUtil.isEmpty(supplierId)) {
            requestUnit(supplierId);
        }
    }

    @Override
    protected void setData(Object o, int id) {
    }

    private void requestUnit(String supplierId) {
        //供货单位详情
        int isMove = (int) SPUtil.getSharedProvider("nowMoveType", 0);
        if (isMove != 0) {
            // Both branches send the token as an edutk header and use SUPPLIERDETAILS_ID, so
            // onResponse handles either reply the same way.
            VOkHttpUtils.get()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.SUPPLIERDETAILS_URL_NEW)
                    .addParams("merchantId", supplierId)
                    .id(MCApi.SUPPLIERDETAILS_ID)
                    .tag(this)
                    .build()
                    .execute(callBack);
        } else {
            VOkHttpUtils.post()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.SUPPLIERDETAILS_URL)
                    .addParams("supplierId", supplierId)
                    .id(MCApi.SUPPLIERDETAILS_ID)
                    .tag(this)
                    .build()
                    .execute(callBack);
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            //供货单位详情
            case MCApi.SUPPLIERDETAILS_ID:
                Log.d("--he", "unit: " + response);
                parseData(response);
                break;
        }
    }

    /**
     * A null bean or null data changes nothing. A non-200 status shows the server message. The
     * newer endpoint puts the card in supplierDto, the old one in data itself.
     */
    private void parseData(String response) {
        UnitDetailBean bean = RestServiceJson.getUnit(response);
        if (bean != null) {
            // Only status 200 counts as success. Any other status, with or without data, just
            // shows bean.getMessage() and leaves the card as it was.
            if (bean.getStatus() == 200) {
                if (bean.getData() != null) {
                    // Whichever object is chosen, the rest of this method treats it as a
                    // GroupDetail.DataBean, so both endpoints share setValue and the licence list.
                    GroupDetail.DataBean unit = bean.getData().getSupplierDto() != null ? bean.getData().getSupplierDto() : bean.getData();
                    setValue(unit);
                    // mList is cleared before the licences are added, so a repeated reply replaces
                    // the rows instead of appending to them. A null licence list leaves mList
                    // empty.
                    mList.clear();
                    if (unit.getProLicenseDtoList() != null) {
                        mList.addAll(unit.getProLicenseDtoList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastCommon.toast(mContext, bean.getMessage());
            }
        }
    }

    /**
     * Null text fields are shown as empty strings. Each call button dials its own number, or
     * toasts when that number is empty.
     */
    private void setValue(GroupDetail.DataBean unit) {
        // R.mipmap.supplier_default is passed as the placeholder for the company image.
        ImageloaderUtils.showImgaeWithPh(unit.getCompanyImage(), ivIcon, R.mipmap.supplier_default);
        tvName.setText(VTextNull.getIsEmpty(unit.getSupplierName()));
        tvContact.setText(VTextNull.getIsEmpty(unit.getCorporation()));
        tvContactName.setText(VTextNull.getIsEmpty(unit.getContacts()));
        ivCall.setBackgroundResource(R.mipmap.mc_phone);
        tvTime.setText(VTextNull.getIsEmpty(unit.getRegTime()));
        tvRegisterAddress.setText(VTextNull.getIsEmpty(unit.getRegAddress()));
        tvAddress.setText(VTextNull.getIsEmpty(unit.getAddress()));

        // The two numbers are captured as final locals each time the card is filled. A later call
        // to setValue installs new listeners, so a tap always uses the numbers from the latest
        // reply.
        final String corporationWay = unit.getCorporationWay();
        final String contact = unit.getContactWay();
        // ivCall uses corporationWay and ivContactCall uses contactWay; the two checks are
        // independent, so one button can dial while the other only shows phone_contact_null.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VStringUtil.isEmpty(corporationWay)) {
                    ToastCommon.toast(mContext, getString(R.string.phone_contact_null));
                } else {
                    CallPhonePop.showPopWindow(mContext, corporationWay);
                }
            }
        });
        ivContactCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VStringUtil.isEmpty(contact)) {
                    ToastCommon.toast(mContext, getString(R.string.phone_contact_null));
                } else {
                    CallPhonePop.showPopWindow(mContext, contact);
                }
            }
        });
    }

    /**
     * This is reached through the injector's listener on iv_common_title. Other ids fall through
     * and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }
    }
}
