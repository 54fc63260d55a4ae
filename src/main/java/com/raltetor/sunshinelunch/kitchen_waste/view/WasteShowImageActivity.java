/*
 * Shows a swipeable pager of images handed over through the starting Intent, with a position
 * counter in the title and a row of dot indicators. The boolean extra imageType picks which extra
 * keys are read, but both paths fill the same list, mUris, which feeds the adapter and sets the
 * dot count. mCurrentIvNum is the shared position: initView sets it from the Intent, the page
 * listener updates it, and both the title text and the dot highlighting read it. drawPosion must
 * build the dots before initPosition colors them, since initPosition walks only the views already
 * in mViewList.
 */
package com.raltetor.sunshinelunch.kitchen_waste.view;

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
import com.raltetor.sunshinelunch.daily.adapter.WasteImageVPAdapter;
import com.raltetor.sunshinelunch.kitchen_waste.bean.WasteLocImageInfo;

import java.util.ArrayList;
import java.util.List;

public class WasteShowImageActivity extends BaseActivity {

    private static final String TAG = "ShowImage";
    ViewPager mVp;
    LinearLayout mRoundsLl;
    TextView mTopTitle;
    private ImageView mImage;
    /**
     * Zero-based index of the shown page; it is -1 when the Intent carries no position, in which
     * case no dot is highlighted and the counter reads 0/n.
     */
    private int mCurrentIvNum;
    //小圆点
    private List<View> mViewList = new ArrayList<>();
    private WasteImageVPAdapter mAdapter;
    private List<WasteLocImageInfo> mUris;
    private boolean mType;
    private String mTitleName;
    private String mTitleStr;
    private Toolbar mToolbar;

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
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object response, int id) {

    }

    private void init() {
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mType = intent.getBooleanExtra("imageType",false);
        if (mType) {
            mUris = getIntent().getParcelableArrayListExtra("imageList");
            mCurrentIvNum = getIntent().getIntExtra("position", -1);
            mTitleName = getIntent().getStringExtra("titleName");
            // The counter is 1-based: position 2 in a list of 5 with title Lunch shows "Lunch
            // 3/5".
            mTopTitle.setText((mTitleName==null?"":mTitleName)+" "+(mCurrentIvNum + 1)+"/"+mUris.size());
        } else {
            mUris = getIntent().getParcelableArrayListExtra("uris");
            mTitleStr = getIntent().getStringExtra("photoTypeStr");

            mCurrentIvNum = getIntent().getIntExtra("currentNum", -1);
            if (mUris != null && mUris.size() > 0) {
                // A null last entry is dropped so it is neither paged nor counted: [a, b, null]
                // becomes two pages and a counter such as 1/2.
                if (mUris.get(mUris.size() - 1) == null) {
                    mUris.remove(mUris.size() - 1);
                }
            }
            mTopTitle.setText((mCurrentIvNum + 1) + "/" + (mUris != null ? mUris.size() : 0));
        }

        mAdapter = new WasteImageVPAdapter(mUris, this);
        mVp.setAdapter(mAdapter);
        // ViewPager clamps a negative index to the first page, so a missing position still opens
        // page one.
        mVp.setCurrentItem(mCurrentIvNum);
        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mCurrentIvNum = i;
                // This runs on both Intent paths; when mTitleName is null the text simply starts
                // with a space before the counter.
                mTopTitle.setText(""+(mTitleName==null?"":mTitleName)+" "+(mCurrentIvNum + 1) + "/" + mUris.size());
                initPosition();
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        drawPosion();
        initPosition();
        invalidateOptionsMenu();

    }


    private void initPosition() {
        for (int i = 0; i < mViewList.size(); i++) {
            if (mCurrentIvNum == i) {
                mViewList.get(i).setBackgroundResource(R.drawable.round_vp_select);
            } else {
                mViewList.get(i).setBackgroundResource(R.drawable.round_vp_nom);
            }
        }
    }

    private void drawPosion() {
        mViewList.clear();
        mRoundsLl.removeAllViews();
        // The null check sits in the loop condition, so a missing list yields no dots rather than
        // an exception.
        for (int i = 0; mUris != null && i < mUris.size(); ++i) {
            View view = View.inflate(this, R.layout.vp_radius, null);
            // Sizes are raw pixels, not dp: each dot is 16 by 16 with a margin of 12 on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(16, 16);
            layoutParams.leftMargin = 12;
            layoutParams.rightMargin = 12;
            mViewList.add(view);
            mRoundsLl.addView(view, layoutParams);
        }
    }

    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

}
