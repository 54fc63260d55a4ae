/*
 * A data fragment that inflates layout_warnfragment and leaves every hook empty, so it shows only
 * its layout and starts no requests of its own.
 */
package com.raltetor.sunshinelunch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raltetor.sunshinelunch.R;

public class WarnFragment extends VDataFragment {


    public static final String TAG = WarnFragment.class.getSimpleName();

    public static Fragment newInstance(String url) {
        WarnFragment fragment = new WarnFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.layout_warnfragment;
    }


    @Override
    protected void onInitFindView(View view) {

    }

    @Override
    protected void onInitFragment(Bundle bundle) {

    }

    /**
     * Left empty, so any status-200 response that the base class passes on is dropped.
     */
    @Override
    protected void onResponse(String response, int requestCode) {

    }


}
