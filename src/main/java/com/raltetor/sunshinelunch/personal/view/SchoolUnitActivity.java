/*
 * Shows the logged-in user's school unit information in two fragments, basic and more. Both sit in
 * one container and the two tabs switch between them with show and hide instead of replacing them.
 * onInitData sends request 1036 with the stored id and token, and onResponse passes the reply to
 * parseData. On status 200, parseData gives the same SchoolUnit object to both fragments. The
 * fragment fields are set in onInitFindView, before the request is sent, because parseData uses
 * them directly.
 */
package com.raltetor.sunshinelunch.personal.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.bean.SchoolUnit;
import com.raltetor.sunshinelunch.personal.fragment.UnitBaseFragment;
import com.raltetor.sunshinelunch.personal.fragment.UnitMoreFragment;
import com.raltetor.sunshinelunch.personal.utils.TabUtils;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

/**
 * 学校单位信息
 */
public class SchoolUnitActivity extends BaseActivity {

    ImageView ivCommonTitle;
    TextView tvCommonTitle;
    TabLayout mTablayout;
    /**
     * Both fragments live as long as the activity; these references are filled either by creating
     * them or by finding them by tag after recreation.
     */
    private UnitBaseFragment baseFragment;
    private UnitMoreFragment moreFragment;
    private FragmentTransaction mFragmentTransaction;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_scholl_unit;

    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvCommonTitle.setText(getString(R.string.unit_info));

        //添加基本信息和更多信息fragment，并设置默认基本信息
        if (savedInstanceState == null) {
            baseFragment = new UnitBaseFragment();
            moreFragment = new UnitMoreFragment();
            mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.add(R.id.fl_school_unit, baseFragment, "unit_base")
                    .add(R.id.fl_school_unit, moreFragment, "unit_more")
                    .hide(moreFragment)
                    .show(baseFragment).commit();
        } else {
            baseFragment = (UnitBaseFragment) getSupportFragmentManager().findFragmentByTag("unit_base");
            moreFragment = (UnitMoreFragment) getSupportFragmentManager().findFragmentByTag("unit_more");
        }
        // The listener is attached after both tabs exist, so selecting the first tab here triggers
        // no transaction; the visible fragment comes from the setup above.
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.unit_base_info)));
        mTablayout.addTab(mTablayout.newTab().setText(getString(R.string.unit_more_info)));

        //Tablayout 切换监听
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The tab is identified by comparing its text with the basic-info string, so any
                // other tab shows the more fragment; each switch begins a new transaction.
                if (tab.getText().equals(getString(R.string.unit_base_info))) {//切换基本信息
                    mFragmentTransaction.show(baseFragment)
                            .hide(moreFragment)
                            .commit();

                } else {//切换详细信息
                    mFragmentTransaction.show(moreFragment)
                            .hide(baseFragment)
                            .commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置Tablayout 下划线长度
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(mTablayout, 50, 50);
            }
        });
    }

    @Override
    protected void onInitData() {
        // The id is appended straight to the base URL without a separator; with no stored id the
        // bare base URL is requested.
        String id = SPUtil.getSharedProvider("id", "").toString();
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider("token","").toString())
                .url(MCApi.SCHOOL_GET_INFO_URL + id)
                .id(1036)
                .tag(this)
                .build()
                .execute(callBack);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_common_title:
                finish();
                break;
        }

    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id){
            case 1036:
                Log.d("--he","get_userInfo: "+ response);
                parseData(response);
                break;

        }

    }



    private void parseData(String response){
        BaseBean<SchoolUnit> schoolUnit = RestServiceJson.getSchoolUnit(response);
        // A null result, null data or a status other than 200 changes nothing and shows no
        // message, so the fragments keep their current contents.
        if (schoolUnit != null&&schoolUnit.getData() != null){
            if(200 == schoolUnit.getStatus()){
                SchoolUnit data = (SchoolUnit)schoolUnit.getData();
                baseFragment.setData(data);
                moreFragment.setData(data);
            }
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }
}
