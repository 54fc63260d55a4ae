/*
 * Shows the trace screen for one supplier. onInitFindView binds the views, reads the menu group,
 * cater type, ledger type, supplier name, date and a serialized supplier list from the launching
 * Intent, and adds a header to the recycler. onInitData then builds the adapter with those values
 * and requests the supplier record. The reply comes back through onResponse under id 1011 to
 * parseData, which hands the record, the Intent's supplier list and the name to the adapter. The
 * Intent fields must be read before onInitData runs, because setParams and setData use them.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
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
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.SupplierAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.bean.SupplierBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 功能:单位溯源
 */

public class SupplierActivity extends BaseActivity {
    @InjectView(R.id.tv_supplier_title_name)
    TextView tvTitleName;
    @InjectView(R.id.ll_supplier_back)
    LinearLayout llBack;
    @InjectView(R.id.iv_retro_common_title)
    ImageView ivTitle;
    @InjectView(R.id.tv_retro_common_title)
    TextView tvTitle;
    @InjectView(R.id.retro_supply_title_date)
    TextView tvTitleDate;
    @InjectView(R.id.rv_retro_supplier)
    VRecyclerView mRecyclerView;
    private Context mContext;
    private SupplierAdapter mAdapter;
    /**
     * Holds at most one supplier record, because parseData clears it before adding the single
     * SupplierDto from a reply.
     */
    private ArrayList<SupplierBean.DataBean.SupplierDtoBean> list = new ArrayList<>();
    private String name = null;
    private String menuGroupName;
    private String caterTypeName;
    /**
     * Defaults to 0 when the Intent carries no ledgerType extra, and is passed unchanged to the
     * adapter.
     */
    private int ledgerType;
    /**
     * Stays null when the Intent has no "list" extra; setCompany and the adapter both receive it
     * as it is.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = null;//供应商分好了

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_supplier;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        mContext = this;
        tvTitle.setText(getResources().getString(R.string.retro_provider));
        //添加RecyclerView布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, and requestData is only called from onInitData, so the list
        // loads once per screen.
        mRecyclerView.setPullRefreshEnabled(false);

        menuGroupName = getIntent().getStringExtra("menuGroupName");
        caterTypeName = getIntent().getStringExtra("caterTypeName");
        ledgerType = getIntent().getIntExtra("ledgerType", 0);
        name = getIntent().getStringExtra("name");//供应商名称
        String date = getIntent().getStringExtra("date");
        // The cast assumes the sender stored an ArrayList of supplier map entries under "list"; a
        // different type fails here with a ClassCastException.
        listCompany = (ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean>) getIntent().getSerializableExtra("list");
        //添加头部
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.information_header, null);
        TextView name1 = (TextView) headerView.findViewById(R.id.tv_header_name);//供应商名称
        TextView inter = (TextView) headerView.findViewById(R.id.tv_info_header_inter);
        TextView finsh = (TextView) headerView.findViewById(R.id.tv_info_header_finish);
        TextView lunch = (TextView) headerView.findViewById(R.id.tv_info_header_lunch);
        View vSupplierHeader = (View) headerView.findViewById(R.id.view_supplier_header);
        LinearLayout llInformationHeader = (LinearLayout) headerView.findViewById(R.id.ll_information_header);
        LinearLayout llInfoShow = (LinearLayout) headerView.findViewById(R.id.ll_info_show);
        // The shared header layout also carries food sections. Hiding those and showing
        // view_supplier_header makes it display as a supplier header.
        llInformationHeader.setVisibility(View.GONE);//食品隐藏
        llInfoShow.setVisibility(View.GONE);
        vSupplierHeader.setVisibility(View.VISIBLE);//单位显示==区分食品和单位
        //供应商订货下的供应商(单位标题展示)
        LinearLayout lcompany = (LinearLayout) headerView.findViewById(R.id.info_company);
        // setType hides the inter, finish and lunch labels, so none of the food status labels
        // appear.
        setType(inter, finsh, lunch);//食品中
        // When the extra is null or empty, the label keeps its layout text; the date below works
        // the same way.
        if (!VStringUtil.isEmpty(name)) {
            name1.setText(name);
        }
        if (!VStringUtil.isEmpty(date)) {
            tvTitleDate.setText(date);
        }
        // Added once here; the header then sits above the adapter rows set in onInitData.
        mRecyclerView.addHeaderView(headerView);
    }

    private void setType(TextView inter, TextView finsh, TextView lunch) {
        inter.setVisibility(View.GONE);
        lunch.setVisibility(View.GONE);
        finsh.setVisibility(View.GONE);
    }

    /**
     * Rebuilds lcompany from listCompany with one retro_first row per entry, titled with its
     * supplier name. Tapping a row opens UnitDetailActivity with that entry's id under
     * "supplierid". removeAllViews runs first, so a null or empty list leaves lcompany empty.
     */
    private void setCompany(LinearLayout lcompany) {
        lcompany.removeAllViews();
        if (listCompany != null && listCompany.size() > 0) {
            for (int i = 0; i < listCompany.size(); i++) {
                LinearLayout llfoodDetail = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retro_first, null);
                TextView tt = (TextView) llfoodDetail.findViewById(R.id.retro_first_name);
                LinearLayout llfirst = (LinearLayout) llfoodDetail.findViewById(R.id.ll_retro_first);

                String titleSupplyerName = listCompany.get(i).getSupplierName();
                // Final local, so each row's listener keeps its own supplier id.
                final String id = listCompany.get(i).getSupplierId();
                tt.setText(titleSupplyerName);
                llfirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SupplierActivity.this.mContext, UnitDetailActivity.class);
                        intent.putExtra("supplierid", id);
                        SupplierActivity.this.startActivity(intent);
                    }
                });
                lcompany.addView(llfoodDetail);
            }
        }
    }

    @Override
    protected void onInitData() {
        mAdapter = new SupplierAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        // Parameters are set before any data arrives, so the first setData already sees them.
        mAdapter.setParams(menuGroupName, caterTypeName, ledgerType);
        // The title comes from shared preferences, not the Intent; an empty stored value leaves
        // the title text unchanged.
        String titleName = SPUtil.getSharedProvider("titleName", "").toString();
        String titleSupplyerName = SPUtil.getSharedProvider("titleSupplyerName", "").toString();
        if (!VStringUtil.isEmpty(titleName)) {
            tvTitleName.setText(titleName);
        }
        // A missing extra gives null, which requestData sends as an empty string.
        String supplierId = getIntent().getStringExtra("supplierId");
        requestData(supplierId);
    }

    private void requestData(String supplierId) {
        // A nonzero nowMoveType selects a GET to TRACESUPPLIER_URL_NEW with the id as merchantId.
        // Zero, also the default when unset, selects a POST to TRACESUPPLIER_URL with it as
        // supplierId. Both send the stored token in the edutk header and use request id 1011, so
        // onResponse routes either reply to parseData.
        int isMove = (int) SPUtil.getSharedProvider("nowMoveType", Integer.valueOf(0));
        if (isMove != 0) {
            VOkHttpUtils.get()
                    .addHeader("edutk", SPUtil.getSharedProvider(this, "token", "").toString())
                    .url(MCApi.TRACESUPPLIER_URL_NEW)
                    .id(1011)
                    .tag(this)
                    .addParams("merchantId", supplierId != null ? supplierId : "")
                    .build()
                    .execute(callBack);
        } else {
            VOkHttpUtils.post()
                    .addHeader("edutk", SPUtil.getSharedProvider(this, "token", "").toString())
                    .url(MCApi.TRACESUPPLIER_URL)
                    .id(1011)
                    .tag(this)
                    .addParams("supplierId", supplierId != null ? supplierId : "")
                    .build()
                    .execute(callBack);
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        // Only id 1011 is handled; replies with any other id are ignored.
        switch (id) {
            case 1011:
                Log.d("--he", "supplier: " + response);
                parseData(response);
                break;
        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    /**
     * Only status 200 with non-null data updates the adapter. A non-200 status shows the server
     * message as a toast, and a null bean is ignored.
     */
    private void parseData(String response) {
        SupplierBean bean = RestServiceJson.getSupplier(response);
        if (bean != null) {
            if (bean.getStatus() == 200) {
                if (bean.getData() != null) {
                    // With no SupplierDto, list is not cleared and keeps its earlier contents, so
                    // on the first load it stays empty.
                    if (bean.getData().getSupplierDto() != null) {
                        list.clear();
                        list.add(bean.getData().getSupplierDto());
                    }
                    mAdapter.setData(list, listCompany, name);
                    mAdapter.notifyDataSetChanged();

                    // An empty list, for example status 200 with no SupplierDto on the first load,
                    // makes llBack visible.
                    if (list.size() == 0) {
                        llBack.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToastCommon.toast(mContext, bean.getMessage());
            }
        }
    }

    @OnClick({
            R.id.iv_retro_common_title
    })
    public void onClick(View view) {
        // Reached through the injector's listener on the title image; finish closes this screen.
        switch (view.getId()) {
            case R.id.iv_retro_common_title:
                finish();
                break;
        }
    }
}
