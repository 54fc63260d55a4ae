/*
 * Builds a sticky-header search result list that groups announcement rows (type 1) under "通告公示"
 * and health education rows (type 3) under "健康宣教". setData supplies the rows plus the size of each
 * group; when a group's size is 4, its last row shows a load-more item that checks a radio button
 * on the hosting activity's search result. Tapping a row records search history on the activity,
 * stores the body text through SPUtil and opens NotificationTellDetail. The constructor needs a
 * NotifySearchActivity context, because both the click handlers and the load-more item call into
 * it.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.NotificationTellDetail;
import com.raltetor.sunshinelunch.activities.NotifySearchActivity;
import com.raltetor.sunshinelunch.bean.ResultsBean;
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EventReportAdapter extends ArrayAdapter<ResultsBean> implements StickyListHeadersAdapter {
    private static final String TAG = EventReportAdapter.class.getSimpleName();
    /**
     * getCount, getView and the header methods all read this list, not ArrayAdapter's own storage.
     */
    private List<ResultsBean> matches = new ArrayList<ResultsBean>();
    private NotifySearchActivity mContext;
    /**
     * Group sizes passed to setData: the first group's rows start at position 0 and the second
     * group's follow them.
     */
    private int mTzgg, mJkxj;

    public EventReportAdapter(Context context, int resource) {
        super(context, resource);
        // Any other context type throws ClassCastException here.
        mContext = (NotifySearchActivity) context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh view is inflated only when no recycled view is offered; otherwise its stored
        // holder is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            //初始化item布局文件
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.fragment_sticky_item, parent, false);
            // 赋值出来
            holder.loadMoreItem = convertView.findViewById(R.id.sticky_load_more_item);
            holder.contentLl = convertView.findViewById(R.id.ll_home_item);
            holder.tvContent = convertView.findViewById(R.id.tv_home_item_content);
            holder.tvName = convertView.findViewById(R.id.tv_home_item_name);
            holder.tvDate = convertView.findViewById(R.id.tv_home_item_date);
            holder.imageView = convertView.findViewById(R.id.iv_home_item_icon);
            convertView.setTag(holder);
        }
        // on subsequent times, use view holder pattern
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The error image is shown when the picture fails to load.
        Glide.with(mContext.getApplicationContext()).load(matches.get(position).getPic()).error(R.mipmap.noneimageview).fitCenter().crossFade().into(holder.imageView);
        holder.tvContent.setText(matches.get(position).getTitle());
        holder.tvName.setText(matches.get(position).getCreateAdminName());
        holder.tvDate.setText(matches.get(position).getDate());
        holder.contentLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is saved before leaving the screen.
                mContext.saveToHistory();
                Intent intent = new Intent();
                intent.setClass(mContext, NotificationTellDetail.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", matches.get(position).getTitle());
                bundle.putString("createAdminName", matches.get(position).getCreateAdminName());
                bundle.putString("date", matches.get(position).getDate());
                // The body text travels through SPUtil under "anno_content" rather than in the
                // bundle.
                SPUtil.editSharedProvider("anno_content", matches.get(position).getContent());
                bundle.putInt("type", matches.get(position).getType());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // With a first group of 4, position 3 is its last row and gets the load-more item; every
        // other row is set GONE so recycled views do not keep a stale footer.
        if(mTzgg == 4){
            if(position == 3){
                holder.loadMoreItem.setVisibility(View.VISIBLE);
                holder.loadMoreItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the activity's mRb2 radio button.
                        mContext.mSearchResult.mRb2.setChecked(true);
                    }
                });
            }else {
                holder.loadMoreItem.setVisibility(View.GONE);
            }
        }else {
            holder.loadMoreItem.setVisibility(View.GONE);
        }
        // There is no else branch, so this relies on the block above having already hidden the
        // item. For example, with 4 and 4 the footer goes on position 4+4-1=7, the last row
        // overall.
        if(mJkxj == 4){
            if(position == (mTzgg+mJkxj)-1){
                holder.loadMoreItem.setVisibility(View.VISIBLE);
                holder.loadMoreItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.mSearchResult.mRb3.setChecked(true);
                    }
                });
            }
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout loadMoreItem;
        ImageView imageView;
        TextView tvContent;
        TextView tvName;
        TextView tvDate;
        LinearLayout contentLl;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new HeaderViewHolder();
            //初始化header布局文件
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.stick_header_layout, viewGroup, false);
            viewHolder.header = convertView.findViewById(R.id.header);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Types other than 1 and 3 leave whatever text a recycled header already held.
        if (matches.get(position).getType() == 1) {
            viewHolder.header.setText("通告公示");
        } else if (matches.get(position).getType() == 3) {
            viewHolder.header.setText("健康宣教");
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // Rows that sit next to each other with the same type share a header, so each group shows
        // one header only if the list is ordered by type.
        return matches.get(i).getType();
    }

    class HeaderViewHolder {
        TextView header;
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    /**
     * Replaces the rows and both group sizes together, and does not call notifyDataSetChanged
     * itself.
     */
    public void setData(List<ResultsBean> mMatches,int tzgg,int jkxj) {
        this.matches = mMatches;
        this.mTzgg = tzgg;
        this.mJkxj = jkxj;
    }
}
