/*
 * Binds a school's licence entries into RecyclerView rows through the VBaseRecylerAdapter hooks:
 * onCreateDataViewHolder inflates a row, onBindDataViewHolder fills it and getItemCountNum reports
 * the size of mData. The caller first hands over the list with setData and then triggers a
 * refresh. Each row shows the licence name and number. Rows with a number get an arrow and a click
 * that starts ImageWebviewActivity with the licence picture and name as the "pic" and "picName"
 * extras.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.ImageWebviewActivity;
import com.raltetor.sunshinelunch.bean.SchoolDetailBean;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Licence list of a school. A row with a licence number opens the licence picture.
 */
public class SchoolDeatilAdapter extends VBaseRecylerAdapter<SchoolDeatilAdapter.MyViewHolder> {

    /**
     * Starts empty so that a count requested before setData is 0.
     */
    private ArrayList<SchoolDetailBean.LicenseDtoListBean> mData = new ArrayList<>();
    private Context mContext;

    public SchoolDeatilAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself and does not refresh; the caller notifies afterwards.
     */
    public void setData(ArrayList<SchoolDetailBean.LicenseDtoListBean> list) {
        this.mData = list;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.school_detail_licence_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        final SchoolDetailBean.LicenseDtoListBean bean = mData.get(position);
        holder.tvName.setText(bean.getLicName() == null ? "" : bean.getLicName());
        holder.tvNumber.setText(bean.getLicNo() == null ? "" : bean.getLicNo());
        // The row's tag holds the bound bean itself rather than a position, so a reader of the tag
        // gets the licence directly.
        holder.itemView.setTag(bean);

        // Only a licence with a number has a picture to open; the arrow shows which rows do.
        if (VStringUtil.isEmpty(bean.getLicNo())) {
            holder.ivRight.setVisibility(View.GONE);
            // Holders are reused, so a row that earlier showed a numbered licence would keep its
            // listener. Clickable is turned off after clearing it because setOnClickListener marks
            // the view clickable even when the listener is null.
            holder.llLicence.setOnClickListener(null);
            holder.llLicence.setClickable(false);
        } else {
            holder.ivRight.setVisibility(View.VISIBLE);
            // The listener captures this bind's bean, so a reused holder opens the picture of the
            // licence it shows now.
            holder.llLicence.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageWebviewActivity.class);
                    intent.putExtra("pic", bean.getLicPic());
                    intent.putExtra("picName", bean.getLicName());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLicence;
        private TextView tvName;
        private TextView tvNumber;
        private ImageView ivRight;

        public MyViewHolder(View itemView) {
            super(itemView);
            llLicence = itemView.findViewById(R.id.ll_school_licence);
            tvName = itemView.findViewById(R.id.tv_school_licence_name);
            tvNumber = itemView.findViewById(R.id.tv_school_licence_number);
            ivRight = itemView.findViewById(R.id.iv_school_licence_right);
        }
    }
}
