/*
 * Shows a school's retained food samples for one day, with a horizontal calendar that marks the
 * days holding samples. Setup reads the user type and school id from shared preferences.
 * onInitData then builds the calendar header and asks for merchant data, and that reply triggers
 * the first sample list request. Each request carries an id that comes back as whichData in
 * onResponse, which sends 1820, 1038 and 1039 replies to their parsers. Choosing a date, or a
 * sticky EventBus string equal to the current day, reloads the day list, and month scrolls load
 * the dates to mark.
 */
package com.raltetor.sunshinelunch.daily.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Utils;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.BaseBean;
import com.raltetor.sunshinelunch.daily.adapter.RetentionAdapter;
import com.raltetor.sunshinelunch.daily.bean.MerchantData;
import com.raltetor.sunshinelunch.daily.bean.SampleMonth;
import com.raltetor.sunshinelunch.daily.bean.SampleRetention;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * in R.layout.activity_retention
 */

public class SampleRetentionActivity extends BaseActivity{
    private static final String TAG = SampleRetentionActivity.class.getName();

    /**
     * Set by the view injector during ButterKnife.inject, and null before that call and after
     * reset.
     */
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvName;
    VRecyclerView mRecyclerview;
    RelativeLayout rlBack;
    /**
     * These four come from the calendar header inflated in initCalender, so they stay null until
     * onInitData runs.
     */
    private LinearLayout llLunch;
    private TextView tvLunch;
    private RetentionAdapter adapter;
    private HorizontalExpCalendar calendarView;
    private ImageView exp_button;
    /**
     * User type from preferences; PermissionUtil decides from it whether the user is a school,
     * which selects both the school id key and the title text.
     */
    private int sourceType = 0;
    /**
     * Sample groups on screen; parseData clears it, refills it and hands it to the adapter.
     */
    private ArrayList<SampleRetention.ReserveSampleGroupBean> mList =new ArrayList<>();
    /**
     * Date strings marked on the calendar; parseMonth appends to it, and parseData clears it
     * before refilling.
     */
    private ArrayList<String> listMonth = new ArrayList<>();
    private String schoolId = null;
    private String schoolName= null;
    /**
     * Selected day as yyyy-MM-dd; it is sent as nowadays for day requests, and a sticky EventBus
     * message must equal it to cause a reload.
     */
    private String day;
    /**
     * Intent value; 1 shows the school name passed in the intent, and any other value shows the
     * name stored under sourceTypeValue.
     */
    private int mPosition=0;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_retention;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must come first, because every later line here writes to injected views.
        ButterKnife.inject(this);

        // Registering delivers any sticky String at once, but day is still null then, so
        // onMessageEvent's equals check fails and nothing is requested.
        EventBus.getDefault().register(this);

        // The stored value is unboxed by a cast, so it must be an Integer; 0 is the fallback.
        sourceType = (int) SPUtil.getSharedProvider(this, "userType", 0);
        Object obj = SPUtil.getSharedProvider(this, "sourceTypeValue", "");
        String schoolName1 = obj.toString();
        schoolName = getIntent().getStringExtra("schoolName");
        mPosition = getIntent().getIntExtra("mPosition",0);
        if(mPosition==1){
            tvName.setText(schoolName);
        }else {
            tvName.setText(schoolName1);
        }

        // School users read their id from sourceId, and other users read it from schoolIdMenu.
        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                Object sourceObj = SPUtil.getSharedProvider(mContext, "sourceId", "");
                schoolId = sourceObj.toString();
            tvTitle.setText(getString(R.string.hover_register));
        } else {
                Object sourceObj = SPUtil.getSharedProvider("schoolIdMenu", "");
                schoolId = sourceObj.toString();
            tvTitle.setText(getString(R.string.hover_register_look));
        }
    }
    /**
     * Runs on the main thread; only a string equal to the current day reloads that day's list, so
     * messages for other dates are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)public void onMessageEvent(String message){
        if(message.equals(day)){
            requestDaySample();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setData(Object result, int whichData) {
    }

    @Override
    protected void onInitData() {
        // The calendar must exist and be attached as a header before requestMerchant, because its
        // reply chain ends in parseData, which updates calendarView and the header views.
        initCalender();
        adapter = new RetentionAdapter(mContext);
        mRecyclerview.setAdapter(adapter);
        requestMerchant();
    }
    private void requestMerchant(){
        // Reply id 1820 leads onResponse to parseMerchantData and then to request(); a null
        // schoolId is sent as an empty uuid.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.REF_ORG_MERCHANT_DATE_URL).id(1820)
                .addParams("uuid", schoolId != null ? schoolId : "")
                .tag(mContext).build().execute(callBack);
    }
    /**
     * First sample load: sets day to today's date so the adapter and EventBus checks use it, but
     * sends an empty nowadays value to the server.
     */
    private void request() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        day = dateFormat.format(new Date());
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.RESERVE_LIST_URL).id(1038)
                .addParams("schoolId",schoolId!=null?schoolId:"")
                .addParams("nowadays", "")
                .tag(mContext).build().execute(callBack);
    }


    private void initCalender() {
        //VRecyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the list changes only through the requests in this class.
        mRecyclerview.setPullRefreshEnabled(false);

        //Calender的顶部布局作为header放入VRecyclerview
        View header = LayoutInflater.from(mContext).inflate(R.layout.sample_header, null);
        // The calendar, expand button and lunch label row are looked up in the inflated header,
        // not in the activity layout.
        calendarView = (HorizontalExpCalendar) header.findViewById(R.id.calendar);
        exp_button = (ImageView) header.findViewById(R.id.exp_button);
        llLunch = (LinearLayout) header.findViewById(R.id.ll_header_lunch);
        tvLunch = (TextView) header.findViewById(R.id.tv_header_lunch);
        /**
         * 点击展开收缩按钮响应
         */
        exp_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen after initBottomContainer by reading Config.currentViewPager:
                // an up arrow unless the week pager is now current.
                calendarView.initBottomContainer();

                if (Config.currentViewPager != Config.ViewPagerType.WEEK) {
                    exp_button.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    exp_button.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });

        calendarView.setHorizontalExpCalListener(new HorizontalExpCalendar.HorizontalExpCalListener() {
            @Override
            public void onCalendarScroll(DateTime currentDate) {
                Log.i(TAG, "onCalendarScroll: " + currentDate.toString());
                // Only month-view scrolls load data; week scrolls just log.
                if (Utils.isMonthView()) {
                    String schoolIdMenu;
                    // The school id is read again from preferences with the same type rule as
                    // onInitFindView, not taken from the schoolId field.
                    if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                        Object sourceObj = SPUtil.getSharedProvider("sourceId", "");
                        schoolIdMenu = sourceObj.toString();
                    } else {
                        Object sourceObj = SPUtil.getSharedProvider("schoolIdMenu", "");
                        schoolIdMenu = sourceObj.toString();
                    }
                    //请求月数据
                    String nowadays = currentDate.getYear() + "-" + currentDate.getMonthOfYear() + "-" + "15";
                    // The month is sent with day 15 and no zero padding, so year Y and month 3
                    // give Y-3-15.
                    requestMonth(schoolIdMenu, nowadays);
                }
            }

            @Override
            public void onDateSelected(DateTime selectedDate) {
                Log.i(TAG, "onDateSelected: " + selectedDate.toString());
                String dateOfMonth;
                String dateOfDay;
                // Month and day are padded to two digits so day matches yyyy-MM-dd, e.g. month 3
                // and day 7 become 03 and 07.
                if (selectedDate.getMonthOfYear()<10){
                    dateOfMonth = "0"+selectedDate.getMonthOfYear();
                }else {
                    dateOfMonth = (selectedDate.getMonthOfYear()+"").trim();
                }
                if (selectedDate.getDayOfMonth()<10){
                    dateOfDay = "0"+selectedDate.getDayOfMonth();
                }else {
                    dateOfDay = (selectedDate.getDayOfMonth()+"").trim();
                }

                // Set before the request because requestDaySample reads this field, and parseData
                // later passes it to the adapter.
                day = selectedDate.getYear()+"-"+dateOfMonth+"-"+dateOfDay;
                //请求一日的留样
                requestDaySample();
            }

            @Override
            public void onChangeViewPager(Config.ViewPagerType currentViewPager) {
                Log.i(TAG, "onChangeViewPager: " + currentViewPager.name());
            }
        });

        // As a header, the calendar scrolls together with the sample list.
        mRecyclerview.addHeaderView(header);
    }

    /**
     * Reply id 1039 goes to parseMonth.
     */
    private void requestMonth(String schoolIdMenu, String nowadays) {
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.MONTH_DATE_URL).id(1039)
                .addParams("schoolId", schoolIdMenu != null ? schoolIdMenu : "")
                .addParams("nowadays", nowadays)
                .tag(mContext).build().execute(callBack);
    }

    /**
     * Reply id 1038 goes to parseData; the request uses the schoolId field and the current day.
     */
    private void requestDaySample() {
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.RESERVE_LIST_URL).id(1038)
                .addParams("schoolId",schoolId!=null?schoolId:"")
                .addParams("nowadays", day)
                .tag(mContext).build().execute(callBack);
    }

    @Override
    protected void onResponse(String response, int whichData) {
        // Ids not listed here are ignored.
        switch (whichData) {
            case 1039:
                Log.d(TAG, "onResponse: reserve_month"+response);
                parseMonth(response);
                break;
            case 1038:
                Log.d(TAG, "onResponse: reserve_list"+response);
                parseData(response);
                break;
            case 1820:
                parseMerchantData(response);
                // Chaining request() here means the first sample list is asked for only after the
                // merchant reply has been handled.
                request();
                break;

        }
    }


    private void parseMonth(String json) {
        // Nothing happens on a null parse or an empty data list, and a non-200 status shows the
        // server message.
        SampleMonth monthMenu = RestServiceJson.getSampleMonth(json);
        if (monthMenu != null) {
            int httpStatus = monthMenu.getStatus();
            if (200 == httpStatus) {
                if (monthMenu.getData() != null && monthMenu.getData().size() > 0) {
                    for (int i = 0; i < monthMenu.getData().size(); i++) {
                        // Each long time value becomes a yyyy-MM-dd string and is appended, so
                        // dates from earlier months stay until parseData clears the list.
                        String day0 = TimeUtils.longToStringTime("yyyy-MM-dd",monthMenu.getData().get(i));
                        listMonth.add(day0);
                    }
                    ArrayList<DateTime> dateTimes0 = new ArrayList<>();
                    for (String s : listMonth) {
                        DateTime dateTime = new DateTime(s);
                        dateTimes0.add(dateTime);
                    }
                    // Every collected date, old and new, is passed to the calendar for marking.
                    calendarView.updateMonthData(dateTimes0);//对应留样日期展示样式
                    adapter.notifyDataSetChanged();
                }

            } else {
                ToastCommon.toast(mContext, monthMenu.getMessage());
            }
        }
    }


    private void parseData(String json) {
        BaseBean<SampleRetention> sample = RestServiceJson.getSample(json);
        // A reply that cannot be parsed empties the list.
        if (sample==null){
            if (mList!=null){
                mList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // With no data, any server message is shown as a toast and the rlBack empty view replaces
        // the lunch label.
        if (sample.getData() == null) {
            if (sample.getMessage() != null) {
                ToastCommon.toast(mContext, sample.getMessage());
            }
            mList.clear();
            llLunch.setVisibility(View.GONE);
            rlBack.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }
        int httpStatus = sample.getStatus();
        // A reply with data but a status other than 200 changes nothing.
        if (200 == httpStatus) {
            mList.clear();
            if (sample.getData().getReserveSampleGroup() != null && sample.getData().getReserveSampleGroup().size() > 0 ) {
                mList.addAll(sample.getData().getReserveSampleGroup());
                rlBack.setVisibility(View.GONE);
                llLunch.setVisibility(View.VISIBLE);
                // The label shows the first group's cater type name, or empty text when that name
                // is null.
                tvLunch.setText(mList.get(0).getCaterTypeName() ==null?"":mList.get(0).getCaterTypeName());
            } else {
                llLunch.setVisibility(View.GONE);
                rlBack.setVisibility(View.VISIBLE);
            }
            adapter.setData(mList);
            adapter.setDay(day);
            // Marks are rebuilt from this reply's initDate, replacing dates gathered by
            // parseMonth; if initDate is empty, the calendar keeps its previous marks.
            listMonth.clear();
            if (sample.getData().getInitDate() != null && sample.getData().getInitDate().size() > 0) {
                listMonth.addAll(sample.getData().getInitDate().getDateWithStr());
                ArrayList<DateTime> dateTimes = new ArrayList<>();
                for (String s : listMonth) {
                    DateTime dateTime = new DateTime(s);
                    dateTimes.add(dateTime);
                }
                calendarView.updateMonthData(dateTimes);
            }
            adapter.notifyDataSetChanged();
        }
    }
    private void parseMerchantData(String json){
        BaseBean<MerchantData> merchantData = RestServiceJson.getMerchantData(json);
        if (merchantData != null) {
            int httpStatus = merchantData.getStatus();
            if (200 == httpStatus && merchantData.getData() != null) {
                // getData() is read only when the status is 200 and data is present.
                String refOrgMerchantId = merchantData.getData().getRefOrgMerchantId();
                Long aLong = merchantData.getData().getRefOrgMerchantDate();
                // The id is written only when non-empty, so a blank value keeps the stored id; the
                // date is written on every 200 reply with data, using 0 when it is missing.
                if (!VStringUtil.isEmpty(refOrgMerchantId)){
                    SPUtil.editSharedProvider("refOrgMerchantId", refOrgMerchantId);
                }
                SPUtil.editSharedProvider("refOrgMerchantDate",aLong==null?0L:aLong.longValue());

            }
        }
    }

    /**
     * The view injector binds this to the title image, and a click there closes the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment_title:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops calendar animations and removes the EventBus subscription made in onInitFindView,
        // so the bus no longer holds this destroyed activity.
        calendarView.unBindAnimations();
        EventBus.getDefault().unregister(this);
    }
}
