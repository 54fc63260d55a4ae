/*
 * Displays delivery warning summaries as RecyclerView rows inside DeliveryWarningSecondActivity,
 * in either a browse mode, where a tap opens DeliveryWarningDetailActivity, or a selection mode,
 * switched by changeView, where a tap toggles the row. Each bean stores its own selected flag.
 * After toggles and binds the adapter reports a select-all flag and a bottom-action flag to the
 * activity. getReadTags joins the ids of selected beans. The user type read at holder creation
 * decides which unit, project and area rows a card shows. The activity reference is only available
 * after the first holder is created.
 */
package com.raltetor.sunshinelunch.warning.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.DeliveryWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.bean.DeliverySecondListInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class DeliveryWarningSecondAdapter extends VBaseRecylerAdapter<DeliveryWarningSecondAdapter.ViewHolder> {

    private DeliveryWarningSecondActivity mContext;
    /**
     * Row data, swapped by reference in setDate; selection state lives on each ResultsBean.
     */
    private List<DeliverySecondListInfo.DataBean.ResultsBean> mDateList = new ArrayList<>();
    private boolean isSelect = false;
    private String mTags;
    private int sourceType;

    /**
     * readStat value meaning unread; drives the unread dot and the unRead extra.
     */
    private final int UNREAD = 0;
    private final int READ = 1;

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the list to be hosted by DeliveryWarningSecondActivity; the reference
        // receives selection callbacks, resources and the detail-screen launch.
        mContext = (DeliveryWarningSecondActivity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certifi_warning_all, parent, false);
        // User type with -1 as fallback, refreshed on every holder creation and switched on in
        // onBindDataViewHolder.
        sourceType = (int)SPUtil.getSharedProvider("userType", -1);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        final DeliverySecondListInfo.DataBean.ResultsBean bean = mDateList.get(position);
        if (isSelect) {
            holder.mLeftIv.setVisibility(View.VISIBLE);
            holder.mLeftIv.setImageResource(bean.getIsSelect() ?
                    R.mipmap.select1 : R.mipmap.not_select1);
            // Rebuilt on each bind so the captured bean always matches the recycled holder's
            // current data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsSelect(!bean.getIsSelect());
                    // After the toggle the whole list is rescanned: isSelectAll ends false if any
                    // bean is unselected, and setBottomClick is sent true once per selected bean.
                    // Example: two beans, neither selected, leaves only the false calls, so the
                    // bottom action stays disabled.
                    mContext.isSelectAll(true);
                    mContext.setBottomClick(false);
                    holder.mLeftIv.setImageResource(bean.getIsSelect() ?
                            R.mipmap.select1 : R.mipmap.not_select1);
                    mContext.setBottomClick(false);
                    for (int i = 0; i < mDateList.size(); i++) {
                        if (!mDateList.get(i).getIsSelect()) {
                            mContext.isSelectAll(false);
                        } else {
                            mContext.setBottomClick(true);
                        }
                    }
                }
            });
            // Bind-time report for this row alone, so scrolling rows in also updates the activity
            // flags.
            if (!bean.getIsSelect()) {
                mContext.isSelectAll(false);
            } else {
                mContext.setBottomClick(true);
            }
        } else {
            holder.mLeftIv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DeliveryWarningDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    // unRead is only added for unread items; the detail screen gets id,
                    // ledgerWarningId and targetId in every case.
                    if (bean.getReadStat() == UNREAD) {
                        intent.putExtra("unRead", true);
                    }
                    intent.putExtra("ledgerWarningId", bean.getLedgerWarningId());
                    intent.putExtra("targetId", bean.getTargetId());
                    mContext.startActivity(intent);
                }
            });
        }
        // Defaults for every user type; the switch below overrides them per type.
        holder.mUnit.setText(bean.getSupplierName());
        holder.mPro.setText("项目点：" + bean.getSchoolSupplierName());
        // Types 1, 3 and 8 hide the unit and area rows and reuse the project line for the
        // triggering unit in 12sp gray text; type 2 hides only the area row; types 0, 5, 6 and 7
        // keep the default supplier name; other values keep the defaults.
        switch (sourceType) {
            case 0:
                holder.mUnit.setText(bean.getSupplierName());
                break;
            case 1:
                holder.mUnitLl.setVisibility(View.GONE);
                holder.mPro.setText("触发警示单位：" + bean.getSupplierName());
                holder.mPro.setTextSize(12);
                holder.mPro.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                holder.mAreaLl.setVisibility(View.GONE);
                break;
            case 2:
                holder.mAreaLl.setVisibility(View.GONE);
                break;
            case 3:
                holder.mUnitLl.setVisibility(View.GONE);
                holder.mPro.setText("触发警示单位：" + bean.getSupplierName());
                holder.mPro.setTextSize(12);
                holder.mPro.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                holder.mAreaLl.setVisibility(View.GONE);
                break;
            case 5:
            case 6:
            case 7:
                holder.mUnit.setText(bean.getSupplierName());
                break;
            case 8:
                holder.mUnitLl.setVisibility(View.GONE);
                holder.mPro.setText("触发警示单位：" + bean.getSupplierName());
                holder.mPro.setTextSize(12);
                holder.mPro.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
                holder.mAreaLl.setVisibility(View.GONE);
                break;
        }


        // createTime goes through TimeUtils as a long and is shown as a yyyy-MM-dd date.
        String date = TimeUtils.longToStringTime("yyyy-MM-dd", bean.getCreateTime());
        holder.mDate.setText(date);
        holder.mType.setText(bean.getWarnName());
        // The warning count gets a unit suffix, e.g. a count of 3 shows as 3 followed by that
        // suffix.
        holder.mWarnNum.setText(bean.getCount() + "条");
        holder.mArea.setText(bean.getDistrictName());
        // Unread items show the dot; INVISIBLE keeps the row layout the same for read ones.
        holder.mPoint.setVisibility(bean.getReadStat() == UNREAD ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setTag(position);
    }

    /**
     * Each mode switch clears all selections before redrawing, so a new selection always starts
     * empty.
     */
    public void changeView(boolean isSelect) {
        this.isSelect = isSelect;
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).setIsSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountNum() {
        return mDateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mLeftIv;
        private TextView mPro;
        private TextView mArea;
        private TextView mType;
        private TextView mWarnNum;
        private TextView mDate;
        private TextView mUnit;
        private ImageView mPoint;
        private LinearLayout mAreaLl;
        private LinearLayout mUnitLl;

        public ViewHolder(View view) {
            super(view);
            mLeftIv = (ImageView) view.findViewById(R.id.left_select);
            mPro = (TextView) view.findViewById(R.id.pro_tv);
            mArea = (TextView) view.findViewById(R.id.area_tv);
            mType = (TextView) view.findViewById(R.id.type_tv);
            mWarnNum = (TextView) view.findViewById(R.id.warn_num_tv);
            mDate = (TextView) view.findViewById(R.id.date);
            mUnit = (TextView) view.findViewById(R.id.warn_unit);
            mPoint = (ImageView) view.findViewById(R.id.point);
            mAreaLl = (LinearLayout) view.findViewById(R.id.area_ll);
            mUnitLl = (LinearLayout) view.findViewById(R.id.delivery_unit_ll);
        }
    }

    public void clickAll(boolean isSelect) {
        // Returns early on an empty list or while mContext is still null because no holder has
        // been created.
        if (mDateList.size() == 0 || mContext == null) {
            return;
        }
        // Every bean gets the same flag, so the bottom action simply mirrors the requested state.
        mContext.setBottomClick(isSelect);
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).setIsSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public void setDate(List<DeliverySecondListInfo.DataBean.ResultsBean> date, boolean isClear) {
        // Clearing data during selection mode first disables the bottom action until selected rows
        // are bound again.
        if (isClear && isSelect && mContext != null) {
            mContext.setBottomClick(false);
        }
        // Keeps the caller's list, not a copy, so later toggles change the caller's beans.
        this.mDateList = date;
        notifyDataSetChanged();
    }

    /**
     * Joins the id of each selected bean, not warnMasterId as in the other warning adapters, with
     * commas in list order: ids 4 and 7 give "4,7", and no selection gives an empty string.
     */
    public String getReadTags() {
        mTags = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getIsSelect()) {
                if (mTags.isEmpty()) {
                    mTags += mDateList.get(i).getId();
                } else {
                    mTags += "," + mDateList.get(i).getId();
                }
            }
        }
        return mTags;
    }
}
