/*
 * Shows one supplier's details passed entirely through the Intent, with no network request. The
 * extras are a parcelled supplier record, the supplier name and a parcelled licence list.
 * onInitFindView reads them after binding, and onInitData fills the labels and licence rows only
 * when the record is present. Tapping a licence row opens ImageWebviewActivity with that licence's
 * picture.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.ProLicenseDto;
import com.raltetor.sunshinelunch.bean.ProSupplierDto;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.view.common.VTextNull;

public class SupplierDetailActivity extends BaseActivity {

    @InjectView(R.id.iv_supplier_detail_title)
    ImageView ivCommonTitle;
    @InjectView(R.id.tv_supplier_detail_title)
    TextView tvCommonTitle;
    @InjectView(R.id.tv_new_supplier_name)
    TextView tvName;
    @InjectView(R.id.tv_new_supplier_address)
    TextView tvAddress;
    @InjectView(R.id.tv_new_supplier_contact)
    TextView tvContact;
    @InjectView(R.id.tv_new_supplier_phone)
    TextView tvNewSupplierPhone;
    @InjectView(R.id.ll_new_supplier_lic)
    LinearLayout llLic;
    private ProSupplierDto data;
    private String mSupplierName;
    /**
     * Replaced by the Intent's "listLice" extra, which is null when absent; addPro checks for
     * that.
     */
    private ArrayList<ProLicenseDto> mList = new ArrayList<>();

    @Override
    protected int onInitLayoutID() {
        return R.layout.layout_supplier_detail;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvCommonTitle.setText("供应商详情");
        // A missing "supplierDetail" extra leaves data null, and onInitData then fills nothing.
        data = getIntent().getParcelableExtra("supplierDetail");
        mSupplierName = getIntent().getStringExtra("supplierName");
        mList = getIntent().getParcelableArrayListExtra("listLice");
    }

    @Override
    protected void onInitData() {
        if (data != null) {
            // The name comes from the separate supplierName extra, not from the record. Each value
            // passes through VTextNull.getIsEmpty before display.
            tvName.setText(VTextNull.getIsEmpty(mSupplierName));
            tvAddress.setText(VTextNull.getIsEmpty(data.getAddress()));
            tvContact.setText(VTextNull.getIsEmpty(data.getContacts()));
            tvNewSupplierPhone.setText(VTextNull.getIsEmpty(data.getContactWay()));
            addPro();
        }
    }

    /**
     * Rebuilds llLic with one invset_ll row for each licence that has a number. removeAllViews
     * runs first, so repeated calls do not stack rows.
     */
    private void addPro() {
        llLic.removeAllViews();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                LinearLayout llLicence = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.invset_ll, null);
                LinearLayout lin = (LinearLayout) llLicence.findViewById(R.id.ll_supplier_allow);
                TextView tvLeftLic = (TextView) llLicence.findViewById(R.id.tv_supplier_item_left);
                TextView tvRightLic = (TextView) llLicence.findViewById(R.id.tv_supplier_item_right);
                ImageView ivLic = (ImageView) llLicence.findViewById(R.id.iv_supplier_item_right);
                // A null licence name gives an empty label; otherwise the name gets a trailing
                // colon, for example "Food permit" shows as "Food permit:".
                tvLeftLic.setText(mList.get(i).getLicName() == null ? "" : mList.get(i).getLicName() + ":");
                tvRightLic.setText(mList.get(i).getLicNo());
                // Copied to a final local so each listener reads its own licence.
                final int finalI = i;
                // Rows whose number is null or empty are inflated but never added, so only
                // numbered licences appear and can be tapped.
                if (!VStringUtil.isEmpty(mList.get(i).getLicNo())) {//证件号不为空，不存在这个条目的就只是名字
                    llLic.addView(llLicence);
                    ivLic.setVisibility(View.VISIBLE);
                    lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageWebviewActivity.class);
                            intent.putExtra("pic", mList.get(finalI).getLicPic());
                            intent.putExtra("picName", mList.get(finalI).getLicName());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    ivLic.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object data, int id) {

    }

    @OnClick({R.id.iv_supplier_detail_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_supplier_detail_title:
                finish();
                break;
        }
    }
}
