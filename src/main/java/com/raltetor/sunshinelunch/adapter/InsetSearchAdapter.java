/*
 * Shows search results as single-line text rows, with the searched text coloured inside each name.
 * setParam holds the search text, and setData holds the result list plus a type flag. Both are
 * read on every bind, so they are set before the list is refreshed.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.InsetSupplierBean;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class InsetSearchAdapter extends VBaseRecylerAdapter<InsetSearchAdapter.MyViewGolder> {

    private Context mContext;
    private ArrayList<InsetSupplierBean.DataBean> mData = new ArrayList<>();
    private String nameSearch;
    private int type;

    public InsetSearchAdapter(Context mContext) {
        this.mContext = mContext;

    }

    public void setParam(String nameSearch) {
        this.nameSearch = nameSearch;
    }

    public void setData(ArrayList<InsetSupplierBean.DataBean> data, int type) {
        this.mData = data;
        this.type = type;
    }

    @Override
    protected MyViewGolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_item, parent, false);
        return new MyViewGolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewGolder holder, int position) {
        String name = mData.get(position).getName() == null ? "" : mData.get(position).getName();
        //type 1 时，source 不为 1 的条目名称后加 *
        if (type == 1) {
            // Example for type 1: a name "Green Farm" with source 2 becomes "Green Farm*", and
            // with source 1 it stays unchanged; other types never get the mark.
            name += mData.get(position).getSource() == 1 ? "" : "*";
        }
        // With no search text the plain name is shown. Otherwise only the first occurrence is
        // coloured: nameSearch "Farm" in "Green Farm*" gives indexOf 6 and a span from 6 to 10. A
        // name without the text is set as an uncoloured span.
        if (VStringUtil.isEmpty(nameSearch)) {
            holder.name.setText(name);
        } else {
            Spannable span = new SpannableString(name);
            if (name.contains(nameSearch)) {
                span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.holo__yellow_light)), name.indexOf(nameSearch), name.indexOf(nameSearch) + nameSearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.name.setText(span);
        }
        // The tag is rewritten on each bind because a recycled row view would otherwise carry an
        // earlier position.
        holder.itemView.setTag(position);
    }


    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    public class MyViewGolder extends RecyclerView.ViewHolder {

        private TextView name;

        public MyViewGolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tv_search_item_name);
        }
    }
}
