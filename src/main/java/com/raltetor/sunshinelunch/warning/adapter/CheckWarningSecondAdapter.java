/*
 * Displays check warning records as RecyclerView rows inside CheckWarningSecondActivity, with a
 * browse mode where a tap opens CheckWarningDetailActivity and a selection mode, switched by
 * changeView, where a tap toggles the row. Selection lives in each bean's own flag. On every
 * toggle or bind the adapter pushes a select-all flag and a bottom-action flag to the activity.
 * getReadTags and getSchoolIds later turn the selected beans into comma-separated id strings. The
 * hosting activity is captured when the first holder is created, so clickAll and setDate only
 * reach it after that.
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
import com.raltetor.sunshinelunch.warning.activity.CheckWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.CheckWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.bean.CheckSecondInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class CheckWarningSecondAdapter extends VBaseRecylerAdapter<CheckWarningSecondAdapter.ViewHolder> {
    private int sourceType;
    private CheckWarningSecondActivity mContext;
    /**
     * Row data, swapped by reference in setDate; per-row selection is stored on the beans, not in
     * the adapter.
     */
    private List<CheckSecondInfo.DataBean> mDateList = new ArrayList<>();
    /**
     * Chooses between toggling selection and opening the detail screen on tap; set only by
     * changeView.
     */
    private boolean isSelect = false;
    private String mTags;
    private String mSchoolIds;
    private int canteenMode;

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Throws if the list is hosted by any other context type; the stored activity receives the
        // selection callbacks and starts the detail screen.
        mContext = (CheckWarningSecondActivity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sec_check, parent, false);
        // Both values fall back to -1 when absent and are refreshed each time a holder is created.
        sourceType = (int)SPUtil.getSharedProvider("userType", -1);
        canteenMode = (int)SPUtil.getSharedProvider("canteenMode", -1);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        final CheckSecondInfo.DataBean bean = mDateList.get(position);

        if (isSelect) {
            holder.mSelectIv.setVisibility(View.VISIBLE);
            holder.mSelectIv.setImageResource(bean.getSelect() ? R.mipmap.select1 : R.mipmap.not_select1);
            // A new listener per bind keeps the captured bean matched to whatever data the
            // recycled holder now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bean.setSelect(!bean.getSelect());
                    // Starts from "all selected, nothing to act on" and lets each bean correct it:
                    // any unselected bean sends isSelectAll(false), any selected bean sends
                    // setBottomClick(true). With one of two beans selected, both corrections are
                    // sent.
                    mContext.isSelectAll(true);
                    mContext.setBottomClick(false);
                    holder.mSelectIv.setImageResource(bean.getSelect() ? R.mipmap.select1 : R.mipmap.not_select1);
                    for (int i = 0; i < mDateList.size(); i++) {
                        if (!mDateList.get(i).getSelect()) {
                            mContext.isSelectAll(false);
                        } else {
                            mContext.setBottomClick(true);
                        }
                    }
                }
            });
            // Each bind reports only this row's state, so the activity flags also shift as rows
            // scroll into view.
            if (!bean.getSelect()) {
                mContext.isSelectAll(false);
            } else {
                mContext.setBottomClick(true);
            }
        } else {
            holder.mSelectIv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, CheckWarningDetailActivity.class);
                    // The detail screen is keyed by warnMasterId and schoolId, with the supplier
                    // name passed as "name".
                    intent.putExtra("warnMasterId", bean.getWarnMasterId());
                    intent.putExtra("schoolId", bean.getSchoolId());
                    intent.putExtra("name", bean.getSupplierName());
                    mContext.startActivity(intent);
                }
            });
        }
        // Unread records (readStat 0) show the dot; INVISIBLE keeps the row width steady for read
        // ones.
        holder.mPointIv.setVisibility(bean.getReadStat()==0?View.VISIBLE:View.INVISIBLE);
        // Only states 4 and 1 set an icon; other states leave the image view unchanged.
        switch (bean.getWarnStat()) {
            case 4:
                holder.mStateIv.setImageResource(R.mipmap.warning_onclear);
                break;
            case 1:
                holder.mStateIv.setImageResource(R.mipmap.waring_ing);
                break;
        }
        holder.mUnitTv.setText(bean.getSupplierName());

        // warnDate is passed to TimeUtils as a long and shown as a yyyy-MM-dd date.
        holder.mTimeTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getWarnDate()));
        holder.itemView.setTag(position);
    }

    /**
     * Switching mode clears every bean's selection so the next session starts with nothing
     * checked.
     */
    public void changeView(boolean isSelect) {
        this.isSelect = isSelect;
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountNum() {
        return mDateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mSelectIv;
        private final ImageView mPointIv;
        private final ImageView mStateIv;
        private final TextView mUnitTv;
        private final TextView mTimeTv;
        private final LinearLayout mProLl;

        public ViewHolder(View view) {
            super(view);
            mSelectIv = (ImageView) view.findViewById(R.id.protect_left_select_iv);
            mPointIv = (ImageView) view.findViewById(R.id.protect_point_iv);
            mStateIv = (ImageView) view.findViewById(R.id.protect_state_iv);
            mUnitTv = (TextView) view.findViewById(R.id.protect_unit_tv);
            mTimeTv = (TextView) view.findViewById(R.id.project_time_tv);
            mProLl = (LinearLayout) view.findViewById(R.id.pro_ll);
        }
    }

    /**
     * Builds the selected warnMasterIds joined by commas in list order, e.g. "3,8" for two
     * selected rows; returns an empty string when nothing is selected.
     */
    public String getReadTags() {
        mTags = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getSelect()) {
                if (mTags.isEmpty()) {
                    mTags += mDateList.get(i).getWarnMasterId();
                } else {
                    mTags += "," + mDateList.get(i).getWarnMasterId();
                }
            }
        }
        return mTags;
    }

    /**
     * Mirrors getReadTags over schoolId, giving entries in the same order as the ids it returns.
     */
    public String getSchoolIds() {
        mSchoolIds = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getSelect()) {
                if (mSchoolIds.isEmpty()) {
                    mSchoolIds += mDateList.get(i).getSchoolId();
                } else {
                    mSchoolIds += "," + mDateList.get(i).getSchoolId();
                }
            }
        }
        return mSchoolIds;
    }

    public void clickAll(boolean isSelect) {
        // Skips work on an empty list, or while mContext is still null because no holder has been
        // created.
        if (mDateList.size()==0||mContext==null){
            return;
        }
        mContext.setBottomClick(isSelect);

        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).setSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public void setDate(List<CheckSecondInfo.DataBean> date, boolean isClear) {
        // Clearing data during selection mode first disables the bottom action; binds of selected
        // rows can enable it again.
        if (isClear &&isSelect && mContext != null){
            mContext.setBottomClick(false);
        }
        // The list is kept by reference, so later selection changes mutate the caller's beans.
        this.mDateList = date;
        notifyDataSetChanged();
    }
}
