/*
 * Binds sample-retention groups to RecyclerView rows. Each row shows a catering-type header,
 * hidden on the first row, and builds one child view per reserve entry inside llLunch. Each child
 * shows the entry's reserved state, names, times and remarks. It colours its text by reserved
 * state and by comparing the reserved date with the report time. Tapping a child opens
 * RetentinDetailActivity or RetentionEditActivity with the entry's identifiers and the value given
 * to setDay. Callers should set the data and the day before rows bind.
 */
package com.raltetor.sunshinelunch.daily.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.daily.bean.SampleRetention;
import com.raltetor.sunshinelunch.daily.view.RetentinDetailActivity;
import com.raltetor.sunshinelunch.daily.view.RetentionEditActivity;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.util.StringUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.util.ArrayList;
import java.util.Date;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.common.VTextNull;

public class RetentionAdapter extends VBaseRecylerAdapter<RetentionAdapter.MyViewHolder> {
    /**
     * The groups shown as rows, one group per row; setData replaces the whole list.
     */
    private ArrayList<SampleRetention.ReserveSampleGroupBean> mList;
    /**
     * A scratch buffer shared by every bind: it is cleared and refilled from one group's reserve
     * list, so it holds only the current row's entries while onBindDataViewHolder runs.
     */
    private ArrayList<SampleRetention.ReserveSampleGroupBean.ReserveListBean> mData;
    private Context mContext;
    /**
     * Sent as the "day" extra to both activities; it stays null until setDay is called.
     */
    private String day = null;


    public RetentionAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.mData = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Swaps in the list reference without sending any change notification itself. The list must
     * not be null, because getItemCountNum reads its size.
     */
    public void setData(ArrayList<SampleRetention.ReserveSampleGroupBean> list) {
        this.mList = list;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_retention, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Captured once, when the adapter is created, rather than on each bind, so every entry's age
     * is measured from that moment.
     */
    long currentTime = System.currentTimeMillis();

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, int position) {
        // Read from SPUtil under "userType" on each bind, with 0 as the fallback, and captured by
        // that row's click listeners.
        final int sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        // The first row hides the catering-type header; later rows show it, and a null name shows
        // as empty text.
        if (position == 0) {
            holder.llEat.setVisibility(View.GONE);
        } else {
            holder.llEat.setVisibility(View.VISIBLE);
            holder.tvEat.setText(mList.get(position).getCaterTypeName() == null ? "" : mList.get(position).getCaterTypeName());
        }
        // Clearing mData and removing the old children first stops a recycled holder from keeping
        // entries from the row it showed before.
        mData.clear();
        holder.llLunch.removeAllViews();
        // A null or empty reserve list leaves llLunch with no children.
        if (mList.get(position).getReserveList() != null && mList.get(position).getReserveList().size() > 0) {
            mData.addAll(mList.get(position).getReserveList());
            for (int i = 0; i < mData.size(); i++) {
                // Each entry gets a freshly inflated child, so no view state carries over from one
                // entry to the next.
                LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retention_item_list, null);
                // A one-element list holding just this entry. The click listener captures it,
                // because mData is cleared on the next bind and cannot be read when the click
                // happens.
                final ArrayList<SampleRetention.ReserveSampleGroupBean.ReserveListBean> mData1 = new ArrayList<>();
                mData1.add(mData.get(i));
                TextView tvType = (TextView) ll.findViewById(R.id.tv_item_type);
                TextView tvSample = (TextView) ll.findViewById(R.id.tv_item_sample);
                TextView tvName = (TextView) ll.findViewById(R.id.tv_item_var_name);
                TextView tvCompany = (TextView) ll.findViewById(R.id.tv_item_company);
                TextView tvTime = (TextView) ll.findViewById(R.id.tv_item_time);
                TextView tvNotice = (TextView) ll.findViewById(R.id.tv_item_notice);
                TextView tvAgreement = (TextView) ll.findViewById(R.id.tv_item_agreement);
                TextView tvReportTime = (TextView) ll.findViewById(R.id.tv_item_report_time);
                TextView tv_item_compliance = (TextView) ll.findViewById(R.id.tv_item_compliance);
                LinearLayout llTime = (LinearLayout) ll.findViewById(R.id.ll_item_time);
                LinearLayout llNotice = (LinearLayout) ll.findViewById(R.id.ll_item_notice);
                LinearLayout llAgreement = (LinearLayout) ll.findViewById(R.id.ll_item_agreement);
                LinearLayout llReportTime = (LinearLayout) ll.findViewById(R.id.ll_item_report_time);
                LinearLayout ll_item_compliance = (LinearLayout) ll.findViewById(R.id.ll_item_compliance);
                // The time text starts black and turns to the warning colour below only when the
                // reserved date is later than the report time.
                tvTime.setTextColor(mContext.getResources().getColor(R.color.black));
                // A reserved value of 0 shows the hover_retention_no text in red and hides every
                // detail row; any other value shows hover_retention_end in green with all detail
                // rows visible.
                if (mData1.get(0).getReserved() == 0) {
                    tvSample.setText(mContext.getString(R.string.hover_retention_no));
                    tvSample.setTextColor(mContext.getResources().getColor(R.color.retention_red));
                    llTime.setVisibility(View.GONE);
                    llNotice.setVisibility(View.GONE);
                    llAgreement.setVisibility(View.GONE);
                    llReportTime.setVisibility(View.GONE);
                    ll_item_compliance.setVisibility(View.GONE);
                } else {
                    tvSample.setText(mContext.getString(R.string.hover_retention_end));
                    tvSample.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                    llTime.setVisibility(View.VISIBLE);
                    llNotice.setVisibility(View.VISIBLE);
                    ll_item_compliance.setVisibility(View.VISIBLE);
                    llAgreement.setVisibility(View.VISIBLE);
                    llReportTime.setVisibility(View.VISIBLE);
                    // An isConsistent value of 1 shows "不一致" (inconsistent) and any other value
                    // shows "一致" (consistent); null leaves the layout's own text.
                    if (mData1.get(0).getIsConsistent() != null) {
                        tvAgreement.setText(mData1.get(0).getIsConsistent() == 1 ? "不一致" : "一致");
                    }

                    if (mData1.get(0).getReportTime() != null && mData1.get(0).getReservedDate() != null) {

                        // Both strings get ":00" appended before StringUtil parses them.
                        // Date.compareTo returns 1 only when ReservedTime is strictly later, so a
                        // reserved time of 12:30 against a report time of 12:00 turns the time
                        // text warn_ing.
                        Date Time = StringUtil.Companion.toDate(mData1.get(0).getReportTime() + ":00");
                        Date ReservedTime = StringUtil.Companion.toDate(mData1.get(0).getReservedDate() + ":00");
                        if (ReservedTime.compareTo(Time)==1) {
                            tvTime.setTextColor(mContext.getResources().getColor(R.color.warn_ing));
                        }
                    }
                    tvReportTime.setText(VTextNull.getIsEmpty(mData1.get(0).getReportTime()));
                    tv_item_compliance.setText(VTextNull.getIsEmpty(mData1.get(0).getComplianceStatus()));
                }

                // Values are copied into finals so the listener keeps this entry's data after the
                // loop moves on to the next entry.
                final String packageId = mData1.get(0).getId();
                final String supplierName = mData1.get(0).getSupplierName();
                final String caterTypeName = mData1.get(0).getCaterTypeName();
                final String menuGroupName = mData1.get(0).getMenuGroupName();
                final String schoolName = mData1.get(0).getSchoolName();
                final String dishName = mData1.get(0).getStock();
                final long supplyDate = mData1.get(0).getSupplyDate();
                tvName.setText(VTextNull.getIsEmpty(mData1.get(0).getStock()));
                tvCompany.setText(VTextNull.getIsEmpty(supplierName));
                tvTime.setText(VTextNull.getIsEmpty(mData1.get(0).getReservedDate()));
                tvNotice.setText(VTextNull.getIsEmpty(mData1.get(0).getRemark()));
                tvType.setText(VTextNull.getIsEmpty(menuGroupName));
                // Counts days since supplyDate, including the fraction, by dividing the
                // millisecond gap by 3600, 1000 and 24. For example, 2,678,400,000 ms gives 31.0
                // and passes the > 30 check below, while exactly 2,592,000,000 ms gives 30.0 and
                // does not.
                double dayCount = (currentTime - supplyDate) / (1.0 * 3600) / 1000 / 24;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For school users, the detail screen needs both a reserved value of 1 and
                        // an age above 30 days; a reserved value of 0 or any other value, or an
                        // age of 30 days or less, opens the edit screen.
                        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                            if (1 == mData1.get(0).getReserved() && dayCount > 30) {//已留样且供餐日期超过30天的数据跳转到详情，反之跳转到编辑
                                // All three branches put the same seven extras, so any new extra
                                // has to be added in each branch.
                                Intent intent = new Intent(mContext, RetentinDetailActivity.class);
                                intent.putExtra("packageId", packageId);
                                intent.putExtra("supplierName", VTextNull.getIsEmpty(supplierName));
                                intent.putExtra("caterTypeName", VTextNull.getIsEmpty(caterTypeName));
                                intent.putExtra("menuGroupName", VTextNull.getIsEmpty(menuGroupName));
                                intent.putExtra("schoolName", VTextNull.getIsEmpty(schoolName));
                                intent.putExtra("dishName", VTextNull.getIsEmpty(dishName));
                                intent.putExtra("day", day);

                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, RetentionEditActivity.class);
                                intent.putExtra("packageId", packageId);
                                intent.putExtra("supplierName", VTextNull.getIsEmpty(supplierName));
                                intent.putExtra("caterTypeName", VTextNull.getIsEmpty(caterTypeName));
                                intent.putExtra("menuGroupName", VTextNull.getIsEmpty(menuGroupName));
                                intent.putExtra("schoolName", VTextNull.getIsEmpty(schoolName));
                                intent.putExtra("dishName", VTextNull.getIsEmpty(dishName));
                                intent.putExtra("day", day);

                                mContext.startActivity(intent);
                            }
                        } else {//非学校端跳转详情页
                            Intent intent = new Intent(mContext, RetentinDetailActivity.class);
                            intent.putExtra("packageId", packageId);
                            intent.putExtra("supplierName", VTextNull.getIsEmpty(supplierName));
                            intent.putExtra("caterTypeName", VTextNull.getIsEmpty(caterTypeName));
                            intent.putExtra("menuGroupName", VTextNull.getIsEmpty(menuGroupName));
                            intent.putExtra("schoolName", VTextNull.getIsEmpty(schoolName));
                            intent.putExtra("dishName", VTextNull.getIsEmpty(dishName));
                            intent.putExtra("day", day);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // Each child is appended to llLunch in the order of the reserve list.
                holder.llLunch.addView(ll);
            }


        }

        // Stores the row position on the item view as its tag.
        holder.itemView.setTag(position);

    }

    /**
     * Counts whole days from date1 to date2 by integer division of the millisecond gap, truncating
     * toward zero: 36 hours gives 1, and a date2 before date1 gives a negative count. The
     * 86,400,000 divisor fits in an int, and the division is done on the long gap before the cast.
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        int days = (int) ((date2.getTime() - date1.getTime()) / (1000 * 3600 * 24));
        return days;
    }

    @Override
    protected int getItemCountNum() {
        // The row count equals the number of groups, however many entries each group holds.
        return mList.size();
    }

    /**
     * Holds the header layout, its text view, and the container that receives the per-entry
     * children.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvEat;
        private LinearLayout llEat;
        private LinearLayout llLunch;

        public MyViewHolder(View itemView) {
            super(itemView);
            llEat = (LinearLayout) itemView.findViewById(R.id.ll_retention_eat);
            tvEat = (TextView) itemView.findViewById(R.id.tv_retention_eat);
            llLunch = (LinearLayout) itemView.findViewById(R.id.ll_item_lunch);
        }
    }
}
