/*
 * Displays URL images through the Universal Image Loader singleton, which must already be
 * initialized before either method runs. One method builds per-call options with a fallback
 * drawable and rounded corners, and the other relies on the loader's default options.
 */
package com.raltetor.sunshinelunch.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * 图片加载器工具
 */
public class ImageloaderUtils {


    public static void showImgaeWithPh(String url, ImageView iv,int id) {

        // One resource ID serves as the loading stub, the empty-URI image and the failure image;
        // corners get an 8-pixel radius, and results are cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(id)
                .showImageForEmptyUri(id)
                .showImageOnFail(id)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(8))
                .build();

        ImageLoader.getInstance().displayImage(url, iv, options);
    }

    public static void showImage(String url, ImageView iv) {

        ImageLoader.getInstance().displayImage(url, iv);
    }

}
