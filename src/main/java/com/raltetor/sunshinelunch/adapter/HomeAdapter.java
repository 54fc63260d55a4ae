/*
 * Renders the home screen's health education items as rows with an image, a title parsed from
 * HTML, an author and a date. Tapping a row opens NotificationTellDetail. The title, author, date
 * and type travel in a Bundle, while the body text goes through SPUtil under "anno_content", the
 * same key EventReportAdapter writes. setData swaps in the caller's list reference without
 * notifying.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.NotificationTellDetail;
import com.raltetor.sunshinelunch.bean.HomeBean;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class HomeAdapter extends VBaseRecylerAdapter<HomeAdapter.ViewHolder> {
    private ArrayList<HomeBean.DataBean.HealthEduInformationListBean.ResultsBean> mData = new ArrayList<HomeBean.DataBean.HealthEduInformationListBean.ResultsBean>();
    private Context mContext;

    public HomeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the reference as given; an empty list shows no rows.
     */
    public void setData(ArrayList<HomeBean.DataBean.HealthEduInformationListBean.ResultsBean> list) {
        this.mData = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_home_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder vh, final int position) {
        // noneimageview is the placeholder picture passed to ImageloaderUtils.
        ImageloaderUtils.showImgaeWithPh(mData.get(position).getPic(), vh.ivIcon, R.mipmap.noneimageview);
        // From API 24, fromHtml takes a mode flag; older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Concatenating with "" turns the Spanned into a plain String, so tags such as bold
            // are removed but their styling is not kept.
            vh.tvContent.setText(""+ Html.fromHtml(mData.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            vh.tvContent.setText(""+Html.fromHtml(mData.get(position).getTitle()));
        }
        vh.tvName.setText(mData.get(position).getCreateAdminName());
        // The "" prefix makes a null date show as the text "null".
        vh.tvDate.setText(""+mData.get(position).getDate());
        vh.itemView.setTag(mData.get(position));
        vh.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NotificationTellDetail.class);
                Bundle bundle = new Bundle();
                // The raw title, HTML included, is passed on, not the parsed text shown in the
                // row.
                bundle.putString("title", mData.get(position).getTitle());
                bundle.putString("createAdminName", mData.get(position).getCreateAdminName());
                bundle.putString("date", mData.get(position).getDate());
                bundle.putInt("type", mData.get(position).getType());
                SPUtil.editSharedProvider("anno_content", mData.get(position).getContent());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    protected int getItemCountNum() {
        return mData.size();
    }
    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvContent;
        private TextView tvName;
        private TextView tvDate;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            tvContent = view.findViewById(R.id.tv_home_item_content);
            tvName =  view.findViewById(R.id.tv_home_item_name);
            tvDate =  view.findViewById(R.id.tv_home_item_date);
            ivIcon =  view.findViewById(R.id.iv_home_item_icon);
            linearLayout =  view.findViewById(R.id.ll_home_item);
        }
    }

}
