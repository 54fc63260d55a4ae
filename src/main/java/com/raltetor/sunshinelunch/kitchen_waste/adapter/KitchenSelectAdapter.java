/*
 * Shows a list of plain strings, one text view per row. setData replaces the list reference, and
 * each bind writes mList[position] into the row's text view. The item count is mList.size(), so
 * every bound position is in range.
 */
package com.raltetor.sunshinelunch.kitchen_waste.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class KitchenSelectAdapter extends VBaseRecylerAdapter<KitchenSelectAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> mList = new ArrayList<>();

    public KitchenSelectAdapter(Context context) {
        this.mContext=context;

    }

    /**
     * Stores the caller's list without copying and sends no notification. Later changes to that
     * list affect the rows, and null would fail in getItemCountNum.
     */
    public void setData(ArrayList<String> list) {
        this.mList = list;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_kitchen_select, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        // There is no bounds or null guard here; the position is trusted to come from
        // getItemCountNum.
        holder.tvName.setText(mList.get(position));
    }



    @Override
    protected int getItemCountNum() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_select_name);
        }
    }
}
