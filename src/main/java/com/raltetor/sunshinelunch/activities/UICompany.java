/*
 * Shows the activity_uicompany layout with no view binding, data loading or response handling.
 * Every BaseActivity hook except the layout id is left empty.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;

public class UICompany extends BaseActivity {

	@Override
	protected int onInitLayoutID() {
		return R.layout.activity_uicompany;
	}

	@Override
	protected void onInitFindView(Bundle savedInstanceState) {

	}

	@Override
	protected void onInitData() {

	}

	@Override
	protected void onResponse(String response, int id) {

	}

	@Override
	protected void setData(Object data, int id) {

	}
}
