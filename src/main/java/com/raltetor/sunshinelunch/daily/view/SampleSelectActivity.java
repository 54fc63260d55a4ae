/*
 * Hosts an InvestRetroFragment in the fl_sample container under a title, and closes when the title
 * image is tapped. After injection, the title text is set and the fragment manager is checked for
 * an existing fragment before a new one is made through newInstance with the argument
 * SampleSelectActivity. Data and response hooks are empty, so the activity makes no requests
 * itself.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.ui.main.InvestRetroFragment;

public class SampleSelectActivity extends BaseActivity {
    ImageView ivCommonTitle;
    TextView tvCommonTitle;
    FrameLayout flContainer;

    private InvestRetroFragment investRetroFragment = null;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_sample_select;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvCommonTitle.setText(getString(R.string.hover));
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a configuration change, the manager may already hold a restored fragment in
        // fl_sample, and reusing it avoids stacking a second copy.
        investRetroFragment = (InvestRetroFragment) fragmentManager.findFragmentById(R.id.fl_sample);
        if (investRetroFragment == null) {
            investRetroFragment = InvestRetroFragment.Companion.newInstance("SampleSelectActivity");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Added only when the container does not already hold a restored instance.
            fragmentTransaction.add(R.id.fl_sample,investRetroFragment).commit();
        }
    }

    /**
     * Empty; this activity loads nothing itself.
     */
    @Override
    protected void onInitData() {

    }

    @Override
    protected void setData(Object result, int whichData) {

    }

    @Override
    protected void onResponse(String response, int whichData) {

    }

    /**
     * The view injector binds this to the title image, and that click finishes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_title:
                finish();
                break;
        }
    }
}
