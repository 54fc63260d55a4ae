/*
 * Lists kitchen-waste recycling records as two text lines per row. The first line depends on the
 * user type, read from shared preferences at each bind. For school-type users, the row shows the
 * recycled quantity as buckets with a per-bucket volume when type is 1, and as kilograms
 * otherwise. Any other user sees the school name instead. The second line always shows the
 * recycling date formatted as a day. setData only swaps the list reference.
 */
package com.raltetor.sunshinelunch.kitchen_waste.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.kitchen_waste.bean.KitchenList;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.common.VTextNull;

public class KitchenListAdapter extends VBaseRecylerAdapter<KitchenListAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<KitchenList.DataBean> mList = new ArrayList<>();

    public KitchenListAdapter(Context context) {
        this.mContext=context;

    }

    public void setData(ArrayList<KitchenList.DataBean> list) {
        this.mList = list;
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_kitchen_list, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        // Read again for every row, with a default of 0, so a user-type change shows up on the
        // next bind.
        int sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        // A position past the list end or a null record leaves the recycled holder's previous text
        // untouched.
        if (mList.size() > position && mList.get(position) != null) {
            if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                // Type 1 builds "<number>桶 (<spec>L/桶)". For example, number 3 with spec 120 gives
                // "3桶 (120L/桶)".
                if (mList.get(position).getType() == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(VTextNull.getIsEmpty(mList.get(position).getRecyclerNumber())).append("桶 (");
                    // The null check comes before the > 0 comparison, so a null spec is never
                    // unboxed. A null or non-positive spec leaves the gap empty, e.g. "3桶 (L/桶)".
                    if (mList.get(position).getRecyclerSpec() != null && mList.get(position).getRecyclerSpec() > 0) {
                        builder.append(mList.get(position).getRecyclerSpec());
                    } else {
                        builder.append("");
                    }
                    builder.append("L/桶)");
                    holder.tvKey.setText(builder.toString());
                } else {
                    // Any type other than 1 shows the number with a kilogram suffix.
                    holder.tvKey.setText(VTextNull.getIsEmpty(mList.get(position).getRecyclerNumber()) + "公斤");
                }
            } else {
                // Users whose type fails isTypeSchool see the school name in place of a quantity.
                holder.tvKey.setText("项目点： " + VTextNull.getIsEmpty(mList.get(position).getSchoolName()));
            }

            // The recycling date, a long value, is formatted as yyyy-MM-dd before being passed
            // through VTextNull.getIsEmpty.
            holder.tvValue.setText("回收日期：" + (VTextNull.getIsEmpty(TimeUtils.longToStringTime("yyyy-MM-dd", mList.get(position).getRecyclerDate()))));
            holder.itemView.setTag(position);
        }
    }



    @Override
    protected int getItemCountNum() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvKey,tvValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvKey = (TextView) itemView.findViewById(R.id.tv_list_adapter_key);
            tvValue = (TextView) itemView.findViewById(R.id.tv_list_adapter_value);
        }
    }
}
