/*
 * Shows a school's traced lunch menu: a calendar header above a list of dishes, with supplier rows
 * and a menu compliance label. On start it binds views, reads the user type, builds the list and
 * header, and then requests today's menu. Calendar scrolls request month data and date taps
 * request that day's menu. Each request picks an older or a newer endpoint by comparing the end of
 * the requested day with a stored cutoff. The numeric id set on the request routes the reply
 * through onResponse to parseFood or parseMonth. Those parsers share the compliance map, the
 * supplier and dish lists and the selected day, which together drive the label, the supplier rows,
 * the logo view and the calendar's marked dates.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Utils;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.UnitDetailActivity;
import com.raltetor.sunshinelunch.adapter.RetrospectAdapter;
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

public class RetrospectFragment extends VDataFragment {

    public static final String TAG = RetrospectFragment.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.inject in onInitFindView and set to null again in
     * onDestroyView, so they can be used only while the fragment's view exists.
     */
    @InjectView(R.id.tv_retro_name)
    TextView tvRetroName;
    @InjectView(R.id.ll_retro_back)
    RelativeLayout linearLayout;
    @InjectView(R.id.layout_retro_company)
    LinearLayout llCompany;
    @InjectView(R.id.rv_retro_lunch)
    VRecyclerView mRecyclerView;
    /**
     * Dish list handed to the adapter; parseFood clears it on every successful reply and refills
     * it only when dishes come back.
     */
    private ArrayList<RetroFoodBean.DataBean.DishesDtoListBean> mData = new ArrayList<>();
    private TextView YearMonthTv;
    /**
     * Date strings from the latest order date list, kept so they can be parsed into DateTime
     * values for the calendar.
     */
    private ArrayList<String> listMonth = new ArrayList<>();
    private RetrospectAdapter adapter = null;
    private RetroFoodBean retroFoodBean;
    private MonthMenu monthMenu;
    /**
     * time is today's date as yyyy-MM-dd, set in requestRetro; day is the date last tapped on the
     * calendar, in the same format, and stays null until the first tap.
     */
    private String time;
    private String day;
    private int refreshTime = 0;
    private int times = 0;

    HorizontalExpCalendar calendarView;

    ImageView expandIV;
    public boolean ISFIRST = true;
    private final int MESSAGE_WHAT = 100;

    private ImageView exp_button;
    private TextView tv_compliance;
    private View view_compliance;
    /**
     * Values 1, 3 and 8 take the school id from the stored sourceId; any other value takes it from
     * the stored schoolIdMenu.
     */
    private int sourceType;
    private int SOURCETYPE = 1;

    @Override
    protected int onInitLayoutID() {
        return R.layout.layout_retrospect;
    }

    @Override
    protected void onInitFindView(View view) {
        ButterKnife.inject(this, view);
        // inject fills the four @InjectView fields from this view; the stored userType is read as
        // an Integer, with 0 when it is absent.
        sourceType = (Integer) SPUtil.getSharedProvider(getActivity(), "userType", Integer.valueOf(0));
    }

    public static Fragment newInstance(String text) {
        RetrospectFragment fragment = new RetrospectFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInitFragment(Bundle bundle) {
        initRecycler();
        isSee();
    }

    // 当用户看到该fragment时，就加载页面
    private void isSee() {
        // 网络请求数据
        adapter = new RetrospectAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        requestRetro();
    }


    /**
     * Sets up a vertical list with pull-to-refresh turned off, then adds a header inflated from
     * retrospect_header that holds the calendar, its expand button, and the compliance label with
     * its divider.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.retrospect_header, null);

        calendarView = (HorizontalExpCalendar) header.findViewById(R.id.calendar);
        // add exp_button Listener
        exp_button = (ImageView) header.findViewById(R.id.exp_button);
        // The icon is picked after initBottomContainer has run: an up arrow unless
        // Config.currentViewPager is then WEEK, and a down arrow in that case.
        exp_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.initBottomContainer();
                if (Config.currentViewPager != Config.ViewPagerType.WEEK) {
                    exp_button.setImageResource(R.drawable.icon_arrow_up);
                } else {
                    exp_button.setImageResource(R.drawable.icon_arrow_down);
                }
            }
        });
        //菜单合规信息
        tv_compliance = (TextView) header.findViewById(R.id.tv_compliance);
        view_compliance = header.findViewById(R.id.view_compliance);
        // add Calendar Listener
        calendarView.setHorizontalExpCalListener(new HorizontalExpCalendar.HorizontalExpCalListener() {
            @Override
            public void onCalendarScroll(DateTime dateTime) {
                Log.i(TAG, "onCalendarScroll: " + dateTime.toString());
                // Every calendar callback resolves the school id the same way requestRetro does,
                // choosing the stored key by sourceType.
                String sourceId;
                if(sourceType == 1 || sourceType == 3 || sourceType == 8){
                    Object obj = SPUtil.getSharedProvider(getContext(), "sourceId", "");
                    sourceId = obj.toString();
                }else {
                    Object obj = SPUtil.getSharedProvider(getContext(), "schoolIdMenu", "");
                    sourceId = obj.toString();
                }
                // In month view the request uses day 15 of the shown month without zero padding,
                // so month 3 gives year + "-3-15". dateChange runs before the reply arrives, so it
                // shows only compliance entries already held.
                if (Utils.isMonthView()) {
                    String nextMonth = dateTime.getYear() + "-" + dateTime.getMonthOfYear()+"-15";
                    dateChange();
                    requestMonth(sourceId, nextMonth);
                } else {
                    String nowMonth;
                    String nowDay;
                    // Month and day are padded to two digits so the string reads yyyy-MM-dd; month
                    // 3 and day 7 become "-03-07".
                    if (dateTime.getMonthOfYear() < 10) {
                        nowMonth = "0" + dateTime.getMonthOfYear();
                    } else {
                        String a = dateTime.getMonthOfYear() + "";
                        nowMonth = a.trim();
                    }
                    if (dateTime.getDayOfMonth() < 10) {
                        nowDay = "0" + dateTime.getDayOfMonth();
                    } else {
                        String a = dateTime.getDayOfMonth() + "";
                        nowDay = a.trim();
                    }
                    String nextFirstDay = dateTime.getYear() + "-" + nowMonth + "-" + nowDay;
                    requestMonth(sourceId, nextFirstDay);
                }
            }

            @Override
            public void onDateSelected(DateTime dateTime) {
                Log.i(TAG, "onDateSelected: " + dateTime.toString());
                String nowMonth;
                String nowDay;
                if (dateTime.getMonthOfYear() < 10) {
                    nowMonth = "0" + dateTime.getMonthOfYear();
                } else {
                    String a = dateTime.getMonthOfYear() + "";
                    nowMonth = a.trim();
                }
                if (dateTime.getDayOfMonth() < 10) {
                    nowDay = "0" + dateTime.getDayOfMonth();
                } else {
                    String a = dateTime.getDayOfMonth() + "";
                    nowDay = a.trim();
                }
                // Kept in day so that dateChange and the adapter, through parseFood, both use the
                // tapped date.
                day = dateTime.getYear() + "-" + nowMonth + "-" + nowDay;
                String sourceId;
                if(sourceType == 1 || sourceType == 3 || sourceType == 8){
                    Object obj = SPUtil.getSharedProvider(getContext(), "sourceId", "");
                    sourceId = obj.toString();
                }else {
                    Object obj = SPUtil.getSharedProvider(getContext(), "schoolIdMenu", "");
                    sourceId = obj.toString();
                }
                // Shows the tapped day's status from entries already merged, before this day's
                // menu reply comes back.
                dateChange();
                requestDayMenu(day, sourceId);
            }

            @Override
            public void onChangeViewPager(Config.ViewPagerType viewPagerType) {
                Log.i(TAG, "onChangeViewPager: " + viewPagerType.name());
            }
        });
        mRecyclerView.addHeaderView(header);
    }

    /**
     * Requests month data for the given date with id 1013, whichever endpoint is chosen. Unlike
     * requestDayMenu, it still sends an empty school id and maps a null one to an empty string.
     */
    private void requestMonth(String sourceId, String nextMonth) {
        // A stored cutoff of 0, which is the default, keeps the older endpoint. Otherwise the
        // newer endpoint is used only when 23:59:59 on the requested date converts to a value
        // above the cutoff.
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider(getActivity(), "refOrgMerchantDate", Long.valueOf(0));
        String refOrgMerchantId = SPUtil.getSharedProvider(getActivity(), "refOrgMerchantId", "").toString();
        String moveUrl = MCApi.SELECTVOTERESULT_URL;//API
        Map<String, String> params = new HashMap<>();
        Long compareTime = DateUtil.DateStringToLong(nextMonth + " 23:59:59");
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            moveUrl = MCApi.SELECTVOTERESULT_URL_NEW;//API
        }
        //参数
        params.put("projectSiteId", refOrgMerchantId);
        params.put("schoolId", sourceId == null ? "" : sourceId);
        params.put("supplyDate", nextMonth);
        // Sent as a POST with the stored token in the edutk header and the id that onResponse
        // switches on.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString()).url(moveUrl).id(1013).params(params).tag(this).build().execute(callBack);
    }

    /**
     * Requests one day's menu and returns without sending anything when the school id is empty.
     * The older endpoint replies under id 1012 and the newer one under 100012; parseFood handles
     * both.
     */
    private void requestDayMenu(String queryFoodTime, String sourceId) {
        if (VStringUtil.isEmpty(sourceId)) {
            return;
        }
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider(getActivity(), "refOrgMerchantDate", Long.valueOf(0));
        String refOrgMerchantId = SPUtil.getSharedProvider(getActivity(), "refOrgMerchantId", "").toString();
        String moveUrl;
        int moveId;
        moveUrl = MCApi.TSELECTPACKAGES_URL;//API
        moveId = 1012;
        Map<String, String> params = new HashMap<>();
        Long compareTime = DateUtil.DateStringToLong(queryFoodTime + " 23:59:59");
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            moveUrl = MCApi.TSELECTPACKAGES_URL_NEW;//API
            moveId = 100012;
        }
        //参数
        params.put("projectSiteId", refOrgMerchantId);//用餐机构id
        params.put("schoolId", sourceId);//学校id
        params.put("supplyDate", queryFoodTime);//用餐时间
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString()).url(moveUrl).id(moveId).params(params).tag(this).build().execute(callBack);
    }

    /**
     * Requests today's menu when the fragment starts: it records today's date in time, resolves
     * the school id by sourceType, and stops if that id is empty.
     */
    private void requestRetro() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        time = sdf.format(date);
        String supplyDateMenu;
        Object obj;
        if(sourceType == 1 || sourceType == 3 || sourceType == 8){
            obj = SPUtil.getSharedProvider(getActivity(), "sourceId", "");
            supplyDateMenu = obj.toString();
        }else {
            obj = SPUtil.getSharedProvider(getActivity(), "schoolIdMenu", "");
            supplyDateMenu = obj.toString();
        }
        if (VStringUtil.isEmpty(supplyDateMenu)) {
            return;
        }
        String moveUrl;
        int moveId;

        //先将日期做判断
        Long refOrgMerchantDate = (Long) SPUtil.getSharedProvider(getActivity(), "refOrgMerchantDate", Long.valueOf(0));
        String refOrgMerchantId = SPUtil.getSharedProvider(getActivity(), "refOrgMerchantId", "").toString();
        // The older endpoint (id 1006) sends schoolId, while the newer one (id 100006) sends
        // projectSiteId instead; both send today's date as supplyDate.
        moveUrl = MCApi.FOODTRACE1_URL;//API
        moveId = 1006;
        Map<String, String> params = new HashMap<>();
        Long compareTime = DateUtil.DateStringToLong(time + " 23:59:59");
        if (refOrgMerchantDate != 0 && compareTime > refOrgMerchantDate) {
            moveUrl = MCApi.FOODTRACE1_URL_NEW;//API
            moveId = 100006;
            //参数
            params.put("projectSiteId", refOrgMerchantId);
            params.put("supplyDate", time);//时间
        } else {
            params.put("schoolId", supplyDateMenu == null ? "" : supplyDateMenu);
            params.put("supplyDate", time);//时间
        }
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString()).url(moveUrl).id(moveId).params(params).tag(this).build().execute(callBack);
    }

    /**
     * Refreshes the adapter only for message code MESSAGE_WHAT (100); other codes get only the
     * base handling.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onResponse(String response, int id) {
        // Routes a reply by the id its request set: 1006 and 1012 go to parseFood with 0, 100006
        // and 100012 go to it with 1, and 1013 goes to parseMonth. Any other id is dropped.
        switch (id) {
            case 1006:
                Log.d("--he","FOOD: "+response);
                parseFood(response,0);
                break;
            case 100006:
                Log.d("--he","FOOD: "+response);
                parseFood(response,1);
                break;
            case 1013:
                Log.d("--he","monthMenu: "+response);
                parseMonth(response);
                break;
            case 1012:
                Log.d("--he","dayMenu: "+response);
                parseFood(response,0);
                break;
            case 100012:
                Log.d("--he","dayMenu: "+response);
                parseFood(response,1);
                break;

        }

    }

    /**
     * On status 200 with data, merges compliance entries and, when the order date list is
     * non-empty, replaces listMonth and marks those dates on the calendar. A status other than 200
     * shows the server message as a toast, and a reply that does not parse changes nothing.
     */
    private void parseMonth(String response) {
        monthMenu = RestServiceJson.getMonthMenu(response);
        if (null != monthMenu) {
            if (200 == monthMenu.getStatus()) {
                if (monthMenu.getData() != null) {
                    // 菜单合规性列表
                    if (this.monthMenu.getData().getComplianceStatusMap() != null && this.monthMenu.getData().getComplianceStatusMap().size() > 0) {
                        // putAll adds up across replies, so a date returned again overwrites its
                        // earlier status while dates not returned keep theirs.
                        complianceStatusMap.putAll(this.monthMenu.getData().getComplianceStatusMap());
                    }
                    // 获取原先列表时的数据
                    if (this.monthMenu.getData().getOrderDateList() != null && this.monthMenu.getData().getOrderDateList().size() > 0) {
                        listMonth.clear();
                        listMonth.addAll(this.monthMenu.getData().getOrderDateList());
                        ArrayList<DateTime> arrayList = new ArrayList<>();
                        for (String s : listMonth) {
                            // Each string goes to Joda's DateTime constructor, which parses
                            // ISO-style text such as yyyy-MM-dd.
                            DateTime dateTime = new DateTime(s);
                            arrayList.add(dateTime);
                        }
                        calendarView.updateMonthData(arrayList);
                    }
                adapter.notifyDataSetChanged();
                }
            } else {
                ToastCommon.toast(getActivity(), monthMenu.getMessage());
            }
        }
    }
    /**
     * 更改菜单合规
     */
    private void dateChange() {
        // Hides the label and divider first, so they show only when the map has an entry for day;
        // with status X the label reads the fixed prefix followed by X.
        tv_compliance.setVisibility(View.GONE);
        view_compliance.setVisibility(View.GONE);
        if (complianceStatusMap != null) {
            String status = complianceStatusMap.get(day);
            if(status != null){
                tv_compliance.setText("排菜合规性:" + status);//数据
                tv_compliance.setVisibility(View.VISIBLE);
                view_compliance.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles both the today reply and the per-day menu reply. On status 200 with data it updates,
     * in order, compliance, school name, supplier rows, dishes and calendar dates. Missing data
     * shows the logo view, and any other status shows the server message.
     */
    private void parseFood(String response,int move) {
        retroFoodBean = RestServiceJson.getRetroFood(response);
        if (null != retroFoodBean) {
            if (retroFoodBean.getStatus() == 200) {
                if (retroFoodBean.getData() != null) {
                       // 菜单合规性列表
                        if (this.retroFoodBean.getData().getComplianceStatusMap() != null && this.retroFoodBean.getData().getComplianceStatusMap().size() > 0) {
                            // Merged before dateChange runs, so the label can already use statuses
                            // from this reply.
                            complianceStatusMap.putAll(this.retroFoodBean.getData().getComplianceStatusMap());
                        }
                        // 菜单合规性
                        dateChange();
                        String title = "";
                       // 更新公司名
                        if (this.retroFoodBean.getData().getTraceMenuDto() != null) {
                            title = this.retroFoodBean.getData().getTraceMenuDto().getSchoolName();
                            tvRetroName.setText(title);//公司
                            // 添加历史公司
                            if (this.retroFoodBean.getData().getTraceMenuDto().getSupplierMaplist() != null && this.retroFoodBean.getData().getTraceMenuDto().getSupplierMaplist().size() > 0) {
                                // mList is replaced only when the reply lists suppliers; when it
                                // lists none, the earlier suppliers are kept and drawn again.
                                mList.clear();
                                mList.addAll(this.retroFoodBean.getData().getTraceMenuDto().getSupplierMaplist());
                            }
                            if (mList != null) {
                                // The rows are rebuilt from scratch on each reply, one retro_first
                                // row per supplier, so old rows never pile up.
                                llCompany.removeAllViews();
                                for (int i = 0; i < mList.size(); i++) {
                                    final LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.retro_first, null);
                                    TextView tvLeft = (TextView) ll.findViewById(R.id.retro_first_name);
                                    LinearLayout llRetro = (LinearLayout) ll.findViewById(R.id.ll_retro_first);
                                    String titleSupplyerName = mList.get(i).getSupplierName();
                                    // Copied into a final local for each row, so each click
                                    // listener opens UnitDetailActivity with its own id as the
                                    // supplierid extra.
                                    final String id = mList.get(i).getSupplierId();
                                    tvLeft.setText(titleSupplyerName);
                                    llRetro.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(getActivity(), UnitDetailActivity.class);
                                            intent.putExtra("supplierid", id);
                                            startActivity(intent);
                                        }
                                    });
                                    llCompany.addView(ll);
                                }
                            }
                            adapter.setCompanyList(mList);
                            saveName(title);
                        } else {
                            // Without a trace menu the supplier rows are removed, while mList
                            // itself stays as it was.
                            llCompany.removeAllViews();
                        }

                    // Cleared on every successful reply; when no dishes come back, setData is
                    // skipped and the logo view is shown.
                    mData.clear();
                        if (this.retroFoodBean.getData().getDishesDtoList() != null && this.retroFoodBean.getData().getDishesDtoList().size() > 0) {
                            // When the trace menu gave no school name, the first dish's school
                            // name becomes the title and is saved.
                            if (title.equals("")) {
                                title = retroFoodBean.getData().getDishesDtoList().get(0).getSchoolName();
                                tvRetroName.setText(title);//公司名称
                                saveName(title);
                            }
                            mData.addAll(this.retroFoodBean.getData().getDishesDtoList());
                            // Passes the selected day, which is null before any tap, and today's
                            // date along with the dishes.
                            adapter.setData(mData, day, time);//数据
                            linearLayout.setVisibility(View.GONE);//Logo
                        }else
                            linearLayout.setVisibility(View.VISIBLE);//Logo

                // 更新列表
                if (this.retroFoodBean.getData().getOrderDateList() != null) {
                    // Unlike parseMonth, a non-null but empty list here also replaces listMonth
                    // and passes an empty list to the calendar.
                    listMonth.clear();
                    listMonth.addAll(this.retroFoodBean.getData().getOrderDateList());
                    ArrayList<DateTime> arrayList = new ArrayList<>();
                    for (String s : listMonth) {
                        DateTime dateTime = new DateTime(s);
                        arrayList.add(dateTime);
                    }
                    calendarView.updateMonthData(arrayList);
                }
                adapter.notifyDataSetChanged();
                } else
                    linearLayout.setVisibility(View.VISIBLE);//Logo
            } else {
                ToastCommon.toast(getActivity(), retroFoodBean.getMessage());
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Saves a non-empty name under titleName; an empty title leaves the stored name as it was.
     */
    private void saveName(String name) {
        if (!VStringUtil.isEmpty(name)) {
            SPUtil.editSharedProvider("titleName", name);
        }
    }

    /**
     * Supplier list shared by the header rows and the adapter; it holds the last non-empty
     * supplier list parseFood received.
     */
    private ArrayList<RetroFoodBean.DataBean.TraceMenuDtoBean.SupplierMaplistBean> mList = new ArrayList<>();

    @Override
    public void onDestroy() {
        // Unbinds the calendar's animations before the base teardown runs.
        calendarView.unBindAnimations();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // reset nulls the four injected views, and ISFIRST returns to true for a view created
        // later.
        super.onDestroyView();
        ButterKnife.reset(this);
        ISFIRST = true;
    }

    private boolean ifExpand = true;
    /**
     * Maps a date string to its menu compliance status; both parsers fill it and dateChange reads
     * it with day as the key. It is created with the fragment and never reassigned.
     */
    private Map<String, String> complianceStatusMap = new HashMap<>();
}
