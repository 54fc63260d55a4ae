/*
 * Binds a list of warning messages to RecyclerView rows through the create, bind and count hooks
 * of VBaseRecylerAdapter. setData replaces the list reference without notifying the adapter, so
 * the caller has to refresh after calling it. Each row shows the message text, title and creation
 * time, plus a round marker that is visible only while the item's read state is 0. The row's
 * position is stored as the item view's tag.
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
import com.raltetor.sunshinelunch.bean.WarnMessageBean;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class WarnMessageAdapter extends VBaseRecylerAdapter<WarnMessageAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so the count is 0 before setData is called; setData must get a non-null list,
     * because getItemCountNum calls size() on it.
     */
    private ArrayList<WarnMessageBean.DataBean.DataListBean> list = new ArrayList<>();

    public WarnMessageAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<WarnMessageBean.DataBean.DataListBean> list) {
        this.list = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_message_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).getMessage());
        holder.tvHour.setText(list.get(position).getCreateTimeStr());
        holder.tvName.setText(list.get(position).getTitle());
        // Both branches set visibility because holders are recycled: a marker left VISIBLE by an
        // unread row would otherwise stay on a read row. INVISIBLE keeps the marker's space, so
        // the text does not shift.
        if (list.get(position).getReadStat() == 0) {
            holder.ivRound.setVisibility(View.VISIBLE);
        }else {
            holder.ivRound.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvDate;
        private TextView tvName;
        private TextView tvHour;
        private ImageView ivRound;

        public ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_home_item_content);
            tvName = (TextView) view.findViewById(R.id.tv_home_item_name);
            ivRound = (ImageView) view.findViewById(R.id.round);
            tvHour = (TextView) view.findViewById(R.id.tv_home_item_hour);
        }
    }
}
