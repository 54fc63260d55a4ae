/*
 * Shows shelf-life warnings and lets the host ProtectWarningSecondActivity run a multi-select over
 * them. Selection lives in each DataBean's isSelect flag; the adapter's isSelect only decides
 * whether rows show a checkbox and toggle on tap. Binding and taps send two signals back to the
 * activity: isSelectAll for its select-all toggle and setBottomClick for its bottom action.
 * changeView, clickAll and setDate rewrite the flags and refresh, and getReadTags and getSchoolIds
 * read out the selected rows as matching comma lists.
 */
package com.raltetor.sunshinelunch.warning.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.ProtectWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.bean.ProtectSecondInfo;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Lists shelf-life (过保) warnings. In selection mode a tap toggles the row. Otherwise a tap opens
 * ProtectWarningDetailActivity with the warning's master id and school id.
 */
public class ProtectWarningSecondAdapter extends VBaseRecylerAdapter<ProtectWarningSecondAdapter.ViewHolder> {
    /**
     * Every callback and the detail Intent go through this activity.
     */
    private ProtectWarningSecondActivity mContext;
    /**
     * Replaced wholesale by setDate; starts empty so item counts work before any data arrives.
     */
    private List<ProtectSecondInfo.DataBean> mDateList = new ArrayList<>();
    /**
     * Selection mode, as set by changeView.
     */
    private boolean isSelect = false;
    /**
     * Last results of getReadTags and getSchoolIds, rebuilt from "" on each call.
     */
    private String mTags;
    private String mSchoolIds;

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The parent's context must be a ProtectWarningSecondActivity. mContext stays null until
        // the first row is created, which clickAll and setDate check for.
        mContext = (ProtectWarningSecondActivity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sec_protect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(final ViewHolder holder, int position) {
        final ProtectSecondInfo.DataBean bean = mDateList.get(position);

        if (isSelect) {
            holder.mSelectIv.setVisibility(View.VISIBLE);
            holder.mSelectIv.setImageResource(bean.getIsSelect() ? R.mipmap.select1 : R.mipmap.not_select1);
            // Example: row A is selected and B is not. Tapping B selects it; the loop finds no
            // unselected row, so select-all stays true, and each selected row enables the bottom
            // action. Tapping A afterwards turns select-all off, but B keeps the bottom action on.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Select-all stays on only if every row is selected; the bottom action is
                    // enabled if any row is.
                    bean.setIsSelect(!bean.getIsSelect());
                    mContext.isSelectAll(true);
                    mContext.setBottomClick(false);
                    holder.mSelectIv.setImageResource(bean.getIsSelect() ? R.mipmap.select1 : R.mipmap.not_select1);
                    for (int i = 0; i < mDateList.size(); i++) {
                        if (!mDateList.get(i).getIsSelect()) {
                            mContext.isSelectAll(false);
                        } else {
                            mContext.setBottomClick(true);
                        }
                    }
                }
            });
            // Binding only pushes toward "not all selected" and "bottom enabled", and only for the
            // rows being bound. Turning these back comes from the tap handler, clickAll and
            // setDate.
            if (!bean.getIsSelect()) {
                mContext.isSelectAll(false);
            } else {
                mContext.setBottomClick(true);
            }
        } else {
            holder.mSelectIv.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives the two ids under the keys "warnMasterId" and
                    // "schoolId".
                    Intent intent = new Intent(mContext, ProtectWarningDetailActivity.class);
                    intent.putExtra("warnMasterId", bean.getWarnMasterId());
                    intent.putExtra("schoolId", bean.getSchoolId());
                    mContext.startActivity(intent);
                }
            });
        }
        // readStat 0 marks an unread warning; INVISIBLE keeps the dot's space.
        holder.mPointIv.setVisibility(bean.getReadStat() == 0 ? View.VISIBLE : View.INVISIBLE);
        // Only warnStat 4 (warning_onclear) and 1 (waring_ing) get a state icon; any other value
        // hides it while keeping its space.
        switch (bean.getWarnStat()) {
            case 4:
                holder.mStateIv.setVisibility(View.VISIBLE);
                holder.mStateIv.setImageResource(R.mipmap.warning_onclear);
                break;
            case 1:
                holder.mStateIv.setVisibility(View.VISIBLE);
                holder.mStateIv.setImageResource(R.mipmap.waring_ing);
                break;
            default:
                holder.mStateIv.setVisibility(View.INVISIBLE);
                break;
        }
        // Null fields show as blank text; warnDate is shown as year-month-day through TimeUtils.
        holder.mMaterialTv.setText(bean.getMaterialName() == null ? "" : bean.getMaterialName());
        holder.mUnitTv.setText(bean.getSupplierName() == null ? "" : bean.getSupplierName());
        holder.mTimeTv.setText(bean.getWarnDate() == null ? "" : TimeUtils.longToStringTime("yyyy-MM-dd", bean.getWarnDate()));
        // The row's tag holds the position it was last bound at.
        holder.itemView.setTag(position);
    }

    /**
     * Entering or leaving selection mode always starts with nothing selected.
     */
    public void changeView(boolean isSelect) {
        // notifyDataSetChanged rebinds every visible row, so in selection mode each row, now
        // unselected, reports isSelectAll(false).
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
        private final ImageView mSelectIv;
        private final ImageView mPointIv;
        private final ImageView mStateIv;
        private final TextView mMaterialTv;
        private final TextView mUnitTv;
        private final TextView mTimeTv;

        public ViewHolder(View view) {
            super(view);
            mSelectIv = (ImageView) view.findViewById(R.id.iv_sec_protect_select);
            mPointIv = (ImageView) view.findViewById(R.id.iv_sec_protect_point);
            mStateIv = (ImageView) view.findViewById(R.id.iv_sec_protect_state);
            mMaterialTv = (TextView) view.findViewById(R.id.tv_sec_protect_material);
            mUnitTv = (TextView) view.findViewById(R.id.tv_sec_protect_unit);
            mTimeTv = (TextView) view.findViewById(R.id.tv_sec_protect_time);
        }
    }

    /**
     * Comma-joined warnMasterIds of the selected rows, in list order; "" when none is selected.
     */
    public String getReadTags() {
        mTags = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getIsSelect()) {
                // Example: rows with warnMasterId 7 (selected), 9 (not selected) and 12 (selected)
                // give "7,12"; a comma is added only after the first match.
                mTags += (mTags.length() == 0 ? "" : ",") + mDateList.get(i).getWarnMasterId();
            }
        }
        return mTags;
    }

    /**
     * School ids of the same selected rows as getReadTags, in the same order.
     */
    public String getSchoolIds() {
        mSchoolIds = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getIsSelect()) {
                // Uses the same loop and test as getReadTags, so the n-th school id here pairs
                // with the n-th warning id there.
                mSchoolIds += (mSchoolIds.length() == 0 ? "" : ",") + mDateList.get(i).getSchoolId();
            }
        }
        return mSchoolIds;
    }

    /**
     * No-op on an empty list, or while no row has been created yet.
     */
    public void clickAll(boolean isSelect) {
        if (mDateList.size() == 0 || mContext == null) {
            return;
        }
        // The bottom action follows the new state directly. Select-all is not reported here, so
        // the caller updates its own toggle.
        mContext.setBottomClick(isSelect);
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).setIsSelect(isSelect);
        }
        // In selection mode the rebind also reports each row through setBottomClick(true) when
        // selecting, or through isSelectAll(false) when clearing.
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself. Clearing while in selection mode disables the bottom action
     * first.
     */
    public void setDate(List<ProtectSecondInfo.DataBean> date, boolean isClear) {
        if (isClear && isSelect && mContext != null) {
            mContext.setBottomClick(false);
        }
        // date must not be null, since getItemCountNum and the bind read it directly; the beans
        // keep whatever isSelect flags they arrive with.
        this.mDateList = date;
        notifyDataSetChanged();
    }
}
