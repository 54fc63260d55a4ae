/*
 * Binds notice search results into rows through the VBaseRecylerAdapter hooks: a title decoded
 * from HTML, the publisher name, the date and a picture loaded by ImageloaderUtils with
 * R.mipmap.noneimageview passed in. The caller replaces the list with setData and refreshes
 * afterwards. getItemCountNum counts that same list.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.SearchTypeInfo;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Results of a notice search limited to one article type: title, publisher, date and picture.
 */
public class SearchNotifyAdapter extends VBaseRecylerAdapter<SearchNotifyAdapter.ViewHolder> {

    private List<SearchTypeInfo.DataBean.ResultsBean> list = new ArrayList<>();
    private Context mContext;

    public SearchNotifyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself and does not refresh; the caller notifies afterwards.
     */
    public void setData(List<SearchTypeInfo.DataBean.ResultsBean> list) {
        this.list = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_notify_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        SearchTypeInfo.DataBean.ResultsBean bean = list.get(position);
        // Titles come as HTML.
        String title = bean.getTitle() == null ? "" : bean.getTitle();
        // The Html.fromHtml overload that takes a mode flag exists only from API 24 (N), so older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvTitle.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tvTitle.setText(Html.fromHtml(title));
        }
        holder.tvName.setText(bean.getCreateAdminName() == null ? "" : bean.getCreateAdminName());
        holder.tvDate.setText(bean.getDate() == null ? "" : bean.getDate());
        // The image is requested on every bind, because reused holders still show the picture of
        // their earlier row until it is replaced.
        ImageloaderUtils.showImgaeWithPh(bean.getPic(), holder.ivPic, R.mipmap.noneimageview);
        // Rewritten on each bind so that a reused row always carries its current position.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvDate;
        private ImageView ivPic;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_search_notify_title);
            tvName = view.findViewById(R.id.tv_search_notify_name);
            tvDate = view.findViewById(R.id.tv_search_notify_date);
            ivPic = view.findViewById(R.id.iv_search_notify_pic);
        }
    }
}
