/*
 * Shows the traceability ledger behind a meal. It builds a list header from intent extras (name,
 * menu group, cater type, ledger type, supplier list) and reads the titles from shared
 * preferences. It then posts one request, tagged with id 1009, whose response reaches onResponse
 * and parseData. parseData fills the list the adapter shows and switches between the header info
 * block and the empty view llBack. llInfo is set in onInitFindView and adapter in onInitData, so
 * both must have run before a response is parsed.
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

import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.InformationAdapter;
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

import java.util.ArrayList;

import okhttp3.MediaType;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class InformationActivity extends BaseActivity {
    public static final String TAG = InformationActivity.class.getSimpleName();
    VRecyclerView mRecyclerView;
    private Context mContext;
    private LinearLayout llInfo;
    TextView tvTitleName;
    LinearLayout llBack;
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvTitleDate;

    /**
     * Holds the ledger entries shown by the adapter, which gets this same list through setData;
     * parseData clears and refills it on each non-empty successful response.
     */
    private ArrayList<InformationBean.DataBean.LedgerDtoListBean> list = new ArrayList<>();
    /**
     * Taken from the "list" intent extra, so it is null when the caller sends none; setCompany and
     * the adapter both receive it as is.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = null;
    private InformationAdapter adapter;
    private int refreshTime = 0;
    private int times = 0;
    private String titlesupplyername;
    private String supplyDateMenu = null;
    private String[] orderCodeList, skuCodeList;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_information;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run first: every injected view field stays null until this call.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_information));
        mContext = this;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Pull-to-refresh is off, so the ledger is requested only once, from onInitData.
        mRecyclerView.setPullRefreshEnabled(false);

        String retroName = getIntent().getStringExtra("retroName");
        String menuGroupName = getIntent().getStringExtra("menuGroupName");
        String caterTypeName = getIntent().getStringExtra("caterTypeName");
        // Defaults to 0 when the extra is absent; only the value 2 changes the header wording in
        // setType.
        int ledgerType = getIntent().getIntExtra("ledgerType", 0);
        orderCodeList = getIntent().getStringArrayExtra("orderCodeList");
        skuCodeList = getIntent().getStringArrayExtra("skuCodeList");
        listCompany = (ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean>)
                getIntent().getSerializableExtra("list");

        View header = LayoutInflater.from(mContext).inflate(R.layout.information_header, null);
        TextView tvName = (TextView) header.findViewById(R.id.tv_header_name);
        final TextView tvInter = (TextView) header.findViewById(R.id.tv_info_header_inter);
        TextView tvFinish = (TextView) header.findViewById(R.id.tv_info_header_finish);
        TextView tvLunch = (TextView) header.findViewById(R.id.tv_info_header_lunch);
        LinearLayout llCompany = (LinearLayout) header.findViewById(R.id.info_company);

        // Kept as a field so parseData can hide the header info when the response has no ledger
        // entries.
        llInfo = (LinearLayout) header.findViewById(R.id.ll_information_header);

        setType(menuGroupName, caterTypeName, ledgerType, tvInter, tvFinish, tvLunch);
        setCompany(llCompany);
        tvName.setText(retroName);

        // Added as a header, so the injected date and title views and this block stay separate
        // from the adapter rows.
        mRecyclerView.addHeaderView(header);
    }

    /**
     * An empty menu group hides tvInter. With ledgerType 2 and caterTypeName "X", tvFinish gets
     * the second-finish label and tvLunch shows "X". With any other type, tvFinish gets the
     * deal-material label and tvLunch is hidden whatever caterTypeName holds.
     */
    private void setType(String menuGroupName, String caterTypeName, int ledgerType,
                         TextView tvInter, TextView tvFinish, TextView tvLunch) {
        if (VStringUtil.isEmpty(menuGroupName)) {
            tvInter.setVisibility(View.GONE);
        } else {
            tvInter.setText(menuGroupName);
            tvInter.setVisibility(View.VISIBLE);
        }

        if (ledgerType == 2) {
            tvFinish.setText(mContext.getString(R.string.retro_second_finish_food));
            if (VStringUtil.isEmpty(caterTypeName)) {
                tvLunch.setVisibility(View.GONE);
            } else {
                tvLunch.setText(caterTypeName);
                tvLunch.setVisibility(View.VISIBLE);
            }
        } else {
            tvFinish.setText(mContext.getString(R.string.variety_deal_material));
            tvLunch.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one row per supplier in listCompany; tapping a row opens UnitDetailActivity with that
     * supplier's id under "supplierid". A null or empty list leaves the container empty.
     */
    private void setCompany(final LinearLayout llCompany) {
        // Clearing first keeps rows from doubling if this runs on a container that already has
        // children.
        llCompany.removeAllViews();

        if (listCompany != null && listCompany.size() > 0) {

            for (int i = 0; i < listCompany.size(); i++) {
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retro_first, null);
                TextView tvLeft = (TextView) ll.findViewById(R.id.retro_first_name);
                LinearLayout llRetro = (LinearLayout) ll.findViewById(R.id.ll_retro_first);

                String titleSupplyerName = listCompany.get(i).getSupplierName();
                // Captured per iteration, so each row's listener carries its own supplier id
                // rather than the last one.
                final String id = listCompany.get(i).getSupplierId();
                tvLeft.setText(titleSupplyerName);

                llRetro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, UnitDetailActivity.class);
                        intent.putExtra("supplierid", id);
                        startActivity(intent);
                    }
                });

                llCompany.addView(ll);
            }
        }
    }

    @Override
    protected void onInitData() {
        // Both titles come from shared preferences rather than the intent; an empty value leaves
        // the layout's own text in place.
        Object name = SPUtil.getSharedProvider("titleName", "");
        Object supplyername = SPUtil.getSharedProvider("titleSupplyerName", "");
        String sTitleName = name.toString();
        titlesupplyername = supplyername.toString();

        if (!VStringUtil.isEmpty(sTitleName)) {
            tvTitleName.setText(sTitleName);
        }

        supplyDateMenu = getIntent().getStringExtra("supplyDateMenu");
        String dishesIdMenu = getIntent().getStringExtra("dishesIdMenu");
        if (!VStringUtil.isEmpty(supplyDateMenu)) {
            tvTitleDate.setText(supplyDateMenu);
        }
        String menuGroupName = getIntent().getStringExtra("menuGroupName");
        String caterTypeName = getIntent().getStringExtra("caterTypeName");
        int ledgerType = getIntent().getIntExtra("ledgerType", 0);

        adapter = new InformationAdapter(mContext);

        mRecyclerView.setAdapter(adapter);

        // The adapter gets the same menu group, cater type and ledger type as the header, plus the
        // supply date.
        adapter.setParams(menuGroupName, caterTypeName, ledgerType, supplyDateMenu);
        requestData(dishesIdMenu, supplyDateMenu);
    }

    private void requestData(String dishesIdMenu, String supplyDateMenu) {
        // Any non-zero "nowMoveType" preference selects the newer endpoint; 0, the default, keeps
        // the form post keyed by packageDishesId.
        int isMove = (int) SPUtil.getSharedProvider("nowMoveType", 0);

        String url = MCApi.TRACEWARES_URL;

        if (isMove != 0) {
            // the newer endpoint takes the order and sku codes as a JSON body
            url = MCApi.TRACEWARES_URL_NEW;
            Gson gson = new Gson();
            MaterialInfo materialInfo = new MaterialInfo();
            materialInfo.setOrderCodeList(orderCodeList);
            materialInfo.setSkuCodeList(skuCodeList);

            // Built from the order and sku code arrays passed in the intent; either array is null
            // when its extra is absent.
            String content = gson.toJson(materialInfo);

            // Both branches send the stored token in the "edutk" header and use id 1009, which
            // onResponse checks before parsing.
            VOkHttpUtils.postString()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(url)
                    .id(1009)
                    .tag(this)
                    .content(content)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(callBack);

        } else {
            VOkHttpUtils.post()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(url)
                    .id(1009)
                    .tag(this)
                    .addParams("packageDishesId", dishesIdMenu != null ? dishesIdMenu : "")
                    .build()
                    .execute(callBack);
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        // Only the ledger request uses id 1009; responses with any other id are ignored here.
        if (id == 1009) {
            Log.d("--he", "information: " + response);
            parseData(response);
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * A null bean, for instance from an unparseable response, changes nothing. A non-200 status
     * shows the server message and keeps the current views.
     */
    private void parseData(String response) {

        InformationBean information = RestServiceJson.getInformation(response);

        if (information != null) {
            if (information.getStatus() == 200) {
                // With status 200 and at least one ledger entry, the empty view is hidden, the
                // list is replaced and the header info is shown. Otherwise the header info is
                // hidden and llBack is shown.
                if (information.getData() != null && information.getData().getLedgerDtoList().size() > 0) {
                    llBack.setVisibility(View.GONE);
                    list.clear();
                    list.addAll(information.getData().getLedgerDtoList());
                    llInfo.setVisibility(View.VISIBLE);
                } else {
                    llInfo.setVisibility(View.GONE);
                    llBack.setVisibility(View.VISIBLE);
                }

                // The adapter is refreshed on every 200 response, empty or not, so it always
                // reflects the current list.
                adapter.setData(list, listCompany, titlesupplyername);
                adapter.notifyDataSetChanged();

                // This final check goes by the list itself: whenever it holds no entries, the
                // empty view is shown and the header info hidden.
                if (list.size() == 0) {
                    llBack.setVisibility(View.VISIBLE);
                    llInfo.setVisibility(View.GONE);
                }
            } else {
                ToastCommon.toast(mContext, information.getMessage());
            }
        }

    }

    /**
     * Bound by the injector to the title's back icon; any other view id is ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_retro_common_title) {
            finish();
        }
    }
}
