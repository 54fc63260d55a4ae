package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.NoticeBean;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Notice list that marks unread notices with a dot.
 */
public class NoticeAdapter extends VBaseRecylerAdapter<NoticeAdapter.ViewHolder> {

    private ArrayList<NoticeBean.DataBean.ResultsBean> list = new ArrayList<>();
    private Context mContext;

    public NoticeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list itself and does not notify the view. A null list would make
     * getItemCountNum throw.
     */
    public void setData(ArrayList<NoticeBean.DataBean.ResultsBean> list) {
        this.list = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_notice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        holder.tvContent.setText(list.get(position).getTitle());
        holder.tvName.setText(list.get(position).getCreateName());
        holder.tvDate.setText(list.get(position).getCreateDate());
        // The dot is managed only for taskType 0 with a non-null readstat. In every other case its
        // visibility is left unchanged, whatever the holder last had.
        if (list.get(position).getTaskType() == 0) {
            if (list.get(position).getReadstat() != null) {
                // A readstat of "0" shows the dot. Any other value hides it with INVISIBLE, which
                // keeps its space so the text does not shift.
                if (list.get(position).getReadstat().equals("0")) {
                    holder.ivRound.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRound.setVisibility(View.INVISIBLE);
                }
            }

        }
        // The row view carries its adapter position as its tag.
        holder.itemView.setTag(position);
    }


    @Override
    protected int getItemCountNum() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        private TextView tvName;
        private TextView tvDate;
        private ImageView ivRound;

        public ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_home_item_content);
            tvName = view.findViewById(R.id.tv_home_item_name);
            tvDate = view.findViewById(R.id.tv_home_item_date);
            ivRound = view.findViewById(R.id.round);
        }
    }
}
