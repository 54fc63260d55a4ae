/*
 * Shows one row per message category, with its count followed by "条", its name, and an icon picked
 * by the row's position from a fixed three-icon array. setData replaces the list reference; a
 * count of 5 reads "5条".
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.InformaNumBean;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class InformaAdapter extends VBaseRecylerAdapter<InformaAdapter.ViewHolder> {
    private ArrayList<InformaNumBean.DataBean> list = new ArrayList<InformaNumBean.DataBean>();
    private Context mContext;
    /**
     * Icons are indexed by row position, so the list must hold at most three entries; a fourth row
     * throws ArrayIndexOutOfBoundsException.
     */
    int[] mImage = new int[]{R.mipmap.ed_notice, R.mipmap.wa_message, R.mipmap.wa_report};

    public InformaAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(ArrayList<InformaNumBean.DataBean> mResultsBean) {
        this.list = mResultsBean;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.informa_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder vh, final int position) {
        vh.tvNumber.setText(list.get(position).getMessageCount() + "条");
        vh.tvName.setText(list.get(position).getMessageName());
        for (int i = 0; i < mImage.length; i++) {
            vh.ivRound.setImageResource(mImage[position]);
        }
        // The tag holds the row position as an Integer, not the bean.
        vh.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNumber;
        private TextView tvName;
        private ImageView ivRound;

        public ViewHolder(View view) {
            super(view);

            tvNumber =  view.findViewById(R.id.toast_number_Tv);
            tvName =  view.findViewById(R.id.name_Tv);
            ivRound =  view.findViewById(R.id.icon_Iv);
        }
    }
}
