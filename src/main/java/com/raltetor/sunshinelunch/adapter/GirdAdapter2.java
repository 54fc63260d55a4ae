/*
 * Shows a list of TwonStudyBean.DataBean entries as grid cells that hold only the name. The list
 * given to the constructor or to setList is held directly and never copied, so getCount, getItem
 * and getView always read the caller's current contents. After changing that list, the caller
 * calls notifyDataSetChanged. Cells are recycled through a ViewHolder kept in each view's tag.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.TwonStudyBean;

import java.util.ArrayList;

/**
 * Grid of the chosen notice receivers, one cell per receiver name.
 */
public class GirdAdapter2 extends BaseAdapter {

    private Context mContext;
    private ArrayList<TwonStudyBean.DataBean> list = new ArrayList<>();

    public GirdAdapter2(Context context, ArrayList<TwonStudyBean.DataBean> list) {
        this.mContext = context;
        setList(list);
    }

    /**
     * Keeps the caller's list itself; a null list shows an empty grid.
     */
    public void setList(ArrayList<TwonStudyBean.DataBean> list) {
        this.list = list == null ? new ArrayList<TwonStudyBean.DataBean>() : list;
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
        // The id is just the position, so ids do not follow an entry when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled cell is available; the new cell keeps its holder in
        // the tag so that later reuse skips the findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gird_adapter2_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_gird2_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = list.get(position).getName();
        // Empty text replaces a null name, so a recycled cell does not keep showing the name of
        // its earlier row.
        holder.tvName.setText(name == null ? "" : name);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
    }
}
