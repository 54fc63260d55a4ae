/*
 * Binds a day's dishes to traceability cards. Each DishesDtoListBean shows a name, an image, up to
 * four nutrition values, the menu group and ledger-type labels. setData supplies the dishes with
 * the day and a fallback time string, and setCompanyList supplies the supplier list that is
 * forwarded to the information screens. While binding, each row also writes the shared preference
 * nowMoveType from the chosen date, which PickDetailAdapter later reads. Clicking the trace area
 * opens FinishedInformationActivity or InformationActivity depending on ledger type, and clicking
 * the detail area opens VarietyDetailActivity.
 */
package com.raltetor.sunshinelunch.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.FinishedInformationActivity;
import com.raltetor.sunshinelunch.activities.InformationActivity;
import com.raltetor.sunshinelunch.activities.VarietyDetailActivity;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.utils.DateUtil;
import com.raltetor.sunshinelunch.utils.ImageloaderUtils;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.util.VStringUtil;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class RetrospectAdapter extends VBaseRecylerAdapter<RetrospectAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<RetroFoodBean.DataBean.DishesDtoListBean> list = new ArrayList<>();
    /**
     * Supplier list passed unchanged as the "list" extra to both information screens.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> mList = new ArrayList<>();
    /**
     * day wins over time when it is non-empty; the chosen one becomes daytime in the bind.
     */
    private String day = null;
    private String time = null;

    public RetrospectAdapter(Context context) {
        this.mContext = context;
   }

    /**
     * Sets the dishes and both date strings together, keeping the list by reference.
     */
    public void setData(ArrayList<RetroFoodBean.DataBean.DishesDtoListBean> list, String day, String time) {
        this.list = list;
        this.day = day;
        this.time = time;
    }

    public void setCompanyList(ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> list) {
        this.mList = list;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.retro_spect_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getItemCountNum() {
        return list.size();
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        String protein = null;
        String fat = null;
        String carbohydrate = null;
        String heat = null;
        // Only indexes 0 to 3 are kept, mapped in order to protein, fat, carbohydrate and heat;
        // later entries are built but dropped. Each entry becomes the name, a full-width colon,
        // then weight plus unit, or -- when the weight is null or empty. For example, name 热量,
        // weight 120 and unit kcal give 热量：120kcal.
        for (int i = 0; i < list.get(position).getNutritionalList().size(); i++) {
            String content = list.get(position).getNutritionalList().get(i).getName() + "：" +
                    ((list.get(position).getNutritionalList().get(i).getActualWeight() == null ||
                            "".equals(list.get(position).getNutritionalList().get(i).getActualWeight())) ? "--" :
                            (list.get(position).getNutritionalList().get(i).getActualWeight() +
                            list.get(position).getNutritionalList().get(i).getUnit()));
            if (i == 0) {
                protein = content;
            }
            if (i == 1) {
                fat = content;
            }
            if (i == 2) {
                carbohydrate = content;
            }
            if (i == 3) {
                heat = content;
            }
        }
        holder.name.setText(list.get(position).getDishesName());
        // Each check depends on its own entry. When an entry is missing, its view gets its
        // placeholder text.
        if (VStringUtil.isEmpty(protein)) {
            holder.tvProtein.setText("碳水化合物：--");
        } else {
            holder.tvProtein.setText("" + protein);
        }
        if (VStringUtil.isEmpty(fat)) {
            holder.tvFat.setText("膳食纤维：--");
        } else {
            holder.tvFat.setText("" + fat);
        }
        if (VStringUtil.isEmpty(carbohydrate)) {
            holder.tvCarbohydrate.setText("蛋白质：--");
        } else {
            holder.tvCarbohydrate.setText("" + carbohydrate);
        }
        if (VStringUtil.isEmpty(heat)) {
            holder.tvHeat.setText("热量：--");
        } else {
            holder.tvHeat.setText("" + heat);
        }
        // Shows the dish image, with cook_default as the placeholder.
        ImageloaderUtils.showImgaeWithPh(list.get(position).getDishesImage(), holder.ivIcon, R.mipmap.cook_default);

        // Picks day when it is non-empty, else time. The same daytime feeds the date check below
        // and the supplyDateMenu and arrangeDate extras.
        String daytime = !VStringUtil.isEmpty(day) ? day : time;
        Log.d("queryDishDetail", "daytime = " + daytime);
        // Appends 23:59:59, so the comparison uses the last second of that day.
        Long compareTime = DateUtil.DateStringToLong(daytime + " 23:59:59");
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);
        // A stored refOrgMerchantDate of 0, the unset default, always yields 0. Otherwise the flag
        // is 1 only when the day's end is later: ref 1000 with compareTime 2000 gives 1, and
        // compareTime 1000 gives 0. This runs on every bind, so the last bound row sets the value
        // that PickDetailAdapter reads.
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            SPUtil.editSharedProvider("nowMoveType", 1);
        } else {
            SPUtil.editSharedProvider("nowMoveType", 0);
        }

        // Flag 1 marks a traceable dish, shown with retro_button and a click that opens an
        // information screen. Any other flag shows trace_null, and its click only stops the parent
        // from intercepting the touch.
        if (list.get(position).getFlag() == 1) {
            holder.ivRetro.setBackgroundResource(R.mipmap.retro_button);
            holder.ll_retro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener reads list at click time, using the position captured at bind
                    // time.
                    String dishesIdMenu = list.get(position).getId();
                    // Ledger type 2 opens FinishedInformationActivity and any other type opens
                    // InformationActivity. Both receive the same set of extras.
                    if (list.get(position).getLedgerType() == 2) {
                        Intent intentf = new Intent(mContext, FinishedInformationActivity.class);
                        intentf.putExtra("list", mList);
                        intentf.putExtra("supplyDateMenu", daytime);
                        intentf.putExtra("dishesIdMenu", dishesIdMenu);
                        intentf.putExtra("retroName", list.get(position).getDishesName());
                        intentf.putExtra("menuGroupName", list.get(position).getMenuGroupName());
                        intentf.putExtra("caterTypeName", list.get(position).getCaterTypeName());
                        intentf.putExtra("ledgerType", list.get(position).getLedgerType());
                        intentf.putExtra("orderCodeList", list.get(position).getOrderCodeList());
                        intentf.putExtra("skuCodeList", list.get(position).getSkuCodeList());
                        mContext.startActivity(intentf);
                    } else {
                        Intent intent = new Intent(mContext, InformationActivity.class);
                        intent.putExtra("list", mList);
                        intent.putExtra("supplyDateMenu", daytime);
                        intent.putExtra("dishesIdMenu", dishesIdMenu);
                        intent.putExtra("retroName", list.get(position).getDishesName());
                        intent.putExtra("menuGroupName", list.get(position).getMenuGroupName());
                        intent.putExtra("caterTypeName", list.get(position).getCaterTypeName());
                        intent.putExtra("ledgerType", list.get(position).getLedgerType());
                        intent.putExtra("orderCodeList", list.get(position).getOrderCodeList());
                        intent.putExtra("skuCodeList", list.get(position).getSkuCodeList());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            holder.ivRetro.setBackgroundResource(R.mipmap.trace_null);
            holder.ll_retro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ll_retro.getParent().requestDisallowInterceptTouchEvent(true);
                }
            });
        }

        holder.ll_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dishesId is sent as a string, and the row id is sent as packageId.
                String dashesIdsList = list.get(position).getDishesId() + "";
                String packageId = list.get(position).getId();
                Intent intent = new Intent(mContext, VarietyDetailActivity.class);
                intent.putExtra("dashesIds", dashesIdsList);
                intent.putExtra("packageId", packageId);
                intent.putExtra("arrangeDate", daytime);
                mContext.startActivity(intent);
            }
        });

        // The menu-group label is hidden when empty. Both branches set visibility, so a reused
        // holder is reset.
        if (VStringUtil.isEmpty(list.get(position).getMenuGroupName())) {
            holder.tvInter.setVisibility(View.GONE);
        } else {
            holder.tvInter.setText(list.get(position).getMenuGroupName());
            holder.tvInter.setVisibility(View.VISIBLE);
        }

        // Ledger type 2 labels the row retro_second_finish_food and shows the cater type name when
        // present. Other types use variety_deal_material and hide that line.
        if (list.get(position).getLedgerType() == 2) {
            holder.tvType.setText(mContext.getString(R.string.retro_second_finish_food));
            if (VStringUtil.isEmpty(list.get(position).getCaterTypeName())) {
                holder.tvLunch.setVisibility(View.GONE);
            } else {
                holder.tvLunch.setText(list.get(position).getCaterTypeName());
                holder.tvLunch.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvType.setText(mContext.getString(R.string.variety_deal_material));
            holder.tvLunch.setVisibility(View.GONE);
        }

        // Unlike the other two adapters, this one tags the root view with the bean itself rather
        // than its position.
        holder.itemView.setTag(list.get(position));
    }

    /**
     * Holds the card views from retro_spect_item; ll_retro and ll_detail are the two click areas.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivIcon, ivRetro;
        private TextView name, tvProtein, tvFat, tvCarbohydrate, tvHeat, tvInter, tvType, tvLunch;
        private LinearLayout ll_retro, ll_detail;


        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_retro_item_icon);
            name = view.findViewById(R.id.tv_retro_item_name);
            ll_retro = view.findViewById(R.id.ll_retro_item_add);
            ll_detail = view.findViewById(R.id.ll_va_detail);
            tvProtein = view.findViewById(R.id.tv_retro_item_protein);
            tvFat = view.findViewById(R.id.tv_retro_item_fat);
            tvCarbohydrate = view.findViewById(R.id.tv_retro_item_carbohydrate);
            tvHeat = view.findViewById(R.id.tv_retro_item_heat);
            tvInter = view.findViewById(R.id.tv_retro_spec_inter);
            tvType= view.findViewById(R.id.tv_retro_spec_finish);
            tvLunch = view.findViewById(R.id.tv_retro_spec_lunch);
            ivRetro = view.findViewById(R.id.iv_retro_item_add);
        }
    }
}
