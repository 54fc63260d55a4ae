/*
 * Shows a list of drawable resources full-size in a ViewPager that it creates itself, building one
 * ImageView per page on demand from the shared mImages list. setImages replaces that list and goes
 * back to the first page. Auto-play works only after setAutoPlayAble(true); startAutoPlay then
 * posts a task on this view's queue that reposts itself until stopAutoPlay is called or fewer than
 * two images remain.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：按顺序显示 setImages 给出的图片资源，自动播放时每隔 PLAY_DELAY 毫秒翻到下一张，末张之后回到第一张。
 */
public class FlyBanner extends RelativeLayout {

    private static final long PLAY_DELAY = 3000;

    private final ViewPager mPager;
    private final List<Integer> mImages = new ArrayList<>();
    private boolean mAutoPlayAble;
    /**
     * True while the play task is posted or running; it keeps startAutoPlay from posting the task
     * a second time.
     */
    private boolean mPlaying;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPlaying && mImages.size() > 1) {
                // The index wraps with modulo: with 3 images, item 2 goes to (2 + 1) % 3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, PLAY_DELAY);
            } else {
                // Clearing the flag here lets a later startAutoPlay post the task again.
                mPlaying = false;
            }
        }
    };

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(mImages.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so new
                // image ids show at once.
                return POSITION_NONE;
            }
        });
    }

    /** 图片资源 id 列表（Integer） */
    public void setImages(List<Integer> images) {
        mImages.clear();
        // The ids are copied into mImages, so later changes to the caller's list are not seen; a
        // null list throws from addAll.
        mImages.addAll(images);
        mPager.getAdapter().notifyDataSetChanged();
        // false jumps to the first page without the slide animation.
        mPager.setCurrentItem(0, false);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
    }

    public void startAutoPlay() {
        if (mAutoPlayAble && !mPlaying) {
            mPlaying = true;
            // The first turn comes PLAY_DELAY after the start, not at once.
            postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        // Without this removal, a queued run could still be waiting when startAutoPlay posts a new
        // one, and two loops would then turn the pages.
        removeCallbacks(mPlayTask);
    }
}
