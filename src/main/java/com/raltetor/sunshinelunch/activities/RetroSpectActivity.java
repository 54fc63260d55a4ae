/*
 * Shows a school's lunch trace for one date: a dish list, tappable supplier rows and an expandable
 * calendar header that marks order dates and shows a compliance label. onInitData builds the list
 * and header, then requests today's data. Selecting a calendar date requests that day's menu, and
 * scrolling in month view requests that month's order dates. Every request shares callBack and
 * returns through onResponse, which routes by request id to parseFood or parseMonth. Each request
 * picks an old or new endpoint by comparing the end of the requested day with the stored
 * refOrgMerchantDate.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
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
import com.raltetor.sunshinelunch.adapter.RetrospectAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.MonthMenu;
import com.raltetor.sunshinelunch.bean.RetroFoodBean;
import com.raltetor.sunshinelunch.utils.DateUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.util.VStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class RetroSpectActivity extends BaseActivity {
    
    private static final String TAG = RetroSpectActivity.class.getName();
    
    /**
     * Filled by ButterKnife.inject through RetroSpectActivity$$ViewInjector, so these fields stay
     * package-visible and are null until onInitFindView runs.
     */
    TextView tvName;
    VRecyclerView mRecyclerview;
    RelativeLayout llBehind;
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvRetroBehind;
    
    /**
     * Dish rows for the current response; cleared on every parseFood and handed to the adapter
     * only when the response has dishes.
     */
    private ArrayList<RetroFoodBean.DataBean.DishesDtoListBean> mData = new ArrayList<RetroFoodBean.DataBean.DishesDtoListBean>();
    /**
     * Supplier rows; replaced only when a response carries a non-empty supplier list, otherwise
     * the previous entries are rendered again.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> mList = new ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean>();
    /**
     * Order-date strings shown as calendar marks; like mList, it keeps earlier entries when a new
     * response brings none.
     */
    private ArrayList<String> listMonth = new ArrayList<>();
    
    private LinearLayout llCompany;
    private TextView YearMonthTv;
    /**
     * Selected date as yyyy-MM-dd, set only in onDateSelected; while it is empty, updateIsMoveType
     * falls back to time.
     */
    private String day;
    private RetrospectAdapter adapter = null;
    private ImageView lastImage;
    private ImageView nextImage;
    /**
     * Today's date as yyyy-MM-dd, set once in onInitData and used for the first request and as the
     * fallback for day.
     */
    private String time;
    private RetroFoodBean retroFoodBean;
    /**
     * Read from the launching Intent with default 0; the values 1, 3 and 8 make every request send
     * the stored sourceId instead of schoolIdMenu.
     */
    private int sourceType;
    public boolean ISFIRST = true;
    /**
     * Merged from both day and month responses with putAll and never cleared here, so labels from
     * months fetched earlier stay available to dateChange.
     */
    private Map<String, String> complianceStatusMap = new HashMap<>(); // 日历种合规性的数据
    ImageView expandIV;
    HorizontalExpCalendar calendarView;
    private TextView tv_compliance;
    private View view_compliance;
    private boolean ifExpand = true;
    private ImageView exp_button;
    
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_retrospect;
    }
    
    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // tvTitle and the other injected fields are null until this call, so the title text can
        // only be set after it.
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_lunch));
    }
    
    // 初始化recyclerview
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setPullRefreshEnabled(false); // true表示支持下拉和上拉
        // The calendar, compliance label and supplier container all live in this header, which
        // becomes the list's first row. dateChange, parseFood and parseMonth use these fields, so
        // they depend on initRecycler having run.
        View header = LayoutInflater.from(mContext).inflate(R.layout.retrospect_header, null);
        calendarView = (HorizontalExpCalendar) header.findViewById(R.id.calendar);
        
        exp_button = (ImageView) header.findViewById(R.id.exp_button);
        exp_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar updates its bottom container first. The arrow is then chosen from
                // the library's static Config.currentViewPager: up in any mode but week, down in
                // week mode.
                calendarView.initBottomContainer();
                if(Config.currentViewPager != Config.ViewPagerType.WEEK){
                    exp_button.setImageResource(R.drawable.icon_arrow_up);
                }else {
                    exp_button.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });
        
        tv_compliance = (TextView) header.findViewById(R.id.tv_compliance);
        view_compliance = (View) header.findViewById(R.id.view_compliance);
        
        calendarView.setHorizontalExpCalListener(new HorizontalExpCalendar.HorizontalExpCalListener() {
            @Override
            public void onCalendarScroll(DateTime dateTime) {
                Log.i(TAG, "onCalendarScroll: " + dateTime.toString());
                // Only month-view scrolls fetch data; scrolls in other views are just logged.
                if (Utils.isMonthView()) {
                    String schoolIdMenu;
                    // Same id choice as in onDateSelected and onInitData: sourceType 1, 3 or 8
                    // reads sourceId, and any other value reads schoolIdMenu.
                    if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
                        schoolIdMenu = SPUtil.getSharedProvider("sourceId", "").toString();
                    } else {
                        schoolIdMenu = SPUtil.getSharedProvider("schoolIdMenu", "").toString();
                    }
                    // Builds the 15th of the scrolled month without zero padding; for example,
                    // month 3 gives year-3-15. requestMonth sends this as supplyDate and compares
                    // its 23:59:59 with refOrgMerchantDate.
                    String nextMonth = dateTime.getYear() + "-" + dateTime.getMonthOfYear() + "-" + 15;
                    requestMonth(schoolIdMenu, nextMonth);
                }
                
            }
            
            @Override
            public void onDateSelected(DateTime dateTime) {
                Log.i(TAG, "onDateSelected: " + dateTime.toString());
                // Pads month and day to two digits so day matches the yyyy-MM-dd form of time;
                // month 3 and day 7 give year-03-07. dateChange uses this string as the compliance
                // key.
                String newDMonth;
                if (dateTime.getMonthOfYear() < 10) { // 日期比10小，加一个0，形成2位数
                    newDMonth = "0" + dateTime.getMonthOfYear();
                } else {
                    newDMonth = dateTime.getMonthOfYear() + "";
                    newDMonth = newDMonth.trim();
                }
                String newDay;
                if (dateTime.getDayOfMonth() < 10) {
                    newDay = "0" + dateTime.getDayOfMonth();
                } else {
                    newDay = dateTime.getDayOfMonth() + "";
                    newDay = newDay.trim();
                }
                day = dateTime.getYear() + "-" + newDMonth + "-" + newDay;
                String schoolIdMenu;
                if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
                    schoolIdMenu = SPUtil.getSharedProvider("sourceId", "").toString();
                } else {
                    schoolIdMenu = SPUtil.getSharedProvider("schoolIdMenu", "").toString();
                }
                // day is stored before the call, so updateIsMoveType uses it even when
                // requestDayMenu drops the request for an empty id.
                requestDayMenu(day, schoolIdMenu);
            }
            
            @Override
            public void onChangeViewPager(Config.ViewPagerType viewPagerType) {
                Log.i(TAG, "onChangeViewPager: " + viewPagerType.name());
            }
            
        } );
        
        // parseFood rebuilds the supplier rows inside this container.
        llCompany = (LinearLayout) header.findViewById(R.id.retro_company);
        
        mRecyclerview.addHeaderView(header);
    }
    
    private void dateChange() {
        // Hides the label first and shows it only when the merged map has an entry for the
        // selected day, so a date without one never keeps the previous day's label.
        tv_compliance.setVisibility(View.GONE);
        view_compliance.setVisibility(View.GONE);
        if (complianceStatusMap != null) {
            String name = complianceStatusMap.get(day);
            if (name != null) {
                String word = "排菜合规性:";
                tv_compliance.setText(word + name);
                tv_compliance.setVisibility(View.VISIBLE);
                view_compliance.setVisibility(View.VISIBLE);
            }
        }
    }
    
    private void requestMonth(String schoolIdMenu, String nextMonth) {
        // Both values come from shared preferences; the cast expects the date to be stored as a
        // Long, and 0L means it is not set.
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);
        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
        
        String moveUrl = MCApi.SELECTVOTERESULT_URL;
        Map<String, String> params = new HashMap<String, String>();
        Long compareTime = DateUtil.DateStringToLong(nextMonth + " " + "23:59:59");
        // An unset date of 0 keeps the old endpoint. A set date switches to the new endpoint when
        // the 15th's 23:59:59 is later than it.
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            moveUrl = MCApi.SELECTVOTERESULT_URL_NEW;
        }
        
        params.put("projectSiteId", refOrgMerchantId);
        params.put("supplyDate", nextMonth);
        params.put("schoolId", (schoolIdMenu == null) ? "" : schoolIdMenu);
        // Both endpoints use id 1013, so onResponse sends either reply to parseMonth. tag(this)
        // ties the call to this activity, and the edutk header carries the stored token.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(moveUrl).id(1013).params(params).tag(this).build().execute(callBack);
    }
    
    private void requestDayMenu(String day, String schoolIdMenu) {
        // Without a school or source id no day request is sent, and the screen keeps its current
        // contents.
        if (VStringUtil.isEmpty(schoolIdMenu)) {
            return;
        }
        
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);
        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
        
        String moveUrl = MCApi.TSELECTPACKAGES_URL;
        // The id travels with the call back to onResponse: 1012 for the old endpoint, 100012 for
        // the new one.
        int moveId = 1012;
        Map<String, String> params = new HashMap<String, String>();
        // The selected day's end decides the endpoint: days after a set refOrgMerchantDate use the
        // new one, and earlier days keep the old one.
        Long compareTime = DateUtil.DateStringToLong(day + " " + "23:59:59");
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            moveUrl = MCApi.TSELECTPACKAGES_URL_NEW;
            moveId = 100012;
        }
        
        params.put("projectSiteId", refOrgMerchantId);
        params.put("schoolId", schoolIdMenu);
        params.put("supplyDate", day);
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(moveUrl).id(moveId).params(params).tag(this).build().execute(callBack);
    }
    
    @Override
    protected void onInitData() {
        // Read before any request, because it decides which stored id is sent.
        sourceType = getIntent().getIntExtra("sourceType", 0);
        // The header and adapter are set up before the early return below, so the calendar and
        // list exist even when no id is stored.
        initRecycler(); // 最外层recyclerview
        adapter = new RetrospectAdapter(mContext); // 大列表adapter
        mRecyclerview.setAdapter(adapter);
        
        // Uses the same yyyy-MM-dd shape that onDateSelected builds, so day and time can stand in
        // for each other.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf.format(new Date());
        
        String supplyDateMenu;
        if (sourceType == 1 || sourceType == 3 || sourceType == 8) {
            supplyDateMenu = SPUtil.getSharedProvider("sourceId", "").toString();
        } else {
            supplyDateMenu = SPUtil.getSharedProvider("schoolIdMenu", "").toString();
        }
        
        // Returns without a request when no id is stored, leaving the list empty.
        if (VStringUtil.isEmpty(supplyDateMenu)) {
            return;
        }
        
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);
        String refOrgMerchantId = SPUtil.getSharedProvider("refOrgMerchantId", "").toString();
        
        String moveUrl = MCApi.FOODTRACE1_URL;
        int moveId = 1006;
        Map<String, String> params = new HashMap<String, String>();
        Long compareTime = DateUtil.DateStringToLong(time + " " + "23:59:59");
        // The new endpoint gets projectSiteId and supplyDate but no school id; the old one gets
        // schoolId and supplyDate. The ids 1006 and 100006 tell onResponse which reply arrived.
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            moveUrl = MCApi.FOODTRACE1_URL_NEW;
            moveId = 100006;
            params.put("projectSiteId", refOrgMerchantId);
            params.put("supplyDate", time);
        } else {
            params.put("schoolId", (supplyDateMenu == null) ? "" : supplyDateMenu);
            params.put("supplyDate", time);
        }
        
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(moveUrl).id(moveId).params(params).tag(this).build().execute(callBack);
    }
    
    @Override
    protected void onResponse(String result, int id) {
        // Initial and day replies go to parseFood, with move 0 for old-endpoint ids and 1 for new
        // ones. Month replies go to parseMonth, and any other id is ignored.
        switch (id) {
            case 1006: {
                Log.d("--he", "FOOD: " + result);
                parseFood(result, 0);
            }
                break;
            case 100006: {
                Log.d("--he", "FOOD: " + result);
                parseFood(result, 1);
            }
                break;
            case 1012: {
                Log.d("--he", "dayMenu: " + result);
                parseFood(result, 0);
            }
                break;
            case 100012: {
                Log.d("--he", "dayMenu: " + result);
                parseFood(result, 1);
            }
                break;
            case 1013:
                Log.d("--he", "monthMenu: " + result);
                parseMonth(result);
                break;
        }
    }
    
    @Override
    protected void setData(Object result, int id) {
        
    }
    
    // 更新上菜方式的值，供子单元详情页使用
    private void updateIsMoveType() {
        // Picks the selected day, or today when none was selected.
        String daytime;
        if (VStringUtil.isEmpty(day)) {
            daytime = time;
        } else {
            daytime = day;
        }
        Long compareTime = DateUtil.DateStringToLong(daytime + " " + "23:59:59");
        
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider("refOrgMerchantDate", 0L);
        // Stores 1 when that date's end is past a set refOrgMerchantDate, else 0. The requests use
        // the same rule to choose their endpoint, so the detail screen sees the mode of the shown
        // date.
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            SPUtil.editSharedProvider("nowMoveType", 1);
        } else {
            SPUtil.editSharedProvider("nowMoveType", 0);
        }
    }
    
    private void parseFood(String result, int move) {
        // A null parse result ends handling without any change. A non-200 status only shows the
        // message as a toast.
        retroFoodBean = RestServiceJson.getRetroFood(result);
        if (retroFoodBean == null) {
            return;
        }
        
        if (retroFoodBean.getStatus() == 200) {
            
            if (retroFoodBean.getData() != null) {
                // 排菜合规性
                if (retroFoodBean.getData().getComplianceStatusMap() != null && retroFoodBean.getData().getComplianceStatusMap().size() > 0) {
                    complianceStatusMap.putAll(retroFoodBean.getData().getComplianceStatusMap());
                }
                // Called on every successful response, so the label follows the current day after
                // the map grows.
                dateChange();
                
                String titleName = "";
                if (retroFoodBean.getData().getTraceMenuDto() != null) {
                    titleName = retroFoodBean.getData().getTraceMenuDto().getSchoolName();
                    tvName.setText(titleName);
                    
                    // An empty or missing supplier list leaves mList as it was, and the previous
                    // suppliers are rebuilt below.
                    if (retroFoodBean.getData().getTraceMenuDto().getSupplierMaplist() != null && retroFoodBean.getData().getTraceMenuDto().getSupplierMaplist().size() > 0) {
                        mList.clear();
                        mList.addAll(retroFoodBean.getData().getTraceMenuDto().getSupplierMaplist());
                    }
                    
                    // 往线性布局中添加元素
                    if (mList != null) {
                        // Rows are rebuilt from scratch each time, so repeated responses do not
                        // stack duplicates.
                        llCompany.removeAllViews();
                        for (int i = 0; i < mList.size(); i++) {
                            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.retro_first, null);
                            TextView tvLeft = (TextView) ll.findViewById(R.id.retro_first_name);
                            LinearLayout llRetro = (LinearLayout) ll.findViewById(R.id.ll_retro_first);
                            // Copied into finals so each row's listener keeps its own supplier id.
                            final String titleSupplyerName = mList.get(i).getSupplierName();
                            final String id = mList.get(i).getSupplierId();
                            tvLeft.setText(titleSupplyerName);
                            llRetro.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // nowMoveType is stored before UnitDetailActivity starts, and
                                    // the activity gets only the supplier id as an extra.
                                    updateIsMoveType();
                                    Intent intent = new Intent(mContext, UnitDetailActivity.class);
                                    intent.putExtra("supplierid", id);
                                    startActivity(intent);
                                }
                            });
                            llCompany.addView(ll);
                        }
                    }
                    
                    // 供应商信息添加到adapter中
                    adapter.setCompanyList(mList);
                    
                    // 保存学校名称
                    saveName(titleName);
                } else {
                    // With no trace data the supplier area is emptied, though mList itself keeps
                    // its entries.
                    llCompany.removeAllViews();
                }
                
                // Cleared on every response; when the response has no dishes, llBehind is shown
                // instead.
                mData.clear();
                if (retroFoodBean.getData().getDishesDtoList() != null && retroFoodBean.getData().getDishesDtoList().size() > 0) {
                    // 隐藏上一层
                    llBehind.setVisibility(View.GONE);
                    // 添加数据
                    if (titleName.equals("")) {
                        // Falls back to the first dish's school name when the trace data gave
                        // none.
                        titleName = retroFoodBean.getData().getDishesDtoList().get(0).getSchoolName();
                        tvName.setText(titleName);
                        // 保存学校名称
                        saveName(titleName);
                    }
                    mData.addAll(retroFoodBean.getData().getDishesDtoList());
                    // The adapter receives day and time along with the dishes; day is still null
                    // on the first load.
                    adapter.setData(mData, day, time);
                } else {
                    // 展示上一层
                    llBehind.setVisibility(View.VISIBLE);
                }
                
                // 取出每月有订单的日期 ； --作为日历点的数据
                if (retroFoodBean.getData().getOrderDateList() != null && retroFoodBean.getData().getOrderDateList().size() > 0) {
                    listMonth.clear();
                    listMonth.addAll(retroFoodBean.getData().getOrderDateList());
                    ArrayList<DateTime> arrayList = new ArrayList<>(); //把current object 转换成 DateTime 的 Object
                    for (String mListM : listMonth) {
                        // Joda-Time's DateTime parses each order-date string into the marks passed
                        // to updateMonthData.
                        DateTime dateTime = new DateTime(mListM);
                        arrayList.add(dateTime);
                    }
                    calendarView.updateMonthData(arrayList);
                }
                
                // Runs after all branches of a successful response, so the header and rows redraw
                // together.
                adapter.notifyDataSetChanged();
            } else {
                llBehind.setVisibility(View.VISIBLE);
            }
        } else {
            ToastCommon.toast(mContext, retroFoodBean.getMessage());
        }
    }
    
    private void saveName(String titleName) {
        // An empty name never overwrites the stored titleName.
        if (!VStringUtil.isEmpty(titleName)) {
            SPUtil.editSharedProvider("titleName", titleName);
        }
    }
    
    private void parseMonth(String result) {
        // As in parseFood, a null result returns quietly and a non-200 status only shows a toast.
        MonthMenu monthMenu = RestServiceJson.getMonthMenu(result);
        if (monthMenu == null) {
            return;
        }
        
        if (200 == monthMenu.getStatus()) {
            if (monthMenu.getData() != null) {
                // 排菜合规性
                if (monthMenu.getData().getComplianceStatusMap() != null && monthMenu.getData().getComplianceStatusMap().size() > 0) {
                    complianceStatusMap.putAll(monthMenu.getData().getComplianceStatusMap());
                }
                dateChange();
                
                if (monthMenu.getData().getOrderDateList() != null && monthMenu.getData().getOrderDateList().size() > 0) {
                    listMonth.clear();
                    listMonth.addAll(monthMenu.getData().getOrderDateList());
                }
                // When a month has no order dates, listMonth keeps the earlier dates, and they are
                // still sent to the calendar.
                ArrayList<DateTime> arrayList = new ArrayList<>(); //把current object 转换成 DateTime 的 Object
                for (String mListM : listMonth) {
                    DateTime dateTime = new DateTime(mListM);
                    arrayList.add(dateTime);
                }
                calendarView.updateMonthData(arrayList);
                adapter.notifyDataSetChanged();
            }
        } else {
            ToastCommon.toast(mContext, monthMenu.getMessage());
        }
    }
    
    /**
     * The injector binds this to the title image; its only case closes the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_retro_common_title:
                finish();
                break;
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the calendar's animations after the base activity's own teardown.
        calendarView.unBindAnimations();
        ISFIRST = true;
    }
}
