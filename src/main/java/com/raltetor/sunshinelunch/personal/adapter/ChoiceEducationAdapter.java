/*
 * Shows education committee names from RetroSpectBean as single text rows. setData swaps in the
 * caller's list and does not call notifyDataSetChanged, so the caller refreshes the view after
 * setting data.
 */
package com.raltetor.sunshinelunch.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.RetroSpectBean;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class ChoiceEducationAdapter extends VBaseRecylerAdapter<ChoiceEducationAdapter.MyViewHolder> {

    /**
     * Rows are inflated with this context, not the parent's.
     */
    private final Context mContext;
    private ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> mData = new ArrayList<>();

    public ChoiceEducationAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> mData) {
        this.mData = mData;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_choice_education, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, int position) {
        // A null name is shown as an empty string.
        holder.textView.setText(mData.get(position).getName() == null ? "" : mData.get(position).getName());
        // The row index is stored as the view's tag, so code that holds only the view can find its
        // item.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_choice_education);
        }
    }
}
