/*
 * Shows the trace details for one item: a header with the item name, its supplier units, type
 * labels and rows of second-processing batches, followed by a raw-material list drawn by
 * InformationFinishedAdapter. onInitFindView builds the header from intent extras, and onInitData
 * reads further extras and shared preferences, sets up the adapter and sends one request. The
 * reply, tagged id 1009, comes back through onResponse to parseData. parseData fills list and
 * listMaster, rebuilds the batch rows, sets llBack's visibility and refreshes the adapter. Tapping
 * a supplier opens UnitDetailActivity, and tapping a batch number opens BatchActivity.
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

import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.InformationFinishedAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.InformationBean;
import com.raltetor.sunshinelunch.bean.MaterialInfo;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import okhttp3.MediaType;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class FinishedInformationActivity extends BaseActivity {

    /**
     * Expand/collapse flag read and flipped by the click listener of every batch row built in
     * setFinishDetail; true means the next tap expands.
     */
    public boolean isShow = true;
    private TextView tvTitle;
    private VRecyclerView mRecyclerView;
    private LinearLayout llInfo;
    private Context mContext;
    private LinearLayout llFinishDetail;
    private InformationFinishedAdapter adapter = null;
    /**
     * Supplier units passed in through the "list" extra; may be null, which setCompany and the
     * adapter receive as is.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = null;
    /**
     * Raw-material rows handed to the adapter; replaced in parseData only when the reply has at
     * least one entry.
     */
    private ArrayList<InformationBean.DataBean.LedgerDtoListBean> list = new ArrayList<>();
    /**
     * Second-processing batches; each entry becomes one row inside llFinishDetail.
     */
    private ArrayList<InformationBean.DataBean.LedgerMasterListBean> listMaster = new ArrayList<>();
    private LinearLayout llBack;
    private TextView tvTitleName;
    private TextView tvTitleDate;
    private ImageView ivTitle;
    private String supplyDateMenu = null;
    /**
     * Supplier name read from shared preferences in onInitData and passed to the adapter in
     * parseData.
     */
    private String titlesupplyername;
    /**
     * Used together with skuCodeList only for the JSON request, taken when nowMoveType is not 0.
     */
    private String[] orderCodeList;
    private String[] skuCodeList;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_info_finish;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // initView must run first, because the lines below use tvTitle and mRecyclerView, which it
        // assigns.
        initView();

        //设置标题
        tvTitle.setText(getResources().getString(R.string.retro_information));

        // Set before setCompany and setType, which inflate views and read strings through
        // mContext.
        mContext = this;
        // 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // 垂直布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The list is filled by a single request, so pull-to-refresh is turned off.
        mRecyclerView.setPullRefreshEnabled(false);
        //单位名称
        String retroName = getIntent().getStringExtra("retroName");
        // Unchecked cast of a Serializable extra; yields null when the caller put no "list" extra.
        listCompany = (ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean>) getIntent().getSerializableExtra("list");
        // The header is inflated with no parent and attached to the recycler view at the end, so
        // it scrolls with the adapter rows.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_info_finished, null);

        TextView tvHeader = (TextView) headerView.findViewById(R.id.tv_header_name_finished);
        LinearLayout llCompany = (LinearLayout) headerView.findViewById(R.id.info_finish_company);
        // Kept as a field so parseData can hide or show the raw-material section once the reply
        // arrives.
        llInfo = (LinearLayout) headerView.findViewById(R.id.ll_finish_info);

        // Kept as a field; setFinishDetail later fills it with one row per batch.
        llFinishDetail = (LinearLayout) headerView.findViewById(R.id.ll_info_finished);
        TextView tvInter = (TextView) headerView.findViewById(R.id.tv_info_inter);
        //第二次加工
        TextView tvFinish = (TextView) headerView.findViewById(R.id.tv_info_finish);
        TextView tvLunch = (TextView) headerView.findViewById(R.id.tv_info_lunch);


        setCompany(llCompany);
        setType(tvInter, tvFinish, tvLunch);

        tvHeader.setText(retroName);
        mRecyclerView.addHeaderView(headerView);

    }

    //设置第二次类型
    private void setType(TextView tvInter, TextView tvFinish, TextView tvLunch) {
        // An absent or empty label hides its TextView instead of showing a blank.
        String menuGroupName = getIntent().getStringExtra("menuGroupName");
        String caterTypeName = getIntent().getStringExtra("caterTypeName");
        int ledgerType = getIntent().getIntExtra("ledgerType", 0);

        if (VStringUtil.isEmpty(menuGroupName)) {
            tvInter.setVisibility(View.GONE);
        } else {
            tvInter.setText(menuGroupName);
            tvInter.setVisibility(View.VISIBLE);
        }

        if (VStringUtil.isEmpty(caterTypeName)) {
            tvLunch.setVisibility(View.GONE);
        } else {
            tvLunch.setText(caterTypeName);
            tvLunch.setVisibility(View.VISIBLE);
        }

        // Only ledgerType 2 gets the second-processing label; any other value, including the
        // default 0 when the extra is missing, gets the processed-material label.
        if (ledgerType == 2) {
            tvFinish.setText(mContext.getString(R.string.retro_second_finish_food));
        } else {
            tvFinish.setText(mContext.getString(R.string.variety_deal_material));
        }

    }

    private void initView() {
        mRecyclerView = (VRecyclerView) findViewById(R.id.vr_finish_info);
        tvTitleName = (TextView) findViewById(R.id.tv_info_finish_title_name);
        tvTitle = (TextView) findViewById(R.id.tv_retro_common_title);
        llBack = (LinearLayout) findViewById(R.id.ll_info_back);

        ivTitle = (ImageView) findViewById(R.id.iv_retro_common_title);

        tvTitleDate = (TextView) findViewById(R.id.retro_finish_info_title_date);

        // Only the title image closes the screen; llBack gets no click handler here.
        ivTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回按钮
                FinishedInformationActivity.this.finish();
            }
        });

    }

    //显示第二次加工的多批次
    private void setFinishDetail(ArrayList<InformationBean.DataBean.LedgerMasterListBean> listMaster) {

        // Read once and captured by each row's BatchActivity click listener.
        String caterTypeName = getIntent().getStringExtra("caterTypeName");
        // Clears old rows so a repeated call does not add duplicates.
        llFinishDetail.removeAllViews();
        for (int i = 0; i < listMaster.size(); i++) {
            LinearLayout llItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_finish_detail, null);

            LinearLayout llDetail = (LinearLayout) llItem.findViewById(R.id.ll_info_finish_detail);
            LinearLayout llBatchNo = (LinearLayout) llItem.findViewById(R.id.ll_finish_batchNo);

            ImageView ivBatch = (ImageView) llItem.findViewById(R.id.iv_finish_batchNo);
            ImageView ivDetail = (ImageView) llItem.findViewById(R.id.iv_info_finish_detail);

            TextView tvName = (TextView) llItem.findViewById(R.id.tv_finish_batchNo);
            TextView tvAddress = (TextView) llItem.findViewById(R.id.tv_finish_start_address);
            TextView tvDate = (TextView) llItem.findViewById(R.id.tv_finish_batch_date);
            TextView tvShape = (TextView) llItem.findViewById(R.id.tv_finish_batch_shape);
            LinearLayout llFinish = (LinearLayout) llItem.findViewById(R.id.ll_info_finish);
            ImageView imageView = (ImageView) llItem.findViewById(R.id.iv_info_up);


            // The replenishment marker shows only when getIsReplenishment() returns exactly 1.
            if (listMaster.get(i).getIsReplenishment() == 1) {
                ivDetail.setVisibility(View.VISIBLE);
            } else {
                ivDetail.setVisibility(View.GONE);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String actionDate = listMaster.get(i).getActionDate();
            tvName.setText(listMaster.get(i).getWareBatchNo() == null ? "" : listMaster.get(i).getWareBatchNo());
            // Keeps the text before the first space, so a date followed by a time shows only the
            // date; null shows empty.
            tvDate.setText(actionDate == null ? "" : actionDate.split(" ")[0]);
            // A non-null start address gets the adapter_store string appended; null shows nothing.
            tvAddress.setText(listMaster.get(i).getStartAddress() == null ? "" : listMaster.get(i).getStartAddress() + getResources().getString(R.string.adapter_store));

            int status = listMaster.get(i).getHaulStatus();
            // A status name from the server wins, and the numeric status is only a fallback.
            if (!VStringUtil.isEmpty(listMaster.get(i).getHaulStatusName())) {
                tvShape.setText(listMaster.get(i).getHaulStatusName());
            } else {
                // Statuses -2, -1 and 0 share the shape0 text.
                if (status == -2 || status == -1 || status == 0) {
                    tvShape.setText(mContext.getString(R.string.retro_second_batch_shape0));
                } else if (status > 0 && status <= 4) {
                    // Statuses 1 to 4 look up a string resource by name, so status 3 resolves
                    // "retro_second_batch_shape3"; values outside these ranges show an empty text.
                    int resourceId = mContext.getResources().getIdentifier("retro_second_batch_shape" + status, "string", mContext.getPackageName());
                    tvShape.setText(mContext.getString(resourceId));
                } else {
                    tvShape.setText("");
                }
            }
            // Copied to final locals so the anonymous listener below can capture this row's
            // values.
            final String id = listMaster.get(i).getId();
            final String wareBatchNo = listMaster.get(i).getWareBatchNo();
            //这些状态或批次号为空时不显示批次追溯
            if (listMaster.get(i).getHaulStatus() == 4 || listMaster.get(i).getHaulStatus() == -2 || listMaster.get(i).getHaulStatus() == -1 || listMaster.get(i).getHaulStatus() == 0 || VStringUtil.isEmpty(wareBatchNo)) {
                ivBatch.setVisibility(View.GONE);
            } else {
                ivBatch.setVisibility(View.VISIBLE);
                llBatchNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转批次追溯页面
                        Intent intent = new Intent(mContext, BatchActivity.class);

                        intent.putExtra("id", id);
                        intent.putExtra("wareBatchNo", wareBatchNo);
                        // Fixed values tell BatchActivity this trace comes from the
                        // second-processing view.
                        intent.putExtra("position", 2);
                        intent.putExtra("ledgerType", 2);
                        intent.putExtra("caterTypeName", caterTypeName);
                        mContext.startActivity(intent);
                    }
                });
            }


            // Rotates the arrow to 270 and shows the detail block when isShow is true, or rotates
            // it to 90 and hides the block otherwise, then flips isShow.
            llDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShow == true) {
                        imageView.setRotation(270);
                        llFinish.setVisibility(View.VISIBLE);
                        isShow = false;
                    } else {
                        imageView.setRotation(90);
                        llFinish.setVisibility(View.GONE);
                        isShow = true;

                    }
                }
            });
            llFinishDetail.addView(llItem);
        }

    }

    //设置供应单位名称
    private void setCompany(LinearLayout llCompany) {
        // Cleared first so a repeated call does not add duplicate rows; a null or empty
        // listCompany leaves the container empty.
        llCompany.removeAllViews();
        if (listCompany != null && listCompany.size() > 0) {
            for (int i = 0; i < listCompany.size(); i++) {
                LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retro_first, null);
                TextView tvItemName = (TextView) inflate.findViewById(R.id.retro_first_name);
                LinearLayout llItem = (LinearLayout) inflate.findViewById(R.id.ll_retro_first);

                // Final locals let each row's listener open UnitDetailActivity with its own
                // supplier id.
                final String titleSupplyerName = listCompany.get(i).getSupplierName();
                final String id = listCompany.get(i).getSupplierId();
                tvItemName.setText(titleSupplyerName);
                llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到单位页面
                        Intent intent = new Intent(mContext, UnitDetailActivity.class);
                        intent.putExtra("supplierid", id);
                        startActivity(intent);
                    }
                });
                llCompany.addView(inflate);
            }
        }
    }

    @Override
    protected void onInitData() {
        String menuGroupName = getIntent().getStringExtra("menuGroupName");
        String caterTypeName = getIntent().getStringExtra("caterTypeName");
        // Relies on onInitFindView having assigned mContext and mRecyclerView, which are used
        // below.
        int ledgerType = getIntent().getIntExtra("ledgerType", 0);
        supplyDateMenu = getIntent().getStringExtra("supplyDateMenu");
        orderCodeList = getIntent().getStringArrayExtra("orderCodeList");
        skuCodeList = getIntent().getStringArrayExtra("skuCodeList");
        adapter = new InformationFinishedAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        /**
         * 读取单位名称
         */
        String titleName = SPUtil.getSharedProvider("titleName", "").toString();
        titlesupplyername = SPUtil.getSharedProvider("titleSupplyerName", "").toString();
        if (!VStringUtil.isEmpty(titleName)) {
            tvTitleName.setText(titleName);
        }
        /**
         * 读取供应日期
         */
        String supplyDateMenu = getIntent().getStringExtra("supplyDateMenu");
        String dishesIdMenu = getIntent().getStringExtra("dishesIdMenu");
        if (!VStringUtil.isEmpty(supplyDateMenu)) {
            tvTitleDate.setText(supplyDateMenu);
        }
        // The adapter gets the type labels and the date before any data, so rows drawn later can
        // use them.
        adapter.setParams(menuGroupName, caterTypeName, ledgerType, supplyDateMenu);
        requestData(dishesIdMenu);
    }

    private void requestData(String dishesIdMenu) {

        // The stored nowMoveType picks the endpoint: 0 sends a form post keyed by the dish id, and
        // any other value sends a JSON body.
        int isMove = (Integer) SPUtil.getSharedProvider("nowMoveType", Integer.valueOf(0));
        String trace = "";
        String url = MCApi.TRACEWARES_URL;
        // A null dish id is sent as an empty string; both branches send the stored token in the
        // edutk header and use request id 1009.
        if (isMove == 0)
            VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(url)
                    .id(1009).tag(this).addParams("packageDishesId", dishesIdMenu != null ? dishesIdMenu : trace).build().execute(callBack);
        else {
            url = MCApi.TRACEWARES_URL_NEW;
            Gson gson = new Gson();
            MaterialInfo materialInfo = new MaterialInfo();
            //使用新接口
            materialInfo.setOrderCodeList(orderCodeList);
            materialInfo.setSkuCodeList(skuCodeList);
            VOkHttpUtils.postString().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(url)
                    .id(1009).tag(this).content(gson.toJson(materialInfo)).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build().execute(callBack);
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        // Only replies tagged 1009, the id set in requestData, are parsed.
        if (id == 1009) {
            Log.d("--he", "information: " + response);
            parseData(response);
        }
    }

    @Override
    protected void setData(Object response, int id) {
    }

    private void parseData(String result) {
        // A null result from RestServiceJson is treated like a failed request: llBack is shown and
        // nothing is parsed.
        InformationBean information = RestServiceJson.getInformation(result);
        if (information != null) {
            if (information.getStatus() == 200) {
                //展示原材料
                if (information.getData() != null && information.getData().getLedgerDtoList().size() > 0) {
                    list.clear();
                    list.addAll(information.getData().getLedgerDtoList());
                    llInfo.setVisibility(View.VISIBLE);
                } else {
                    llInfo.setVisibility(View.GONE);
                }
                //展示二次加工
                if (information.getData() != null && information.getData().getLedgerMasterList().size() > 0) {
                    listMaster.clear();
                    listMaster.addAll(information.getData().getLedgerMasterList());
                    setFinishDetail(listMaster);
                }

                // llBack is hidden only when both lists are non-empty; a reply missing either list
                // shows it.
                if (information.getData() != null && information.getData().getLedgerDtoList().size() > 0
                        && information.getData() != null && information.getData().getLedgerMasterList().size() > 0) {
                    llBack.setVisibility(View.GONE);
                } else {
                    llBack.setVisibility(View.VISIBLE);
                }
                // The adapter is given the shared list and refreshed even when the raw-material
                // section is hidden.
                adapter.setData(list, listCompany, titlesupplyername);
                adapter.notifyDataSetChanged();
            } else {
                // Any status other than 200 shows llBack and the server's message in a toast.
                llBack.setVisibility(View.VISIBLE);
                ToastCommon.toast(mContext, information.getMessage());
            }
        } else {
            llBack.setVisibility(View.VISIBLE);
        }
    }
}
