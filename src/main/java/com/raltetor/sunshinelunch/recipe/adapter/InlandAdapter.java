/*
 * Shows a list of DishesListBean as rows inflated from inland_dish_item, through the hooks of
 * VBaseRecylerAdapter: create a holder, bind one position, report the count. The list is read
 * directly on each bind and on each count, so whatever the caller later does to the list it passed
 * shows up on the next refresh.
 */
package com.raltetor.sunshinelunch.recipe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.recipe.bean.DishesListBean;
import com.xy.util.VStringUtil;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

/**
 * Dishes of the chosen day and menu group in the week menu: picture, dish name and meal.
 */
public class InlandAdapter extends VBaseRecylerAdapter<InlandAdapter.ViewHolder> {

    private Context mContext;
    private List<DishesListBean> mData = new ArrayList<>();

    public InlandAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself and does not refresh; the caller notifies afterwards.
     */
    public void setData(List<DishesListBean> data) {
        // A null list makes getItemCountNum throw; pass an empty list to show nothing.
        this.mData = data;
    }

    @Override
    protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row keeps its layout params and
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.inland_dish_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDataViewHolder(ViewHolder holder, int position) {
        DishesListBean bean = mData.get(position);
        // Every view is set on every bind, in both branches of each choice, because a recycled
        // holder still shows the previous dish.
        holder.tvName.setText(bean.getDishesName() == null ? "" : bean.getDishesName());
        if (VStringUtil.isEmpty(bean.getCaterTypeName())) {
            holder.tvCater.setVisibility(View.GONE);
        } else {
            holder.tvCater.setVisibility(View.VISIBLE);
            holder.tvCater.setText(bean.getCaterTypeName());
        }
        // An empty image skips Glide and shows the default picture at once; otherwise Glide shows
        // the default while loading and on failure.
        if (VStringUtil.isEmpty(bean.getDishesImage())) {
            holder.ivDish.setImageResource(R.mipmap.cook_default);
        } else {
            Glide.with(mContext).load(bean.getDishesImage())
                    .placeholder(R.mipmap.cook_default)
                    .error(R.mipmap.cook_default)
                    .into(holder.ivDish);
        }
        // The tag holds the bound position and is rewritten on each bind, since holders move
        // between positions.
        holder.itemView.setTag(position);
    }

    @Override
    protected int getItemCountNum() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivDish;
        private TextView tvName;
        private TextView tvCater;

        public ViewHolder(View view) {
            super(view);
            ivDish = view.findViewById(R.id.iv_inland_dish);
            tvName = view.findViewById(R.id.tv_inland_dish_name);
            tvCater = view.findViewById(R.id.tv_inland_dish_cater);
        }
    }
}
