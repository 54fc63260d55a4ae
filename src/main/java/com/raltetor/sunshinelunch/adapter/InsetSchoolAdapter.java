/*
 * Binds school delivery records to list rows in a RecyclerView, using the VBaseRecylerAdapter
 * hooks for creating holders, binding them and counting rows. The caller hands in a list through
 * setData. Each bind shows the school name, the contact and a delivery-type label taken from
 * ledgerType, where 1 gives raw-material delivery with a batch number and any other value gives
 * finished-dish delivery. Taps on a row start BatchActivity for the batch, SchoolDetailActivity
 * for the school, or a call popup for the mobile number. The skuTraceId given to the constructor
 * is passed on to BatchActivity unchanged.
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
import com.raltetor.sunshinelunch.activities.BatchActivity;
import com.raltetor.sunshinelunch.activities.SchoolDetailActivity;
import com.raltetor.sunshinelunch.bean.InsetSchoolBean;
import com.raltetor.sunshinelunch.utils.CallPhonePop;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class InsetSchoolAdapter extends VBaseRecylerAdapter<InsetSchoolAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Rows shown by the adapter. setData replaces this reference with the caller's list, so later
     * changes to that list appear on the next bind.
     */
    private ArrayList<InsetSchoolBean.DataBean> mData = new ArrayList<>();
    /**
     * Set once in the constructor and sent to BatchActivity under the "skuTraceId" extra.
     */
    private String skuTraceId;

    public InsetSchoolAdapter(Context mContext, String skuTraceId) {
        this.mContext = mContext;
        this.skuTraceId = skuTraceId;
    }

    /**
     * Stores the list as given and does not notify the adapter, so the caller refreshes it
     * afterwards; the list must not be null because getItemCountNum takes its size.
     */
    public void setData(ArrayList<InsetSchoolBean.DataBean> data) {
        mData = data;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_school_adapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        // Read once per bind and captured by the batch click listener, so BatchActivity receives
        // the value stored when the row was bound, with "" passed as the lookup's default.
        final String waresName = SPUtil.getSharedProvider("waresName", "").toString();
        holder.tvName.setText(mData.get(position).getSchoolName() == null ? "" : mData.get(position).getSchoolName());
        holder.tvContact.setText(mData.get(position).getContact() == null ? "" : mData.get(position).getContact());//联系人
        //配送类型  ledgerType 1、原料配送 其他、成品菜配送
        holder.llBatch.setOnClickListener(null);
        // llBatch's listener was cleared just above because holders are recycled: without that, a
        // finished-dish row or one without a batch number could keep the listener of an earlier
        // raw-material row and open its BatchActivity.
        if (mData.get(position).getLedgerType() == 1) {
            holder.tvInformation.setText("原料配送");
            // Captured at bind time, while the other extras are read from mData when the tap
            // happens.
            final int canteenMode = mData.get(position).getCanteenMode();
            holder.tvBatch.setText(mData.get(position).getBatchNo() != null ? mData.get(position).getBatchNo() : "");//配送批次
            holder.viewRight.setVisibility(View.VISIBLE);
            // Only a non-empty batch number makes llBatch open BatchActivity, with position 1 and
            // the row's ledger, delivery and batch fields as extras.
            if (!VStringUtil.isEmpty(mData.get(position).getBatchNo())) {
                holder.llBatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BatchActivity.class);
                        intent.putExtra("id", mData.get(position).getLedgerId());
                        intent.putExtra("name", waresName == null ? "" : waresName);//原料名称
                        intent.putExtra("position", 1);
                        intent.putExtra("wareBatchNo", mData.get(position).getBatchNo());
                        intent.putExtra("ledgerType", mData.get(position).getLedgerType());
                        intent.putExtra("canteenMode", canteenMode);
                        intent.putExtra("deliveryId", mData.get(position).getDeliveryId());
                        intent.putExtra("deliveryAttr", mData.get(position).getDeliveryAttr());
                        intent.putExtra("skuTraceId", skuTraceId);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                ToastCommon.toast(mContext, "配送批次为空，无法查看详情");
            }
        } else {
            // Clearing the batch text and hiding the arrow undoes what a recycled raw-material row
            // may have set.
            holder.tvBatch.setText("");
            holder.viewRight.setVisibility(View.GONE);
            holder.tvInformation.setText("成品菜配送");
        }
        holder.tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SchoolDetailActivity.class);
                intent.putExtra("schoolId", mData.get(position).getSchoolId());//学校
                intent.putExtra("supplierId", mData.get(position).getSupplierId());//供应商
                mContext.startActivity(intent);
            }
        });
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or missing number gives the phone_contact_null toast instead of the
                // call popup.
                String number = mData.get(position).getMobileNo();
                if (VStringUtil.isEmpty(number)) {
                    ToastCommon.toast(mContext, mContext.getString(R.string.phone_contact_null));
                } else {
                    //弹出拨打电话的窗口
                    CallPhonePop.showPopWindow(mContext, number);
                }


            }
        });
    }


    @Override
    protected int getItemCountNum() {
        return mData.size();
    }


    /**
     * Looks up the row's views once per inflated layout so that every bind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvContact, tvBatch, tvSelect, tvInformation;
        private LinearLayout llBatch;
        private ImageView ivCall, viewRight;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_school_item_name);
            tvContact = itemView.findViewById(R.id.tv_school_item_contact);
            tvBatch = itemView.findViewById(R.id.tv_school_item_batch);
            ivCall = itemView.findViewById(R.id.iv_school_item_phone);
            llBatch = itemView.findViewById(R.id.ll_school_item_batch);
            tvSelect = itemView.findViewById(R.id.tv_school_item_select);
            tvInformation = itemView.findViewById(R.id.tv_school_item_information);
            viewRight = itemView.findViewById(R.id.iv_school_item_batch);
        }
    }
}
