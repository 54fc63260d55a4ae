/*
 * Binds warning feedback reports to RecyclerView rows through the VBaseRecylerAdapter hooks,
 * showing each item's name, creation time and an unread marker. setData swaps the list reference
 * without notifying the adapter, so the caller refreshes afterwards. The list passed must be
 * non-null, because the item count reads its size.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.WarnReportBean;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class WarnReportAdapter extends VBaseRecylerAdapter<WarnReportAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<WarnReportBean.DataBean.DataListBean> list = new ArrayList<>();

    public WarnReportAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<WarnReportBean.DataBean.DataListBean> list) {
        this.list = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_warn_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).getName());
        holder.tvDate.setText(list.get(position).getCreateTimeStr());
        // Read state 0 shows the marker and any other value hides it. Both ways are set because a
        // recycled holder keeps the previous row's visibility.
        if (list.get(position).getReadStat() == 0) {
            holder.ivRound.setVisibility(View.VISIBLE);
        }else {
            holder.ivRound.setVisibility(View.INVISIBLE);
        }
        // Stores the position on the row view so code holding only the view can look up its entry.
        // The tag is stale if the list changes without a rebind.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvDate;
        private ImageView ivRound;

        public ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_home_item_content);
            tvDate = (TextView) view.findViewById(R.id.tv_home_item_date);
            ivRound = (ImageView) view.findViewById(R.id.round);
        }
    }
}
