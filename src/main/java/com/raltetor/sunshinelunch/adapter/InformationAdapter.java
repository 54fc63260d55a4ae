/*
 * Binds purchase ledger rows into a RecyclerView list, one inflated information_item per row,
 * showing name, supplier, delivery type, batch number, start address, haul status and date.
 * setData supplies the rows and the supplier list, and setParams supplies the menu group, catering
 * type, ledger type and date. Both only store references, so the caller must refresh the list
 * itself. setParams must run before a trace tap for its values to reach the supplier screen. Each
 * bind uses the row and a stored preference to decide whether the batch area opens the batch
 * screen and whether the trace icon opens the supplier screen.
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
import com.raltetor.sunshinelunch.activities.SupplierActivity;
import com.raltetor.sunshinelunch.bean.InformationBean;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.util.VStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * 原料溯源-进货信息
 */
public class InformationAdapter extends VBaseRecylerAdapter<InformationAdapter.ViewHolder> {
    /**
     * Rows shown, held by reference from setData; the list's size is the item count.
     */
    private ArrayList<InformationBean.DataBean.LedgerDtoListBean> list = new ArrayList<>();
    /**
     * Supplier list passed unchanged to the supplier screen when a trace icon is tapped.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = new ArrayList<>();
    private Context mContext;
    private String titlesupplyername;
    /**
     * These four values come from setParams and are read when the trace icon is tapped, not at
     * bind time, so a later setParams call also affects rows already shown.
     */
    private String chocieDate = null;
    private String menuGroupName = null;
    private String caterTypeName = null;
    private int ledgerType;

    public InformationAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces both lists without copying them or notifying the view; a null row list makes
     * getItemCountNum throw.
     */
    public void setData(ArrayList<InformationBean.DataBean.LedgerDtoListBean> list,
                        ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany, String titlesupplyername) {
        this.list = list;
        this.titlesupplyername = titlesupplyername;
        this.listCompany = listCompany;
    }

    public void setParams(String menuGroupName, String caterTypeName, int ledgerType, String date) {
        this.menuGroupName = menuGroupName;
        this.caterTypeName = caterTypeName;
        this.ledgerType = ledgerType;
        this.chocieDate = date;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName() == null ? "" : list.get(position).getName());
        holder.tvSupplierName.setText(list.get(position).getSupplyName() == null ? "" : list.get(position).getSupplyName());
        Integer integer = (Integer) SPUtil.getSharedProvider("canteenMode", 0);
        holder.tvType.setText(list.get(position).getDeliveryAttrName() == null ? "" : list.get(position).getDeliveryAttrName());
        holder.tvBatch.setText(list.get(position).getWareBatchNo() == null ? "" : list.get(position).getWareBatchNo());

        // Delivery attribute 1 or 3 shows no start address. Any other value shows the address
        // followed by the store suffix string, or nothing when the address is null.
        if (list.get(position).getDeliveryAttr() == 1 || list.get(position).getDeliveryAttr() == 3) {
            holder.tvStart.setText("");
        } else {
            holder.tvStart.setText(list.get(position).getStartAddress() == null ? "" : list.get(position).getStartAddress() + mContext.getResources().getString(R.string.adapter_store));
        }

        boolean isBatch = true;
        int batchFlag = list.get(position).getHaulStatus();
        // A non-empty status name from the row wins; otherwise the numeric haul status picks the
        // label.
        if (!VStringUtil.isEmpty(list.get(position).getHaulStatusName())) {
            holder.tvShape.setText(list.get(position).getHaulStatusName());
        } else {
            if (batchFlag == -2 || batchFlag == -1 || batchFlag == 0) {
                holder.tvShape.setText(mContext.getString(R.string.retro_second_batch_shape0));
            } else if (batchFlag > 0 && batchFlag <= 4) {
                // Builds the resource name from the flag, so flag 3 looks up
                // retro_second_batch_shape3. Each of the four names must exist, because
                // getIdentifier returns 0 for an unknown name and getString then throws.
                holder.tvShape.setText(mContext.getString(mContext.getResources().getIdentifier("retro_second_batch_shape" + batchFlag, "string", mContext.getPackageName())));
            } else {
                holder.tvShape.setText("");
            }
        }

        // The stored nowMoveType (default 0) decides which haul statuses make the batch area a
        // link. With 0, statuses 1 to 3 do; with any other value, statuses 2, 3, 5 and 6 do. So
        // status 1 links only in mode 0, and status 5 only outside it.
        if ((Integer) SPUtil.getSharedProvider("nowMoveType", 0) == 0) {
            if (batchFlag == 1 || batchFlag == 2 || batchFlag == 3) {
                isBatch = true;
            } else {
                isBatch = false;
            }
        } else {
            if (batchFlag == 2 || batchFlag == 3 || batchFlag == 5 || batchFlag == 6) {
                isBatch = true;
            } else {
                isBatch = false;
            }
        }

        String str = "";
        // A link also needs a non-empty batch number; the arrow icon is shown only in that case.
        if (!VStringUtil.isEmpty(list.get(position).getWareBatchNo()) && isBatch) {
            holder.ivBatchNo.setVisibility(View.VISIBLE);
            holder.llBatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(mContext, BatchActivity.class);
                    intent.putExtra("id",list.get(position).getMasterId());
                    intent.putExtra("wareBatchNo", list.get(position).getWareBatchNo());
                    // Ledger type and position are fixed values here and do not follow the
                    // ledgerType set through setParams.
                    intent.putExtra("ledgerType", 1);
                    intent.putExtra("position", 2);
                    intent.putExtra("deliveryId",list.get(position).getDeliveryId());
                    intent.putExtra("deliveryAttr", list.get(position).getDeliveryAttr());
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.ivBatchNo.setVisibility(View.GONE);
            // Clearing the listener leaves the view clickable, because setting one made it so.
            // Turning that off stops a recycled holder keeping a batch area that consumes touches
            // but does nothing.
            holder.llBatch.setOnClickListener(null);
            holder.llBatch.setClickable(false);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Keeps the text before the first space, so a date-time string shows only its date part; a
        // null date shows empty text.
        holder.tvDate.setText(list.get(position).getActionDate() != null ? list.get(position).getActionDate().split(" ")[0] : str);
        holder.itemView.setTag(list.get(position));

        // The trace icon is disabled and shows the trace_null image when the row has no supplier
        // id or its order status is 2.
        if (VStringUtil.isEmpty(list.get(position).getSupplyId()) || list.get(position).getOrderStatus() == 2) {
            holder.ivRetro.setBackgroundResource(R.mipmap.trace_null);
            holder.ivRetro.setOnClickListener(null);
            holder.ivRetro.setClickable(false);
        } else {
            holder.ivRetro.setBackgroundResource(R.mipmap.retro_button);
            holder.ivRetro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String supplierId = list.get(position).getSupplyId();
                    Intent intent = new Intent(mContext, SupplierActivity.class);
                    intent.putExtra("supplierId", supplierId);
                    intent.putExtra("list", listCompany);
                    intent.putExtra("date", chocieDate);
                    intent.putExtra("menuGroupName", menuGroupName);
                    intent.putExtra("caterTypeName", caterTypeName);
                    intent.putExtra("ledgerType", ledgerType);
                    intent.putExtra("name", list.get(position).getName());
                    mContext.startActivity(intent);
                }
            });
        }
        //llInfo点击事件重写不会冒泡到整个item去
        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    /**
     * Caches the item layout's views once per inflated row, so each bind only sets their content
     * and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvSupplierName;
        private TextView tvStart;
        private TextView tvBatch;
        private TextView tvDate;
        private TextView tvShape;
        private TextView tvType;
        private LinearLayout llInfo;
        private LinearLayout llBatch;
        private ImageView ivRetro;
        private ImageView ivBatchNo;

        public ViewHolder(View view) {
            super(view);
            llInfo = view.findViewById(R.id.ll_info_name);
            llBatch = view.findViewById(R.id.ll_info_batch);
            tvName = view.findViewById(R.id.tv_info_name);
            tvSupplierName = view.findViewById(R.id.tv_info_supplier_name);
            tvStart = view.findViewById(R.id.tv_info_start);
            tvBatch = view.findViewById(R.id.tv_info_batch);
            tvDate = view.findViewById(R.id.tv_info_batch_date);
            tvShape = view.findViewById(R.id.tv_info_batch_shape);
            tvType = view.findViewById(R.id.tv_info_batch_type);
            ivRetro = view.findViewById(R.id.iv_info_finish_item_retro);
            ivBatchNo = view.findViewById(R.id.iv_info_batchNo);
        }
    }


}
