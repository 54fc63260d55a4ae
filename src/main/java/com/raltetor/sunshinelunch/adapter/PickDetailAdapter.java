/*
 * Binds the ledger rows of a pick detail to a RecyclerView, one row per ProLedgerlistBean. Callers
 * pass the rows with setData and choose the layout mode and the highlighted name with setParam.
 * Both must be set before binding, because onBindDataViewHolder reads ledgerType and compares each
 * row's name against name. Ledger type 1 shows the supplier name, a converted quantity, the
 * delivery attribute, the batch and the dates; any other type shows only the name and a rounded
 * quantity. The standard-name line also depends on the shared preference nowMoveType, which
 * RetrospectAdapter writes while binding its own rows.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.PickDetail;
import com.raltetor.sunshinelunch.utils.PatternUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.util.VStringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.common.VTextNull;

public class PickDetailAdapter extends VBaseRecylerAdapter<PickDetailAdapter.ViewHolder> {

    private Context mContext;
    //原料数据源
    private ArrayList<PickDetail.DataBean.ProLedgerlistBean> list = new ArrayList<>();

    /**
     * A value of 1 selects the full supplier-material row; every other value, including the
     * default 0, selects the short row.
     */
    private int ledgerType = 0;
    /**
     * Rows whose getName equals this value are drawn in colorTabSelected. It stays null until
     * setParam is called.
     */
    private String name = null;

    public PickDetailAdapter(Context context) {
        this.mContext = context;
   }

    /**
     * Keeps the caller's list by reference. Nothing here asks for a redraw after the swap.
     */
    public void setData(ArrayList<PickDetail.DataBean.ProLedgerlistBean> list) {
        this.list = list;
    }

    public void setParam(int ledgerType, String name) {
        this.ledgerType = ledgerType;
        this.name = name;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pick_detail_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        // Both quantities are turned into text by string concatenation and passed through
        // PatternUtil.subZeroAndDot. The converted one is used only in the ledger type 1 branch.
        String quantity = PatternUtil.subZeroAndDot(list.get(position).getActualQuantity() + "");
        String otherQuantity =  PatternUtil.subZeroAndDot(list.get(position).getOtherQuantity() + "");
        // RetrospectAdapter writes nowMoveType as 1 when the chosen day ends after the stored
        // refOrgMerchantDate, and as 0 otherwise. Here 0 is also the default when the value is
        // unset.
        int isMove = (int) SPUtil.getSharedProvider(mContext, "nowMoveType", 0);
        if (ledgerType == 1) {
            holder.tvName.setText(VTextNull.getIsEmpty(list.get(position).getSupplierMaterialName()));
            // The standard-name line is hidden when there is no supplier material name. When it is
            // shown and nowMoveType is nonzero, it keeps the label but leaves the value empty.
            if (VStringUtil.isEmpty(list.get(position).getSupplierMaterialName())) {
                holder.tvMasterName.setVisibility(View.GONE);
            } else {
                holder.tvMasterName.setVisibility(View.VISIBLE);
                holder.tvMasterName.setText("标准名称：" + (isMove == 0 ? list.get(position).getName() : ""));
            }
            String amountUnit = VTextNull.getIsEmpty(list.get(position).getAmountUnit());
            holder.tvCount.setText("实际数量：" + quantity + amountUnit);
            String materialUnits = VTextNull.getIsEmpty(list.get(position).getSupplierMaterialUnits());
            // Falls back to the actual quantity when the converted one is zero or negative, and to
            // the amount unit when the supplier units are empty. For example, other quantity 0,
            // actual text "3", empty units and amount unit "kg" give 换算数量：3kg.
            holder.tvSafe.setText("换算数量：" + (list.get(position).getOtherQuantity() <=0d? quantity : otherQuantity) +
                    (materialUnits.equals("") ? amountUnit : materialUnits));
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(list.get(position).getDeliveryAttrName());
            holder.tvBatch.setVisibility(View.VISIBLE);
            holder.llMake.setVisibility(View.VISIBLE);
            // Both dates are long values that TimeUtils formats as yyyy-MM-dd.
            holder.tvMake.setText("生产日期：" + TimeUtils.longToStringTime("yyyy-MM-dd",
                    list.get(position).getProductionDate()));
            holder.tvUse.setText("保质期至：" + TimeUtils.longToStringTime("yyyy-MM-dd",
                    list.get(position).getExpirationDate()));
            holder.tvBatch.setText("批号：" + VTextNull.getIsEmpty(list.get(position).getBatchNo()));
            setZhuFuLiao(list.get(position).getConfirmMaterialType(), holder.tvZhuFuLiao);
        } else {
            // The short row hides the views that a type-1 binding may have made visible on a
            // reused holder: master name here, then type, batch and the date block below.
            holder.tvMasterName.setVisibility(View.GONE);
            holder.tvName.setText(VTextNull.getIsEmpty(list.get(position).getName()));
            // ROUND_HALF_UP at scale 0 rounds to a whole number, so 2.5 becomes 3 and 2.4 becomes
            // 2.
            java.math.BigDecimal newWeight =
                    list.get(position).getActualQuantity().setScale(0, java.math.BigDecimal.ROUND_HALF_UP);
            holder.tvCount.setText("实际数量：" + newWeight + list.get(position).getAmountUnit());
            holder.tvType.setVisibility(View.GONE);
            holder.tvBatch.setVisibility(View.GONE);
            holder.llMake.setVisibility(View.GONE);
            setZhuFuLiao(list.get(position).getConfirmMaterialType(), holder.tvZhuFuLiao);
        }
        // A null or empty supplier name prints only the label.
        String supplyName = list.get(position).getSupplyName();
        if (VStringUtil.isEmpty(supplyName)) {
            supplyName = "";
        }
        holder.tvPro.setText("供应商：" + supplyName);

        // Every text view except tvType gets a color in both branches, so a reused holder does not
        // keep the previous row's highlight. Normal rows use colorTitleNormal for the name and
        // color_text_normal for the rest.
        if (list.get(position).getName() != null && name.equals(list.get(position).getName())) {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvZhuFuLiao.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvCount.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvPro.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvMasterName.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvSafe.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvMake.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvUse.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
            holder.tvBatch.setTextColor(mContext.getResources().getColor(R.color.colorTabSelected));
        } else {
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorTitleNormal));
            holder.tvZhuFuLiao.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvCount.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvPro.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvMasterName.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvSafe.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvMake.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvUse.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
            holder.tvBatch.setTextColor(mContext.getResources().getColor(R.color.color_text_normal));
        }

        // Tags the root view with its adapter position.
        holder.itemView.setTag(position);
    }

    /**
     * Caches the views of pick_detail_adapter once per holder, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tvName, tvCount, tvPro, tvMasterName, tvBatch, tvMake, tvUse, tvType, tvSafe, tvZhuFuLiao;
        private LinearLayout llMake;

        public ViewHolder(View view){
            super(view);
            tvName = view.findViewById(R.id.tv_pick_detail_name);
            tvZhuFuLiao = view.findViewById(R.id.tv_pick_detail_zhufuliao);
            tvMasterName = view.findViewById(R.id.tv_pick_detail_master_name);
            tvCount = view.findViewById(R.id.tv_pick_detail_count);
            tvSafe = view.findViewById(R.id.tv_pick_detail_safe);
            tvPro = view.findViewById(R.id.tv_pick_detail_provider);
            tvType = view.findViewById(R.id.tv_pick_detail_type);
            tvMake = view.findViewById(R.id.tv_pick_detail_make);
            tvUse = view.findViewById(R.id.tv_pick_detail_useful);
            tvBatch = view.findViewById(R.id.tv_pick_detail_batch);
            llMake = view.findViewById(R.id.ll_make);
        }
    }

    /**
     * Types 0 and 1 both show 主料, and type 2 shows 辅料.
     */
    private void setZhuFuLiao(int type, TextView tv){
        switch (type) {
            case 0:
                tv.setVisibility(View.VISIBLE);
                tv.setText("主料");
                break;
            case 1:
                tv.setVisibility(View.VISIBLE);
                tv.setText("主料");
                break;
            case 2:
                tv.setVisibility(View.VISIBLE);
                tv.setText("辅料");
                break;
        }
    }
}
