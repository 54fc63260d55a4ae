/*
 * Hosts a WeekMenuFragment in the R.id.fl container of week_activity; view setup and the data and
 * response hooks are empty. The fragment is attached in onInitData, which looks for an existing
 * one first so a restored instance is reused.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.recipe.fragment.WeekMenuFragment;

public class WeekMenuActivity extends BaseActivity {
    private WeekMenuFragment mFragment;
    @Override
    protected int onInitLayoutID() {
        return R.layout.week_activity;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitData() {
        // A new fragment is created and added only when none is already hosted in R.id.fl.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mFragment = (WeekMenuFragment) supportFragmentManager.findFragmentById(R.id.fl);
        if (mFragment == null) {
            mFragment = new WeekMenuFragment();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // show() makes the newly added fragment visible, and commit schedules the transaction
            // instead of running it at once.
            fragmentTransaction.add(R.id.fl,mFragment).show(mFragment).commit();
        }
    }

    @Override
    protected void onResponse(String response, int whichData) {

    }

    @Override
    protected void setData(Object result, int whichData) {

    }
}
