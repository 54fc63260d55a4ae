/*
 * Full-screen image pager. initView reads the image list, start position and title from the
 * launching Intent, gives the list to ImageVPAdapter on the ViewPager, and builds one dot view per
 * image. A page-change listener keeps mCurrentIvNum, the "n/total" title and the highlighted dot
 * in step as the user swipes. The boolean "imageType" extra chooses between two Intent layouts
 * that differ in key names and in whether the start position is one-based. The back button calls
 * the overridden finish, which applies the stand/splash transition.
 */
package com.raltetor.sunshinelunch.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.bean.LocImageInfo;
import com.raltetor.sunshinelunch.check.adapter.ImageVPAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowImage extends BaseActivity  {
    private static final String TAG = "ShowImage";
    ViewPager mVp;
    LinearLayout mRoundsLl;
    TextView mTopTitle;
    private ImageView mImage;
    private List<LocImageInfo> mUris;


    /**
     * Zero-based index of the shown page once initView has adjusted it; it selects both the pager
     * item and the highlighted dot.
     */
    private int mCurrentIvNum;
    private Toolbar mToolbar;
    private ImageVPAdapter mAdapter;
    private List<View> mViewList = new ArrayList<>();
    private String mTitleStr;
    private boolean mType;
    private String mTitleName;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_showimage;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onResponse(String requestString, int tag) {

    }

    @Override
    protected void setData(Object object, int tag) {

    }

    @Override
    protected void onInitData() {

    }

    private void init() {
        initView();

    }


    private void initView() {
        Intent intent = getIntent();
        // A missing extra defaults to false, which selects the "uris" layout.
        mType = intent.getBooleanExtra("imageType",false);
        if(mType){
            mUris = getIntent().getParcelableArrayListExtra("imageList");
            // "position" is one-based: it is shown as-is in the title and then decremented, so
            // position 3 of 5 images shows "3/5" and selects pager index 2.
            mCurrentIvNum = getIntent().getIntExtra("position", -1);
            mTitleName = getIntent().getStringExtra("titleName");
            int len = 0;
            if(mUris != null){
                len = mUris.size();
            }
            mTopTitle.setText((mTitleName == null ? "" : mTitleName) + " " + mCurrentIvNum + "/" + len);
            mCurrentIvNum -=1;
        }else {
            mUris = getIntent().getParcelableArrayListExtra("uris");
            mTitleStr = getIntent().getStringExtra("photoTypeStr");
            // "currentNum" is already zero-based, so the title adds one: currentNum 0 with four
            // images shows "1/4".
            mCurrentIvNum = getIntent().getIntExtra("currentNum", -1);
            int len = 0;
            if(mUris != null){
                len = mUris.size();
            }
            // A trailing null entry is dropped from the list before the list reaches the adapter
            // and the dot builder.
            if(len > 0 && mUris.get(len-1) == null){
                mUris.remove(len-1);
            }
            mTopTitle.setText(mCurrentIvNum+1 + "/" + len);
        }


        mAdapter = new ImageVPAdapter(mUris, this);
        mVp.setAdapter(mAdapter);
        mVp.setCurrentItem(mCurrentIvNum);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentIvNum = position;
                // The title prefixes mTitleName, or an empty string when it is null, and shows the
                // one-based page against the current list size.
                mTopTitle.setText((mTitleName == null ? "" : mTitleName) + " " + (mCurrentIvNum+1) + "/" + mUris.size());
                initPosition();
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Dots must exist before initPosition runs, because initPosition only styles views already
        // in mViewList.
        drawPosion();
        initPosition();
        invalidateOptionsMenu();
    }

    /**
     * Gives the selected background to the dot whose index equals mCurrentIvNum and the normal one
     * to every other dot; an index outside the list leaves no dot selected.
     */
    private void initPosition() {
        for (int i = 0; i < mViewList.size(); i++) {
            if (mCurrentIvNum == i) {
                mViewList.get(i).setBackgroundResource(R.drawable.round_vp_select);
            } else {
                mViewList.get(i).setBackgroundResource(R.drawable.round_vp_nom);
            }
        }

    }

    /**
     * 动态加入小圆点
     */
    private void drawPosion() {
        // Clearing both the list and the layout keeps mViewList and the children of mRoundsLl
        // one-to-one, so list index i is the i-th dot on screen.
        mViewList.clear();
        mRoundsLl.removeAllViews();

        if (mUris != null) {
            for (int i = 0; i < mUris.size(); i++) {
                View ll_rounds = View.inflate(this, R.layout.vp_radius, null);
                // Each dot is 16x16 with a margin of 12 on each side; these LayoutParams values
                // are pixels.
                LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(16, 16);
                paras.leftMargin = 12;
                paras.rightMargin = 12;
                mViewList.add(ll_rounds);
                mRoundsLl.addView(ll_rounds, paras);
            }
        }
    }

    /**
     * Target of the back-button click wired by the view injector.
     */
    public void onClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so the stand/splash animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.stand, R.anim.splash);
    }

}
