/*
 * Lists school search results and colours the search term inside each school name. setParam stores
 * the term and setData the result list, and both are read only at bind time. Both should therefore
 * be set before the caller refreshes; a new term alone recolours rows only when they are bound
 * again.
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
import com.raltetor.sunshinelunch.bean.SearchSchoolBean;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Schools found by the school search, with the searched text coloured inside each name.
 */
public class SearchAdapter extends VBaseRecylerAdapter<SearchAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<SearchSchoolBean.DataBean.ResultsBean> mData = new ArrayList<>();
    /**
     * Null until setParam is called, which leaves every name uncoloured.
     */
    private String nameSearch;

    public SearchAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null or empty term shows the names without colour.
     */
    public void setParam(String nameSearch) {
        this.nameSearch = nameSearch;
    }

    /**
     * Keeps the caller's list itself and does not refresh; the caller notifies afterwards.
     */
    public void setData(ArrayList<SearchSchoolBean.DataBean.ResultsBean> data) {
        this.mData = data;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_school_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, int position) {
        // A null school name becomes empty text, which never contains a non-empty term and so is
        // shown plain.
        String name = mData.get(position).getSchoolName() == null ? "" : mData.get(position).getSchoolName();
        // The match is case-sensitive, so a term that differs from the name only in letter case
        // leaves the name uncoloured.
        if (VStringUtil.isEmpty(nameSearch) || !name.contains(nameSearch)) {
            holder.name.setText(name);
        } else {
            // Only the first occurrence is coloured.
            Spannable span = new SpannableString(name);
            // For the name "Sunny School" and the term "School", start is 6 and the span covers
            // indices 6 to 12. The end is exclusive, so exactly the six letters of the term are
            // coloured.
            int start = name.indexOf(nameSearch);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.holo__yellow_light)),
                    start, start + nameSearch.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(span);
        }
        // The tag is rewritten on every bind, so a reused row always carries the position it
        // currently shows.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_search_school_name);
        }
    }
}
