/*
 * Loads images into ImageView targets through Glide's request builder, with one method per kind of
 * source. URL loads decode to ARGB_8888 bitmaps and cache both the source and the decoded result
 * on disk. Resource-ID loads go either through the GIF decoder or without the default transition
 * animation.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载工具
 */
public class GlideUtils {

    public static void displayImg(Context c, String url, ImageView img) {
        Glide.with(c)
                .load(url)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    public static void displayImg(Context c, String url, int imgPlace, ImageView img) {
        // A null or empty URL skips Glide entirely and sets the placeholder resource directly, so
        // no request is started.
        if(TextUtils.isEmpty(url)){
            img.setImageResource(imgPlace);
        }else {
            Glide.with(c)
                    .load(url)
                    .asBitmap()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(imgPlace)
                    .error(imgPlace)
                    .into(img);
        }

    }

    public static void displayGifImg(Context context,int drawableID, ImageView img) {
        Glide.with(context)
        .load(drawableID)
        .asGif()
        .into(img);
    }

    public static void displayMipmap(Context context,int drawableID,ImageView img){
        Glide.with(context)
                .load(drawableID)
                .dontAnimate()
                .into(img);
    }
}
