/*
 * Lists the schools for one item and supplier, fetched with a single POST request. onInitFindView
 * binds the views, copies intent extras and shared-preference values into fields, and adds a
 * header row above the list. onInitData builds the adapter over mList and sends the request. The
 * reply arrives in onResponse with id 1020, and parseData refills mList from it. onInitFindView
 * must run before onInitData, because the adapter and the request read skuTraceId, merchantId and
 * the other fields that getParams_2 fills.
 */
package com.raltetor.sunshinelunch.activities;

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
import com.raltetor.sunshinelunch.adapter.InsetSchoolAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.InsetSchoolBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class InsetSchoolActivity extends BaseActivity {
    TextView tvTitleName;
    TextView tvEnter;
    VRecyclerView mRecyclerview;
    LinearLayout llBack;
    ImageView ivTitle;
    TextView tvTitle;
    /**
     * Handed to the adapter in onInitData; parseData refills this same list and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<InsetSchoolBean.DataBean> mList = new ArrayList<>();
    private InsetSchoolAdapter mAdapter = null;
    /**
     * Read from shared preferences; supplyId, merchantId, skuTraceId and supplierName below come
     * from intent extras and stay null when an extra is absent.
     */
    private String waresSupplierName = null;
    private String supplyId = null;
    private String merchantId = null;
    private String skuTraceId = null;
    private String supplierName = null;

    /**
     * Read from shared preferences and sent as materialId in the older request form.
     */
    private String waresId;
    private String supplierId;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_inset_school;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Fills the view fields through the injector, so it has to come before any use of tvTitle,
        // tvTitleName or the other views.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_inset_school));
        getParams_2();
        initHeader();
    }

    /**
     * Registered by the injector on the title image; any other view ID is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_retro_common_title) {
            finish();
        }
    }

    /**
     * 参数初始化
     */
    private void getParams_2() {
        // Preference reads default to "" and call toString(), so a missing key gives an empty
        // string rather than null.
        waresSupplierName = SPUtil.getSharedProvider("supplierName", "").toString();
        String waresName = SPUtil.getSharedProvider("waresName", "").toString();
        supplierId = getIntent().getStringExtra("supplierId");
        supplyId = getIntent().getStringExtra("supplyId");
        merchantId = getIntent().getStringExtra("merchantId");
        skuTraceId = getIntent().getStringExtra("skuTraceId");
        supplierName = getIntent().getStringExtra("supplierName");
        waresId = SPUtil.getSharedProvider("waresId", "").toString();
        tvTitleName.setText("" + waresSupplierName);
        tvEnter.setText("" + waresName);
    }

    /**
     * 初始化Header
     */
    private void initHeader() {
        String waresName = SPUtil.getSharedProvider("waresName", "").toString();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; rows only come from the request sent in onInitData.
        mRecyclerview.setPullRefreshEnabled(false);
        // Inflated without a parent; addHeaderView then places it above the adapter's rows.
        View header = LayoutInflater.from(mContext).inflate(R.layout.group_header, null);
        TextView tvName = (TextView) header.findViewById(R.id.tv_header_name);
        TextView tvSelect = (TextView) header.findViewById(R.id.tv_header_select);
        tvSelect.setText(getResources().getString(R.string.retro_inset));
        tvName.setText("" + waresName);
        mRecyclerview.addHeaderView(header);
    }

    @Override
    protected void onInitData() {
        // The adapter receives skuTraceId, which getParams_2 read from the intent.
        mAdapter = new InsetSchoolAdapter(mContext, skuTraceId);
        mAdapter.setData(mList);
        mRecyclerview.setAdapter(mAdapter);
        requestData();
    }

    /**
     * 网络请求
     */
    private void requestData() {
        // supplyDate is the intent's "day" extra when present; otherwise it is today in yyyy-MM-dd
        // form.
        String day = getIntent().getStringExtra("day");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        if (day != null) {
            time = day;
        }
        // The stored values are cast to Integer. The defaults 0 and 1 are used when the keys are
        // missing.
        int industryType = (Integer) SPUtil.getSharedProvider(mContext, "industryType", 0);

        int supplierSource = (Integer) SPUtil.getSharedProvider(mContext, "supplierSource", 1);

        Map<String, String> params = new HashMap<>();
        String moveUrl = MCApi.SCHOOLLIST_URL;
        // With industryType 3 or supplierSource 2, the newer endpoint is used, keyed by merchantId
        // and skuTraceId. Otherwise the older one is used, keyed by supplier, supply and material
        // IDs. For example, with the defaults 0 and 1, SCHOOLLIST_URL is posted with four
        // parameters. In the older form, any null ID is sent as "".
        if (industryType == 3 || supplierSource == 2) {
            moveUrl = MCApi.SCHOOLLIST_URL_NEW;
            params.put("merchantId", merchantId);
            params.put("supplyDate", time == null ? "" : time);
            params.put("skuTraceId", skuTraceId);
        } else {
            params.put("supplierId", supplierId == null ? "" : supplierId);
            params.put("supplyId", supplyId == null ? "" : supplyId);
            params.put("supplyDate", time == null ? "" : time);
            params.put("materialId", waresId == null ? "" : waresId);
        }
        // The stored token goes in the "edutk" header. Request id 1020 is how onResponse
        // recognises this reply, and callBack is supplied by the base class.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(moveUrl).id(1020).params(params).tag(this).build().execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Replies with any other id are ignored.
        switch (id) {
            case 1020:
                Log.d("--he", "school_inset: " + response);
                parseData(response);
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * 数据解析
     *
     * @param response
     */
    private void parseData(String response) {
        // Handles four cases. A null bean shows llBack. A non-200 status shows llBack and toasts
        // the server message. A 200 status with null or empty data shows llBack and leaves mList
        // as it was. A 200 status with rows hides llBack and replaces mList with them. Both 200
        // cases then refresh the adapter.
        InsetSchoolBean insetSchoolBean = RestServiceJson.getInsetSchoolBean(response);
        if (insetSchoolBean != null) {
            if (insetSchoolBean.getStatus() == 200) {
                if (insetSchoolBean.getData() != null && insetSchoolBean.getData().size() > 0) {
                    llBack.setVisibility(View.GONE);
                    mList.clear();
                    mList.addAll(insetSchoolBean.getData());
                } else {
                    llBack.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                llBack.setVisibility(View.VISIBLE);
                ToastCommon.toast(mContext, insetSchoolBean.getMessage());
            }
        } else {
            llBack.setVisibility(View.VISIBLE);
        }
    }

}
