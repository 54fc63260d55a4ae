/*
 * Shows a checkable list of arranged dishes, each row labelled with a month/day date and the dish
 * name. Tapping a row flips that bean's check flag and swaps the check icon directly, without
 * rebinding. setData and getData share one list reference, so a caller reading getData sees the
 * flags the user toggled. The date text comes from getTimeShow, which slices the month and day
 * digits out of an integer date.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.CreateOrderData;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class CreateOrderAdapter extends VBaseRecylerAdapter<RecyclerView.ViewHolder> {
    /**
     * Holds the beans shown as rows; their check flags are the selection state, so it is changed
     * in place rather than copied.
     */
    private List<CreateOrderData.DataBean> orderList = new ArrayList<CreateOrderData.DataBean>();
    private Context mContext;

    public CreateOrderAdapter(Context context) {
        this.mContext = context;
    }
    /**
     * Stores the given reference as is and does not call any notify method itself.
     */
    public void setData(List<CreateOrderData.DataBean> list) {
        this.orderList = list;
    }

    public List<CreateOrderData.DataBean> getData() {
        return orderList;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_create_order, parent, false);
        return new MyViewholder(view);
    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final MyViewholder holder = (MyViewholder) vh;
        // For example, an arrange date of 20180905 becomes "9月5日", so the row reads "9月5日 "
        // followed by the dish name.
        String showDate = getTimeShow(orderList.get(position).getArrangeDate());
        holder.tv_dish.setText(showDate+" "+orderList.get(position).getDishName());
        // The tag carries the row's bean so code holding only the item view can reach its data.
        holder.itemView.setTag(orderList.get(position));
        // 根据选中状态设置勾选背景
        if (orderList.get(position).isCheck()) {
            holder.iv_check.setBackgroundResource(R.mipmap.check_s);
        }else {
            holder.iv_check.setBackgroundResource(R.mipmap.check_d);
        }
        // The listener uses the position captured when this row was bound, and it toggles the flag
        // on that bean in orderList.
        holder.ll_dish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag on the bean itself is what lets getData report the current
                // selection.
                orderList.get(position).setCheck(!orderList.get(position).isCheck());
                if (orderList.get(position).isCheck()) {
                    holder.iv_check.setBackgroundResource(R.mipmap.check_s);
                }else {
                    holder.iv_check.setBackgroundResource(R.mipmap.check_d);
                }
            }
        });
    }

    /**
     * 将yyyyMMdd格式的日期转为"X月X日"显示
     *
     * @param time yyyyMMdd格式的日期
     */
    private String getTimeShow(int time) {
        // The substrings assume at least eight digits; a shorter value such as 2018905 still
        // parses, but a value under eight digits long throws StringIndexOutOfBoundsException at
        // the day slice.
        String tv_show = "";
        String timeStr = String.valueOf(time);
        String month = getSub(timeStr.substring(4, 6));
        String day = getSub(timeStr.substring(6, 8));
        tv_show = month + "月" + day + "日";

        return tv_show;
    }

    /**
     * 去掉前导0，如 08 变成 8
     *
     * @param str 日期中的月或日
     */
    private String getSub(String str) {
        // Parsing and printing the number drops the leading zero, and a non-numeric piece throws
        // NumberFormatException.
        int value = Integer.parseInt(str);
        return value + "";
    }

    @Override
    protected int getItemCountNum() {
        // A null list, possible after setData(null), yields zero rows instead of a crash.
        if (orderList != null) {
            return orderList.size();
        } else {
            return 0;
        }
    }

    public class MyViewholder extends RecyclerView.ViewHolder {

        private LinearLayout ll_dish;
        private ImageView iv_check;
        private TextView tv_dish;
        private View view1;

        public MyViewholder(View view) {
            super(view);
            ll_dish=view.findViewById(R.id.ll_dish);
            iv_check=view.findViewById(R.id.iv_check);
            tv_dish=view.findViewById(R.id.tv_dish);
        }
    }
}
