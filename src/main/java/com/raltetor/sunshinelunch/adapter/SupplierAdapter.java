/*
 * Builds one supplier card per SupplierDtoBean. Each card repeats the trace header (traced name,
 * menu group, finished dish or raw material, and meal) from values set through setParams and
 * setData. It then shows the supplier's name, address and contact, a phone button, its production
 * licences and the order suppliers. setParams and setData only store values, so both go before the
 * caller refreshes, and onBindDataViewHolder reads them on every bind. Licence and company rows
 * are inflated fresh into the card's containers on each bind; their clicks open
 * ImageWebviewActivity for a licence picture or UnitDetailActivity for a supplier id.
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
import com.raltetor.sunshinelunch.activities.ImageWebviewActivity;
import com.raltetor.sunshinelunch.activities.UnitDetailActivity;
import com.raltetor.sunshinelunch.bean.InsetSupBean;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.bean.SupplierBean;
import com.raltetor.sunshinelunch.util.StringUtil;
import com.raltetor.sunshinelunch.utils.CallPhonePop;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.util.VStringUtil;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * 单位溯源：供应商卡片。Each card shows what is being traced (name, menu group, raw material or
 * finished dish, meal), the supplier with contact and licences, and the suppliers of the day's
 * order, each of which opens UnitDetailActivity.
 */
public class SupplierAdapter extends VBaseRecylerAdapter<SupplierAdapter.ViewHolder> {

    private Context mContext;
    /**
     * One card per entry; getItemCountNum counts this list.
     */
    private ArrayList<SupplierBean.DataBean.SupplierDtoBean> mData = new ArrayList<>();
    /**
     * Shared by all cards, so every card lists the same order suppliers.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany = new ArrayList<>();
    private String name;
    private String menuGroupName;
    private String caterTypeName;
    /**
     * Stays 0 until setParams is called, which the bind treats as raw material.
     */
    private int ledgerType;

    public SupplierAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * ledgerType 2 marks a finished dish (its meal name is shown); any other value a raw material.
     */
    public void setParams(String menuGroupName, String caterTypeName, int ledgerType) {
        this.menuGroupName = menuGroupName;
        this.caterTypeName = caterTypeName;
        this.ledgerType = ledgerType;
    }

    /**
     * Keeps the lists by reference and does not refresh. listCompany may be null (no order
     * suppliers); name is what is being traced.
     */
    public void setData(ArrayList<SupplierBean.DataBean.SupplierDtoBean> data,
                        ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> listCompany, String name) {
        this.mData = data;
        this.listCompany = listCompany;
        this.name = name;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.supplier_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Final so that the phone listener below can capture this card's bean.
        final SupplierBean.DataBean.SupplierDtoBean bean = mData.get(position);

        // What is traced: the same rules as the information header (empty values are hidden).
        holder.tvTraceName.setText(StringUtil.Companion.strString(name));
        if (VStringUtil.isEmpty(menuGroupName)) {
            holder.tvGroup.setVisibility(View.GONE);
        } else {
            holder.tvGroup.setText(menuGroupName);
            holder.tvGroup.setVisibility(View.VISIBLE);
        }
        // ledgerType 2 with a meal name shows the finished-dish label and the meal. A ledgerType
        // of 1 or 0 shows the raw-material label and hides the meal even when caterTypeName is
        // set.
        if (ledgerType == 2) {
            holder.tvType.setText(mContext.getString(R.string.retro_second_finish_food));
            if (VStringUtil.isEmpty(caterTypeName)) {
                holder.tvCater.setVisibility(View.GONE);
            } else {
                holder.tvCater.setText(caterTypeName);
                holder.tvCater.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvType.setText(mContext.getString(R.string.variety_deal_material));
            // Hiding here is needed because a reused holder may have shown a meal in an earlier
            // bind.
            holder.tvCater.setVisibility(View.GONE);
        }

        holder.tvName.setText(StringUtil.Companion.strString(bean.getSupplierName()));
        holder.tvAddress.setText(StringUtil.Companion.strString(bean.getAddress()));
        holder.tvContact.setText(StringUtil.Companion.strString(bean.getContacts()));
        // A new listener on every bind captures this bean, so a reused holder calls the current
        // supplier rather than the earlier one.
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials getContactWay, which is not the getContacts value shown above; an empty
                // number shows a toast instead of the call pop-up.
                String number = bean.getContactWay();
                if (VStringUtil.isEmpty(number)) {
                    ToastCommon.toast(mContext, mContext.getString(R.string.phone_contact_null));
                } else {
                    CallPhonePop.showPopWindow(mContext, number);
                }
            }
        });

        // Recycled holders keep the rows of their previous bind, so both containers are emptied
        // first.
        holder.llLicence.removeAllViews();
        // The licence entries come from a SupplierBean entry but are typed with InsetSupBean's
        // licence class.
        List<InsetSupBean.DataBean.SupplierDtoBean.ProLicenseDtoListBean> licences = bean.getProLicenseDtoList();
        if (licences != null) {
            for (int i = 0; i < licences.size(); i++) {
                final InsetSupBean.DataBean.SupplierDtoBean.ProLicenseDtoListBean licence = licences.get(i);
                // Inflated with the container as parent but not attached, so the row gets layout
                // parameters that fit the container; addView below attaches it.
                LinearLayout row = (LinearLayout) LayoutInflater.from(mContext).inflate(
                        R.layout.supplier_adapter_licence, holder.llLicence, false);
                TextView tvLicName = row.findViewById(R.id.tv_supplier_licence_name);
                TextView tvLicNo = row.findViewById(R.id.tv_supplier_licence_no);
                ImageView ivRight = row.findViewById(R.id.iv_supplier_licence_right);
                // The colon is appended only when a name exists, so a null name gives empty text
                // without a colon.
                tvLicName.setText(licence.getLicName() == null ? "" : licence.getLicName() + ":");
                tvLicNo.setText(licence.getLicNo() == null ? "" : licence.getLicNo());
                // Only a licence with a number opens its picture.
                if (VStringUtil.isEmpty(licence.getLicNo())) {
                    // No listener needs clearing here because each row is newly inflated on every
                    // bind.
                    ivRight.setVisibility(View.GONE);
                } else {
                    ivRight.setVisibility(View.VISIBLE);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ImageWebviewActivity.class);
                            intent.putExtra("pic", licence.getLicPic());
                            intent.putExtra("picName", licence.getLicName());
                            mContext.startActivity(intent);
                        }
                    });
                }
                // Rows are added in list order, so the card shows the licences in the order
                // received.
                holder.llLicence.addView(row);
            }
        }

        holder.llCompany.removeAllViews();
        // A null or empty list hides the title and leaves the emptied container blank.
        if (listCompany != null && listCompany.size() > 0) {
            holder.tvCompanyTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < listCompany.size(); i++) {
                // Copied into a final local on each pass, so each row's listener keeps its own
                // supplier id.
                final String supplierId = listCompany.get(i).getSupplierId();
                LinearLayout row = (LinearLayout) LayoutInflater.from(mContext).inflate(
                        R.layout.supplier_adapter_company, holder.llCompany, false);
                TextView tvCompany = row.findViewById(R.id.tv_supplier_company_name);
                tvCompany.setText(StringUtil.Companion.strString(listCompany.get(i).getSupplierName()));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, UnitDetailActivity.class);
                        intent.putExtra("supplierid", supplierId);
                        mContext.startActivity(intent);
                    }
                });
                holder.llCompany.addView(row);
            }
        } else {
            holder.tvCompanyTitle.setVisibility(View.GONE);
        }
        // Rewritten on each bind so that a reused card carries its current position.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    /**
     * Static, so holders keep no reference to the adapter and carry only view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTraceName;
        private TextView tvGroup;
        private TextView tvType;
        private TextView tvCater;
        private TextView tvName;
        private TextView tvAddress;
        private TextView tvContact;
        private ImageView ivPhone;
        private LinearLayout llLicence;
        private TextView tvCompanyTitle;
        private LinearLayout llCompany;

        public ViewHolder(View view) {
            super(view);
            tvTraceName = view.findViewById(R.id.tv_supplier_adapter_trace);
            tvGroup = view.findViewById(R.id.tv_supplier_adapter_group);
            tvType = view.findViewById(R.id.tv_supplier_adapter_type);
            tvCater = view.findViewById(R.id.tv_supplier_adapter_cater);
            tvName = view.findViewById(R.id.tv_supplier_adapter_name);
            tvAddress = view.findViewById(R.id.tv_supplier_adapter_address);
            tvContact = view.findViewById(R.id.tv_supplier_adapter_contact);
            ivPhone = view.findViewById(R.id.iv_supplier_adapter_phone);
            llLicence = view.findViewById(R.id.ll_supplier_adapter_licence);
            tvCompanyTitle = view.findViewById(R.id.tv_supplier_adapter_company_title);
            llCompany = view.findViewById(R.id.ll_supplier_adapter_company);
        }
    }
}
