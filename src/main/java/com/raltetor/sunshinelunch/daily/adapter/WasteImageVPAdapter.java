/*
 * Adds no behaviour of its own: it passes the waste photo list and the context to ImageVPAdapter,
 * whose constructor accepts that list as it stands.
 */
package com.raltetor.sunshinelunch.daily.adapter;

import android.content.Context;

import com.raltetor.sunshinelunch.check.adapter.ImageVPAdapter;
import com.raltetor.sunshinelunch.kitchen_waste.bean.WasteLocImageInfo;

import java.util.List;

/**
 * Full-screen photo pages of WasteShowImageActivity: the pages of ImageVPAdapter, over the waste photos.
 */
public class WasteImageVPAdapter extends ImageVPAdapter {

    public WasteImageVPAdapter(List<WasteLocImageInfo> uris, Context context) {
        super(uris, context);
    }
}
