/*
 * Hosts a CheckFragment in the fl container of the week_activity layout and leaves the network and
 * data callbacks empty.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.check.fragment.CheckFragment;

public class DistributionActivity extends BaseActivity {

    private CheckFragment mFragment;

    @Override
    protected int onInitLayoutID() {
        return R.layout.week_activity;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking the fragment up by container id finds one restored after the activity is
        // recreated, so a new fragment is added and committed only when none is there, and copies
        // do not stack.
        mFragment = (CheckFragment) fragmentManager.findFragmentById(R.id.fl);
        if (mFragment == null) {
            mFragment = new CheckFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl, mFragment).show(mFragment).commit();
        }

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object object, int id) {

    }

}
