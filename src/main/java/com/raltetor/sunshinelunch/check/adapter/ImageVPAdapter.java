/*
 * Feeds a ViewPager one photo page per list entry. instantiateItem inflates a page, loads the
 * entry's url with Glide or shows the error picture, adds the page and returns the page view
 * itself as its key. isViewFromObject matches that key by identity and destroyItem removes the
 * same view, so all three methods must keep passing the page view.
 */
package com.raltetor.sunshinelunch.check.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.kitchen_waste.bean.WasteLocImageInfo;

import java.util.List;

/**
 * Full-screen photo pages of ShowImage and WasteShowImageActivity, one page per image. Local paths
 * and server URLs are both loaded from the image's url.
 */
public class ImageVPAdapter extends PagerAdapter {

    private List<? extends WasteLocImageInfo> mUris;
    private Context mContext;

    /**
     * Keeps the caller's list itself. A null list gives no pages. The waste photos (WasteLocImageInfo, of which
     * LocImageInfo is one) page here too, through WasteImageVPAdapter.
     */
    public ImageVPAdapter(List<? extends WasteLocImageInfo> uris, Context context) {
        // getCount reads the list's size on each call, so after changing the list the caller has
        // to call notifyDataSetChanged.
        this.mUris = uris;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mUris == null ? 0 : mUris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_vp_item, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image_vp);
        // A null list never reaches this line, since getCount gave it 0 pages.
        WasteLocImageInfo info = mUris.get(position);
        // An empty entry (no image) shows the error picture.
        if (info == null || info.getUrl() == null || info.getUrl().length() == 0) {
            imageView.setImageResource(R.mipmap.detail_load_error);
        } else {
            // check_load_err shows while the image loads, and detail_load_error shows if the load
            // fails.
            Glide.with(mContext).load(info.getUrl())
                    .placeholder(R.mipmap.check_load_err)
                    .error(R.mipmap.detail_load_error)
                    .into(imageView);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
