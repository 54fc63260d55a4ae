/*
 * Shows a list of unaccepted-check records in a RecyclerView, one row per NocheckBean.ResultsBean,
 * using label lists held by MCApplication. setDate swaps in the rows and refreshes the view.
 * setType picks one of two row layouts. onBindDataViewHolder turns each record's numeric reason
 * and status codes into text through the shared lists, and tapping a row opens
 * NocheckDetailActivity with the record's uid.
 */
package com.raltetor.sunshinelunch.nocheck.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.nocheck.activity.NocheckDetailActivity;
import com.raltetor.sunshinelunch.nocheck.bean.NocheckBean;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class NocheckAdapter extends VBaseRecylerAdapter<NocheckAdapter.ViewHolder> {
    private List<NocheckBean.ResultsBean> mDateList = new ArrayList<>();
    private Context mContext;
    private int mType = 1;//item的类型 1-显示创建时间，其他-显示机构名称

    public NocheckAdapter() {

    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Cached here for the click handler. It is set once a holder has been created, which
        // happens before any row can be tapped.
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nocheck, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        final NocheckBean.ResultsBean bean = mDateList.get(position);
        int reasonType = bean.getApplyReason();//原因
        // Reason code 0 is treated as code 1, so the lookup below never asks for index -1. Codes
        // start at 1, so code 3 reads entry 2 of mReasonTypeList.
        if (reasonType == 0) {
            reasonType = 1;
        }
        final String reasonTxt = MCApplication.getInstance().mReasonTypeList.get(reasonType - 1);
        if (mType == 1) {
            holder.mTitleTv.setText("未验收日期：" + bean.getUnacceptanceDate());
            holder.mTitle1.setText("未验收原因：");
            holder.mTitle2.setText("创建时间：");
            holder.mValue1.setText(reasonTxt);
            holder.mValue2.setText(bean.getCreatedAt());
        } else {
            holder.mTitleTv.setText(bean.getOrgName());
            holder.mTitle1.setText("未验收日期：");
            holder.mTitle2.setText("未验收原因：");
            holder.mValue1.setText(bean.getUnacceptanceDate());
            String reason = reasonTxt + "(" + bean.getApplyDesc() + ")";
            holder.mValue2.setText(reason);
        }
        // Status is offset by one, so status 0 reads entry 1 and status 2 reads entry 3 of
        // mUnCheckTypeList.
        holder.mStateTv.setText(MCApplication.getInstance().mUnCheckTypeList.get(bean.getApplyStatus() + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NocheckDetailActivity.class);
                intent.putExtra("uId", bean.getUid());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int getItemCountNum() {
        // Reports no rows until the reason labels are loaded, so binding never indexes an empty
        // mReasonTypeList.
        return MCApplication.getInstance().mReasonTypeList.isEmpty() ? 0 : mDateList.size();
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up on the next refresh.
     */
    public void setDate(List<NocheckBean.ResultsBean> date) {
        mDateList = date;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final TextView mStateTv;
        private final TextView mTitle1;
        private final TextView mTitle2;
        private final TextView mValue1;
        private final TextView mValue2;

        public ViewHolder(View view) {
            super(view);
            mTitleTv = (TextView) view.findViewById(R.id.check_title_tv);
            mStateTv = (TextView) view.findViewById(R.id.check_state_tv);
            mTitle1 = (TextView) view.findViewById(R.id.tv_item1_title);
            mTitle2 = (TextView) view.findViewById(R.id.tv_item2_title);
            mValue1 = (TextView) view.findViewById(R.id.tv_item1_value);
            mValue2 = (TextView) view.findViewById(R.id.tv_item2_value);
        }
    }
}
