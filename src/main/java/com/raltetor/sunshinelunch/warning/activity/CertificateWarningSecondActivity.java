/*
 * Shows a paged list of certificate warnings from the server, with four filter wheels, a search
 * entry and a multi-select mode for marking warnings as read. Startup binds views, reads the user
 * type, source id and intent extras, lets initView choose which filters appear for that user type,
 * and lets initTopData load the school-level and certificate-type options. Every list request goes
 * through initData, which builds a query from the current filter fields and page number, and each
 * HTTP reply comes back through onResponse keyed by its request id. Filter choices are kept as
 * wheel indexes and copied into the query fields when a popup is confirmed. Each confirm, refresh,
 * resume or successful mark-read reloads from page one.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.common.https.exception.ApiException;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.SearchCautionActivity;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.LoginBean;
import com.raltetor.sunshinelunch.been.ValueBeen;
import com.raltetor.sunshinelunch.http.ApiRepository;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.MyDeviderDecorationd;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.adapter.CertificateWarningSecondAdapter;
import com.raltetor.sunshinelunch.warning.bean.AreaScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateSecondListInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateTypeScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.TagBean;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class CertificateWarningSecondActivity extends BaseActivity implements VRecyclerView.LoadingListener {

    @InjectView(R.id.warning_left_back)
    LinearLayout mLeftBack;
    @InjectView(R.id.tv_left)
    TextView mLeftTv;
    @InjectView(R.id.ll_left)
    LinearLayout mLeftLl;
    @InjectView(R.id.ll_cancel_select)
    LinearLayout mCancelSelect;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.warning_right_tv)
    TextView mRightTv;
    @InjectView(R.id.warning_right_comp_ll)
    RelativeLayout mRightCompRl;
    @InjectView(R.id.warning_right_ll)
    RelativeLayout mRightLl;
    @InjectView(R.id.select_first_tv)
    TextView mSelectFirstTv;
    @InjectView(R.id.select_first)
    RelativeLayout mFirstView;
    @InjectView(R.id.select_second_tv)
    TextView mSelectSecondTv;
    @InjectView(R.id.select_second)
    RelativeLayout mSecondView;
    @InjectView(R.id.select_thirdly_tv)
    TextView mSelectThirdlyTv;
    @InjectView(R.id.select_thirdly)
    RelativeLayout mThirdlyView;
    @InjectView(R.id.select_four_tv)
    TextView mSelectFourTv;
    @InjectView(R.id.select_four)
    RelativeLayout mFourView;
    @InjectView(R.id.include_top_select)
    LinearLayout mIncloudView;
    @InjectView(R.id.fl_content)
    VRecyclerView mVRecyclerView;
    @InjectView(R.id.no_data_rl)
    RelativeLayout mNoDataRl;
    @InjectView(R.id.bottom_iv)
    ImageView mBottomIv;
    @InjectView(R.id.bottom_tv)
    TextView mBottomTv;
    @InjectView(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    @InjectView(R.id.rl_right_search)
    RelativeLayout mRightSearch;
    /**
     * Created in initView with mClick; it receives the accumulated rows and reports which rows are
     * selected for mark-read.
     */
    private CertificateWarningSecondAdapter mWarningListAdapter;
    /**
     * Confirmed wheel indexes for each filter. For the area and certificate filters index 0 means
     * no filter (the query field is set to null); for the school filter index 0 is the synthetic
     * "all" entry whose value is -1.
     */
    private int certificateType;
    private int areasType;
    private int schoolType;
    private int timeLeftType;
    private int timeRightType;

    private static final String TAG = "CertificateWarningSecon";
    /**
     * Pages are 1-based; initData sends this value, and onLoadMore derives it from the row count.
     */
    private int mCurrPage = 1;
    /**
     * Normally 10, but onResume widens it to the current row count.
     */
    private int mPageSize = 10;
    /**
     * Rows gathered across all loaded pages; the same list is handed to the adapter each time.
     */
    private List<CertificateSecondListInfo.DataBean> mLoadMore = new ArrayList<>();

    /**
     * User type read from shared preferences (default 0); it decides which filters and buttons
     * appear.
     */
    private int mSourceType;
    private String mSourceId;
    private LoginBean.DataBean user;
    private String mTitle;
    private String mId;
    /**
     * Read from the intent's "isTopToClick" extra and passed on to both the adapter and the search
     * screen.
     */
    private boolean mClick;
    private String mWarningStat;
    private MCApplication mMcApplication;
    /**
     * Query filters; a null field is left out of the list query entirely.
     */
    private String mLicType;
    private String mAeroCode;
    private String mSchoolLevel;
    private String mWarnTime;
    /**
     * True when this screen shows search results, which restricts the filters to certificate type
     * and date.
     */
    private boolean mIsSearch;
    /**
     * Scratch copies of the indexes that the wheel listeners update while the user scrolls; they
     * are copied back only on confirm, so cancelling discards them.
     */
    private int tempAreasType;
    private int tempSchoolType;
    private int tempCertificateType;
    private int tempTimeLeftType;
    private int tempTimeRightType;
    /**
     * Parallel lists: entry i of levelLs is the wheel label for entry i of levelList.
     */
    private List<ValueBeen> levelList = new ArrayList<>();
    private List<String> levelLs = new ArrayList<>();

    @Override
    protected int onInitLayoutID() {
        // Content layout the base activity inflates before the views are bound.
        return R.layout.activity_scope_list;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before init, because initView writes to the bound views straight away.
        ButterKnife.inject(this);
        // The stored preference must be an Integer, or this cast throws.
        mSourceType = (Integer) SPUtil.getSharedProvider("userType", 0);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        // May be null; initView checks for that before reading the industry type.
        user = PermissionUtil.Companion.getUser(this);
        init();

    }

    private void init() {
        mMcApplication = MCApplication.getInstance();
        // The intent's "type" extra becomes the warningStat query parameter.
        mWarningStat = getIntent().getStringExtra("type");
        mClick = getIntent().getBooleanExtra("isTopToClick", false);
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("name");
        mIsSearch = getIntent().getBooleanExtra("isSearch", false);
        mSchoolId = getIntent().getStringExtra("schoolId");
        // getLongExtra returns 0 when the extra is missing, and that boxed 0 is what list queries
        // send as orgMerchantId.
        orgMerchantId = getIntent().getLongExtra("orgMerchantId", 0);
        // initView has to come first because it creates the adapter and sets up the list before
        // any data arrives.
        initView();
        initTopData();
    }

    private void initView() {

        title.setText(mTitle);
        mRightLl.setVisibility(View.VISIBLE);
        // Types 0 and 4–7 hide the area filter and show search; types 1, 3 and 8 hide the area and
        // school filters and search; type 2 also overrides the title. Any other type keeps the
        // layout's defaults.
        switch (mSourceType) {
            case 0:
            case 4:
            case 5:
            case 6:
            case 7: {
                mFirstView.setVisibility(View.GONE);
                mSelectFirstTv.setText("区县");
                mSelectSecondTv.setText("学校学制");
                mSelectThirdlyTv.setText("证件类型");
                mSelectFourTv.setText("预警日期");
                mRightSearch.setVisibility(View.VISIBLE);
            }
            break;
            case 1:
            case 3:
            case 8:
            {
                mFirstView.setVisibility(View.GONE);
                mSecondView.setVisibility(View.GONE);
                mSelectThirdlyTv.setText("证件类型");
                mSelectFourTv.setText("预警日期");
                mRightSearch.setVisibility(View.GONE);
            }
            break;
            case 2: {
                title.setText("证件预警");
                mFirstView.setVisibility(View.GONE);
                mSelectSecondTv.setText("学校学制");
                mSelectThirdlyTv.setText("证件类型");
                mSelectFourTv.setText("预警日期");
                mRightSearch.setVisibility(View.VISIBLE);
                // For type 2 the id passed in becomes the initial schoolLevel filter of the first
                // query.
                mSchoolLevel = mId;
            }
            break;
            default:
                break;
        }

        // Search results allow only the certificate and date filters, with no search button and no
        // way into select mode.
        if (mIsSearch) {//是否是搜索接口返回值
            mFirstView.setVisibility(View.GONE);
            mSecondView.setVisibility(View.GONE);
            mThirdlyView.setVisibility(View.VISIBLE);
            mFourView.setVisibility(View.VISIBLE);
            mSelectThirdlyTv.setText("证件类型");
            mSelectFourTv.setText("预警日期");
            mRightSearch.setVisibility(View.GONE);
            mRightLl.setVisibility(View.GONE);
        }

        if (user != null) {
            Integer industryType = user.getIndustryType();
            // Industry types above 1 relabel the second filter with the organisation-type label;
            // its options are still the school-level list.
            if (industryType > 1) {//机构类型
                mSelectSecondTv.setText("机构类型");
            }
        }

        // Divider decoration, vertical layout, then this activity as listener, so pull-to-refresh
        // calls onRefresh and scrolling to the end calls onLoadMore.
        mVRecyclerView.addItemDecoration(new MyDeviderDecorationd(this));   //添加分割线
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        mVRecyclerView.setLoadingListener(this);
        mWarningListAdapter = new CertificateWarningSecondAdapter(mClick);
        mVRecyclerView.setAdapter(mWarningListAdapter);  //添加adapter

    }

    private void initTopData() {
        int sourceType = (int) SPUtil.getSharedProvider("userType", -1);
        String jsonParam = "?sourceType=" + sourceType;
        // Asynchronous load of the school-level options. The failure callback ignores the error,
        // which leaves levelList empty so the school filter's confirm makes no change.
        new ApiRepository().getSchoolLevelList(new Function1<ValueBeen[], Unit>() {
            @Override
            public Unit invoke(ValueBeen[] valueBeens) {
                // Index 0 of both lists is an "all" entry with value -1; each returned item is
                // appended after it, so a wheel index selects the same item in each list.
                levelList.clear();
                levelList.add(new ValueBeen("全部", -1, null, null, null, null, null, null, null, null, null));
                levelLs.add("全部");
                for (ValueBeen v : valueBeens) {
                    levelList.add(v);
                    levelLs.add(v.getLabel());
                }
                return null;
            }
        }, new Function1<ApiException, Unit>() {
            @Override
            public Unit invoke(ApiException apiException) {
                return null;
            }
        });



        // Certificate types are cached on the application object and fetched only when that cache
        // is empty; the reply (id 1089) is stored through setTypeList.
        if (mMcApplication.mTypeList.size() == 0) {
            VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.WARNCERTIFICATETYPESCREEN_URL)
                    .id(1089).tag(this).build().execute(callBack);
        }
    }

    /**
     * Builds the list query from the current fields. For example, with source id s1, type 1, every
     * filter null and page 1 it yields
     * ?sourceId=s1&sourceType=1&orgMerchantId=0&currPage=1&pageSize=10.
     */
    private void initData() {
        String jsonParam = "?sourceId=" + mSourceId +
                "&sourceType=" + mSourceType +
                (mWarnTime == null ? "" : "&warnTime=" + mWarnTime) +
                ((mSchoolLevel == null || "-1".equals(mSchoolLevel)) ? "" : "&schoolLevel=" + mSchoolLevel) +
                (mLicType == null ? "" : "&licType=" + mLicType) +
                (mAeroCode == null ? "" : "&districtId=" + mAeroCode) +
                (mWarningStat == null ? "" : "&warningStat=" + mWarningStat) +
                (mId == null ? "" : "&paramId=" + mId) +
                (mSchoolId == null ? "" : "&schoolId=" + mSchoolId) +
                (orgMerchantId == null ? "" : "&orgMerchantId=" + orgMerchantId) +
                "&currPage=" + mCurrPage + "&pageSize=" + mPageSize;
        // The parameters travel in the URL of a POST; id 1019 sends the reply to the list branch
        // of onResponse, and the token header authenticates it.
        VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).
                url(MCApi.WARNCERTIFICATELIST_URL + jsonParam).id(1019).tag(this).build().execute(callBack);
        Log.d(TAG, "initData::: " + MCApi.WARNCERTIFICATELIST_URL + jsonParam);
    }

    /**
     * Sends the selected warning ids and their school ids, as the adapter reports them, as form
     * fields; the reply comes back under id 1029.
     */
    private void tagRead() {
        PostFormBuilder url = VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString()).url(MCApi.WARNCERTIFICATETAGREAD_URL);
        String tags = mWarningListAdapter.getReadTags();
        String schoolIds = mWarningListAdapter.getSchoolIds();
        url.addParams("warningIds", tags).addParams("schoolIds", schoolIds).addParams("sourceId", mSourceId).id(1029).tag(this).build().execute(callBack);
        Log.d(TAG, "tagRead: " + MCApi.WARNCERTIFICATETAGREAD_URL);
        Log.d(TAG, "tagRead: " + tags);
    }

    @Override
    protected void setData(Object result, int id) {

    }

    @Override
    protected void onResponse(String response, int id) {
        Log.d(TAG, "onResponse: " + response);
        switch (id) {
            case 1089:
                // A parse failure or missing data leaves the application's type cache unchanged.
                CertificateTypeScreenInfo certificateTypeScreenInfo = RestServiceJson.getCertificateTypeScreen(response);
                if (certificateTypeScreenInfo != null) {
                    if (certificateTypeScreenInfo.getData() != null) {
                        List<CertificateTypeScreenInfo.DataBean> data = certificateTypeScreenInfo.getData();
                        mMcApplication.setTypeList(data);
                    }
                }
                break;

            case 1065:
                AreaScreenInfo areaScreenInfo = RestServiceJson.getAreaScreen(response);
                if (areaScreenInfo != null) {
                    if (areaScreenInfo.getData() != null) {
                        List<AreaScreenInfo.DataBean> areaData = areaScreenInfo.getData();
                        mMcApplication.setAreaList(areaData);
                    }
                }
                break;

            case 1088:
                CertificateScreenInfo home = RestServiceJson.getCertificateScreen(response);
                if (home != null) {
                    if (home.getData() != null) {
                        home.getData().getLevelList();
                    }
                }
                break;
            case 1019://预警列表
                // On page one the old rows are cleared before parsing, so a refreshed or
                // re-filtered list replaces what was shown; a parse failure then leaves the list
                // empty and shows a toast.
                if (mCurrPage == 1) {
                    mLoadMore.clear();
                    mWarningListAdapter.notifyDataSetChanged();
                }
                CertificateSecondListInfo certificateSecondListInfo = RestServiceJson.getCertificateSecondList(response);
                if (certificateSecondListInfo == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }

                // On later pages an empty reply toasts that there is no more data; otherwise the
                // rows are appended and the count is reported. Either way the adapter gets the
                // whole list with the false flag.
                if (mCurrPage != 1) {
                    if (certificateSecondListInfo.getData().size() == 0) {
                        ToastCommon.toast(mContext, "没有更多数据");
                    } else {
                        mLoadMore.addAll(certificateSecondListInfo.getData());
                        ToastCommon.toastSuccess(mContext, "成功加载" + certificateSecondListInfo.getData().size() + "条数据");
                    }
                    mWarningListAdapter.setDate(mLoadMore, false);
                } else {
                    // On page one an empty result shows the no-data panel in place of the list;
                    // otherwise the adapter gets the list with the true flag.
                    mLoadMore.addAll(certificateSecondListInfo.getData());
                    if (mLoadMore.size() == 0) {
                        mNoDataRl.setVisibility(View.VISIBLE);
                        mVRecyclerView.setVisibility(View.GONE);
                    } else {
                        mNoDataRl.setVisibility(View.GONE);
                        mVRecyclerView.setVisibility(View.VISIBLE);
                        mWarningListAdapter.setDate(mLoadMore, true);
                    }
                }
                break;
            case 1029://标记已读
                TagBean tagBean = RestServiceJson.getTagBean(response);
                if (tagBean == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }
                int status = tagBean.getStatus();
                // Only status 200 counts as success; the screen then leaves select mode and
                // reloads page one so the read markers update.
                if (status == 200) {
                    mCurrPage = 1;
                    initSelectView(false);
                    initData();
                } else {
                    ToastCommon.toast(mContext, "标记已读失败");
                }
                break;
        }
    }

    /**
     * Swaps the select-all and cancel-selection buttons so that only one of them is visible at a
     * time.
     */
    public void isSelectAll(boolean isSelectAll) { //是否全部选中
        if (isSelectAll) {
            mLeftLl.setVisibility(View.GONE);
            mCancelSelect.setVisibility(View.VISIBLE);

        } else {
            mCancelSelect.setVisibility(View.GONE);
            mLeftLl.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Enables the mark-read bar only when true; when disabled it also switches to the unread icon,
     * grey text and a grey background.
     */
    public void setBottomClick(boolean click) { //是否有选中
        if (click) {
            mBottomRl.setClickable(true);
            mBottomIv.setImageResource(R.mipmap.warnread);
            mBottomTv.setTextColor(getResources().getColor(R.color.tag_read_click));
            mBottomRl.setBackgroundResource(R.drawable.select_load_more);
        } else {
            mBottomRl.setClickable(false);
            mBottomIv.setImageResource(R.mipmap.warnunread);
            mBottomTv.setTextColor(getResources().getColor(R.color.tag_read_unclick));
            mBottomRl.setBackgroundResource(R.color.tag_read_unclick_bg);
        }
    }

    /**
     * True enters multi-select: the filter bar and select-mode entry are hidden and the done,
     * select-all and bottom bar are shown. False restores the normal header. The mark-read bar
     * ends up disabled in both cases.
     */
    private void initSelectView(boolean isSelect) {
        if (isSelect) {
            mIncloudView.setVisibility(View.GONE);
            mRightCompRl.setVisibility(View.VISIBLE);
            mRightLl.setVisibility(View.GONE);
            mRightTv.setText("完成");
            mLeftBack.setVisibility(View.GONE);
            mLeftLl.setVisibility(View.VISIBLE);
            mLeftTv.setText("全选");

            mWarningListAdapter.changeView(true);
            mBottomRl.setVisibility(View.VISIBLE);

            mRightSearch.setVisibility(View.GONE);
        } else {
            mCancelSelect.setVisibility(View.GONE);
            mIncloudView.setVisibility(View.VISIBLE);
            mRightCompRl.setVisibility(View.GONE);
            mRightLl.setVisibility(View.VISIBLE);
            mLeftBack.setVisibility(View.VISIBLE);
            mLeftLl.setVisibility(View.GONE);

            mWarningListAdapter.changeView(false);
            mBottomRl.setVisibility(View.GONE);

            // On exit the search button comes back for types 0 and 2 and stays hidden for 1, 3 and
            // 8; other types keep whatever visibility it already had.
            switch (mSourceType) {
                case 0:
                    mRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 3:
                case 8:
                    mRightSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    mRightSearch.setVisibility(View.VISIBLE);
                    break;
            }
        }

        setBottomClick(false);
    }

    private LinearLayout linearLayout;
    /**
     * Boxed Long so it can be concatenated into queries and passed to putLong.
     */
    private Long orgMerchantId;
    private String mSchoolId;

    /**
     * type 1 to 4 selects the area, school, certificate or date filter. The confirmed indexes are
     * copied into the scratch fields first, so each wheel starts at the current choice and
     * scrolling changes only the copies.
     */
    private void showPopwindow(int type) {

        tempAreasType = areasType;
        tempSchoolType = schoolType;
        tempCertificateType = certificateType;
        tempTimeLeftType = timeLeftType;
        tempTimeRightType = timeRightType;

        final Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        // setCompoundDrawables draws nothing without bounds, so both arrows are sized to their
        // intrinsic minimum.
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());

        final Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.warning_popwindow_loopview, null);    //创建一个PopuWindow窗口，将刚才那个界面作为PopuWindow的内容
        final MyPopupWindow window = new MyPopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        // Focusable plus outside-touchable, together with a non-null background, lets a tap
        // outside close the popup, which ends the edit without committing.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x0000);   //设置透明背景
        window.setBackgroundDrawable(dw);

        linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_teach_pre);

        TextView cancleText = (TextView) contentView.findViewById(R.id.cancle);
        TextView sureText = (TextView) contentView.findViewById(R.id.sure);

        LoopView pop_loopview = (LoopView) contentView.findViewById(R.id.pop_loopview);
        // The date filter uses a second wheel for the end value and the main wheel for the start
        // value; the other filters use only the main wheel.
        switch (type) {
            case 1:   //区县
                mSelectFirstTv.setCompoundDrawables(null, null, nav_up, null);
                pop_loopview.setItems(mMcApplication.areas);
                pop_loopview.setInitPosition(areasType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    public void onItemSelected(int index) {
                        tempAreasType = index;
                    }
                });
                break;
            case 2:     //类型
                mSelectSecondTv.setCompoundDrawables(null, null, nav_up, null);
                pop_loopview.setItems(levelLs);
                pop_loopview.setInitPosition(schoolType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    public void onItemSelected(int index) {
                        tempSchoolType = index;
                    }
                });
                break;
            case 3:   //证件类型
                mSelectThirdlyTv.setCompoundDrawables(null, null, nav_up, null);
                pop_loopview.setItems(mMcApplication.certificates);
                pop_loopview.setInitPosition(certificateType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    public void onItemSelected(int index) {
                        tempCertificateType = index;
                    }
                });
                break;
            case 4:   //预警日期
                mSelectFourTv.setCompoundDrawables(null, null, nav_up, null);
                LoopView pop_loopview_right = (LoopView) contentView.findViewById(R.id.pop_loopview_right);
                pop_loopview_right.setViewPadding(350, 0, 350, 0);//设置边距
                pop_loopview_right.setItems(mMcApplication.timeRights);//数据源 List<String>

                pop_loopview_right.setTextSize(16);//选中项的字号
                pop_loopview_right.setNotLoop();//不循环
                pop_loopview_right.setInitPosition(timeRightType);//初始化位置
                pop_loopview_right.setVisibility(View.VISIBLE);
                pop_loopview_right.setListener(new OnItemSelectedListener() {
                    public void onItemSelected(int index) {
                        tempTimeRightType = index;

                    }
                });

                pop_loopview.setItems(mMcApplication.timeLefts);
                pop_loopview.setInitPosition(timeLeftType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    public void onItemSelected(int index) {
                        tempTimeLeftType = index;
                    }
                });
                break;
        }

        // Applied after the switch, so the main wheel in every filter gets the same padding, text
        // size and non-looping behaviour.
        pop_loopview.setViewPadding(350, 0, 350, 0);//设置边距
        pop_loopview.setTextSize(16);//选中项的字号
        pop_loopview.setNotLoop();//不循环

        // Drops the popup directly below the filter bar.
        window.showAsDropDown(mIncloudView);//显示位置

        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });

        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits the scratch index for the open filter only; the other filters keep their
                // previous values.
                switch (type) {
                    case 1:   //区县
                        areasType = tempAreasType;
                        mSelectFirstTv.setText(mMcApplication.areas.get(areasType));
                        // Index 0 clears the area filter; any other index n reads mAreaList entry
                        // n-1, so index 3 uses the key of entry 2.
                        if (areasType == 0) {
                            mAeroCode = null;
                        } else {
                            mAeroCode = mMcApplication.mAreaList.get(areasType - 1).getKey() + "";
                        }
                        break;
                    case 2:   //类型
                        // If the school levels never loaded, the choice is ignored, but break only
                        // leaves the switch, so the list still reloads below.
                        if (levelList.isEmpty()) break;
                        schoolType = tempSchoolType;
                        mSelectSecondTv.setText(levelLs.get(schoolType));
                        mId = null;
                        // Area user types also send the chosen value as paramId. Picking "all"
                        // gives -1, which is dropped as schoolLevel but still sent as paramId for
                        // those types.
                        mSchoolLevel = levelList.get(schoolType).getValue().toString();
                        if (PermissionUtil.Companion.isTypeArea(mSourceType)) {
                            mId = levelList.get(schoolType).getValue().toString();
                        } else {
                            mSchoolLevel = levelList.get(schoolType).getValue().toString();
                        }
                        break;
                    case 3:   //证件类型
                        certificateType = tempCertificateType;
                        mSelectThirdlyTv.setText(mMcApplication.certificates.get(certificateType));
                        if (certificateType == 0) {
                            mLicType = null;
                        } else {
                            // Same offset as the area filter: index n reads type entry n-1.
                            mLicType = mMcApplication.mTypeList.get(certificateType - 1).getKey() + "";
                        }
                        break;
                    case 4:   //开始，结束时间
                        timeLeftType = tempTimeLeftType;
                        timeRightType = tempTimeRightType;
                        mSelectFourTv.setText(mMcApplication.timeLefts.get(timeLeftType) + "/" + mMcApplication.timeRights.get(timeRightType));
                        mSelectFourTv.setCompoundDrawables(null, null, nav_up, null);
                        // The label joins start and end with a slash, while the query value joins
                        // them with a hyphen.
                        mWarnTime = mMcApplication.timeLefts.get(timeLeftType) + "-" + mMcApplication.timeRights.get(timeRightType);
                        break;

                }
                // Any confirmed filter restarts paging so the new results replace the old rows.
                mCurrPage = 1;
                initData();
                window.dismiss();
            }
        });

        // Dismissal, whether by confirm, cancel or an outside tap, resets all four arrows
        // whichever filter was open.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSelectFirstTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectSecondTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectThirdlyTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectFourTv.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }

    @Override
    public void onRefresh() {
        mCurrPage = 1;
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
                mVRecyclerView.refreshComplete();
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {
        int i = mLoadMore.size() % 10;
        mCurrPage = mLoadMore.size() / 10 + 1;
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (i > 0) {
                    ToastCommon.toast(mContext, "没有更多数据");
                } else {
                    initData();
                }
                mVRecyclerView.loadMoreComplete();
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrPage = 1;
        mPageSize = mLoadMore.size() >= 10 ? mLoadMore.size() : 10;
        initData();
    }

    /**
     * These ids match the listeners set up by the view injector; every clickable view comes
     * through this one switch on the view id.
     */
    @OnClick({R.id.warning_left_back, R.id.ll_left, R.id.ll_cancel_select, R.id.warning_right_comp_ll, R.id.warning_right_ll, R.id.select_first, R.id.select_second, R.id.select_thirdly, R.id.select_four, R.id.bottom_rl, R.id.rl_right_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right_search://搜索
                // Passes the current filters to the search screen, with mId sent as districtId.
                // Area user types send the logged-in user's organisation id; other types send the
                // one from the intent.
                Intent intent = new Intent(this, SearchCautionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("warningStat",mWarningStat);
                bundle.putString("districtId",mId);
                bundle.putString("schoolLevel",mSchoolLevel);
                bundle.putBoolean("isTopClick",mClick);
                bundle.putString("aeroCode",mAeroCode);
                if(PermissionUtil.Companion.isTypeArea(mSourceType)){
                    bundle.putLong("orgMerchantId",user.getOrgMerchantId());
                }else {
                    bundle.putLong("orgMerchantId",orgMerchantId);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bottom_rl://标记已读
                tagRead();
                break;
            case R.id.ll_left://全选
                // Selects or clears every row in the adapter, then swaps the header buttons to
                // match.
                mWarningListAdapter.clickAll(true);
                isSelectAll(true);
                break;
            case R.id.ll_cancel_select://取消全选
                mWarningListAdapter.clickAll(false);
                isSelectAll(false);
                break;
            case R.id.select_first://区县
                // Each filter cell opens the popup with its own filter number.
                showPopwindow(1);
                break;
            case R.id.select_second://类型
                showPopwindow(2);
                break;
            case R.id.select_thirdly://证件类型
                showPopwindow(3);
                break;
            case R.id.select_four://开始，结束时间
                showPopwindow(4);
                break;
            case R.id.warning_left_back://返回
                finish();
                break;
            case R.id.warning_right_comp_ll://完成
                // Done leaves select mode; the plus entry enters it.
                initSelectView(false);
                break;
            case R.id.warning_right_ll://+
                initSelectView(true);
                break;
        }
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == 300 && data != null) {
            ValueBeen te = (ValueBeen) data.getExtras().getSerializable("item");
            if (te != null) {
                mSchoolId = te.getSchoolId();
                initData();
            }
        }
    }
}
