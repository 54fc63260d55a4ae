/*
 * RecyclerView adapter for delivery-acceptance tasks. onBindDataViewHolder chooses the supplier,
 * car and driver rows from the parity of deliveryAttr and the stored "isMove" flag. It shows
 * pending or accepted state from haulStatus and labels the goods as materials or finished dishes
 * from ledgerType. Tapping a row opens CheckDetailActivity with the bean's ids and status. An
 * unaccepted direct-supply task whose action date is after today is refused with a toast instead.
 * setDate replaces or appends the backing list and redraws.
 */
package com.raltetor.sunshinelunch.check.adapter;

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
import com.raltetor.sunshinelunch.check.activity.CheckDetailActivity;
import com.raltetor.sunshinelunch.check.bean.CheckBean;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class CheckAdapter extends VBaseRecylerAdapter<CheckAdapter.ViewHolder> {


    /**
     * Backing list; setDate changes it in place and getItemCountNum reports its size.
     */
    private List<CheckBean.ResultsBean> mDateList = new ArrayList<>();

    /**
     * Taken from the parent each time a holder is created; used for colors, toasts and starting
     * the detail activity.
     */
    private Context mContext;


    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_item_tasks, parent, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        final CheckBean.ResultsBean bean = mDateList.get(position);
        // Only parity matters: deliveryAttr 1, 3 or 5 gives direct supply, and 0, 2 or 4 gives
        // unified delivery. A negative odd value yields -1 in Java and so falls to the unified
        // branch.
        int deliveryType = bean.getDeliveryAttr() % 2;
        if (deliveryType == 1) {
            //直供配送
            holder.mSupplyLl.setVisibility(View.VISIBLE);
            holder.mSupplyTv.setText(bean.getSupplyName());
            // For direct-supply rows, car and driver show only when the stored "isMove" flag
            // equals 1; unified rows always show them.
            int isMove = (int) SPUtil.getSharedProvider("isMove",0);
            if(isMove == 1){
                holder.mCarLl.setVisibility(View.VISIBLE);
                holder.mCarTv.setText(bean.getCarCode());
                holder.mDriverLl.setVisibility(View.VISIBLE);
                holder.mDriverTv.setText(bean.getDriverName());
            }else {
                holder.mCarLl.setVisibility(View.GONE);
                holder.mDriverLl.setVisibility(View.GONE);
            }

            holder.mDeliveryIv.setImageResource(R.mipmap.delivery_direct);
        } else {
            holder.mSupplyLl.setVisibility(View.GONE);
            holder.mCarLl.setVisibility(View.VISIBLE);
            holder.mCarTv.setText(bean.getCarCode());
            holder.mDriverLl.setVisibility(View.VISIBLE);
            holder.mDriverTv.setText(bean.getDriverName());
            holder.mDeliveryIv.setImageResource(R.mipmap.delivery_unify);
        }
        // The flag is read again here for the icon and for the expected-date row: when it is 1,
        // the icon becomes INVISIBLE (keeping its space) and the expected-date row is shown.
        int isMove = (int) SPUtil.getSharedProvider("isMove",0);
        if(isMove == 1){
            holder.mDeliveryIv.setVisibility(View.INVISIBLE);
        }else {
            holder.mDeliveryIv.setVisibility(View.VISIBLE);
        }
        holder.mTitleTv.setText(bean.getReceiverName());
        String statStr;
        // Only haulStatus 3 counts as accepted; any other value shows the pending label and hides
        // the acceptance-date and compliance rows. Each branch sets every view it touches, because
        // a recycled holder keeps the previous row's visibility and text.
        if (bean.getHaulStatus() != 3) {
            statStr = "待验收";
            holder.mStateTv.setTextColor(mContext.getResources().getColor(R.color.check_tabs_height_tv));
            holder.mCheckDataLl.setVisibility(View.GONE);
            holder.check_data_compliance.setVisibility(View.GONE);

        } else {

            holder.mStateTv.setTextColor(mContext.getResources().getColor(R.color.green_tv));
            statStr = "已验收";
            holder.mCheckDataLl.setVisibility(View.VISIBLE);
            // The acceptance time is formatted to the minute from getDeliveryDate.
            holder.mCheckDateTv.setText(TimeUtils.longToStringTime("yyyy-MM-dd  HH:mm", bean.getDeliveryDate()));
            holder.check_data_compliance.setVisibility(View.VISIBLE);
            // A null compliance status becomes empty text, so a recycled holder does not keep the
            // previous row's value.
            if (bean.getComplianceStatus()!=null){
                holder.tv_date_compliance.setText(bean.getComplianceStatus());
            } else {
                holder.tv_date_compliance.setText("");
            }
        }

        holder.mStateTv.setText(statStr);
        holder.mBatchTv.setText(bean.getWareBatchNo());
        holder.mExpectdLl.setVisibility(isMove == 1 ? View.VISIBLE: View.GONE);
        holder.check_expectdate_tv.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getPurchaseReceiveDate()));

        String title = "";
        String message = "";
        /**
         * 账单类型：1物料2成品菜
         */
        if (bean.getLedgerType() != 2) {
            title = "物料：";
            message = bean.getMaterials();
        } else {
            title = "成品菜-" + bean.getCaterTypeName() + "：";
            message = bean.getStock();
        }

        holder.mGreensTv.setText(message);
        holder.mGreensTtile.setText(title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直供配送单只能验收今天及以前的任务
                if (deliveryType == 1 && bean.getHaulStatus()!=3){
                    // Both days are formatted as yyyyMMdd and compared as integers, so only the
                    // calendar day counts: an action date on a later day gives a larger number and
                    // is blocked, while anything today or earlier passes.
                    int dangqian = Integer.parseInt(TimeUtils.longToStringTime("yyyyMMdd", System.currentTimeMillis()));
                    int chukuri = Integer.parseInt(TimeUtils.longToStringTime("yyyyMMdd", bean.getActionDate()));
                    if ( chukuri > dangqian ) {
                        ToastCommon.toast(mContext, "直供配送单只能验收今天及以前的任务");
                        return;
                    }
                }
                // Carries the row's id, user id, delivery attribute, ledger type, haul status and
                // compliance text to the detail screen.
                Intent intent = new Intent(mContext, CheckDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("userId", bean.getUserId());
                intent.putExtra("deliveryAttr", bean.getDeliveryAttr());
                intent.putExtra("ledgerType",bean.getLedgerType());
                intent.putExtra("haulStatus",bean.getHaulStatus());
                intent.putExtra("compliance",bean.getComplianceStatus());
                mContext.startActivity(intent);
            }
        });

        holder.mDeliveryDate.setText(TimeUtils.longToStringTime("yyyy-MM-dd", bean.getActionDate()));

        // Stores the adapter position on the row view as it was at bind time.
        holder.itemView.setTag(position);
    }


    @Override
    protected int getItemCountNum() {
        return mDateList.size();
    }

    /**
     * When isFresh is true the list is replaced; otherwise the rows are appended. Either way the
     * whole list is redrawn. date must not be null, because addAll throws NullPointerException on
     * it.
     */
    public void setDate(List<CheckBean.ResultsBean> date, boolean isFresh) {
        if (isFresh) {
            mDateList.clear();

        }
        List<CheckBean.ResultsBean> dateList = date;
        mDateList.addAll(dateList);
        notifyDataSetChanged();

    }
    /**
     * Caches each child view of check_item_tasks once, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout mSupplyLl;
        private final LinearLayout mCarLl;
        private final LinearLayout mDriverLl;
        private final LinearLayout mExpectdLl;
        private final TextView mTitleTv;
        private final TextView mStateTv;
        private final TextView mBatchTv;
        private final TextView mGreensTtile;
        private final TextView mGreensTv;
        private final TextView mSupplyTv;
        private final TextView mCarTv;
        private final TextView mDriverTv;
        private final ImageView mDeliveryIv;
        private final TextView mDeliveryDate;
        private final LinearLayout mCheckDataLl;
        private final TextView mCheckDateTv;
        private final TextView tv_date_compliance;
        private final TextView check_expectdate_tv;
        private final LinearLayout check_data_compliance;

        public ViewHolder(View view) {
            super(view);
            mSupplyLl = view.findViewById(R.id.supply_ll);
            mCarLl = view.findViewById(R.id.delivery_car_ll);
            mDriverLl = view.findViewById(R.id.delivery_driver_ll);
            mExpectdLl = view.findViewById(R.id.ll_expectd);
            mTitleTv = view.findViewById(R.id.check_title_tv);
            mStateTv = view.findViewById(R.id.check_state_tv);
            mBatchTv = view.findViewById(R.id.check_batch_tv);
            mGreensTtile = view.findViewById(R.id.stock_title);
            mGreensTv = view.findViewById(R.id.check_greens_tv);
            mSupplyTv = view.findViewById(R.id.check_supply_tv);
            mCarTv = view.findViewById(R.id.check_deliverycar_tv);
            mDriverTv = view.findViewById(R.id.check_deliverydriver_tv);
            mDeliveryIv = view.findViewById(R.id.delivery_iv);
            mDeliveryDate = view.findViewById(R.id.check_deliverydate_tv);
            mCheckDataLl = view.findViewById(R.id.check_data_ll);
            mCheckDateTv = view.findViewById(R.id.check_date_tv);
            tv_date_compliance = view.findViewById(R.id.tv_date_compliance);
            check_expectdate_tv = view.findViewById(R.id.check_expectdate_tv);
            check_data_compliance = view.findViewById(R.id.check_data_compliance);
        }
    }
}
