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
 * Notice list adapter. setData keeps the caller's list, which must not be null because
 * getItemCountNum reads its size directly.
 */
public class EducationAdapter extends VBaseRecylerAdapter<EducationAdapter.ViewHolder> {
    private ArrayList<NoticeBean.DataBean.ResultsBean> list = new ArrayList<NoticeBean.DataBean.ResultsBean>();
    private Context mContext;

    public EducationAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<NoticeBean.DataBean.ResultsBean> mResultsBean) {
        this.list = mResultsBean;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_education_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).getTitle());
        holder.tvName.setText(list.get(position).getCreateName());
        holder.tvDate.setText(list.get(position).getCreateDate());
        // The round marker is only touched for task type 0 with a non-null readstat. "0" shows it,
        // and any other value hides it with INVISIBLE, which keeps its space. For every other row
        // the visibility is left unchanged.
        if (list.get(position).getTaskType()==0){
            if (list.get(position).getReadstat()!=null){
                if (list.get(position).getReadstat().equals("0")){
                    holder.ivRound.setVisibility(View.VISIBLE);
                }else {
                    holder.ivRound.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The tag holds the row index, not the bean.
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
        private TextView tvHour;
        private ImageView ivRound;

        public ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_home_item_content);
            tvName =  view.findViewById(R.id.tv_home_item_name);
            tvDate =  view.findViewById(R.id.tv_home_item_date);
            ivRound =  view.findViewById(R.id.round);
            tvHour =  view.findViewById(R.id.tv_home_item_hour);
        }
    }
}
