/*
 * Shows a list of strings in gird_adapter cells, one cell per entry; a null entry collapses its
 * cell instead of showing text.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class ReceiveGirdAdapter extends VBaseRecylerAdapter<ReceiveGirdAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> list = new ArrayList<>();

    public ReceiveGirdAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the list by reference. Entries may be null, and nothing here asks for a redraw.
     */
    public void setList(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.gird_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getItemCountNum() {
        // Null entries still count toward the item count, so they take a position but are drawn as
        // gone.
        return list.size();
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Null entries hide `relat`. The non-null branch shows `relat` again and sets the text.
        if (list.get(position) == null) {
            holder.relat.setVisibility(View.GONE);
        } else {
            holder.relat.setVisibility(View.VISIBLE);
            holder.tvName.setText(list.get(position));
        }

        // Tags the root view with its adapter position, the same as PickDetailAdapter.
        holder.itemView.setTag(position);
    }

    /**
     * Holds the label and the RelativeLayout wrapper whose visibility the bind toggles.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView tvName;
        public RelativeLayout relat;

        public ViewHolder(View view){
            super(view);
            tvName = view.findViewById(R.id.tv_adapter_item_name);
            relat = view.findViewById(R.id.re);
        }
    }
}
