/*
 * Displays certificate warning records as RecyclerView rows inside
 * CertificateWarningSecondActivity, switching between a browse mode where a tap opens
 * CertificateWarningDetailActivity and a selection mode toggled by changeView where a tap checks
 * or unchecks the row. Each bean carries its own selected flag. After every toggle the adapter
 * recomputes and pushes a select-all flag and a bottom-action flag to the activity. getReadTags
 * and getSchoolIds later read the selected flags back to build comma-separated id strings. The
 * activity reference is captured when the first holder is created, so clickAll and the
 * bottom-action reset in setDate have no effect before that.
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
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningDetailActivity;
import com.raltetor.sunshinelunch.warning.activity.CertificateWarningSecondActivity;
import com.raltetor.sunshinelunch.warning.bean.CertificateSecondListInfo;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class CertificateWarningSecondAdapter extends VBaseRecylerAdapter<CertificateWarningSecondAdapter.ViewHolder> {
    /**
     * Row data; setDate swaps this reference, and each bean's selected flag is the only record of
     * which rows are checked.
     */
    private List<CertificateSecondListInfo.DataBean> mDateList = new ArrayList<>();
    private CertificateWarningSecondActivity mContext;
    /**
     * True while rows show a checkbox and taps toggle selection, false while taps open details;
     * changed only through changeView.
     */
    private boolean isSelect = false;
    private String mTags;
    private String mSchoolIds;
    /**
     * User type and canteen mode, read from shared preferences with -1 as fallback on every holder
     * creation; onBindDataViewHolder uses them to decide what the project row shows.
     */
    private int sourceType;
    private int canteenMode;
    /**
     * When true, every bound row hides its warning-state icon.
     */
    private boolean isTop = false;

    public CertificateWarningSecondAdapter(boolean isTop){
       this.isTop=isTop;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // The parent's context must be a CertificateWarningSecondActivity or this cast throws; the
        // reference serves the selection callbacks and starting the detail screen.
        mContext = (CertificateWarningSecondActivity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_certifi, parent, false);

        sourceType = (int)SPUtil.getSharedProvider("userType", -1);
        canteenMode = (int)SPUtil.getSharedProvider("canteenMode", -1);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        final CertificateSecondListInfo.DataBean bean = mDateList.get(position);

        if (isSelect) {
            holder.mLeftIv.setVisibility(View.VISIBLE);
            holder.mLeftIv.setImageResource(bean.getIsSelect() ? R.mipmap.select1 : R.mipmap.not_select1);
            // The listener captures this position's bean, so it is replaced on every bind to stay
            // paired with the row's current data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setIsSelect(!bean.getIsSelect());
                    // Recomputes both activity flags from the whole list: isSelectAll starts true
                    // and any unselected bean pushes false, setBottomClick starts false and any
                    // selected bean pushes true. Example: three beans, two selected, leaves the
                    // last isSelectAll call false and the last setBottomClick call true.
                    mContext.isSelectAll(true);
                    mContext.setBottomClick(false);
                    holder.mLeftIv.setImageResource(bean.getIsSelect() ? R.mipmap.select1 : R.mipmap.not_select1);
                    for (int i = 0; i < mDateList.size(); i++) {
                        if (!mDateList.get(i).getIsSelect()) {
                            mContext.isSelectAll(false);
                        } else {
                            mContext.setBottomClick(true);
                        }
                    }
                }
            });
            // Binding also reports this row's state, so an unselected row coming into view clears
            // select-all and a selected one enables the bottom action.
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
                    bean.getId();
                    Intent intent = new Intent(mContext, CertificateWarningDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("supplierName", bean.getSupplierName());
                    intent.putExtra("schoolId", bean.getSchoolId());
                    // relationId is only passed for unread items (readStat 0).
                    if (bean.getReadStat() == 0) {
                        intent.putExtra("relationId", bean.getWarnMasterId());
                    }
                    mContext.startActivity(intent);
                }
            });
        }
        holder.mProTv.setText(bean.getProjName());
            // For user types 1, 3 and 8, canteen mode 0 hides the project row; any other mode
            // relabels it and overwrites the project name set above with the supplier name.
            if(sourceType ==1||sourceType==3||sourceType==8){
                if(canteenMode==0){
                   holder.mProLl.setVisibility(View.GONE);
                }else{
                    holder.mProTitle.setText("单位名称：");
                    holder.mProTv.setText(bean.getSupplierName());

                }
            }


        // The unread dot uses INVISIBLE rather than GONE so read rows keep the same layout.
        holder.mPoint.setVisibility(bean.getReadStat() == 0 ? View.VISIBLE : View.INVISIBLE);
        holder.mCertificateTitle.setText(bean.getLicense());
        holder.mCertificateNumTv.setText(bean.getLicNo());
        holder.mCertificateStateTv.setText(bean.getRemainTimeStr());
        holder.mDate.setText(bean.getWarnTimeStr());
        if(isTop){
            holder.mStateIv.setVisibility(View.GONE);
        }
        // Warning states 1 to 4 each pick an icon; any other value sets no image here.
        switch (bean.getWarnStat()) {
            case 1:
                holder.mStateIv.setImageResource(R.mipmap.warning_nop);
                break;
            case 2:
                holder.mStateIv.setImageResource(R.mipmap.warning_examine);
                break;

            case 3:
                holder.mStateIv.setImageResource(R.mipmap.warning_back);
                break;
            case 4:
                holder.mStateIv.setImageResource(R.mipmap.warning_onclear);
                break;
        }
        holder.itemView.setTag(position);
    }

    /**
     * Entering or leaving selection mode clears every bean's flag before redrawing, so each
     * selection session starts empty.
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
        private ImageView mPoint;
        private TextView mCertificateTitle;
        private TextView mCertificateNumTv;
        private TextView mCertificateStateTv;
        private TextView mDate;
        private ImageView mStateIv;
        private TextView mProTv;
        private TextView mProTitle;
        private LinearLayout mProLl;
        public ViewHolder(View view) {
            super(view);
            mLeftIv = (ImageView) view.findViewById(R.id.left_select);
            mCertificateTitle = (TextView) view.findViewById(R.id.certificate_tv);
            mProTv = (TextView) view.findViewById(R.id.pro_tv);
            mCertificateNumTv = (TextView) view.findViewById(R.id.certificate_num_tv);
            mCertificateStateTv = (TextView) view.findViewById(R.id.certificate_state_tv);
            mDate = (TextView) view.findViewById(R.id.date);
            mProTitle = (TextView) view.findViewById(R.id.pro_point_tv);
            mProLl = (LinearLayout) view.findViewById(R.id.pro_ll);
            mStateIv = (ImageView) view.findViewById(R.id.state_iv);
            mPoint = (ImageView) view.findViewById(R.id.point);
        }
    }

    /**
     * Joins the warnMasterId of each selected bean in list order with commas and no trailing
     * comma: ids 5 and 9 selected give "5,9", none selected gives an empty string.
     */
    public String getReadTags() {
        mTags = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getIsSelect()) {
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
     * Same join over schoolId, so its entries line up one-to-one with getReadTags' output for the
     * same selection.
     */
    public String getSchoolIds() {
        mSchoolIds = "";
        for (int i = 0; i < mDateList.size(); i++) {
            if (mDateList.get(i).getIsSelect()) {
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
        // Returns early on an empty list or before any holder exists, since mContext is only set
        // in onCreateDataViewHolder.
        if (mDateList.size()==0||mContext==null){
            return;
        }
        // The bottom action follows the requested state directly because every bean is about to
        // get the same flag.
        mContext.setBottomClick(isSelect);
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).setIsSelect(isSelect);
        }
        notifyDataSetChanged();
    }

    public void setDate(List<CertificateSecondListInfo.DataBean> date,boolean isClear) {
        // Replacing data with isClear set during selection mode disables the bottom action; later
        // binds of selected rows enable it again.
        if (isClear &&isSelect && mContext != null){
            mContext.setBottomClick(false);
        }
        // Keeps the caller's list itself, so selection toggles write into the caller's beans.
        this.mDateList = date;
        notifyDataSetChanged();
    }
}
