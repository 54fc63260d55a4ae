/*
 * Data may arrive before or after the views exist. setData either writes the five text views or
 * parks the unit in pending. onInitFragment replays a parked unit, which shows it if the views are
 * bound by then and otherwise leaves it parked. onDestroyView resets the bindings, so later calls
 * park their data again until a new view is made.
 */
package com.raltetor.sunshinelunch.personal.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.bean.SchoolUnit;
import com.raltetor.sunshinelunch.fragments.VDataFragment;

import ssit.com.commonlibrary.view.common.VTextNull;

/**
 * "更多信息" tab of the unit information: credit code, legal representative, number of diners,
 * number of canteens and the introduction of the unit. The view fields are filled by the injector
 * and are null outside the view's lifetime.
 */
public class UnitMoreFragment extends VDataFragment {
    TextView tvCreditCode;
    TextView tvLegalPerson;
    TextView tvDinersNum;
    TextView tvCanteenNum;
    TextView tvIntroduction;

    /**
     * The unit handed over before the view existed; shown once the view is ready.
     */
    private SchoolUnit pending;

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_unit_more;
    }

    @Override
    protected void onInitFindView(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
        if (pending != null) {
            setData(pending);
        }
    }

    @Override
    protected void onResponse(String response, int id) {

    }

    /**
     * Fills the tab; may be called again with newer data. Empty values show as blank.
     */
    public void setData(SchoolUnit data) {
        if (data == null) {
            return;
        }
        // One field stands for all five, since the injector sets and clears them together.
        if (tvCreditCode == null) {
            pending = data;
            return;
        }
        // Cleared so that an older parked unit cannot overwrite newer data at the next
        // onInitFragment.
        pending = null;
        tvCreditCode.setText(VTextNull.getIsEmpty(data.getCreditCode()));
        tvLegalPerson.setText(VTextNull.getIsEmpty(data.getLegalPerson()));
        // The counts are boxed: null shows blank rather than "null", and 0 shows "0".
        tvDinersNum.setText(data.getDinersNum() == null ? "" : String.valueOf(data.getDinersNum()));
        tvCanteenNum.setText(data.getCanteenNum() == null ? "" : String.valueOf(data.getCanteenNum()));
        tvIntroduction.setText(VTextNull.getIsEmpty(data.getIntroduction()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields, so setData parks its data instead of writing to views that no
        // longer exist.
        ButterKnife.reset(this);
    }
}
