/*
 * Binds finished purchase ledger rows into a RecyclerView list using the information_finish_item
 * layout, showing name, supplier and use date for each row. setData supplies the rows and supplier
 * list, and setParams supplies the values forwarded to the supplier screen. Both only store
 * references, and neither refreshes the list. Each row's trace icon either opens the supplier
 * screen or is shown inactive, depending on the row's supplier id and order status.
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
import com.raltetor.sunshinelunch.activities.SupplierActivity;
import com.raltetor.sunshinelunch.bean.InformationBean;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.xy.util.VStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * 原料溯源--信息中心适配器
 */
public class InformationFinishedAdapter extends VBaseRecylerAdapter<InformationFinishedAdapter.MyViewHolder> {
    /**
     * Rows shown, held by reference from setData; the list's size is the item count.
     */
    private ArrayList<InformationBean.DataBean.LedgerDtoListBean> list = new ArrayList<>();
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = new ArrayList<>();
    private Context mContext;

    private String titlesupplyername;
    /**
     * This and the next three fields are set by setParams and are read only when a trace icon is
     * tapped.
     */
    private String chocieDate = null;
    private String menuGroupName = null;
    private String caterTypeName = null;
    private int ledgerType;

    public InformationFinishedAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces both lists without copying them; the caller must refresh the list afterwards.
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
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.information_finish_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName() == null ? "" : list.get(position).getName());
        holder.tvSupplyName.setText(list.get(position).getSupplyName() == null ? "" : list.get(position).getSupplyName());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Shows the text before the first space of the use date, so a date-time value keeps only
        // its date part; null gives empty text.
        String date = list.get(position).getUseDate();
        holder.tvDate.setText(date != null ? date.split(" ")[0] : "");
        // An empty listener makes the name area clickable, so taps there are consumed instead of
        // reaching the row's item view.
        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });

        // No supplier id or order status 2 shows the trace_null image; only the listener is
        // removed in this branch.
        if (VStringUtil.isEmpty(list.get(position).getSupplyId()) || list.get(position).getOrderStatus() == 2) {
            holder.ivRetro.setBackgroundResource(R.mipmap.trace_null);
            holder.ivRetro.setOnClickListener(null);
        } else {
            holder.ivRetro.setBackgroundResource(R.mipmap.retro_button);
            holder.ivRetro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Values are read at tap time, so they reflect the list and the setParams
                    // state at that moment, for the position captured at bind.
                    String supplierId = list.get(position).getSupplyId();
                    Intent intent = new Intent(mContext, SupplierActivity.class);
                    intent.putExtra("supplierId", supplierId);
                    intent.putExtra("list", listCompany);
                    intent.putExtra("name", list.get(position).getName());
                    intent.putExtra("date", chocieDate);
                    intent.putExtra("menuGroupName", menuGroupName);
                    intent.putExtra("caterTypeName", caterTypeName);
                    intent.putExtra("ledgerType", ledgerType);
                    mContext.startActivity(intent);
                }
            });
        }
        // The row bean is stored as the item view's tag.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    /**
     * Holds the five views of a finished row, looked up once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvSupplyName;
        private TextView tvDate;
        private LinearLayout llInfo;
        private ImageView ivRetro;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivRetro = itemView.findViewById(R.id.iv_supplier_finish_item_retro);
            tvName = itemView.findViewById(R.id.tv_finish_item_name);
            tvSupplyName = itemView.findViewById(R.id.tv_finish_item_supply_name);
            tvDate = itemView.findViewById(R.id.tv_finish_item_date);
            llInfo = itemView.findViewById(R.id.ll_finish_item_name);
        }
    }

}
