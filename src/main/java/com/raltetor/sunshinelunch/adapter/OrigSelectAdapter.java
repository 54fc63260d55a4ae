/*
 * Shows UsersBean entries as grid cells holding just the name, with the same ViewHolder recycling
 * as the other name grids. The list is held by reference and never copied. A null list is replaced
 * by a fresh empty one, so getCount returns 0 instead of failing. There is no setter, so the
 * caller edits the list it passed in and then notifies.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.UsersBean;

import java.util.ArrayList;

/**
 * Grid of the people picked in the organisation tree, one cell per name.
 */
public class OrigSelectAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UsersBean> list;

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataSetChanged.
     */
    public OrigSelectAdapter(Context context, ArrayList<UsersBean> list) {
        this.mContext = context;
        this.list = list == null ? new ArrayList<UsersBean>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Passing the parent with false takes the cell's layout parameters from the grid without
        // attaching the cell, since the grid adds the returned view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.orig_select_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_orig_select_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getName();
        // Empty text replaces a null name so that a recycled cell drops its previous name.
        holder.tvName.setText(name == null ? "" : name);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
