/*
 * Binds group company supplier rows into a RecyclerView list using layout_group_adapter, showing
 * supplier name, registered address, contact and one adapter-wide supplier name on each row.
 * setData stores the rows, day and supplier name and reads industryType and supplierSource from
 * stored preferences. setClickCall supplies the callback that one trace branch needs. Tapping a
 * row's trace icon opens the school screen or calls back, the phone icon offers a call, and the
 * supplier area opens supplier details.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.InsetSchoolActivity;
import com.raltetor.sunshinelunch.activities.SupplierDetailActivity;
import com.raltetor.sunshinelunch.bean.GroupCompanyBean;
import com.raltetor.sunshinelunch.listener.MyClick;
import com.raltetor.sunshinelunch.utils.CallPhonePop;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * 餐饮-集团公司
 */
public class InsetGroupAdapter extends VBaseRecylerAdapter<InsetGroupAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<GroupCompanyBean.DataBean> mData = new ArrayList<>();
    /**
     * Passed to the school screen as the day extra.
     */
    private String day;
    /**
     * Adapter-wide name shown on every row and sent to the detail screen. updateSupplierName
     * changes it without rebinding, so shown rows change on their next bind, while the detail
     * screen gets the new value at once.
     */
    private String supplierName;
    /**
     * This and supplierSource are snapshots read in setData; preference changes made later are not
     * seen until setData runs again.
     */
    private int industryType;
    private int supplierSource;
    /**
     * Receives merchant id, trace id and supplier name for rows that do not open the school
     * screen. It must be set before such a tap, because it is called without a null check.
     */
    private MyClick clickCall;

    public InsetGroupAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the list by reference without refreshing the view. When the preferences are unset,
     * industryType defaults to 0 and supplierSource to 1.
     */
    public void setData(ArrayList<GroupCompanyBean.DataBean> list, String day, String supplierName) {
        this.mData = list;
        this.day = day;
        this.supplierName = supplierName;
        industryType = (int) SPUtil.getSharedProvider("industryType", 0);
        supplierSource = (int) SPUtil.getSharedProvider("supplierSource", 1);
    }

    public void updateSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setClickCall(MyClick clickCall) {
        this.clickCall = clickCall;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_group_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(mData.get(position).getSupplierName() == null ? "" : mData.get(position).getSupplierName());
        holder.tvAdress.setText(mData.get(position).getRegAddress() == null ? "" : mData.get(position).getRegAddress());
        holder.tvContact.setText(mData.get(position).getContacts() == null ? "" : mData.get(position).getContacts());
        holder.tvSupplier.setText(supplierName == null ? "" : supplierName);

        holder.ivRetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Industry type 3 or supplier source 2 selects the detailed path, where checkWhere
                // chooses between the screen and the callback. With the defaults 0 and 1, the last
                // branch runs and sends only supplier id, supply id and day.
                if (industryType == 3 || supplierSource == 2) {
                    // checkWhere 1 opens the school screen and also sends merchant, trace id and
                    // name extras; any other value goes to clickCall.
                    if (mData.get(position).getCheckWhere() == 1) {
                        Intent intent = new Intent(mContext, InsetSchoolActivity.class);
                        intent.putExtra("supplierId", mData.get(position).getSupplierId());
                        intent.putExtra("supplyId",mData.get(position).getWaresSupplierId());
                        intent.putExtra("merchantId",mData.get(position).getBuyerMerchantId());
                        intent.putExtra("skuTraceId",mData.get(position).getSkuTraceId());
                        intent.putExtra("supplierName",mData.get(position).getSupplierName());
                        intent.putExtra("day", day);
                        mContext.startActivity(intent);
                    } else {
                        String merchantId = mData.get(position).getBuyerMerchantId();
                        String skuTraceId = mData.get(position).getSkuTraceId();
                        String supplierName = mData.get(position).getSupplierName();
                        clickCall.onClickParams(merchantId, skuTraceId, supplierName);
                    }
                } else {
                    Intent intent = new Intent(mContext, InsetSchoolActivity.class);
                    intent.putExtra("supplierId", mData.get(position).getSupplierId());
                    intent.putExtra("supplyId", mData.get(position).getWaresSupplierId());
                    intent.putExtra("day", day);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty contact number shows a toast instead of the call popup.
                String number = mData.get(position).getContactWay();
                if (VStringUtil.isEmpty(number)) {
                    ToastCommon.toast(mContext, mContext.getString(R.string.phone_contact_null));
                } else {
                    CallPhonePop.showPopWindow(mContext, number);
                }
            }
        });

        holder.llSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The row must carry a supplier DTO, because its license list is read from it
                // directly.
                Intent intent = new Intent(mContext, SupplierDetailActivity.class);
                intent.putExtra("supplierDetail", mData.get(position).getWaresSupplierDto());
                // This is the adapter-wide field, not the row's own supplier name.
                intent.putExtra("supplierName", supplierName);
                intent.putExtra("listLice", mData.get(position).getWaresSupplierDto().getLicenseDtoList());
                mContext.startActivity(intent);
            }
        });

        // The tag is the bound position, not the row bean.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    /**
     * Holds the row's text views, icons and supplier area, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAdress;
        private TextView tvContact;
        private TextView tvSupplier;
        private ImageView ivCall;
        private ImageView ivRetro;
        private ImageView ivArrow;
        private LinearLayout llSupplier;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_group_item_name);
            tvAdress = itemView.findViewById(R.id.tv_group_item_address);
            tvContact = itemView.findViewById(R.id.tv_group_item_contact);
            tvSupplier = itemView.findViewById(R.id.tv_group_supplier);
            ivCall = itemView.findViewById(R.id.iv_group_item_phone);
            ivRetro = itemView.findViewById(R.id.tv_group_item_inset);
            ivArrow = itemView.findViewById(R.id.iv_group_arrow);
            llSupplier = itemView.findViewById(R.id.ll_company_supplier);
        }
    }

}
