/*
 * Supplies the fragment_left layout to VDataFragment and leaves every other hook empty, so it
 * shows that layout with no binding, setup or response handling.
 */
package com.raltetor.sunshinelunch.fragments;

import android.os.Bundle;
import android.view.View;

import com.raltetor.sunshinelunch.R;

//左侧界面
public class LeftFragment extends VDataFragment {

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_left;
    }
    @Override
    protected void onInitFindView(View layout) {

    }
    @Override
    protected void onInitFragment(Bundle savedInstanceState) {

    }
    @Override
    protected void onResponse(String response, int requestId) {

    }

}
