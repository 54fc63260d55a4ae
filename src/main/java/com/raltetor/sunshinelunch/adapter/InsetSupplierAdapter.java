/*
 * Renders supplier cards for a RecyclerView: name, address, contact, a call button, a list of
 * license rows, and an ivRetro icon that opens GroupCompanyActivity. setData supplies the supplier
 * rows together with listMonth and proList, and setDate and setSkuCode supply the day and SKU code
 * sent with that intent. proList is not per supplier: every card builds the same license rows from
 * it. listMonth decides on each bind whether ivRetro is shown as active and accepts taps.
 */
package com.raltetor.sunshinelunch.adapter;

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
import com.raltetor.sunshinelunch.activities.GroupCompanyActivity;
import com.raltetor.sunshinelunch.activities.ImageWebviewActivity;
import com.raltetor.sunshinelunch.bean.InsetSupBean;
import com.raltetor.sunshinelunch.util.StringUtil;
import com.raltetor.sunshinelunch.utils.CallPhonePop;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.util.VStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class InsetSupplierAdapter extends VBaseRecylerAdapter<InsetSupplierAdapter.ViewHolder> {

    private ArrayList<InsetSupBean.DataBean.SupplierDtoBean> mData = new ArrayList<>();
    /**
     * Date strings compared against day, or against today's "yyyy-MM-dd" date, to decide whether
     * ivRetro is active; null or empty leaves it inactive.
     */
    private ArrayList<String> listMonth = new ArrayList<>();
    private ArrayList<InsetSupBean.DataBean.SupplierDtoBean.ProLicenseDtoListBean> proList = new ArrayList<>();
    private Context mContext;
    /**
     * When null, the ivRetro check falls back to today's date; the field is also sent as the "day"
     * extra even when null.
     */
    private String day;
    private String skuCode;


    public InsetSupplierAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Keeps the three lists as given, without copying them or notifying the adapter; mData must
     * not be null because getItemCountNum takes its size, and proList must not be null because
     * each bind loops over it.
     */
    public void setData(ArrayList<InsetSupBean.DataBean.SupplierDtoBean> mData, ArrayList<String> listMonth, ArrayList<InsetSupBean.DataBean.SupplierDtoBean.ProLicenseDtoListBean> proList) {

        this.mData = mData;
        this.listMonth = listMonth;
        this.proList = proList;
    }

    public void setDate(String day) {
        this.day = day;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_supplier_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, final int position) {
        holder.ivIcon.setBackgroundResource(R.mipmap.mc_supplier);
        holder.tvName.setText(StringUtil.Companion.strString(mData.get(position).getSupplierName()));
        holder.tvAddress.setText(StringUtil.Companion.strString(mData.get(position).getAddress()));
        holder.tvContact.setText(StringUtil.Companion.strString(mData.get(position).getContacts()));
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = mData.get(position).getContactWay();
                if (VStringUtil.isEmpty(number)) {
                    ToastCommon.toast(mContext, mContext.getString(R.string.phone_contact_null));
                } else {
                    //弹出拨打电话的窗口

                    CallPhonePop.showPopWindow(mContext, number);
                }
            }
        });

        // day and skuCode are read from the fields at tap time, so a later setDate or setSkuCode
        // call changes what an already bound card sends.
        holder.ivRetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupCompanyActivity.class);
                intent.putExtra("supplierName", mData.get(position).getSupplierName());
                intent.putExtra("day", day);
                intent.putExtra("skuCode", skuCode);
                mContext.startActivity(intent);
            }
        });

        // Holders are recycled, so the license rows added by an earlier bind are removed first;
        // otherwise each rebind would append another copy of proList.
        holder.llSupplier.removeAllViews();
        for (int i = 0; i < proList.size(); i++) {
            // Each license row is inflated fresh, so its click listener never carries over from a
            // previous bind.
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.invset_ll, null);
            LinearLayout lin = ll.findViewById(R.id.ll_supplier_allow);
            TextView tvLeft = ll.findViewById(R.id.tv_supplier_item_left);
            TextView tvRight = ll.findViewById(R.id.tv_supplier_item_right);
            ImageView imageViewRight = ll.findViewById(R.id.iv_supplier_item_right);
            // A null name shows an empty label, otherwise the name plus a colon, e.g. "Food
            // license" becomes "Food license:".
            tvLeft.setText(proList.get(i).getLicName() == null ? "" : proList.get(i).getLicName() + ":");
            tvRight.setText(proList.get(i).getLicNo());
            final int finalI = i;
            // Only rows with a license number show the arrow and open ImageWebviewActivity with
            // the license picture and name; finalI fixes the loop index for the listener.
            if (!VStringUtil.isEmpty(proList.get(i).getLicNo())) {
                imageViewRight.setVisibility(View.VISIBLE);
                lin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageWebviewActivity.class);
                        intent.putExtra("pic", proList.get(finalI).getLicPic());
                        intent.putExtra("picName", proList.get(finalI).getLicName());
                        mContext.startActivity(intent);
                    }
                });
            } else {
                imageViewRight.setVisibility(View.GONE);
            }
            holder.llSupplier.addView(ll);
        }

        // Today's date is formatted in the device's default time zone as "yyyy-MM-dd", so
        // listMonth entries must use exactly that form to match.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        // These setClickable calls come after ivRetro's setOnClickListener, which makes the view
        // clickable, so they decide whether taps go through. The outcome depends only on whether
        // listMonth contains day, or today's date when day is null: a match gives retro_inset and
        // enables taps, while no match or a null or empty list gives inset_null and disables them.
        if (listMonth != null && listMonth.size() > 0) {
            for (int i = 0; i < listMonth.size(); i++) {
                if (day != null) {
                    if (listMonth.contains(day)) {
                        holder.ivRetro.setBackgroundResource(R.mipmap.retro_inset);
                        holder.ivRetro.setClickable(true);
                    } else {
                        holder.ivRetro.setBackgroundResource(R.mipmap.inset_null);
                        holder.ivRetro.setClickable(false);

                    }

                } else {
                    if (listMonth.contains(time)) {
                        holder.ivRetro.setBackgroundResource(R.mipmap.retro_inset);
                        holder.ivRetro.setClickable(true);
                    } else {
                        holder.ivRetro.setBackgroundResource(R.mipmap.inset_null);
                        holder.ivRetro.setClickable(false);
                    }
                }

            }
        } else {
            holder.ivRetro.setBackgroundResource(R.mipmap.inset_null);
            holder.ivRetro.setClickable(false);
        }


    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }


    /**
     * Holds the card's views, looked up once per inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private ImageView ivPhone;

        private ImageView ivRetro;

        private TextView tvName;
        private TextView tvAddress;
        private TextView tvContact;

        private TextView tvAllow;
        private LinearLayout llSupplier;
        private LinearLayout llAllow;

        private TextView tvBus;
        private LinearLayout llBus;

        private TextView tvProduce;
        private LinearLayout llProduce;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_supplier_item_icon);
            ivPhone = view.findViewById(R.id.iv_supplier_item_phone);
            ivRetro = view.findViewById(R.id.iv_supplier_item_retro);

            tvName = view.findViewById(R.id.tv_supplier_item_name);
            tvAddress = view.findViewById(R.id.tv_supplier_item_address);
            tvContact = view.findViewById(R.id.tv_supplier_item_contact);

            llAllow = view.findViewById(R.id.ll_supplier_allow);
            llSupplier = view.findViewById(R.id.ll_supplier_pp);

        }
    }
}
