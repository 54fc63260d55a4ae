/*
 * Lets the user pick a start date and an end date, both capped at today, and hands them back to
 * the caller as the activity result. onInitFindView binds the title, the two pickers and three
 * clickable views, and sends every click to onClick. onInitData then resets both pickers to the
 * current date, so it relies on the views having been found first. onClick decides the result. It
 * may finish with no result, finish with code 300, or finish with both dates formatted by format
 * under code 200.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;

import java.util.Calendar;

/**
 * 选择日期
 * Picks a start and an end date for the warning reports. Confirm returns them as "startDate" and
 * "endDate" (yyyy-MM-dd) with result code 200; "no limit" returns result code 300 without dates.
 * Back returns nothing.
 */
public class SelectDateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageLeft;
    private TextView textCenter;
    private DatePicker dpStart;
    private DatePicker dpEnd;
    private TextView tvUnlimited;
    private TextView tvConfirm;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_select_date;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        imageLeft = (ImageView) findViewById(R.id.imageLeft);
        textCenter = (TextView) findViewById(R.id.textCenter);
        dpStart = (DatePicker) findViewById(R.id.dp_select_start);
        dpEnd = (DatePicker) findViewById(R.id.dp_select_end);
        tvUnlimited = (TextView) findViewById(R.id.tv_select_unlimited);
        tvConfirm = (TextView) findViewById(R.id.tv_select_confirm);
        textCenter.setText(R.string.select_date_title);
        imageLeft.setOnClickListener(this);
        tvUnlimited.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        // Both pickers start on today; later dates cannot be chosen.
        Calendar calendar = Calendar.getInstance();
        // init is given a null listener, so the picker only holds the chosen value, and that value
        // is read only in the confirm branch of onClick.
        dpStart.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        dpEnd.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        dpStart.setMaxDate(calendar.getTimeInMillis());
        dpEnd.setMaxDate(calendar.getTimeInMillis());
    }

    /**
     * DatePicker months start at 0, so March (2) becomes "03".
     */
    private String format(DatePicker picker) {
        // Month and day are zero-padded to two digits. For example, month index 0 and day 5 give
        // the tail "-01-05", so the string always has the fixed yyyy-MM-dd shape that the caller
        // parses.
        return String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.tv_select_unlimited:
                // Code 300 carries an empty Intent, so the caller can tell the no-limit case apart
                // only by the result code.
                setResult(300, new Intent());
                finish();
                break;
            case R.id.tv_select_confirm:
                // Both dates are read when confirm is tapped, not as the pickers change, so
                // whatever the wheels show at that moment is what gets returned.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("startDate", format(dpStart));
                bundle.putString("endDate", format(dpEnd));
                intent.putExtras(bundle);
                setResult(200, intent);
                finish();
                break;
        }
    }

    /**
     * This screen sends no network request, so both response hooks stay empty.
     */
    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object data, int id) {

    }
}
