/*
 * Lists warning-search results by the name from getSchoolSupplierName and colours the keyword
 * inside it. Unlike SearchAdapter, setData takes the list and the keyword together, so one call
 * replaces both before the caller refreshes. Rows are created and bound through the
 * VBaseRecylerAdapter hooks and counted from mData.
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
import com.raltetor.sunshinelunch.bean.WarnSearchBean;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Schools found by the warning search. The searched text is coloured inside each school name.
 */
public class SearchCationAdapter extends VBaseRecylerAdapter<SearchCationAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<WarnSearchBean.DataBean> mData = new ArrayList<>();
    /**
     * Read only at bind time, so a changed keyword shows on a row only once that row is bound
     * again.
     */
    private String keyword;

    public SearchCationAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself. A null or empty keyword shows the names without colour.
     */
    public void setData(ArrayList<WarnSearchBean.DataBean> data, String keyword) {
        this.mData = data;
        this.keyword = keyword;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_caution_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, int position) {
        // A null name becomes empty text, which the keyword test then shows plain.
        String name = mData.get(position).getSchoolSupplierName() == null ? "" : mData.get(position).getSchoolSupplierName();
        if (VStringUtil.isEmpty(keyword) || !name.contains(keyword)) {
            holder.name.setText(name);
        } else {
            // Only the first occurrence is coloured.
            Spannable span = new SpannableString(name);
            // indexOf finds the first match. For the name "AB Kitchen AB" and the keyword "AB",
            // start is 0 and only indices 0 to 2 are coloured, while the second "AB" stays plain.
            int start = name.indexOf(keyword);
            span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.holo__yellow_light)),
                    start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(span);
        }
        // Rewritten on each bind so that recycled rows carry their current position.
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
            name = itemView.findViewById(R.id.tv_search_caution_name);
        }
    }
}
