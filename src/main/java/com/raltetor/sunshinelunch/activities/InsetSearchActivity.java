/*
 * Lets the user pick a supplier, or one of a supplier's products, by typing part of its name, and
 * hands the tapped row back to the caller. onInitData reads the mode and supplier details from the
 * launching intent and industryType from preferences. It then wires the adapter to mList and sends
 * the first, unfiltered request. After that, each text change cancels any request tagged with this
 * activity and calls requestData again. Replies arrive in onResponse by the request id set in
 * requestData, and parseData refills mList in place, so the adapter holding that same list only
 * needs a notify.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.InsetSearchAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.InsetSupplierBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 供应排查--供货商/供货信息选择
 * "position" 1 picks a supplier, 2 picks a product of the supplier passed as "waresSupplierId"
 * ("supplierSource", "supplyName"). The list is loaded on entry and again for each edit of the
 * name. A tapped row is returned with result code 300: name, id and source for a supplier; name,
 * id and skuCode for a product.
 */
public class InsetSearchActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageLeft;
    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;
    private VRecyclerView rvSearch;
    private TextView tvEmpty;

    private InsetSearchAdapter mAdapter;
    /**
     * The adapter holds this same list; each reply refills it in place.
     */
    private ArrayList<InsetSupplierBean.DataBean> mList = new ArrayList<>();
    private int position;
    private String waresSupplierId;
    private String supplyName;
    private int supplierSource;
    private int industryType;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_inset_search;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        imageLeft = (ImageView) findViewById(R.id.imageLeft);
        etInput = (EditText) findViewById(R.id.et_input);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        tvCancel = (TextView) findViewById(R.id.tv_search_cancel);
        rvSearch = (VRecyclerView) findViewById(R.id.rv_search);
        tvEmpty = (TextView) findViewById(R.id.tv_search_empty);
        imageLeft.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Keeps the soft keyboard hidden when the screen opens, so the unfiltered list is visible
        // first.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are both off: each reply is one full list that replaces
        // the previous one, with no paging.
        rvSearch.setPullRefreshEnabled(false);
        rvSearch.setLoadingMoreEnabled(false);
    }

    @Override
    protected void onInitData() {
        Intent intent = getIntent();
        // Every branch tests only position == 2, so any other value, including the default 1, runs
        // supplier mode.
        position = intent.getIntExtra("position", 1);
        waresSupplierId = intent.getStringExtra("waresSupplierId");
        supplyName = intent.getStringExtra("supplyName");
        // Defaults to 1; with an industryType other than 3 this sends the product search to the
        // older endpoint.
        supplierSource = intent.getIntExtra("supplierSource", 1);
        // Read once on entry; a later change in preferences does not affect an open screen. The
        // stored value is unboxed as an int.
        industryType = (int) SPUtil.getSharedProvider(mContext, "industryType", 0);
        etInput.setHint(position == 2 ? "请输入商品名称" : "请输入供货商名称");

        mAdapter = new InsetSearchAdapter(mContext);
        // mList is handed over by reference; parseData clears and refills this same object, so the
        // field must never be reassigned.
        mAdapter.setData(mList, position);
        rvSearch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int dataIndex) {
                // dataIndex already has the header rows subtracted by the base adapter, so it
                // indexes mList directly.
                InsetSupplierBean.DataBean bean = mList.get(dataIndex);
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", bean.getName());
                bundle.putString("id", bean.getId());
                // The extras differ by mode: a product row carries its skuCode, a supplier row its
                // source as an int.
                if (position == 2) {
                    bundle.putString("skuCode", bean.getSkuCode());
                } else {
                    bundle.putInt("source", bean.getSource());
                }
                data.putExtras(bundle);
                // The caller must check for result code 300; leaving by the arrow or cancel
                // finishes without setting a result.
                setResult(300, data);
                finish();
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A request still pending for the earlier text is cancelled.
                VOkHttpUtils.getInstance().cancelTag(InsetSearchActivity.this);
                // Trimmed, so text of only spaces asks for the whole list, just like an empty
                // field; unlike the notice search, empty text still sends a request.
                String name = etInput.getText().toString().trim();
                ivDelete.setVisibility(VStringUtil.isEmpty(name) ? View.GONE : View.VISIBLE);
                requestData(name);
            }
        });
        // The first load uses an empty name and lists every supplier, or every product of the
        // given supplier, before anything is typed.
        requestData("");
    }

    /**
     * Suppliers: the newer list when industryType is 3. Products: the newer list when industryType
     * is 3 or the chosen supplier's source is 2, asked by merchantId; the older one is asked by
     * supplyId and supplyName. An empty name asks for the whole list.
     */
    private void requestData(String name) {
        Map<String, String> params = new HashMap<>();
        String url;
        int id;
        if (position == 2) {
            id = MCApi.GETWARESINIT_ID;
            // Example: industryType 1 with supplierSource 2 still takes the newer endpoint with
            // merchantId; industryType 1 with supplierSource 1 takes the older one with supplyId
            // and supplyName.
            if (industryType == 3 || supplierSource == 2) {
                url = MCApi.GETWARESINIT_URL_NEW;
                // A missing supplier id is sent as an empty string rather than left out, so the
                // key is always in the form.
                params.put("merchantId", waresSupplierId == null ? "" : waresSupplierId);
            } else {
                url = MCApi.GETWARESINIT_URL;
                params.put("supplyId", waresSupplierId == null ? "" : waresSupplierId);
                params.put("supplyName", supplyName == null ? "" : supplyName);
            }
            params.put("materialName", name);
        } else {
            id = MCApi.GETSUPPLIERINIT_ID;
            url = industryType == 3 ? MCApi.GETSUPPLIERINIT_URL_NEW : MCApi.GETSUPPLIERINIT_URL;
            params.put("supplyName", name);
        }
        // Tagged with this activity so afterTextChanged can cancel it; the id tells onResponse
        // which search replied. The token is read again on each call.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(url)
                .params(params)
                .id(id)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Both search ids share one parser because both replies are read as an InsetSupplierBean.
        switch (id) {
            case MCApi.GETSUPPLIERINIT_ID:
            case MCApi.GETWARESINIT_ID:
                Log.d("--he", "inset search: " + response);
                parseData(response);
                break;
        }
    }

    /**
     * Highlights the text the list was filtered by, as it stands when the reply arrives.
     */
    private void parseData(String response) {
        InsetSupplierBean bean = RestServiceJson.getInsetSupplier(response);
        // An unparseable reply or any status but 200 leaves the list and the empty label as they
        // were.
        if (bean != null && bean.getStatus() == 200) {
            mList.clear();
            // A 200 reply with null data empties the list and shows the empty label.
            if (bean.getData() != null) {
                mList.addAll(bean.getData());
            }
            mAdapter.setParam(etInput.getText().toString().trim());
            mAdapter.notifyDataSetChanged();
            tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
            case R.id.tv_search_cancel:
                finish();
                break;
            case R.id.iv_delete:
                // Clearing fires afterTextChanged, which hides this button and reloads the whole
                // list.
                etInput.setText("");
                break;
        }
    }
}
