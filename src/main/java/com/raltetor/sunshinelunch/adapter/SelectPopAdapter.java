/*
 * Feeds one RecyclerView from either of two lists held together: committee names when the
 * committee list has entries, and level values otherwise. getItemCountNum and onBindDataViewHolder
 * use the same emptiness test, so the row count and the list read during binding always agree.
 */
package com.raltetor.sunshinelunch.adapter;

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

/**
 * Choice list of the select pop-up: either education committees (by name) or school levels (by
 * value). The callers empty one of the two lists, and the rows come from the other one.
 */
public class SelectPopAdapter extends VBaseRecylerAdapter<SelectPopAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> list = new ArrayList<>();
    private ArrayList<RetroSpectBean.DataBean.LevelListBean> listLevel = new ArrayList<>();

    public SelectPopAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps both lists by reference. While the committee list has entries it is shown; otherwise
     * the level list is shown. Null lists count as empty.
     */
    public void setData(ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean> list,
                        ArrayList<RetroSpectBean.DataBean.LevelListBean> listLevel) {
        this.list = list == null ? new ArrayList<RetroSpectBean.DataBean.EduCommitteeDtoListBean>() : list;
        this.listLevel = listLevel == null ? new ArrayList<RetroSpectBean.DataBean.LevelListBean>() : listLevel;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_pop_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, int position) {
        String name;
        // With 3 committees and 5 levels, 3 rows come from the committees. With 0 committees and 5
        // levels, the 5 level rows show. With both lists empty, there are no rows.
        if (list.size() > 0) {
            name = list.get(position).getName();
        } else {
            name = listLevel.get(position).getValue();
        }
        holder.tvName.setText(name == null ? "" : name);
        // The position indexes whichever list is shown, so any reader of the tag must apply the
        // same committee-first test to find the entry.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        // Must stay in step with the test in onBindDataViewHolder, or bind would index a list
        // shorter than the count.
        return list.size() > 0 ? list.size() : listLevel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_select_pop_item_name);
        }
    }
}
