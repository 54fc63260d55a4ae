/*
 * Lists notices in a RecyclerView, each row showing an HTML title, the author name, a date and a
 * picture. setData swaps in the caller's list, and every bind reads the row at the given position
 * from it.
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
import com.raltetor.sunshinelunch.bean.ToastBean;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 *  @description:公告展示
 */

public class NoticeShowAdapter extends VBaseRecylerAdapter<NoticeShowAdapter.ViewHolder> {

    /**
     * Shared with the caller after setData; getItemCountNum returns its size, so it must not be
     * null.
     */
    private ArrayList<ToastBean.DataBean.ResultsBean> list = new ArrayList<>();
    private Context mContext;

    public NoticeShowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(ArrayList<ToastBean.DataBean.ResultsBean> list) {
        this.list = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        // Html.fromHtml with a mode flag exists from API 24; older devices use the one-argument
        // form, and both turn the title's HTML tags into styled text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvContent.setText(Html.fromHtml(list.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tvContent.setText(Html.fromHtml(list.get(position).getTitle()));
        }
        holder.tvName.setText(list.get(position).getCreateAdminName());
        holder.tvDate.setText(list.get(position).getDate());
        // Called on every bind so that a recycled ImageView gets this row's picture instead of
        // keeping the previous row's.
        ImageloaderUtils.showImgaeWithPh(list.get(position).getPic(), holder.imageView, R.mipmap.noneimageview);
        // The position tag lets code that holds only the item view find which row it belongs to.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvContent;
        public TextView tvName;
        private TextView tvDate;
        private ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_home_item_content);
            tvName = view.findViewById(R.id.tv_home_item_name);
            tvDate = view.findViewById(R.id.tv_home_item_date);
            imageView = view.findViewById(R.id.iv_home_item_icon);
        }
    }
}
