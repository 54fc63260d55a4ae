/*
 * Shows the details of one supplying unit: an image, names, registration data, addresses, two call
 * buttons and a list of licences. onInitFindView binds the views and prepares the recycler and
 * adapter. onInitData uses both of these, so it depends on onInitFindView having run first. It
 * then picks an id from the intent and sends one GET request tagged with id 1019. onResponse
 * routes that id to parseData, which fills the views and refills mList, the list the adapter was
 * given.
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
 * 描述：供餐单位详情类
 */

public class GroupDetailActivity extends BaseActivity {


    /**
     * These fields are package-private so that GroupDetailActivity$$ViewInjector can assign them
     * when ButterKnife.inject runs. They are null before that call.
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
     * Handed to the adapter in onInitData. parseData refills it in place and then calls
     * notifyDataSetChanged instead of passing a new list.
     */
    private ArrayList<GroupDetail.DataBean.ProLicenseDtoListBean> mList = new ArrayList<>();
    private GroupDetailAdapter mAdapter = null;

    /**
     * Both are read from preferences in onInitData, with defaults 0 and 1. industryType 3 or
     * supplierSource 2 switches both the intent extra and the endpoint to the merchant-based form.
     */
    private int industryType;
    private int supplierSource;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_unit_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {

        // Must come before any view field is touched below, because this call fills them.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_provider_company_detail));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        // Both are switched off, since the list is filled only from the single detail reply.
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLoadingMoreEnabled(false);
        // Created here but attached to the recycler only in onInitData, after its data list is
        // set.
        mAdapter = new GroupDetailAdapter(mContext);
    }

    @Override
    protected void onInitData() {
        String companyId = getIntent().getStringExtra("companyId");
        String buyerMerchantId = getIntent().getStringExtra("buyerMerchantId");
        // The casts expect Integer values under these keys.
        industryType = (int) SPUtil.getSharedProvider(mContext,"industryType",0);
        supplierSource = (int) SPUtil.getSharedProvider(mContext,"supplierSource",1);
        mAdapter.setData(mList);
        mRecyclerview.setAdapter(mAdapter);
        // Example: industryType 3 uses buyerMerchantId whatever supplierSource is, while
        // industryType 0 with supplierSource 1 uses companyId. An empty or missing id sends no
        // request, so the screen keeps only its title.
        if (industryType==3||supplierSource==2) {
            if (!VStringUtil.isEmpty(buyerMerchantId)) {
                requestSupplier(buyerMerchantId);
            }
        } else {
            if (!VStringUtil.isEmpty(companyId)) {
                requestSupplier(companyId);
            }
        }
    }
    @Override
    protected void setData(Object o, int id) {
    }

    /**
     * Repeats the condition from onInitData. The argument is therefore a merchant id for
     * COMPANYDETAILS_URL_NEW, or a company id for COMPANYDETAILS_URL.
     */
    private void requestSupplier(String companyId) {
        //供餐单位详情
        String moveUrl = MCApi.COMPANYDETAILS_URL + "?companyId=" + companyId;
        if(industryType==3||supplierSource==2){
             moveUrl = MCApi.COMPANYDETAILS_URL_NEW + "?merchantId=" + companyId;
        }else{
            moveUrl = MCApi.COMPANYDETAILS_URL + "?companyId=" + companyId;
        }

        // The stored token goes in the edutk header. Id 1019 lets onResponse recognise the reply,
        // and tag(this) ties the request to this activity.
        VOkHttpUtils.get().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(moveUrl).id(1019).tag(this).build().execute(callBack);
    }


    @Override
    protected void onResponse(String response, int id) {

        switch (id) {
            //供餐单位详情
            case 1019:
                Log.d("--he", "company: " + response.toString());
                parseData(response);
                break;
        }
    }

    /**
     * Parsing that yields null changes nothing. A status other than 200 shows the server message
     * as a toast. Status 200 without data also changes nothing. The licence list is replaced only
     * when the reply holds at least one entry, so a null or empty list keeps the earlier entries.
     */
    private void parseData(String response) {
        GroupDetail bean = RestServiceJson.getGroupDetail(response);
        if (bean != null) {
            if (bean.getStatus() == 200) {
                if (bean.getData() != null) {
                    setValue(bean);
                    if (bean.getData().getProLicenseDtoList()!=null&&bean.getData().getProLicenseDtoList().size()>0){
                        mList.clear();
                        mList.addAll(bean.getData().getProLicenseDtoList());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                ToastCommon.toast(mContext, bean.getMessage());
            }
        }
    }

    /**
     * Relies on parseData having checked that getData() is non-null. Null text values become empty
     * strings, while the registration time goes through VTextNull.getIsEmpty instead.
     */
    private void setValue(GroupDetail bean) {
        ImageloaderUtils.showImgaeWithPh(bean.getData().getCompanyImage(), ivIcon, R.mipmap.supplier_default);
        tvName.setText(bean.getData().getSupplierName() == null ? "" : bean.getData().getSupplierName());
        tvContact.setText(bean.getData().getCorporation() == null ? "" : bean.getData().getCorporation());
        tvContactName.setText(bean.getData().getContacts() == null ? "" : bean.getData().getContacts());
        ivCall.setBackgroundResource(R.mipmap.mc_phone);
        tvTime.setText(VTextNull.getIsEmpty(bean.getData().getRegTime()));
        tvRegisterAddress.setText(bean.getData().getRegAddress() == null ? "" : bean.getData().getRegAddress());
        tvAddress.setText(bean.getData().getAddress() == null ? "" : bean.getData().getAddress());

                        // Held in final locals so the listeners keep the numbers from this reply.
                        // ivCall uses the corporation number and ivContactCall the contact number.
                        // An empty number shows a toast instead of the call popup.
                        final String corporationWay = bean.getData().getCorporationWay();
                        final String contact = bean.getData().getContactWay();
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
     * Reached through the title image listener set by the injector. Only the R.id.iv_common_title
     * id closes the screen; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }
    }



}
