/*
 * Lists schools by name for a search screen and reports a tapped school to a MyClick callback.
 * Results arrive page by page through setData. Each row's holder is its own click listener and
 * looks up its school by its current layout position.
 */
package com.raltetor.sunshinelunch.nocheck.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.listener.MyClick;
import com.raltetor.sunshinelunch.nocheck.bean.SchoolList;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchAdapter extends RecyclerView.Adapter<SchoolSearchAdapter.MyViewHolder> {

    List<SchoolList.SchoolBean> mList = new ArrayList<>();
    private MyClick clickCall;

    public void setClickCall(MyClick clickCall) {
        this.clickCall = clickCall;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SchoolList.SchoolBean schoolsBean = mList.get(position);
        holder.mNameTv.setText(schoolsBean.getSchoolName());
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Page 1 replaces the current results and any later page is appended. For example, page 1 with
     * 10 schools followed by page 2 with 10 schools gives 20 rows.
     */
    public void setData(List<SchoolList.SchoolBean> list, int pageNum) {
        if (pageNum == 1) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView mNameTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mNameTv = (TextView) itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void onClick(View v) {
            // Passes the school id, the name and the row position as text. Nothing is sent while
            // no callback is set.
            int position = getLayoutPosition();
            if (clickCall != null) {
                clickCall.onClickParams(mList.get(position).getSchoolId(), mList.get(position).getSchoolName(), position + "");
            }
        }
    }
}
