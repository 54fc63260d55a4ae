/*
 * Lists a group's licences, showing each licence's name and number. A row whose number is empty
 * has its content and divider hidden. A visible row opens ImageWebviewActivity with the licence
 * picture and name when tapped. setData replaces the backing list reference.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.ImageWebviewActivity;
import com.raltetor.sunshinelunch.bean.GroupDetail;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class GroupDetailAdapter extends VBaseRecylerAdapter<GroupDetailAdapter.MyViewHolder> {
    private ArrayList<GroupDetail.DataBean.ProLicenseDtoListBean> mData = new ArrayList<GroupDetail.DataBean.ProLicenseDtoListBean>();
    private Context mContext;

    public GroupDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself, and does not call any notify method.
     */
    public void setData(ArrayList<GroupDetail.DataBean.ProLicenseDtoListBean> proLicenseDtoList) {
        this.mData = proLicenseDtoList;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_unit_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder vh, final int position) {

        vh.name.setText(mData.get(position).getLicName());
        vh.number.setText(mData.get(position).getLicNo());
        vh.itemView.setTag(mData.get(position));

        // Only the inner layout and divider are hidden, so the item slot stays and getItemCountNum
        // still counts it.
        if(VStringUtil.isEmpty(mData.get(position).getLicNo())){
            vh.ll_unit.setVisibility(View.GONE);
            vh.view.setVisibility(View.GONE);
        }else {
            // Views are set VISIBLE on purpose, because a recycled holder may have been hidden by
            // an earlier empty row.
            vh.ll_unit.setVisibility(View.VISIBLE);
            vh.view.setVisibility(View.VISIBLE);
            vh.ll_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras "pic" and "picName" carry the licence's picture and name to the
                    // viewer.
                    Intent unitIntent = new Intent(mContext, ImageWebviewActivity.class);
                    unitIntent.putExtra("pic", mData.get(position).getLicPic());
                    unitIntent.putExtra("picName", mData.get(position).getLicName());
                    mContext.startActivity(unitIntent);
                }
            });
        }
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView number;
        private View view;
        private LinearLayout ll_unit;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_unit = itemView.findViewById(R.id.ll_unit_business);
            name = (TextView) itemView.findViewById(R.id.tv_unit_item_name);
            number = (TextView) itemView.findViewById(R.id.tv_unit_item_number);
            view= itemView.findViewById(R.id.unit_item_view);
        }
    }
}
