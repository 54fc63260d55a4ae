/*
 * Lets the user pick a supplier and then a supply item through InsetSearchActivity, then saves the
 * choice and opens InvsetSupplierActivity. Clicks reach onClick through the view injector.
 * selectSupplier and selectInfo start the search screen for a result, and onActivityResult copies
 * the returned name, id, source and skuCode into fields and updates the two text views. The text
 * views also act as selection state: the retro_select placeholder means nothing is chosen, and it
 * blocks both the info picker and confirm. A change to the supplier text puts the info text back
 * to the placeholder.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InsetSearchActivity;
import com.raltetor.sunshinelunch.activities.InvsetSupplierActivity;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.util.VStringUtil;

/**
 * 立即检查
 */
public class InvestSelectFragment extends VDataFragment{
    /**
     * These request codes tell the two picker results apart in onActivityResult. They are static
     * but not final, so assigning them elsewhere changes which result branch matches.
     */
    public static int REQUEST_SUPPLIER = 101;
    public static int REQUEST_INFO = 102;
    TextView tvSupplier;     //供货商
    LinearLayout llSupplier;   //供货商点击事件
    TextView tvtInfo;   //供货信息
    LinearLayout llInfo;//供货信息点击事件
    Button btConfirm;  //确认
    private String waresSupplierId;   //供货商id
    private String waresId;   //商品id
    private String supplierName;     //供货商名称
    private String waresName;   //供货信息名称
    private String skuCode;    //skuCode
    /**
     * Stays 1 until a supplier result supplies the source extra. It is sent to the info picker and
     * saved on confirm.
     */
    private int supplierSource = 1;     //供应商来源
    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_inset_select;

    }

    @Override
    protected void onInitFindView(View layout) {
        // Binds views and click handlers. This must run before onClick or onActivityResult touch
        // the view fields.
        ButterKnife.inject(this, layout);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {

    }

    @Override
    protected void onResponse(String response, int requestId) {

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_inset_select_supplier:    //供货商选择
                selectSupplier();
                break;
            case R.id.ll_inset_select_info:    //供货信息选择
                selectInfo();
                break;
            case R.id.tv_inset_select_confirm:    //确定
                // Selection is detected by comparing the trimmed display text with the
                // placeholder. For example, a chosen supplier with info still showing retro_select
                // returns without saving or navigating.
                String name = tvSupplier.getText().toString().trim();
                String info = tvtInfo.getText().toString().trim();
                //未选择不给跳转
                if (name.equals(getResources().getString(R.string.retro_select)) || info.equals(getResources().getString(R.string.retro_select))) {
                    return;
                }
                //存储供货商和供货信息id等
                save(waresSupplierId, waresId, supplierName, waresName, skuCode, supplierSource);
                // No extras are attached, so the selection reaches the next screen only through
                // what save just wrote.
                Intent invsetSupplierIntent = new Intent(getActivity(), InvsetSupplierActivity.class);
                startActivity(invsetSupplierIntent);
                break;
        }
    }

    /**
     * 存储供货商和供货信息id等
     *
     * @param waresSupplierId 供货商id
     * @param supplierName    供货商名称
     * @param waresId         供货信息id
     * @param waresName       供货信息名称
     */
    private void save(String waresSupplierId, String waresId, String supplierName, String waresName, String skuCode, int supplierSource) {
        // waresSupplierId and supplierSource are always written, the id as "" when
        // VStringUtil.isEmpty reports it empty. The other strings are written only when non-empty,
        // so an empty value leaves any previously saved one in place.
        SPUtil.editSharedProvider("waresSupplierId", VStringUtil.isEmpty(waresSupplierId) ? "" : waresSupplierId);
        if (!VStringUtil.isEmpty(waresId)) {
            SPUtil.editSharedProvider("waresId", waresId);
        }
        if (!VStringUtil.isEmpty(skuCode)) {
            SPUtil.editSharedProvider("skuCode", skuCode);
        }
        if (!VStringUtil.isEmpty(supplierName)) {
            SPUtil.editSharedProvider("supplierName", supplierName);
        }
        if (!VStringUtil.isEmpty(waresName)) {
            SPUtil.editSharedProvider("waresName", waresName);
        }
        SPUtil.editSharedProvider("supplierSource", supplierSource);
    }

    /**
     * 选择供货商
     */
    private void selectSupplier() {
        // Once the supplier text changes, the chosen info no longer belongs to it. The info text
        // returns to the placeholder and confirm goes back to the layout_confirm_shape background.
        tvSupplier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                btConfirm.setBackgroundResource(R.drawable.layout_confirm_shape);
                tvtInfo.setText(getResources().getString(R.string.retro_select));
            }
        });
        Intent intSupplier = new Intent(getActivity(), InsetSearchActivity.class);
        // The position extra, 1 here and 2 in selectInfo, is what separates the two launches of
        // the same activity, apart from the supplier extras sent for info.
        intSupplier.putExtra("position", 1);
        startActivityForResult(intSupplier, REQUEST_SUPPLIER);
    }


    /**
     * 选择供货信息
     */
    private void selectInfo() {
        String supplierName = tvSupplier.getText().toString();
        // Info depends on the chosen supplier. While the placeholder still shows, this toasts
        // retro_supplier_null and launches nothing.
        if (supplierName.equals(getResources().getString(R.string.retro_select))) {
            ToastCommon.toast(getActivity(), getResources().getString(R.string.retro_supplier_null));
            return;
        }
        Intent intInfo = new Intent(getActivity(), InsetSearchActivity.class);
        intInfo.putExtra("position", 2);
        // Sends the supplier id, source and displayed name set by the last supplier result.
        intInfo.putExtra("waresSupplierId", waresSupplierId);
        intInfo.putExtra("supplierSource", supplierSource);
        intInfo.putExtra("supplyName", supplierName);
        startActivityForResult(intInfo, REQUEST_INFO);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回值为空时（即返回键），不更新ui
        if (requestCode == REQUEST_SUPPLIER && resultCode == 300 && data != null) {
            String name = tvSupplier.getText().toString().trim();
            supplierName = data.getExtras().getString("name");
            waresSupplierId = data.getExtras().getString("id");
            supplierSource = data.getExtras().getInt("source");
            // The fields are updated before this check. Re-picking the same name still refreshes
            // id and source but skips setText, so the watcher does not clear the chosen info.
            if (name.equals(supplierName)) {  //如果供货商没有改变，供货信息不用重选
                return;
            }
            tvSupplier.setText(supplierName);
        }
        // Fills the info fields and switches confirm to ui_btn_common_selector, the opposite of
        // the reset the supplier watcher performs.
        if (requestCode == REQUEST_INFO && resultCode == 300 && data != null) {
            waresName = data.getExtras().getString("name");
            waresId = data.getExtras().getString("id");
            skuCode = data.getExtras().getString("skuCode");
            tvtInfo.setText(waresName);
            btConfirm.setBackgroundResource(R.drawable.ui_btn_common_selector);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the injector's reset.
        ButterKnife.reset(this);
    }
}
