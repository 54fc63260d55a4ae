/*
 * Shows the farming or field origin of a menu item: a fixed title, the stored title name, the
 * supplier name from the intent, and one tappable row per supplier from the serialized list extra.
 * The BaseActivity hooks supply the layout id, bind views, read the extras and fill text. setType
 * hides the four optional views, and setCompany builds the supplier rows. Tapping a row opens
 * UnitDetailActivity with that supplier's id, and the title arrow closes the screen.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

/**
 * 养殖信息入口
 */
public class BreedActivity extends BaseActivity {

    /**
     * Simple class name, usable as a log tag.
     */
    public static final String TAG = BreedActivity.class.getSimpleName();

    TextView tvTitleName;
    TextView tvName;
    ImageView ivTitle;
    TextView tvTitle;
    LinearLayout llInfoBack;
    LinearLayout llCompany;
    LinearLayout llShow;
    TextView tvInter;
    TextView tvFinish;
    TextView tvLunch;

    private Context mContext;
    /**
     * Supplier list from the list extra. It is null when that extra is missing, which setCompany
     * treats like an empty list.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = null;
    private String menuGroupName;
    private String caterTypeName;
    private int ledgerType;

    @Override
    protected int onInitLayoutID() {
        return R.layout.layout_breed;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before tvTitle and the other fields are touched below, since they are null
        // until bound.
        ButterKnife.inject(this);
        mContext = this;
        tvTitle.setText("养殖/农田");
        // Unchecked cast of the serializable extra; a value of another type throws
        // ClassCastException here.
        listCompany = (ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean>)
                getIntent().getSerializableExtra("list");
        menuGroupName = getIntent().getStringExtra("menuGroupName");
        caterTypeName = getIntent().getStringExtra("caterTypeName");
        ledgerType = getIntent().getIntExtra("ledgerType",0);
        setType();
        setCompany();
    }

    /**
     * Hides the three type labels and their container unconditionally, so none of them show on
     * this screen.
     */
    private void setType() {
        tvInter.setVisibility(View.GONE);
        tvLunch.setVisibility(View.GONE);
        tvFinish.setVisibility(View.GONE);
        llShow.setVisibility(View.GONE);

    }

    @Override
    protected void onInitData() {
        String titleName = SPUtil.getSharedProvider("titleName", "").toString();
        SPUtil.getSharedProvider("titleSupplyerName", "").toString();
        // Text is replaced only when the value is non-empty; otherwise the layout's own text
        // stays.
        if (!VStringUtil.isEmpty(titleName)) {
            tvTitleName.setText(titleName);
        }
        String name = getIntent().getStringExtra("name");
        if (!VStringUtil.isEmpty(name)) {
            tvName.setText(name);
        }
    }

    private void setCompany() {
        // Clearing first means a second call rebuilds the rows instead of appending duplicates.
        llCompany.removeAllViews();
        if (listCompany != null && listCompany.size() > 0) {
            for (int i = 0; i < listCompany.size(); i++) {
                // Inflated with no parent, so the root layout attributes from XML are not applied;
                // addView then gives the row default parameters.
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retro_first, null);
                TextView tvLeft = (TextView) ll.findViewById(R.id.retro_first_name);
                LinearLayout llRetro = (LinearLayout) ll.findViewById(R.id.ll_retro_first);
                String titleSupplyerName = listCompany.get(i).getSupplierName();
                // The id is read per row, so each listener opens the supplier of its own row. For
                // example, tapping the second row sends the supplier id of listCompany.get(1).
                String id = listCompany.get(i).getSupplierId();
                tvLeft.setText(titleSupplyerName);
                llRetro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UnitDetailActivity.class);
                        intent.putExtra("supplierid", id);
                        startActivity(intent);
                    }
                });
                llCompany.addView(ll);
            }

        }
    }

    /**
     * Both base-class response callbacks do nothing here; all content comes from the intent and
     * saved preferences.
     */
    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object response, int id) {

    }


    /**
     * Only the title arrow is bound to this handler; any other id falls through the switch with no
     * effect.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_retro_common_title:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
