/*
 * Shows a notice screen with two tabs, each backed by a fragment in the same container, and
 * switches between them by showing one fragment and hiding the other. onInitFindView reads the
 * user type and canteen mode from shared preferences, builds or recovers the two fragments and
 * wires the clicks. When the left tab's permission check returns true, the screen opens on the
 * right tab. Each tab click repeats a per-role permission check, and when that check returns true
 * it shows the lunch dialog instead of switching. The title-bar icons either close the screen or
 * open NotifySearchActivity.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.fragments.HealthyFragment;
import com.raltetor.sunshinelunch.fragments.ShowFragment;
import com.raltetor.sunshinelunch.ui.main.LunchDialogFragment;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.SPUtil;

public class NotifyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mRb0;
    private TextView mRb1;
    private ShowFragment mShowFragment;
    private HealthyFragment mHealthyFragment;
    private FragmentTransaction mFragmentTransaction;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private TextView tvTitle;
    private View viewLeft;
    private View viewRight;
    private ImageView ivTitleLeft;
    private ImageView ivTitleRight;
    /**
     * User type read once in onInitFindView. The PermissionUtil type checks on it choose which
     * permission ids apply, and every type that is neither city nor school falls into the last
     * branch.
     */
    private int mSourceType;
    /**
     * Canteen mode from preferences. A value of 1 swaps the school-type id 700010 for 700020, both
     * in the startup check and in the left-tab check.
     */
    private int canteenMode;


    @Override
    protected int onInitLayoutID() {
        return R.layout.demo_rd;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        mRb0 = findViewById(R.id.rb0);
        mRb1 = findViewById(R.id.rb1);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        tvTitle = findViewById(R.id.tv_common_middle);
        viewLeft = findViewById(R.id.view1_demo);
        viewRight = findViewById(R.id.view2_demo);
        ivTitleLeft = findViewById(R.id.iv_common_left);
        ivTitleRight = findViewById(R.id.iv_common_right);

        //获取用户类型
        mSourceType = (int) SPUtil.getSharedProvider("userType", 0);
        //获取餐厅模式
        canteenMode = (int) SPUtil.getSharedProvider("canteenMode", 0);

        // Both tab rows start hidden and are made visible again by initView and initEvent, so
        // those two calls must come after this.
        ll_left.setVisibility(View.GONE);
        ll_right.setVisibility(View.GONE);

        initView();
        initEvent();

        // The ids checked here match the left-tab checks in onClick. So when onClick would refuse
        // the left tab, the screen opens on the right tab instead of the default left one.
        // Example: a school-type user with canteenMode 1 is checked against 700020, and a true
        // result calls setRight.
        Boolean isShow=false;
        if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
            //市级管理员
            isShow = PermissionUtil.Companion.permission(NotifyActivity.this,4020);
            if (isShow)
                setRight();
        } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
            //校园管理员
            isShow = PermissionUtil.Companion.permission(NotifyActivity.this,700010);
            //承包模式账号使用另一个权限id
            if (canteenMode == 1)
                isShow = PermissionUtil.Companion.permission(NotifyActivity.this,700020);

            if (isShow)
                setRight();
        } else {
            //学校负责人，教育局负责人
            isShow = PermissionUtil.Companion.permission(NotifyActivity.this,40020);
            if (isShow)
                setRight();

        }

    }

    /**
     * 切换到右侧标签页
     */
    private void setRight(){
        // The method ends with the right underline visible in the selected colour, rb1 selected,
        // rb0 unselected, and HealthyFragment shown over ShowFragment. It relies on initView
        // having already set both fragment fields.
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mRb0.setTextColor(getResources().getColor(R.color.btn_selected));
        mRb1.setTextColor(getResources().getColor(R.color.not_selected));
        viewRight.setVisibility(View.VISIBLE);
        viewLeft.setVisibility(View.GONE);
        viewRight.setBackgroundResource(R.color.btn_selected);
        mRb1.setTextColor(getResources().getColor(R.color.btn_selected));
        mRb0.setTextColor(getResources().getColor(R.color.not_selected));
        mFragmentTransaction.show(mHealthyFragment)
                .hide(mShowFragment)
                .commit();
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

    private void initView() {
        ll_left.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.notify));
        ivTitleRight.setImageResource(R.mipmap.search_yellow);
        // After recreation the fragment manager already holds the fragments under these tags, so
        // they are recovered here instead of being added again, which would stack duplicates in
        // R.id.frame.
        mShowFragment = (ShowFragment) getSupportFragmentManager().findFragmentByTag("show");
        mHealthyFragment = (HealthyFragment) getSupportFragmentManager().findFragmentByTag("healthy");
        if (mShowFragment != null && mHealthyFragment != null) {
            return;
        }
        mShowFragment = new ShowFragment();
        mHealthyFragment = new HealthyFragment();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // On first start both fragments are added to the same container with HealthyFragment
        // hidden, so the left tab shows until setRight or a click changes it.
        mFragmentTransaction.add(R.id.frame, mShowFragment, "show").add(R.id.frame, mHealthyFragment, "healthy")
                .hide(mHealthyFragment)
                .show(mShowFragment)
                .commit();
    }

    private void initEvent() {

        ll_right.setVisibility(View.VISIBLE);

        // Both tabs share this activity's onClick, which tells them apart by view id.
        mRb0.setOnClickListener(this);
        mRb1.setOnClickListener(this);

        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen on top, and this activity stays beneath it.
                Intent intent = new Intent(NotifyActivity.this, NotifySearchActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {

        // The transaction is begun on every click but committed only when a tab actually switches.
        // On the early returns after the dialog it is never committed, so it changes nothing.
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            //卫生公告
            case R.id.rb0:
                //如果为市级管理员
                if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
                    //权限判断，权限id4020
                    Boolean cityFlag =  PermissionUtil.Companion.permission(NotifyActivity.this,4020);
                    // A true result shows the lunch dialog and leaves the current tab as it is.
                    if (cityFlag) {
                        //没有权限点击弹窗
                        LunchDialogFragment.Companion.getInstance().show(getSupportFragmentManager(), "lunch");
                        return;
                    }
                } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                    Boolean schoolFlag = PermissionUtil.Companion.permission(NotifyActivity.this,700010);
                    if (canteenMode == 1){
                        schoolFlag = PermissionUtil.Companion.permission(NotifyActivity.this,700020);
                    }
                    //如果校园管理员
                    //权限判断，校园管理员权限id 700010
                    if (schoolFlag) {
                        //没有权限点击弹窗
                        LunchDialogFragment.Companion.getInstance().show(getSupportFragmentManager(), "lunch");
                        return;
                    }
                } else {
                    //负责人权限判断，负责人权限id 40020
                    Boolean managerFlag = PermissionUtil.Companion.permission(NotifyActivity.this,40020);
                    //没有权限点击弹窗
                    if (managerFlag) {
                        LunchDialogFragment.Companion.getInstance().show(getSupportFragmentManager(), "lunch");
                        return;
                    }
                }

                // Moves the underline to the left tab and brings ShowFragment to the front.
                viewLeft.setBackgroundResource(R.color.btn_selected);
                viewRight.setVisibility(View.GONE);
                viewLeft.setVisibility(View.VISIBLE);
                mRb0.setTextColor(getResources().getColor(R.color.btn_selected));
                mFragmentTransaction.show(mShowFragment)
                        .hide(mHealthyFragment)
                        .commit();
                break;
            //阳光午餐
            case R.id.rb1:
                //如果为市级管理员
                if (PermissionUtil.Companion.isTypeCity(mSourceType)) {
                    //权限判断，市级管理员权限id4010
                    Boolean cityFlag = PermissionUtil.Companion.permission(NotifyActivity.this,4010);
                    //没有权限点击弹窗
                    if (cityFlag) {
                        LunchDialogFragment.Companion.getInstance().show(getSupportFragmentManager(), "lunch");
                        return;
                    }
                } else if (PermissionUtil.Companion.isTypeSchool(mSourceType)) {
                    //如果为校园管理员
                    //权限判断，校园管理员权限id700010
                    Boolean schoolFlag = PermissionUtil.Companion.permission(NotifyActivity.this,700010);
                    if (schoolFlag) {
                        LunchDialogFragment.Companion.getInstance().show(getSupportFragmentManager(), "lunch");
                        return;
                    }
                } else {
                    //如果为负责人
                    //权限判断，负责人权限id40010
                    Boolean managerFlag = PermissionUtil.Companion.permission(NotifyActivity.this,40010);
                    if (managerFlag) {
                        LunchDialogFragment.Companion.getInstance().show(getSupportFragmentManager(), "lunch");
                        return;
                    }
                }

                // Same end state as setRight, reached only after the right-tab permission check
                // returns false.
                viewRight.setVisibility(View.VISIBLE);
                viewLeft.setVisibility(View.GONE);
                viewRight.setBackgroundResource(R.color.btn_selected);
                mRb1.setTextColor(getResources().getColor(R.color.btn_selected));
                mRb0.setTextColor(getResources().getColor(R.color.not_selected));
                mFragmentTransaction.show(mHealthyFragment)
                        .hide(mShowFragment)
                        .commit();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
