/*
 * Shows one supplier's details and licences for the current item, with a horizontal calendar
 * header that marks the dates having records. onInitFindView binds the views, builds the list with
 * its calendar header, and reads the industryType and supplierSource flags that later choose
 * between the old and new endpoints. onInitData reads the remaining IDs from preferences, builds
 * the adapter over mList, listMonth and proList, and sends request 1016 for today. That reply
 * fills the three lists and marks dates on the calendar. Scrolling in month view sends request
 * 1021 for that month, whose reply re-marks the dates, and selecting a day passes the date to the
 * adapter.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Utils;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.InsetSupplierAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.InsetMonthMenu;
import com.raltetor.sunshinelunch.bean.InsetSupBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class InvsetSupplierActivity extends BaseActivity {
    public static final String TAG = InvsetSupplierActivity.class.getSimpleName();
    TextView tvTitleName;
    TextView tvEnter;
    VRecyclerView mRecyclerview;
    RelativeLayout llBack;
    ImageView ivTitle;
    TextView tvTitle;
    TextView tvInsetSupplierBack;
    /**
     * Header button that switches the calendar between week and month views; its arrow icon
     * follows the resulting view.
     */
    private ImageView exp_button;
    private TextView yearMonthTv;
    private ImageView leftCalendar, rightCalendar,expandIV;
    private boolean ifExpand = true;
    private InsetSupplierAdapter mAdapter;
    /**
     * These three lists are handed to the adapter in onInitData. The parse methods refill these
     * same instances and then call notifyDataSetChanged.
     */
    private ArrayList<InsetSupBean.DataBean.SupplierDtoBean> mList = new ArrayList<>();
    private ArrayList<InsetSupBean.DataBean.SupplierDtoBean.ProLicenseDtoListBean> proList = new ArrayList<>();
    private ArrayList<String> listMonth = new ArrayList<>();
    public int MSG_SCHOOL = 0x12;
    /**
     * monthNow is 1-based and yearNow is the calendar year, both set in onInitFindView.
     */
    int monthNow, yearNow;
    int itemNow = 500;
    public boolean ISFIRST = true;

    private String waresSupplierId;
    private String waresSupplierName;
    private String supplierName = null;
    private String skuCode;
    private String waresId;
    /**
     * Both flags are read once in onInitFindView, and every request builder branches on them. They
     * therefore have to be set before onInitData sends the first request.
     */
    private int industryType;
    private int supplierSource;
    HorizontalExpCalendar calendarView;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_invset_supplier;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        tvTitle.setText(getResources().getString(R.string.retro_provider));
        initRecycler();
        // Preference reads default to "" and call toString(), so a missing key gives an empty
        // string.
        waresSupplierName = SPUtil.getSharedProvider("supplierName", "").toString();

        industryType = (Integer) SPUtil.getSharedProvider(mContext, "industryType", 0);

        supplierSource = (Integer) SPUtil.getSharedProvider(mContext, "supplierSource", 1);

        String waresName = SPUtil.getSharedProvider("waresName", "").toString();
        tvTitleName.setText("" + waresSupplierName);
        tvEnter.setText("" + waresName);
        // Calendar.MONTH is zero-based, so January gives 0 + 1 = 1.
        monthNow = Calendar.getInstance().get(Calendar.MONTH) + 1;
        yearNow = Calendar.getInstance().get(Calendar.YEAR);
    }


    /**
     * 初始化列表和日历头部
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setPullRefreshEnabled(false);

        View header = LayoutInflater.from(mContext).inflate(R.layout.retrospect_header, null);
        // The calendar lives in the header, which is inflated without a parent and added above the
        // adapter rows at the end of this method.
        calendarView = (HorizontalExpCalendar) header.findViewById(R.id.calendar);
        RelativeLayout rlHeader = (RelativeLayout) header.findViewById(R.id.rl_calendar_header);

        ImageView lineView = (ImageView) header.findViewById(R.id.view_calendar_header);
        ImageView lineView1 = (ImageView) header.findViewById(R.id.view_calendar_header1);
        lineView1.setVisibility(View.VISIBLE);
        rlHeader.setBackgroundColor(getResources().getColor(R.color.white));
        lineView.setBackgroundColor(getResources().getColor(R.color.color_line_gray));

        exp_button = (ImageView) header.findViewById(R.id.exp_button);

        exp_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initBottomContainer switches views first, so reading the static
                // Config.currentViewPager afterwards gives the new view. That produces an up arrow
                // for any view other than WEEK and a down arrow for WEEK.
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
            public void onCalendarScroll(DateTime dateTime) {
                Log.i(TAG, "onCalendarScroll: " + dateTime.toString());
                //In month view, load the dates of the month scrolled to
                if (Utils.isMonthView()) {
                    String nextMonth = dateTime.getYear() + "-" + dateTime.getMonthOfYear() + "-" + "15";
                    requestMonth(nextMonth);
                }
            }

            @Override
            public void onDateSelected(DateTime dateTime) {
                /**点击日历的回调 传递给adapter更新日期*/
                Log.i(TAG, "onDateSelected: " + dateTime.toString());
                String day;
                String dateDay;
                String month;
                //If the day less 10,US style will be 2,so add 0 to it
                if (dateTime.getDayOfMonth()<10){
                    dateDay = "0"+dateTime.getDayOfMonth();
                }else {
                    dateDay = dateTime.getDayOfMonth()+"";
                }
                //If the month less 10,US style will be 6,so add 0 to it
                if (dateTime.getMonthOfYear()<10){
                    month = "0"+dateTime.getMonthOfYear();
                }else {
                    month = dateTime.getMonthOfYear()+"";
                    month = month.trim();
                }
                day = dateTime.getYear() + "-" + month + "-" + dateDay;
                // The adapter receives the selected date and redraws every row.
                mAdapter.setDate(day);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChangeViewPager(Config.ViewPagerType viewPagerType) {
                Log.i(TAG, "onChangeViewPager: " + viewPagerType.name());
            }
        });
        mRecyclerview.addHeaderView(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void imageInit(View view) {
    }

    public void clickToScroll(boolean isToPast) {
    }

    @Override
    protected void onInitData() {
        // waresSupplierId is sent as merchantId or supplyId, depending on the endpoint. skuCode
        // goes to both the adapter and the requests.
        waresSupplierId = SPUtil.getSharedProvider("waresSupplierId", "").toString();
        supplierName = SPUtil.getSharedProvider("supplierName", "").toString();
        skuCode = SPUtil.getSharedProvider("skuCode", "").toString();
        waresId = SPUtil.getSharedProvider("waresId", "").toString();
        mAdapter = new InsetSupplierAdapter(mContext);
        mAdapter.setData(mList, listMonth, proList);
        mRecyclerview.setAdapter(mAdapter);
        mAdapter.setSkuCode(skuCode);
        requestData(waresSupplierId, waresId);
    }

    /**
     * 网络请求
     */
    private void requestData(String supplyId, String waresId) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(new Date());
        Map<String, String> params = new HashMap<>();

        String moveUrl = MCApi.INVESTIGATIONINDEX_URL;
        if (industryType == 3 || supplierSource == 2) {
            moveUrl = MCApi.INVESTIGATIONINDEX_URL_NEW;
            params.put("merchantId", supplyId == null ? "" : supplyId);
            params.put("skuCode", skuCode == null ? "" : skuCode);
            params.put("supplyDate", time);
        } else {
            params.put("supplyId", supplyId == null ? "" : supplyId);
            params.put("supplyName", supplierName == null ? "" : supplierName);
            params.put("supplyDate", time);
            params.put("materialId", waresId == null ? "" : waresId);
        }


        // Request id 1016 routes the reply to parseResponse, and the stored token is sent in the
        // "edutk" header.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(moveUrl)
                .params(params).id(1016)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * 月份明细
     */
    private void requestMonth(String cQueryDate) {
        // Branches on the same flags as requestData but uses the SELECTLEDGER endpoints. It passes
        // the caller's date string, built from the calendar scroll, as supplyDate, and uses
        // request id 1021.
        Map<String, String> params = new HashMap<>();
        String moveUrl = MCApi.SELECTLEDGER_URL;
        if (industryType == 3 || supplierSource == 2) {
            moveUrl = MCApi.SELECTLEDGER_URL_NEW;
            params.put("merchantId", waresSupplierId == null ? "" : waresSupplierId);
            params.put("skuCode", skuCode == null ? "" : skuCode);
            params.put("supplyDate", cQueryDate);
        } else {
            params.put("supplyId", waresSupplierId == null ? "" : waresSupplierId);
            params.put("supplyName", supplierName == null ? "" : supplierName);
            params.put("supplyDate", cQueryDate);
            params.put("materialId", waresId == null ? "" : waresId);
        }
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(moveUrl)
                .params(params).id(1021)
                .tag(this)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        // Routes each reply by its request id; any other id is ignored.
        switch (id) {
            case 1016:
                Log.d("--he", "inset___sup: " + response);
                parseResponse(response);
                break;
            case 1021:
                Log.d("--he", "inset___month: " + response);
                parseMonth(response);
                break;
        }
    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * 数据解析
     *
     * @param response
     */
    private void parseResponse(String response) {
        // On status 200, mList is replaced by the single supplier object and proList by its
        // licence list when that is non-null. A non-empty ledger date list replaces listMonth and
        // is pushed to the calendar, and then the adapter is refreshed. A non-200 status only
        // toasts the server message, and a null bean does nothing.
        InsetSupBean insetSupBean = RestServiceJson.getInsetSup(response);
        if (insetSupBean != null) {
            if (insetSupBean.getStatus() == 200) {
                if (insetSupBean.getData() != null) {
                    InsetSupBean.DataBean.SupplierDtoBean supplierDtoBean = insetSupBean.getData().getSupplierDto();
                    mList.clear();
                    mList.add(supplierDtoBean);
                }
                if (insetSupBean.getData() != null && insetSupBean.getData().getSupplierDto().getProLicenseDtoList() != null) {
                    proList.clear();
                    proList.addAll(insetSupBean.getData().getSupplierDto().getProLicenseDtoList());
                }
                if (insetSupBean.getData() != null && insetSupBean.getData().getLedgerDateList() != null && insetSupBean.getData().getLedgerDateList().size() > 0) {
                    listMonth.clear();
                    listMonth.addAll(insetSupBean.getData().getLedgerDateList());
                    ArrayList<DateTime> monthList = new ArrayList<>();
                    for (String data:listMonth) {
                        // Joda's DateTime constructor parses the string as ISO-8601; a string in
                        // any other form makes it throw IllegalArgumentException.
                        DateTime dateTime = new DateTime(data);
                        monthList.add(dateTime);
                    }
                    //Months of data is updated to the calendar
                    calendarView.updateMonthData(monthList);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                ToastCommon.toast(mContext, insetSupBean.getMessage());
            }
        }
    }

    /**
     * 月份数据解析
     *
     * @param response
     */
    private void parseMonth(String response) {
        InsetMonthMenu monthMenu = RestServiceJson.getInsetMonthMenu(response);
        // Only a 200 reply with non-empty data replaces listMonth and the calendar marks. An empty
        // list keeps the previous marks but still refreshes the adapter.
        if (monthMenu != null && 200 == monthMenu.getStatus()) {
            if (monthMenu.getData() != null) {
                //Mark the returned dates on the calendar
                if (monthMenu.getData()!=null&&monthMenu.getData().size()>0){
                    listMonth.clear();
                    listMonth.addAll(monthMenu.getData());
                    ArrayList<DateTime> orderMonthList = new ArrayList<>();
                    for (String data:listMonth) {
                        DateTime dateTime = new DateTime(data);
                        orderMonthList.add(dateTime);
                    }
                    calendarView.updateMonthData(orderMonthList);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the title image ID finishes the activity; clicks forwarded from tvEnter match no
     * branch.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_retro_common_title) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The calendar's animations are unbound before super.onDestroy, while calendarView is
        // still set.
        ISFIRST = true;
        calendarView.unBindAnimations();
        super.onDestroy();
    }
}
