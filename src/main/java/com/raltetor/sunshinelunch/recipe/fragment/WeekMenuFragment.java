/*
 * Shows a school's daily menu with a horizontal calendar, a supplier dropdown, menu-group tabs, a
 * dish list and an order button. Each user action posts a request with a numeric id, and
 * onResponse switches on that id to fill the tabs, the list, the calendar marks or the button, or
 * to start ordering. All requests read the shared fields schoolId, mSupplyDate, popWinId (the
 * supplier) and tabLayoutId (the menu group). Responses and user picks overwrite those fields, so
 * each request carries the current selection. onInitFindView injects the views before initView
 * wires listeners to them, and then fires the first load.
 */
package com.raltetor.sunshinelunch.recipe.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar;
import com.mikesu.horizontalexpcalendar.common.Config;
import com.mikesu.horizontalexpcalendar.common.Marks;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.CreateOrderActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.CreateOrderData;
import com.raltetor.sunshinelunch.bean.EduMenuGroupDtoListBean;
import com.raltetor.sunshinelunch.bean.MenuData;
import com.raltetor.sunshinelunch.bean.WeekMenuBean;
import com.raltetor.sunshinelunch.fragments.VDataFragment;
import com.raltetor.sunshinelunch.recipe.adapter.InlandAdapter;
import com.raltetor.sunshinelunch.recipe.bean.DishesListBean;
import com.raltetor.sunshinelunch.recipe.bean.WeekFirstInfo;
import com.raltetor.sunshinelunch.utils.AlertDialog;
import com.raltetor.sunshinelunch.utils.DataWeekUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class WeekMenuFragment extends VDataFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    public static final String LY_lOG = "---LY---";
    public static final String TAG = WeekMenuFragment.class.getSimpleName();
    HorizontalExpCalendar calendarView;
    ImageView mArrowsIv;
    TextView mArrowsTv;
    LinearLayout mLlTitle;
    /**
     * Dishes currently listed; the adapter receives this same list object, and it is refilled in
     * place by initMenuContent.
     */
    List<DishesListBean> mLoadMore = new ArrayList<>();
    /**
     * Suppliers from the first-load response; it feeds the dropdown rows, and its element 0 is the
     * default supplier.
     */
    List<WeekFirstInfo.DataBean.SupplierListBean> supplierList = new ArrayList<>();
    public int RequestType;
    private Context mContext;
    private TabLayout tabLayout;
    private VRecyclerView mVRecyclerView;
    private InlandAdapter mAdapter;
    private RelativeLayout mNoData;
    private ImageView mNoDataIv;
    private TextView mNoDataTv;
    Button mDishOkBt;
    /**
     * Kept in the same order as the tabs, so a tab position indexes straight into it in
     * onTabSelected.
     */
    List<EduMenuGroupDtoListBean> tabList = new ArrayList<>();
    private PopupWindow mPw;
    List<String> weekdays = DataWeekUtil.getWeekdays();
    private String day;
    private String time;
    private int firstType;
    private int year;
    ImageView mBackIv;
    private ImageView exp_button;
    private View mPopLine;
    private TextView YearMonthTv;
    private LinearLayout weekLl;
    private ImageView lastImage;
    private ImageView nextImage;
    /**
     * Static, so it is shared by every instance; it holds the last date picked in the calendar and
     * is the week anchor in addMenuData.
     */
    public static DateTime tempDate;
    /**
     * Epoch-millisecond timestamps of days that have a menu; each is turned into a DateTime mark
     * on the calendar.
     */
    List<Long> munuList = new ArrayList<>();
    /**
     * Selected date as yyyyMMdd; it stays null until a date is picked, then any request method
     * that finds it empty fills in today.
     */
    private String mSupplyDate = null;
    /**
     * Id of the selected menu group, sent as menuGroupId; null when there are no groups.
     */
    private String tabLayoutId = null;
    /**
     * Id of the selected supplier, sent as supplierId; null sends an empty string.
     */
    private String popWinId = null;
    private String schoolId = null;
    public String mSupplierName = "";
    /**
     * True after a calendar date is picked and false after a supplier or tab change; addMenuData
     * uses it to choose between a month redraw and a week redraw.
     */
    private boolean calendared = false;

    public static Fragment newInstance(String text) {
        WeekMenuFragment weekMenuFragment = new WeekMenuFragment();
        Bundle bundle = new Bundle();
        weekMenuFragment.setArguments(bundle);
        return weekMenuFragment;
    }
    public boolean ISFIRST = true;

    @Override
    protected int onInitLayoutID() {
        return R.layout.layout_illegal;
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitFindView(View view) {
        // Must run before initView, which sets click listeners on mLlTitle, mBackIv and mDishOkBt;
        // those fields are null until injected.
        ButterKnife.inject(this,view);
        mContext = getContext();
        year = DataWeekUtil.getYear();
        initView(view);
        // Type 0 asks for today's menu with no supplierId, and the reply supplies the suppliers,
        // tabs and marks.
        loadFirstData(0);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view) {
        // Sets the calendar library's shared static view-pager type to WEEK before the calendar
        // view is looked up.
        if (Config.currentViewPager != Config.ViewPagerType.WEEK) {
            Config.currentViewPager = Config.ViewPagerType.WEEK;
        }
        tabLayout = (TabLayout) view.findViewById(R.id.tab_FindFragment_title);
        mVRecyclerView = (VRecyclerView) view.findViewById(R.id.early_warning_vrv);
        mNoData = (RelativeLayout) view.findViewById(R.id.no_data_ll);
        mNoDataIv = (ImageView) view.findViewById(R.id.no_data_iv);
        mNoDataTv = (TextView) view.findViewById(R.id.no_data_tv);
        mPopLine = (View) view.findViewById(R.id.pop_line);

        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; the list only changes through the request replies.
        mVRecyclerView.setPullRefreshEnabled(false);

        mAdapter = new InlandAdapter(getActivity());
        mVRecyclerView.setAdapter(mAdapter);

        // 供应商适配
        mLlTitle.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        // 生单
        mDishOkBt.setOnClickListener(this);

        // 展示日历
        calendarView = (HorizontalExpCalendar) view.findViewById(R.id.menucalendar);
        // 1.获取当前系统时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today is written in the yyyy-MM-dd form that Joda's DateTime(String) parses as an ISO
        // date; requests use yyyyMMdd instead.
        String reSupplyDate = dateFormat.format(new Date());

        // 2.封装默认选中当前时间对象
        DateTime retempDate = new DateTime(reSupplyDate);
        // 3.调用
        Marks.refreshMarkSelected(retempDate);

        // 日历加入监听
        calendarView.setHorizontalExpCalListener(new HorizontalExpCalendar.HorizontalExpCalListener() {

            @Override
            public void onCalendarScroll(DateTime dateTime) {
                // Builds a yyyyMMdd string by zero-padding month and day below 10, then asks for
                // that period's menu marks.
                String next_Month = "", nextMonNumStr = "", nextDayNumStr = "";

                if (dateTime.getMonthOfYear() < 10) {
                    next_Month = "0";
                    nextMonNumStr = next_Month + dateTime.getMonthOfYear();
                } else {
                    next_Month = dateTime.getMonthOfYear() + "";
                    nextMonNumStr += next_Month.trim();
                }
                if (dateTime.getDayOfMonth() < 10) {
                    next_Month = "0";
                    nextDayNumStr = next_Month + dateTime.getDayOfMonth();
                } else {
                    next_Month = dateTime.getDayOfMonth() + "";
                    nextDayNumStr += next_Month.trim();
                }
                // For example, month 3 and day 15 give "03" and "15", so the result is the year
                // followed by "0315".
                String nextFirstDay = dateTime.getYear() + nextMonNumStr + nextDayNumStr;

                // 刷新月份时并请求数据
                requestMonth(nextFirstDay);
            }

            @Override
            public void onDateSelected(DateTime dateTime) {

                // Stored before the date string is built so later week redraws can centre on this
                // day.
                tempDate = dateTime;
                Log.i(TAG, "onDateSelected: "+dateTime.toString());
                String mstr = "", dstr = "";

                if (dateTime.getMonthOfYear() < 10) {
                    mstr = "0";
                    mstr = mstr + dateTime.getMonthOfYear();
                } else {
                    mstr = dateTime.getMonthOfYear() + "";
                    mstr = mstr.trim();
                }
                if (dateTime.getDayOfMonth() < 10) {
                    dstr = "0";
                    dstr = dstr + dateTime.getDayOfMonth();
                } else {
                    dstr = dateTime.getDayOfMonth() + "";
                    dstr = dstr.trim();
                }
                // Same padding as onCalendarScroll, so mSupplyDate is always eight digits in
                // yyyyMMdd form.
                mSupplyDate = dateTime.getYear() + mstr + dstr;

                // 手动触发后则刷新当周的菜单
                calendar();
                // calendar() runs first, so the reply is treated as a calendar pick; type 1 sends
                // this date together with the current supplier.
                loadFirstData(1);
            }

            @Override
            public void onChangeViewPager(Config.ViewPagerType viewPagerType) {
                Log.i(TAG, "onChangeViewPager: " + viewPagerType.name());
            }
        });
    }

    /**
     * 类型 0:初始化全部   1:按条件加载
     */
    private void loadFirstData(int type) {
        // Re-read from shared preferences on every load; the other request methods reuse whatever
        // value was read here last.
        schoolId = SPUtil.getSharedProvider(getActivity(), "sourceId", "").toString();
        // Type 0 always sends today and no supplierId; type 1 sends mSupplyDate and popWinId. Both
        // go to id 10006, so both replies rebuild the whole screen.
        if (type == 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            String supDate = dateFormat.format(new Date());
            VOkHttpUtils.post()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.MENU_URL)
                    .id(10006)
                    .tag(this)
                    .addParams("schoolId", schoolId == null ? "" : schoolId)
                    .addParams("supplyDate", supDate == null ? "" : supDate)
                    .build()
                    .execute(callBack);

        } else {
            // Fills mSupplyDate with today when no date has been picked yet.
            isDateNull();
            VOkHttpUtils.post()
                    .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.MENU_URL)
                    .id(10006)
                    .tag(this)
                    .addParams("schoolId", schoolId == null ? "" : schoolId)
                    .addParams("supplyDate", mSupplyDate == null ? "" : mSupplyDate)
                    .addParams("supplierId", popWinId == null ? "" : popWinId)
                    .build()
                    .execute(callBack);
        }
    }

    /**
     * Defaults mSupplyDate to today's yyyyMMdd when it is null or empty, which is the same check
     * the other request methods do inline.
     */
    void isDateNull(){
        if (TextUtils.isEmpty(mSupplyDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            mSupplyDate = dateFormat.format(new Date());
        }
    }

    /**
     * 获取选项卡菜单
     */
    private void getTabData() {
        if (TextUtils.isEmpty(mSupplyDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            mSupplyDate = dateFormat.format(new Date());
        }
        // Id 12026 only refreshes the dish list and the order button, so the tabs and supplier
        // stay as they are.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.TAB_DATA_URL)
                .id(12026)
                .tag(this)
                .addParams("supplierId", popWinId == null ? "" : popWinId)
                .addParams("menuGroupId", tabLayoutId == null ? "" : tabLayoutId)
                .addParams("supplyDate", mSupplyDate == null ? "" : mSupplyDate)
                .addParams("schoolId", schoolId == null ? "" : schoolId)
                .build()
                .execute(callBack);
    }

    /**
     * Unlike the other requests, this one is tagged with the activity rather than the fragment; id
     * 12006 routes the reply to parseMonth.
     */
    private void requestMonth(String dateStr) {
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.MENU_DATA_URL)
                .id(12006)
                .addParams("schoolId", schoolId == null ? "" : schoolId)
                .addParams("supplyDate", dateStr == null ? "" : dateStr)
                .addParams("supplierId", popWinId == null ? "" : popWinId)
                .addParams("menuGroupId", tabLayoutId == null ? "" : tabLayoutId)
                .tag(getActivity())
                .build()
                .execute(callBack);
    }

    /**
     * 校验生单信息
     */
    private void checkCreateOrder() {
        if (TextUtils.isEmpty(mSupplyDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            mSupplyDate = dateFormat.format(new Date());
        }
        // Id 12007 checks ordering for the current school, date, supplier and group before
        // anything is created.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CHECK_CREATE_ORDER_URL)
                .id(12007)
                .tag(this)
                .addParams("schoolId", schoolId == null ? "" : schoolId)
                .addParams("supplyDate", mSupplyDate == null ? "" : mSupplyDate)
                .addParams("supplierId", popWinId == null ? "" : popWinId)
                .addParams("menuGroupId", tabLayoutId == null ? "" : tabLayoutId)
                .build()
                .execute(callBack);
    }

    /**
     * POST生单
     */
    private void createOrder() {
        if (TextUtils.isEmpty(mSupplyDate)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            mSupplyDate = dateFormat.format(new Date());
        }
        // Id 12008 posts the order with an empty preTimeOrderDateList; it is reached only from the
        // confirm dialog in showDialog.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.CREATE_ORDER_URL)
                .id(12008)
                .tag(this)
                .addParams("schoolId", schoolId == null ? "" : schoolId)
                .addParams("supplyDate", mSupplyDate == null ? "" : mSupplyDate)
                .addParams("supplierId", popWinId == null ? "" : popWinId)
                .addParams("menuGroupId", tabLayoutId == null ? "" : tabLayoutId)
                .addParams("preTimeOrderDateList", "")
                .build()
                .execute(callBack);
    }


    @Override
    protected void onResponse(String response, int id) {
        // The id set on each request selects the branch, so a new request type needs both a unique
        // id and a case here.
        switch (id) {
            case 10006: {
                WeekFirstInfo mFirst = RestServiceJson.getFirstWeek(response);
                Log.i(LY_lOG+"进入初始化", String.valueOf(mFirst));
                Log.i(LY_lOG+"日历初始化", response.toString());

                if (mFirst != null) {
                    // Both status 200 and non-null data are required before any view is touched;
                    // otherwise only a toast is shown.
                    if (mFirst.getStatus() == 200 && mFirst.getData() != null) {
                        // 供应商
                        initTopSelect(mFirst.getData().getSupplierList());
                        // Tabs are shown only when at least one menu group came back; with none,
                        // the tab bar is hidden.
                        if (mFirst.getData().getEduMenuGroupDtoList() != null && mFirst.getData().getEduMenuGroupDtoList().size() != 0) {
                            tabLayout.setVisibility(View.VISIBLE);
                            initTablyout(mFirst.getData().getEduMenuGroupDtoList());
                        } else {
                            tabLayout.setVisibility(View.GONE);
                        }
                        // 配餐
                        initMenuContent(mFirst.getData().getDishesDtosList());
                        // 日历
                        addData(mFirst.getData().getDatePoint());

                        // 根据isGenerate来判定是否显示生单按钮
                        int isGenerate = mFirst.getData().getIsGenerate();
                        // isGenerate -1 hides the button. 0 shows it yellow and clickable, and any
                        // other value shows it grey and not clickable.
                        mDishOkBt.setVisibility(isGenerate != -1 ? View.VISIBLE : View.GONE);
                        mDishOkBt.setClickable(isGenerate != 0 ? false : true);
                        mDishOkBt.setBackgroundColor(isGenerate == 0 ? getResources().getColor(R.color.yellow_bt_def) : getResources().getColor(R.color.delivery_gray));
                    } else {
                        ToastCommon.toast(mContext, "获取数据异常，请稍后重试！！！");
                    }
                } else {
                    ToastCommon.toast(mContext, "后台异常！！！");
                }

                break;
            }
            case 12026: {
                Log.i(LY_lOG+"新增", response.toString());
                MenuData mMenuData = RestServiceJson.getMenuData(response);

                // Starts at -1 so a reply without data hides the order button.
                int isGenerate = -1;
                if (mMenuData.getData() != null) {
                    isGenerate = mMenuData.getData().getIsGenerate();
                    // 配餐
                    initMenuContent(mMenuData.getData().getDishesList());
                }
                // 根据isGenerate来判定是否显示生单按钮
                mDishOkBt.setVisibility(isGenerate != -1 ? View.VISIBLE : View.GONE);
                mDishOkBt.setClickable(isGenerate != 0 ? false : true);
                mDishOkBt.setBackgroundColor(isGenerate == 0 ? getResources().getColor(R.color.yellow_bt_def) : getResources().getColor(R.color.delivery_gray));
                break;
            }
            case 12006: {
                Log.d("--he", "monthMenu: " + response);
                parseMonth(response);
                break;
            }
            case 12007: {
                Log.i("---LY---CHECK_CREATE", response.toString());
                CreateOrderData createOrderData = RestServiceJson.getCreateOrderData(response);
                // With code 0, a non-empty item list opens CreateOrderActivity, and an empty list
                // asks for confirmation before createOrder posts. Any other code shows an error
                // toast.
                if (createOrderData.getCode() == 0) {
                    if (createOrderData.getData() != null && createOrderData.getData().size() > 0){
                        initOrderDialog(createOrderData.getData());
                    }else {
                        showDialog();
                    }
                } else {
                    ToastCommon.toast(mContext,getResources().getString(R.string.data_exstion));
                }
                break;
            }
            case 12008: {
                Log.i("---LY---CREATE_ORDER", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    String resultMessage = jsonObject.getString("message");

                    // On success, the reload (type 1) keeps the chosen date and supplier and
                    // refreshes the button state from the new isGenerate.
                    if (code == 0) {
                        ToastCommon.toast(mContext,"生单成功");
                        loadFirstData(1);
                    } else {
                        AlertDialog dialog = new AlertDialog(getContext()).builder();
                        dialog.setTitle("提示").setMsg(resultMessage).setPositiveButton("确定", null);
                        dialog.setTitleText(17,R.color.dialog_title_color);
                        dialog.setMessageText(14,R.color.color_text_normal);
                        dialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }
            default:
                break;
        }
    }

    /**
     * 初始化上方切换
     *
     * @param list
     */
    private void initTablyout(List<EduMenuGroupDtoListBean> list) {
        // Tabs and tabList are cleared together so positions keep matching.
        tabLayout.removeAllTabs();
        tabList.clear();

        if (list != null) {
            tabList.addAll(list);
        }

        //判断是否可点击
        if (tabList.size() == 1) {
            // A single group turns off clicks on the tab bar.
            tabLayout.setClickable(false);
        } else {
            tabLayout.setClickable(true);
        }

        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getMenuGroupName()));
        }

        tabLayout.addOnTabSelectedListener(this);

        // The first group becomes the current menuGroupId for later requests.
        tabLayoutId = tabList.size() > 0 ? tabList.get(0).getId() : null;
    }

    /**
     * 初始化菜单内容
     *
     * @param list
     */
    private void initMenuContent(List<DishesListBean> list) {
        // A null or empty list leaves mLoadMore empty, which shows the no-menu placeholder and a
        // grey list background.
        mLoadMore.clear();

        if (list != null) {
            mLoadMore.addAll(list);
        }

        if (mLoadMore.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataIv.setBackgroundResource(R.mipmap.no_menu);
            mNoDataTv.setText("未排菜");
            mVRecyclerView.setBackground(getResources().getDrawable(R.color.iteline));
        } else {
            mNoData.setVisibility(View.GONE);
            mVRecyclerView.setBackground(getResources().getDrawable(R.color.white));
        }

        // The adapter holds mLoadMore itself, so the clear and addAll above change its contents
        // before the notify.
        mAdapter.setData(mLoadMore);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化生单界面
     *
     * @param data
     */
    private void initOrderDialog(List<CreateOrderData.DataBean> data) {
        // Passes the order items and the current school, date, supplier and group on to the order
        // screen; an empty string replaces each null id.
        Intent intent = new Intent(mContext, CreateOrderActivity.class);

        intent.putExtra("orderList", (Serializable) data);
        intent.putExtra("schoolId", schoolId == null ? "" : schoolId);
        intent.putExtra("supplyDate", mSupplyDate == null ? "" : mSupplyDate);
        intent.putExtra("supplierId", popWinId == null ? "" : popWinId);
        intent.putExtra("menuGroupId", tabLayoutId == null ? "" : tabLayoutId);
        mContext.startActivity(intent);
    }

    /**
     * 没数据生单提示框
     */
    private void showDialog() {
        // Only the positive button goes on to createOrder; cancel just closes the dialog.
        AlertDialog Dialog = new AlertDialog(getContext()).builder();
        Dialog.setTitle("提示").setMsg(getResources().getString(R.string.create_order_msg)).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        }).setNegativeButton("取消");
        Dialog.setTitleText(17,R.color.dialog_title_color);
        Dialog.setMessageText(14,R.color.color_text_normal);
        Dialog.show();
    }

    /**
     * A null list leaves the previous supplier name and popWinId in place. An empty list clears
     * both, and otherwise element 0 becomes the selection.
     */
    private void initTopSelect(List<WeekFirstInfo.DataBean.SupplierListBean> list) {
        supplierList.clear();

        if (list != null) {
            supplierList.addAll(list);

            if (supplierList.size() > 0) {
                mSupplierName = supplierList.get(0).getSupplierName();
                mArrowsTv.setText(mSupplierName == null ? "" : mSupplierName);
                popWinId = supplierList.get(0).getId();
            } else {
                mArrowsTv.setText("");
                popWinId = null;
            }

        }
    }

    /**
     * 显示供应商列表
     */
    public void showPopupFlight() {

        // The dropdown content is inflated again on every open, with one row per supplier in
        // supplierList order.
        final View view = View.inflate(mContext, R.layout.item_pop_viewall, null);
        LinearLayout popView = (LinearLayout) view.findViewById(R.id.pop_ll);

        // temp copies the loop index so each row's click listener keeps its own position.
        for (final int[] i = {0}; i[0] < supplierList.size(); i[0]++) {
            final int temp = i[0];
            View child = View.inflate(mContext, R.layout.item_pop_week, null);
            TextView suppliersNameTv = (TextView) child.findViewById(R.id.suppliers_name);
            suppliersNameTv.setText(supplierList.get(i[0]).getSupplierName());
            popView.addView(child);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a supplier clears calendar mode and reloads with type 1, which sends
                    // the new popWinId with the current date.
                    mPw.dismiss();
                    mSupplierName = supplierList.get(temp).getSupplierName();
                    popWinId = supplierList.get(temp).getId();
                    uncalendar();
                    loadFirstData(1);
                }
            });
        }

        // 测量View的宽高
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // An UNSPECIFIED measure gives the content's natural height; the popup spans the full
        // display width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        // 进行弹窗
        mPw = new PopupWindow(view, width, height + 3);
        mPw.setFocusable(true);
        mPw.setOutsideTouchable(true);

        Drawable drawable = getResources().getDrawable(R.mipmap.u0);
        mPw.setBackgroundDrawable(drawable);

        // The arrow points up while the popup is open, and the dismiss listener below sets it back
        // to down.
        if (!mPw.isShowing()) {
            mPw.showAsDropDown(mArrowsIv);
            mArrowsIv.setImageResource(R.mipmap.arrows_up);
        }
        mPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mArrowsIv.setImageResource(R.mipmap.arrows_down);
            }
        });
    }

    /**
     * 解析月份菜单数据
     *
     * @param response
     */
    private void parseMonth(String response) {
        // Month marks from the 12006 reply; with status 200 and empty data, the previous munuList
        // is kept and redrawn.
        WeekMenuBean weElec = RestServiceJson.getWeekMenuBean(response);

        if (weElec != null) {
            // status 等于 200
            if (200 == weElec.getStatus()) {
                if (weElec.getData() != null && weElec.getData().size() > 0) {
                    munuList.clear();
                    munuList.addAll(weElec.getData());
                }

                // 更新数据
                ArrayList<DateTime> markSelectedList = new ArrayList<>();
                for (Long timeStamp : munuList) {
                    DateTime obj = new DateTime(getStrTime(timeStamp));
                    markSelectedList.add(obj);
                }
                calendarView.updateMonthData(markSelectedList);
            } else {
                ToastCommon.toast(mContext, weElec.getMessage().toString());
            }
        } else {
            ToastCommon.toast(mContext, "数据异常");
        }
    }

    /**
     * Same as parseMonth's success path, but it takes the list from the first-load reply and also
     * refreshes the dish list.
     */
    void addData(List<Long> list) {
        if (list != null && list.size() > 0) {
            munuList.clear();
            munuList.addAll(list);
        }

        // 更新数据
        ArrayList<DateTime> markSelectedList = new ArrayList<>();
        for (Long timeStamp : munuList) {
            DateTime obj = new DateTime(getStrTime(timeStamp));
            markSelectedList.add(obj);
        }
        calendarView.updateMonthData(markSelectedList);

        // 刷新view，更新红点
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 每周随选中的时间刷新
     */
    void addMenuData(List<Long> list, int flag) {
        munuList.clear();
        if (list != null && list.size() > 0) {
            for (Long item : list) {
                munuList.add(item);
            }
        }

        // 更新数据
        ArrayList<DateTime> markSelectedList = new ArrayList<>();
        for (Long timeStamp : munuList) {
            DateTime obj = new DateTime(getStrTime(timeStamp));
            markSelectedList.add(obj);
        }
        // Outside calendar mode, only the week is redrawn, anchored on tempDate, or on today when
        // no date has been picked; in calendar mode, the whole month is redrawn.
        if (!isCalendar()) {
            if (tempDate != null) {
                calendarView.updateCurrentWeekData(markSelectedList, tempDate);
            } else {
                // 1.获取当前系统时间
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String reSupplyDate = dateFormat.format(new Date());

                // 2.封装默认选中当前时间对象
                DateTime retempDate = new DateTime(reSupplyDate);
                calendarView.updateCurrentWeekData(markSelectedList, retempDate);
            }
        } else {
            calendarView.updateMonthData(markSelectedList);
        }
        // 刷新view，更新红点
        mAdapter.notifyDataSetChanged();
    }

    public void calendar() {
        calendared = true;
    }

    public void uncalendar() {
        calendared = false;
    }

    public boolean isCalendar() {
        return calendared;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone, the form
     * DateTime(String) parses.
     */
    public static String getStrTime(Long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String timeString = sdf.format(new Date(timeStamp));
        return timeString;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes tabList, whose order matches the tabs added in initTablyout.
        tabLayoutId = tabList.get(tab.getPosition()).getId();

        // A tab change leaves calendar mode and refetches only the dish list for the new group.
        uncalendar();

        getTabData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Goes through WeekMenuFragment$$ViewInjector.reset, which nulls the injected view fields.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the hosting activity, the title row opens the supplier dropdown,
        // and the order button starts the 12007 check.
        switch (v.getId()) {
            case R.id.iv_main_user:
                getActivity().finish();
                break;
            case R.id.ll_title:
                showPopupFlight();
                break;
            case R.id.dish_ok_bt:
                checkCreateOrder();
                break;
            default:
                break;
        }
    }
}
