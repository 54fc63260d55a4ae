/*
 * Sets up a notice screen with a title bar, a TabLayout and two fragments, ShowFragment and
 * HealthyFragment, that share one frame. onInitFindView calls initView, then initEvent, then
 * initTablyout. initEvent attaches listeners to views that initView looks up, so it must come
 * after it. The two fragments are kept by tag in the fragment manager, so they survive activity
 * re-creation without being added twice.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.EduMenuGroupDtoListBean;
import com.raltetor.sunshinelunch.fragments.HealthyFragment;
import com.raltetor.sunshinelunch.fragments.ShowFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the TabLayout's selection listener in initTablyout.
 */
public class NoticeNewActivity extends BaseActivity implements View.OnClickListener,
        TabLayout.OnTabSelectedListener {
    private ImageView ivTitleLeft;
    private ImageView ivTitleRight;
    private TextView tvTitle;
    private TabLayout tabLayout = null;

    /**
     * Id of the first tab entry after initTablyout runs, or null when there are no entries.
     */
    private String tabLayoutId = null;
    private Context mContext=MCApplication.getInstance();
    private FragmentTransaction mFragmentTransaction;
    private View viewLeft;
    private  TextView mRb0;
    private  TextView mRb1;
    List<EduMenuGroupDtoListBean> tabList = new ArrayList<>();
    ArrayList<String> mList = new ArrayList<>();
    private View viewRight;
    /**
     * Either restored from the fragment manager by the tag "show" or created in initView. The same
     * applies to mHealthyFragment with "healthy".
     */
    private ShowFragment mShowFragment;
    private HealthyFragment mHealthyFragment;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_notice_new;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        initView();
        initEvent();

        initTablyout(tabList);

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

    /**
     * Looks up the title bar and tab views, sets the title text and search icon, then makes sure
     * both fragments are attached to the frame.
     */
    private void initView() {
        tvTitle = (TextView) findViewById(2131231889);
        ivTitleRight = (ImageView) findViewById(R.id.iv_common_right);
        ivTitleLeft = (ImageView) findViewById(2131231196);

        tabLayout = (TabLayout) findViewById(R.id.tab_title);


        tvTitle.setText(getString(R.string.notify));

        ivTitleRight.setImageResource(R.mipmap.search_yellow);

        // If both tags are found, the fragment manager has already restored the fragments.
        // initView returns early so they are not added to the frame a second time.
        mShowFragment = (ShowFragment) getSupportFragmentManager().findFragmentByTag("show");
        mHealthyFragment = (HealthyFragment) getSupportFragmentManager().findFragmentByTag("healthy");
        if (mShowFragment != null && mHealthyFragment != null) {
            return;
        }
        mShowFragment = new ShowFragment();
        mHealthyFragment = new HealthyFragment();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are added in one transaction with only ShowFragment visible, unless the
        // fragment manager already restored them. Switching between them then needs only hide
        // and show, not re-creation.
        mFragmentTransaction.add(R.id.frame, mShowFragment, "show")
                .add(R.id.frame,mHealthyFragment, "healthy")
                .hide(mHealthyFragment)
                .show( mShowFragment)
                .commit();

    }

    /**
     * The left icon closes the screen and the right icon opens NotifySearchActivity. Both views
     * come from initView, which must run first.
     */
    private void initEvent() {
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NotifySearchActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Rebuilds the tabs from the given entries. It removes the existing tabs, refills tabList,
     * picks the tab mode, adds one tab per entry labelled with its menu group name, and registers
     * this as the listener.
     */
    private void initTablyout(List<EduMenuGroupDtoListBean> eduMenuGroupDtoList) {
        mList.add("通知公告");
        mList.add("健康宣传");
        tabLayout.removeAllTabs();
        tabList.clear();
        if(eduMenuGroupDtoList!=null){
            tabList.addAll(eduMenuGroupDtoList);
        }else{
            tabList.addAll(tabList);
        }

        // For example, 4 entries give a scrollable strip, while 3 or fewer give fixed tabs spread
        // across the width by GRAVITY_FILL.
        if (tabList.size() > 3) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // With exactly one entry there is nothing to switch to, so the layout is made
        // non-clickable.
        if (tabList.size() == 1) {
            tabLayout.setClickable(false);
        } else {
            tabLayout.setClickable(true);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getMenuGroupName()));
        }

        // Each call adds this as a further listener and does not replace an earlier one.
        tabLayout.addOnTabSelectedListener(this);

        if(tabList.size() > 0){
            tabLayoutId = tabList.get(0).getId();//默认为第一页
        }else{
            tabLayoutId = null;
        }

    }
    @Override
    public void onClick(View v) {

        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onTabReselected(TabLayout.Tab arg0) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab arg0) {
        Toast.makeText(mContext,arg0.getPosition(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab arg0) {
    }

}
