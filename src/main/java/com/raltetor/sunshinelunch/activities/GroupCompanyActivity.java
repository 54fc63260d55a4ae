/*
 * Lists the companies for a ware and date, with the ware, supplier and token read from shared
 * preferences and the date from the intent. requestData POSTs under id 1018 to one of two
 * endpoints with different parameter sets, picked by the stored industryType and supplierSource.
 * onResponse passes the reply to parseData, which refills mList, toggles the empty-state layout
 * and sets an item click that opens GroupDetailActivity. When the adapter reports a choice through
 * myClick, the chosen merchant and trace ids are stored and the list is requested again.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.InsetGroupAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.GroupCompanyBean;
import com.raltetor.sunshinelunch.listener.MyClick;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class GroupCompanyActivity extends BaseActivity {
    TextView tvName;
    TextView tvEnter;
    VRecyclerView mRecyclerview;
    LinearLayout llBack;
    ImageView ivTitle;
    TextView tvTitle;

    /**
     * Created in onInitData. myClick calls it, so a callback must not arrive before then.
     */
    private InsetGroupAdapter mAdapter = null;
    /**
     * Cleared and refilled in place by parseData, and indexed by the item click handler to build
     * the detail intent.
     */
    private ArrayList<GroupCompanyBean.DataBean> mList = new ArrayList<>();
    private String supplierName = null;
    private String day;
    private String waresId;
    private String waresSupplierName;
    private String waresName;
    private String skuCode = null;
    /**
     * Starts as "" and is set only by a myClick selection. It is sent only on the
     * COMPANYLIST_URL_NEW branch.
     */
    private String skuTraceId = "";
    private String buyerMerchantId = null;
    /**
     * The adapter's selection callback. The selected id becomes both buyerMerchantId and the
     * supplier/merchant id of the new request, while waresId stays the one read in onInitData.
     */
    private MyClick myClick = new MyClick() {
        @Override
        public void onClickParams(String id, String sId, String name) {
            buyerMerchantId = id;
            skuTraceId = sId;
            requestData(buyerMerchantId, waresId);
            mAdapter.updateSupplierName(name);
        }

        @Override
        public void onClick() {
        }
    };

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_group;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_provider_company));
        // supplierName from the intent is also reassigned from shared preferences in onInitData.
        supplierName = getIntent().getStringExtra("supplierName");
        skuCode = getIntent().getStringExtra("skuCode");
        // initView reads waresSupplierName and waresName from preferences, so it must run before
        // setText uses them.
        initView();
        setText();
    }

    private void setText() {
        if (waresSupplierName != null) tvName.setText("" + waresSupplierName);
        if (waresName != null) tvEnter.setText("" + waresName);
    }

    private void initView() {
        waresSupplierName = SPUtil.getSharedProvider("supplierName", "").toString();
        waresName = SPUtil.getSharedProvider("waresName", "").toString();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        // Pull-to-refresh is off, so the list changes only through requestData replies.
        mRecyclerview.setPullRefreshEnabled(false);
        //添加Header
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_header, null);
        TextView mName = (TextView) view.findViewById(R.id.tv_header_name);
        TextView mSelect = (TextView) view.findViewById(R.id.tv_header_select);
        mSelect.setText(getResources().getString(R.string.retro_inset));
        mName.setText("" + waresName);
        mRecyclerview.addHeaderView(view);
    }

    @Override
    protected void onInitData() {
        // The supplier name sent on the old endpoint comes from preferences here, not from the
        // intent.
        supplierName = SPUtil.getSharedProvider("supplierName", "").toString();
        day = getIntent().getStringExtra("day");
        String waresSupplierId = SPUtil.getSharedProvider("waresSupplierId", "").toString();
        waresId = SPUtil.getSharedProvider("waresId", "").toString();
        mAdapter = new InsetGroupAdapter(mContext);
        mAdapter.setData(mList, day, supplierName);
        mAdapter.setClickCall(myClick);
        mRecyclerview.setAdapter(mAdapter);
        // The first request uses the stored supplier id. Later requests from myClick pass the
        // chosen merchant id in that position instead.
        requestData(waresSupplierId, waresId);
    }

    private void requestData(String waresSupplierId, String waresId) {
        // Defaults to today's date as yyyy-MM-dd. A "day" intent extra overrides it, so aDay is
        // never null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String aDay = format.format(new Date());
        aDay = day != null ? day : aDay;

        //请求调拨公司列表
        int industryType = (int) SPUtil.getSharedProvider(mContext, "industryType", 0);
        int supplierSource = (int) SPUtil.getSharedProvider(mContext, "supplierSource", 1);
        String domainHost = MCApi.COMPANYLIST_URL;
        Map<String, String> params = new HashMap<>();
        // Example: industryType 0 with supplierSource 1 takes the else branch, which sends
        // supplyId, supplyName, supplyDate and materialId to COMPANYLIST_URL. industryType 3 or
        // supplierSource 2 switches to COMPANYLIST_URL_NEW, sends merchant, date, skuCode and
        // skuTraceId, and also stores nowMoveType 1. Null values are sent as "".
        if (industryType == 3 || supplierSource == 2) {
            SPUtil.editSharedProvider("nowMoveType", 1);
            domainHost = MCApi.COMPANYLIST_URL_NEW;
            params.put("merchantId", waresSupplierId == null ? "" : waresSupplierId);
            params.put("supplyDate", aDay == null ? "" : aDay);
            params.put("skuCode", skuCode == null ? "" : skuCode);
            params.put("skuTraceId", skuTraceId == null ? "" : skuTraceId);
        } else {
            params.put("supplyId", waresSupplierId == null ? "" : waresSupplierId);
            params.put("supplyName", supplierName == null ? "" : supplierName);
            params.put("supplyDate", aDay == null ? "" : aDay);
            params.put("materialId", waresId == null ? "" : waresId);
        }
        // The request id 1018 is the one onResponse checks for, and the activity itself is the
        // tag.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(domainHost)
                .id(1018)
                .params(params)
                .tag(this).build()
                .execute(callBack);

    }

    @Override
    protected void onResponse(String returnCode, int requestCode) {
        // Replies with any other request id are ignored.
        if (requestCode == 1018) {
            Log.d("--he", "group___sup: " + returnCode);
            parseData(returnCode);
        }
    }

    @Override
    protected void setData(Object result, int requestCode) {

    }

    /**
     * A null bean shows the empty-state layout. A status other than 200 shows the server message
     * as a toast without changing the list.
     */
    private void parseData(String returnCode) {
        GroupCompanyBean bean = RestServiceJson.getGroupCompanyBean(returnCode);
        if (bean != null) {
            if (bean.getStatus() == 200) {
                // A non-empty data list hides the empty-state layout and replaces mList's contents
                // entirely.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    llBack.setVisibility(View.GONE);
                    mList.clear();
                    mList.addAll(bean.getData());
                } else { //无数据
                    llBack.setVisibility(View.VISIBLE);
                }

                // Set again on each status-200 reply. It reads the tapped entry from mList by
                // index and passes its supplier id and buyer merchant id to the detail screen.
                mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        Intent intent = new Intent(mContext, GroupDetailActivity.class);
                        intent.putExtra("companyId", mList.get(index).getSupplierId());
                        intent.putExtra("buyerMerchantId", mList.get(index).getBuyerMerchantId());
                        startActivity(intent);
                    }
                });
                mAdapter.notifyDataSetChanged();
            } else { //message
                ToastCommon.toast(mContext, bean.getMessage());
            }
        } else { //无数据
            llBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    public void onClick(View v) {
        // Only the title icon is routed here, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_retro_common_title:
                finish();
                break;
        }
    }
}
