/*
 * Shows a grid or list of photo URLs, one image per item, loaded with Glide. setData stores the
 * URL list and builds a matching list of LocImageInfo at the same indices. Tapping a non-empty
 * photo opens ShowImage with that full matching list and a one-based index. An empty URL string
 * shows a placeholder image and gets no click handler.
 */
package com.raltetor.sunshinelunch.kitchen_waste.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.activity.ShowImage;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;

public class KitchenDetailAdapter extends VBaseRecylerAdapter<KitchenDetailAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Always rebuilt from mList in setData, so index i here describes the same photo as mList
     * index i.
     */
    private ArrayList<LocImageInfo> mData = new ArrayList<>();

    public KitchenDetailAdapter(Context context) {
        this.mContext=context;

    }

    /**
     * Keeps the caller's list reference rather than a copy, and sends no change notification. The
     * list must not be null, since size() is called on it.
     */
    public void setData(ArrayList<String> list) {
        this.mList = list;
        mData.clear();
        for (int i=0;i<list.size();i++){
            // Every URL is wrapped with true as the second argument, empty strings included, so
            // positions stay aligned for ShowImage.
            mData.add(new LocImageInfo(list.get(i),true));
        }
        
    }

    @Override
    protected MyViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_kitchen_detail, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    protected void onBindDataViewHolder(MyViewHolder holder, final int position) {
        // An empty string means no photo. A placeholder resource is loaded and no click listener
        // is attached.
        if ("".equals(mList.get(position))){
        Glide.with(mContext).load(R.mipmap.null_photo).into(holder.ivPhoto);
        }
        else {
        // A URL that fails to load falls back to the error image.
        Glide.with(mContext).load(mList.get(position)).error(R.mipmap.unit_error).into(holder.ivPhoto);
        holder.itemView.setTag(position);
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShowImage.class);
                // The index is one-based: tapping the third item (position 2) sends 3.
                intent.putExtra("position", position + 1);
                intent.putExtra("imageList", mData);
                intent.putExtra("imageType",true);
                intent.putExtra("titleName","单据照片");
                mContext.startActivity(intent);
            }
        });
        }
        
       
    }



    @Override
    protected int getItemCountNum() {
        // The count comes from mList, and binding indexes mList directly, so mData is not
        // consulted here.
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_detail_kitchen);
        }
    }
}
