/*
 * Shows a list of Materiel rows (name, quantity, unit, remark) in item_check_cai_text layouts. The
 * adapter keeps the caller's list by reference. While flag is true, a long press on a row opens an
 * XPopup attached to that row with a single delete entry. Choosing it removes the row from that
 * same list and redraws. onCreateDataViewHolder returns a TextViewHolder, which
 * onBindDataViewHolder casts to.
 */
package com.raltetor.sunshinelunch.check.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.been.Materiel;
import com.raltetor.sunshinelunch.utils.SoftInputUtils;

import java.text.DecimalFormat;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class MaterielAdapter extends VBaseRecylerAdapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller, so removals made from the popup also show in the list passed to the
     * constructor.
     */
    private List<Materiel> mDateList;

    private Context mContext;

    /**
     * Turns on long-press deletion; it is false by default.
     */
    private boolean flag=false;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        notifyDataSetChanged();
    }

    public MaterielAdapter(List<Materiel> date, Context context){
        mDateList=date;
        mContext=context;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's; the popup is built on this
        // context.
        mContext = parent.getContext();

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_cai_text, parent, false);
            TextViewHolder textViewHolder = new TextViewHolder(view);
            return textViewHolder;


    }

    @Override
    protected void onBindDataViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Materiel been = mDateList.get(position);

            TextViewHolder textViewHolder = (TextViewHolder)holder;
            // Records the position this holder was last bound to.
            textViewHolder.index=position;
            // Each text is set in both branches, so a recycled holder never shows the previous
            // row's value.
            if (been.getMaterialName() != null) {
                textViewHolder.item_name.setText(been.getMaterialName());
            }else {
                textViewHolder.item_name.setText("");
            }

            if(been.getRemark()!=null){
                textViewHolder.item_remark.setText(been.getRemark());

            }else {
                textViewHolder.item_remark.setText("");
            }

            if(been.getMaterialNum()!=null){

                String s = been.getMaterialNum().toString();
                String[] split = s.split(".");

                // "#.####" keeps at most four decimals and drops trailing zeros: 2.50 shows "2.5",
                // 3.0 shows "3", and 1.23456 shows "1.2346".
                DecimalFormat df = new DecimalFormat("#.####");
                textViewHolder.item_number.setText(df.format(been.getMaterialNum()));

            }else {
                textViewHolder.item_number.setText("");
            }

            if(been.getMaterialUnits()!=null){
                ((TextViewHolder) holder).item_choose.setText(been.getMaterialUnits());
            }else {
                textViewHolder.item_choose.setText("");
            }


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // flag and the list size are checked when the press happens, not when the row is
                // bound.
                if(flag && mDateList.size()>0) {

                    SoftInputUtils.hideSoftInput(v);


                    new XPopup.Builder(mContext).atView(v)
                            .asAttachList(new String[]{"删除"}, new int[]{},
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int index, String text) {
                                            System.out.println("index:" + position);
                                            // position was captured at bind time;
                                            // notifyDataSetChanged rebinds every row, so later
                                            // presses use the updated indexes.
                                            mDateList.remove(position);
                                            MaterielAdapter.this.notifyDataSetChanged();
                                        }
                                    })
                            .show();




                }
                // Returning false leaves the long press unconsumed.
                return  false;
            }
        });



        }

    @Override
    protected int getItemCountNum() {
        return mDateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final EditText item_name;
        private final EditText item_number;
        private final TextView item_choose;
        private final EditText item_remark;
        private  final TextView  tv_no;
        private int index;

        public ViewHolder(View view) {
            super(view);
            item_name = view.findViewById(R.id.item_name);
            item_number = view.findViewById(R.id.item_number);
            item_choose = view.findViewById(R.id.item_choose);
            item_remark = view.findViewById(R.id.item_remark);
            tv_no = view.findViewById(R.id.tv_no);

        }
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {


        private final TextView item_name;
        private final TextView item_number;
        private final TextView item_choose;
        private final TextView item_remark;
        private int index;

        public TextViewHolder(View view) {
            super(view);
            item_name = view.findViewById(R.id.item_name);
            item_number = view.findViewById(R.id.item_number);
            item_choose = view.findViewById(R.id.item_choose);
            item_remark = view.findViewById(R.id.item_remark);
        }
    }
}
