/*
 * Shows a month calendar filled with schedule entries for the school id held in shared
 * preferences. initView sets static CellConfig options and the calendar, and hooks the arrow
 * buttons to page it. onInitData requests the current month, and every month change reported by
 * the calendar's listener requests that month through loadData. A reply with id 1111 hands its
 * string list to the calendar, then posts a message to the calendar's handler. onDestroy puts the
 * static CellConfig values back because they outlive this activity.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.ScheduleBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.view.common.VShowTipDialog;

import sun.bob.mcalendarview.CellConfig;
import sun.bob.mcalendarview.listeners.OnMonthScrollListener;
import sun.bob.mcalendarview.views.ExpCalendarView;

/**
 * 学校排期
 */
public class SchoolScheduleActivity extends BaseActivity {
    /**
     * Last non-empty month data; an empty reply leaves it unchanged, and the calendar gets it
     * again.
     */
    private ArrayList<String> listMonth = new ArrayList<>();
    private Context mContext = this;
    private TextView YearMonthTv;
    private ImageView lastImage;
    private ImageView nextImage;
    private String id;
    private String sourceId;
    ImageView imageLeft;
    TextView textCenter;
    TextView schoolType;
    /**
     * The what value for the next handler message; it starts at 18 and rises by one after each
     * status-200 reply, giving 18, 19, and so on.
     */
    public int MSG_SCHOOL = 18;
    ExpCalendarView expCalendarView;
    /**
     * Calendar page index; the start value 500 matches the middlePosition restored in onDestroy.
     */
    int itemNow = 500;
    int yearNow;
    int monthNow;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_school_schedule;
    }

    @Override
    protected void onInitFindView(final Bundle savedInstanceState) {
        ButterKnife.inject(this);
        textCenter.setText(getString(R.string.schedule));
        initView();
    }


    private void initView() {
        // Turned off for this screen and set back to true in onDestroy.
        CellConfig.pointColor = false;
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        id = SPUtil.getSharedProvider("id", "").toString();
        expCalendarView = (ExpCalendarView) findViewById(R.id.calendar_shcool);
        expCalendarView.afterInit(8);
        lastImage = (ImageView) findViewById(R.id.iv_month_left);
        nextImage = (ImageView) findViewById(R.id.iv_month_right);
        YearMonthTv = (TextView) findViewById(R.id.main_YYMM);
        // Calendar.MONTH is zero-based, so index 2 displays as "-3", without zero padding.
        YearMonthTv.setText(Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1));
        CellConfig.Month2WeekPos = CellConfig.middlePosition;
        CellConfig.ifMonth = true;
        expCalendarView.expand();
        // monthNow and yearNow are read only by onInitData, which uses them for the first request.
        monthNow = Calendar.getInstance().get(Calendar.MONTH) + 1;
        yearNow = Calendar.getInstance().get(Calendar.YEAR);
        setHeaderClick();
        lastImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickToScroll(true);
            }
        });
        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickToScroll(false);
            }
        });
    }

    /**
     * Moves one page from the calendar's current item, not from itemNow, so the pager and the
     * field stay in step.
     */
    void clickToScroll(boolean isClickLast) {
        if (isClickLast) {
            itemNow = expCalendarView.getCurrentItem() - 1;
            monthNow--;
        } else {
            itemNow = expCalendarView.getCurrentItem() + 1;
            monthNow++;
        }
        expCalendarView.setCurrentItem(itemNow);
    }


    @Override
    protected void onInitData() {
        // Zero-pads the month, so month 3 gives "-03" and month 11 gives "-11".
        loadData(sourceId, yearNow + "-" + (monthNow < 10 ? "0" : "") + monthNow);
    }


    private void setHeaderClick() {
        expCalendarView.setOnMonthScrollListener(new OnMonthScrollListener() {
            @Override
            public void onMonthScroll(float positionOffset) {
            }

            @Override
            public void onMonthChange(int year, int month) {
                YearMonthTv.setText(String.format("%d-%d", year, month));
                // format("%d%d", 0, month) pads the same way, so month 5 becomes "05" for the
                // request, while the title above stays "-5".
                if (month < 10) {
                    loadData(sourceId, year + "-" + String.format("%d%d", 0, month));
                } else {
                    loadData(sourceId, year + "-" + month);
                }
            }
        });
    }

    private void loadData(String sourceId, String call) {
        String edutk=SPUtil.getSharedProvider("token","").toString();
        // Unlike the detail screen, the token goes in the query as edutk, together with the stored
        // id as createId.
        String jsonParam="?theMon="+call+"&createId="+id+"&schoolId="+sourceId+"&edutk="+edutk;
        VOkHttpUtils.get()
                .url(MCApi.SCHEDULE_URL+jsonParam)
                .id(1111)
                .tag(mContext)
                .build()
                .connTimeOut(5000)
                .execute(callBack);
    }

    @Override
    protected void onResponse(String result, int id) {
        if (id == 1111) {
            Log.i("------", "onResponse: "+result);
            ScheduleBean bean = RestServiceJson.getSchedule(result);
            if (bean != null) {
                if (bean.getStatus() == 200) {
                    if (bean.getData() != null) {
                        // Only a non-empty list replaces listMonth, so a reply with no entries
                        // keeps the previous month's marks.
                        if (bean.getData().size() > 0) {
                            listMonth.clear();
                            listMonth.addAll(bean.getData());
                        }
                    }
                    expCalendarView.setList(listMonth);
                    Message message = new Message();
                    message.what = MSG_SCHOOL;
                    expCalendarView.mHandler.sendMessage(message);
                    // Bumped after sending, so the next refresh carries a different what value.
                    MSG_SCHOOL += 1;
                } else {
                    // A non-200 status shows the server's message instead of updating the
                    // calendar.
                    ToastCommon.toast(mContext, bean.getMessage());
                }
                // The tip dialog is closed for any parsed reply, whatever its status, but stays
                // open when parsing returns null.
                VShowTipDialog.getInstance().closeDialog();
            }
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * Wired by the injected back image; it finishes the activity.
     */
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //还原参数
        CellConfig.middlePosition = 500;
        CellConfig.Month2WeekPos = 500;
        CellConfig.Week2MonthPos = 500;
        CellConfig.cellHeight = 30;
        CellConfig.cellWidth = 100;
        CellConfig.pointColor = true;
        VOkHttpUtils.getInstance().cancelTag(mContext);
        EventBus.getDefault().unregister(this);
    }
}
