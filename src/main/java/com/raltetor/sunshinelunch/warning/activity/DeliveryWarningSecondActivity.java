/*
 * Shows a paged list of delivery warnings, with filter pickers above it and a multi-select mode
 * for marking entries read. Filter choices live in nullable fields that loadData turns into
 * optional query parameters. Every request is posted with a numeric id, and onResponse routes the
 * reply by that id. Paging state (mCurrPage, mPageSize and the accumulated mLoadMore list) is
 * shared by onResume, onRefresh, onLoadMore, the picker confirm button and the read-tag reply, and
 * each of them resets or advances it before calling loadData. The first list load comes from
 * onResume, not from init.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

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
import com.raltetor.sunshinelunch.warning.adapter.DeliveryWarningSecondAdapter;
import com.raltetor.sunshinelunch.warning.bean.AreaScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CertificateTypeScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.DeliverySecondListInfo;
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

/**
 * Serves as the click handler for every bound view and as the list's pull-to-refresh and load-more
 * listener.
 */
public class DeliveryWarningSecondActivity extends BaseActivity implements View.OnClickListener, VRecyclerView.LoadingListener {
    private static final String TAG = "DeliveryWarningSecondAc";

    @InjectView(R.id.ll_left_back)
    LinearLayout mLeftBack;
    @InjectView(R.id.tv_left)
    TextView mLeftTv;
    @InjectView(R.id.ll_left)
    LinearLayout mLeftLl;
    @InjectView(R.id.ll_cancel_select)
    LinearLayout mCancelSelect;
    @InjectView(R.id.tv_top_title)
    TextView mTopTitle;
    @InjectView(R.id.rl_right_search)
    RelativeLayout mRightSearch;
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
    @InjectView(R.id.select_fifth_tv)
    TextView mSelectFifthTv;
    @InjectView(R.id.select_fifth)
    RelativeLayout mSelectFifth;
    @InjectView(R.id.select_four_tv)
    TextView mSelectFourTv;
    @InjectView(R.id.select_four)
    RelativeLayout mFourView;
    @InjectView(R.id.include_top_select)
    LinearLayout mIncloudView;
    private String mTitle;
    /**
     * Read from shared preferences in init and sent as targetId on every list request and every
     * read-tag request.
     */
    private String mSourceId;
    /**
     * User type read from preferences, -1 when absent. initView and initSelectView choose filter
     * and search visibility from it, and none of their cases matches -1.
     */
    private int sourceType;
    /**
     * Comes from the intent flag isTopToClick. When true, the type picker row is hidden and the
     * search screen receives the same flag.
     */
    private boolean mClick;
    @InjectView(R.id.fl_content)
    VRecyclerView mVRecyclerView;
    private DeliveryWarningSecondAdapter mWarningListAdapter;
    @InjectView(R.id.no_data_rl)
    RelativeLayout mNoDataRl;
    /**
     * Page numbers start at 1. A page-1 reply replaces the list, and any other page is appended to
     * it.
     */
    private int mCurrPage = 1;
    private int mPageSize = 10;
    /**
     * Holds every row received since the last page-1 reply. Its size drives the page size used by
     * onResume and the next page number chosen by onLoadMore.
     */
    private List<DeliverySecondListInfo.DataBean.ResultsBean> mLoadMore = new ArrayList<>();
    @InjectView(R.id.bottom_iv)
    ImageView mBottomIv;
    @InjectView(R.id.bottom_tv)
    TextView mBottomTv;
    @InjectView(R.id.bottom_rl)
    RelativeLayout mBottomRl;
    /**
     * Area code handed to the search screen; it is not part of the query that loadData builds.
     */
    private String mAeroCode;
    private MCApplication mMcApplication;
    /**
     * This and the other filter strings are null when unset, and loadData then leaves their
     * parameter out.
     */
    private String mWarnDate;
    private String mSupplierId;
    private String mWarnType;
    private String mMessageId;
    private boolean mIsSearch;
    private String mSchoollLevel;
    //地区下拉框
    private int areasType;
    /**
     * Each picker keeps a committed index and a temp copy. The wheel writes only the temp copy,
     * and only the confirm button copies it back, so cancelling leaves the committed filter
     * unchanged.
     */
    private int tempAreasType;
    //学校学制下拉框
    private int schoolType;
    private int tempSchoolType;

    //证件类型下拉框
    private int certificateType;
    private int tempCertificateType;
    private String mSchoolId;

    //警示日期下拉框
    private int timeLeftType;
    private int tempTimeLeftType;
    private int timeRightType;

    /**
     * Null when the intent carries -1 or no value at all.
     */
    private Integer managementAreaType;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 with enough rows to cover what was already shown. With 23 rows
        // loaded the request is page 1 of size 23; with 4 rows it is page 1 of size 10. This call
        // is also the screen's first load.
        mCurrPage = 1;
        mPageSize = mLoadMore.size() >= 10 ? mLoadMore.size() : 10;
        loadData();
    }

    private int tempTimeRightType;
    private int type;//暂存的类型
    private int tempType;


    private List<ValueBeen> levelList=new ArrayList<>();
    private Long orgMerchantId;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only when request code 300 is answered with result code 300. The chosen item's
        // school id becomes the schoolSupplierId filter before the reload.
        if (requestCode == 300 && resultCode == 300) {
            if (data != null) {
                ValueBeen item = (ValueBeen) data.getExtras().getSerializable("item");
                if (item != null) {
                    mSchoolId = item.getSchoolId();
                    loadData();
                }
            }
        }
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_scope_list;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Binding must come before init, which reads the bound views. The user is loaded first
        // because initView checks its industry type.
        ButterKnife.inject(this);
        user = PermissionUtil.Companion.getUser(this);
        init();
    }

    @Override
    protected void onInitData() {

    }


    private void init() {
        //获得mApplication实例
        mMcApplication = MCApplication.getInstance();
        mWarnType = getIntent().getStringExtra("warnType");
        mClick = getIntent().getBooleanExtra("isTopToClick", false);
        name = getIntent().getStringExtra("name");
        mTitle = name;
        // Stored preference values are converted with toString and an int cast, so userType must
        // have been saved as an integer.
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        sourceType = (int) SPUtil.getSharedProvider("userType", -1);
        mMessageId = getIntent().getStringExtra("messageId");
        mIsSearch = getIntent().getBooleanExtra("isSearch", false);
        mSchoolId = getIntent().getStringExtra("schoolId");
        // A missing extra gives 0. The boxed value is then never null, so loadData always sends
        // orgMerchantId.
        orgMerchantId = getIntent().getLongExtra("orgMerchantId", 0);//公司id
        managementAreaType= getIntent().getIntExtra("managementAreaType", -1);//类型，如果等于负一就不用传
        if(managementAreaType==-1){
            managementAreaType=null;
        }
        // initView runs after the extras are read because it copies mMessageId into a filter field
        // that depends on sourceType.
        initView();
        initTopData();
    }

    private void loadData() {
        // Each optional filter is appended only when its field is non-null, and schoolLevel is
        // also skipped for "-1". For example, targetId 7, warning type 1 and page 1 with the other
        // filters null give ?targetId=7&warningType=1&orgMerchantId=0&currPage=1&pageSize=10.
        String url = MCApi.WARNDELIVERYLIST_URL
                + "?targetId=" + mSourceId
                + ((mSchoollLevel == null || "-1".equals(mSchoollLevel)) ? "" : "&schoolLevel=" + mSchoollLevel)
                + (mWarnDate == null ? "" : "&warnDate=" + mWarnDate)
                + (mWarnType == null ? "" : "&warningType=" + mWarnType)
                + (mSupplierId == null ? "" : "&supplierId=" + mSupplierId)
                + (mSchoolId == null ? "" : "&schoolSupplierId=" + mSchoolId)
                + (orgMerchantId == null ? "" : "&orgMerchantId=" + orgMerchantId)
                + "&currPage=" + mCurrPage
                + "&pageSize=" + mPageSize;
        // The reply reaches onResponse under id 1224.
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(url)
                .id(1224)
                .tag(this)
                .build()
                .execute(callBack);
    }

    private LoginBean.DataBean user;

    private String name = null;
    private List<String> levelLs = new ArrayList<>();

    //初始化数据
    private void initTopData() {
        //初始化学校学制信息
        levelList.clear();
        // Index 0 of levelList is a leading all entry, so school picker index 0 means no school
        // level filter.
        levelList.add(new ValueBeen("全部", -1, null, null, null, null, null, null, null, null, null));
        new ApiRepository().getSchoolLevelList(new Function1<ValueBeen[], Unit>() {
            @Override
            public Unit invoke(ValueBeen[] valueBeens) {
                // The reply rebuilds levelList from scratch with the same leading entry. This
                // keeps levelList and the picker labels in levelLs at matching indices. The error
                // callback ignores failures, which leaves levelList holding only the leading
                // entry.
                levelList.clear();
                levelList.add(new ValueBeen("全部", -1, null, null, null, null, null, null, null, null, null));
                levelLs.add("全部");
                for (ValueBeen valueBeen : valueBeens) {
                    levelList.add(valueBeen);
                    levelLs.add(valueBeen.getLabel());
                }
                return null;
            }
        }, new Function1<ApiException, Unit>() {
            @Override
            public Unit invoke(ApiException e) {
                return null;
            }
        });
        // Certificate types are requested only while the application-wide list is empty; the 1089
        // reply stores them through setTypeList.
        if (mMcApplication.mTypeList.size() == 0) {
            VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.WARNCERTIFICATETYPESCREEN_URL)
                    .id(1089)
                    .tag(this)
                    .build()
                    .execute(callBack);
        }
        mMcApplication.mAreaList.size();
    }

    private void tagRead() {
        // The adapter supplies the relation ids as one string, which is posted together with
        // targetId. The 1055 reply then leaves select mode and reloads page 1.
        String relationIds = mWarningListAdapter.getReadTags();
        String url = MCApi.WARNDELIVERYTAGREAD_URL;
        PostFormBuilder postFormBuilder = VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(url)
                .id(1055)
                .addParams("relationIds", relationIds)
                .addParams("targetId", mSourceId);
        postFormBuilder
                .tag(this)
                .build()
                .execute(callBack);
        Log.d(TAG, "tagRead: "+relationIds);
    }


    /**
     * Replies are routed by the id given when posting, and ids without a case are ignored. A reply
     * that cannot be parsed shows an error toast and returns.
     */
    @Override
    protected void onResponse(String response, int id) {
        Log.d(TAG, "onResponse: "+response);
        switch (id) {
            case 1055:
                TagBean tagBean = RestServiceJson.getTagBean(response);
                if (tagBean == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }
                int status = tagBean.getStatus();
                if (status == 200) {
                    // On success, selection mode is closed before the reload, which also disables
                    // the bottom button again.
                    mCurrPage = 1;
                    initSelectView(false);
                    loadData();//刷新数据
                } else {
                    ToastCommon.toast(mContext, "标记已读失败");
                }
                break;
            case 1224:
                // Page 1 clears the accumulated rows before parsing, so a refresh never mixes old
                // and new results.
                if (mCurrPage == 1) {
                    mLoadMore.clear();
                }
                DeliverySecondListInfo deliverySecondList = RestServiceJson.getDeliverySecondList(response);
                if (deliverySecondList == null || deliverySecondList.getData() == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }
                // A later page appends its rows and hands the whole list to the adapter with
                // false; an empty page only shows a no-more-data toast. For example, 10 rows plus
                // a page of 4 gives 14 rows and a toast that counts 4.
                if (mCurrPage != 1) {
                    if (deliverySecondList.getData().getResults().size() == 0) {
                        ToastCommon.toast(mContext, "没有更多数据");
                    } else {
                        mLoadMore.addAll(deliverySecondList.getData().getResults());
                        ToastCommon.toastSuccess(mContext, "成功加载" + deliverySecondList.getData().getResults().size() + "条数据");
                    }
                    mWarningListAdapter.setDate(mLoadMore, false);
                } else {
                    // On page 1, an empty result shows the no-data panel, hides the list and
                    // returns before the adapter is updated.
                    mLoadMore.addAll(deliverySecondList.getData().getResults());
                    if (mLoadMore.size() == 0) {
                        mNoDataRl.setVisibility(View.VISIBLE);
                        mVRecyclerView.setVisibility(View.GONE);
                        return;
                    }
                    mNoDataRl.setVisibility(View.GONE);
                    mVRecyclerView.setVisibility(View.VISIBLE);
                    mWarningListAdapter.setDate(mLoadMore, true);
                }

                break;
            case 1088:
                CertificateScreenInfo certificateScreen = RestServiceJson.getCertificateScreen(response);
                if (certificateScreen != null && certificateScreen.getData() != null) {
                    certificateScreen.getData().getLevelList();
                }
                break;
            case 1089:
                CertificateTypeScreenInfo certificateTypeScreen = RestServiceJson.getCertificateTypeScreen(response);
                if (certificateTypeScreen != null && certificateTypeScreen.getData() != null) {
                    List<CertificateTypeScreenInfo.DataBean> dataBeanList = certificateTypeScreen.getData();
                    mMcApplication.setTypeList(dataBeanList);
                }
                break;
            case 1065:
                AreaScreenInfo areaScreenInfo = RestServiceJson.getAreaScreen(response);
                if (areaScreenInfo != null && areaScreenInfo.getData() != null) {
                    List<AreaScreenInfo.DataBean> listBean = areaScreenInfo.getData();
                    // This area list backs the area picker's confirm step, which reads keys with
                    // an offset of one.
                    mMcApplication.setAreaList(listBean);
                }
                break;
        }
    }

    private void initView() {
        // Visibility is set in passes that override one another: first by sourceType, then by the
        // search-mode block, then by a final rule that shows the type picker exactly when mClick
        // is false. That last rule alone decides whether the type picker is visible.
        mTopTitle.setText(mTitle);
        mRightLl.setVisibility(View.VISIBLE);
        mSelectFifth.setVisibility(View.VISIBLE);
        mSelectFifthTv.setText("类型");
        mThirdlyView.setVisibility(View.GONE);
        switch (sourceType) {
            // Types 0 and 4 to 7 filter by school level and date and allow search. The message id
            // becomes the area code for the search screen.
            case 0:
            case 4:
            case 5:
            case 6:
            case 7:
                mFirstView.setVisibility(View.GONE);
                mFirstView.setVisibility(View.GONE);
                mSelectFifth.setVisibility(View.VISIBLE);
                mSelectFifthTv.setText("类型");
                mSelectSecondTv.setText("学校学制");
                mSelectFourTv.setText("警示日期");
                mAeroCode = mMessageId;
                mRightSearch.setVisibility(View.VISIBLE);
                break;

            // Types 1, 3 and 8 filter by date only. The message id becomes the supplierId query
            // filter.
            case 1:
            case 3:
            case 8:
                if (mClick) {
                    mSelectFifth.setVisibility(View.GONE);
                }
                mSelectFourTv.setText("警示日期");
                mRightSearch.setVisibility(View.GONE);
                mFirstView.setVisibility(View.GONE);
                mSecondView.setVisibility(View.GONE);
                mSupplierId = mMessageId;
                break;

            // Type 2 shows the school level picker only when mClick is true. The message id
            // becomes the starting schoolLevel filter.
            case 2:
                mFirstView.setVisibility(View.GONE);
                mSecondView.setVisibility(mClick ? View.VISIBLE : View.GONE);
                if (mClick) {
                    mSecondView.setVisibility(View.VISIBLE);
                    mSelectFifth.setVisibility(View.GONE);
                    mSelectSecondTv.setText("学校学制");
                } else {
                    mSecondView.setVisibility(View.GONE);
                    mSelectFifth.setVisibility(View.VISIBLE);
                    mSelectFifthTv.setText("类型");
                }
                mSelectFourTv.setText("警示日期");
                mSchoollLevel = mMessageId;
                mRightSearch.setVisibility(View.VISIBLE);
                break;
        }

        // Search mode hides the area and school pickers, the search button and the select button,
        // keeping only date and type.
        if (mIsSearch) {
            if (mClick) {
                mSelectFifth.setVisibility(View.GONE);
            } else {
                mSelectFifth.setVisibility(View.VISIBLE);
                mSelectFifthTv.setText("类型");
            }
            mFourView.setVisibility(View.VISIBLE);
            mSelectFourTv.setText("警示日期");
            mFirstView.setVisibility(View.GONE);
            mSecondView.setVisibility(View.GONE);
            mRightSearch.setVisibility(View.GONE);
            mRightLl.setVisibility(View.GONE);
        }
        mSelectFifth.setVisibility(mClick ? View.GONE : View.VISIBLE);
        // For industry types above 1 the second picker gets a different label, but its items still
        // come from levelLs.
        if (user != null && user.getIndustryType() > 1) {
            mSelectSecondTv.setText("机构类型");
        }
        mVRecyclerView.addItemDecoration(new MyDeviderDecorationd(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(linearLayoutManager);
        mVRecyclerView.setLoadingListener(this);
        // The adapter is created last, after all the visibility work; initSelectView and the click
        // handlers rely on it being there.
        mWarningListAdapter = new DeliveryWarningSecondAdapter();
        mVRecyclerView.setAdapter(mWarningListAdapter);
    }

    private void initSelectView(boolean click) {
        // True switches the header into selection mode. Filters are hidden, a done button and a
        // select-all button appear, the adapter changes to its selectable layout and the bottom
        // mark-read bar is shown.
        if (click) {
            mIncloudView.setVisibility(View.GONE);
            mRightCompRl.setVisibility(View.VISIBLE);
            mRightLl.setVisibility(View.GONE);
            mRightTv.setText("完成");
            mLeftBack.setVisibility(View.GONE);
            mLeftLl.setVisibility(View.VISIBLE);
            mLeftLl.setOnClickListener(this);
            mLeftTv.setText("全选");
            mWarningListAdapter.changeView(true);
            mBottomRl.setVisibility(View.VISIBLE);
            mRightSearch.setVisibility(View.GONE);
        } else {
            // Leaving selection mode restores the header and resets search visibility by
            // sourceType. Type 4 has no case here, so its search button stays hidden after
            // selection mode has hidden it.
            mCancelSelect.setVisibility(View.GONE);
            mIncloudView.setVisibility(View.VISIBLE);
            mRightCompRl.setVisibility(View.GONE);
            mRightLl.setVisibility(View.VISIBLE);
            mLeftBack.setVisibility(View.VISIBLE);
            mLeftLl.setVisibility(View.GONE);
            mWarningListAdapter.changeView(false);
            mBottomRl.setVisibility(View.GONE);
            switch (sourceType) {
                case 0:
                case 5:
                case 6:
                case 7:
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
        // Both modes end with the bottom button disabled, and only setBottomClick(true) enables it
        // again.
        setBottomClick(false);
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click wired by the view injector, using the view id.
        switch (view.getId()) {
            case R.id.ll_left://全选
                mWarningListAdapter.clickAll(true);
                isSelectAll(true);
                break;
            case R.id.bottom_rl:
                tagRead();//标记已读
                break;
            case R.id.ll_cancel_select:
                mWarningListAdapter.clickAll(false);
                isSelectAll(false);
                break;
            case R.id.ll_left_back:
                finish();
                break;
            case R.id.rl_right_search:
                // Passes the current filters to the search screen. schoolLevel is sent only when
                // it holds a real level. The company id comes from the logged-in user for
                // area-type users and from this screen's intent for everyone else.
                Intent intent = new Intent(mContext, SearchCautionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("warningStat", mWarnType);
                bundle.putString("districtId", mMessageId);
                bundle.putBoolean("isTopToClick", mClick);
                bundle.putString("warnType", mWarnType);
                if (mSchoollLevel!=null&&!mSchoollLevel.equals("")&&!mSchoollLevel.equals("-1")){
                    bundle.putString("schoolLevel", mSchoollLevel);
                }

                if (PermissionUtil.Companion.isTypeArea(sourceType)) {
                    bundle.putLong("orgMerchantId", user.getOrgMerchantId());
                } else {
                    bundle.putLong("orgMerchantId", orgMerchantId);
                }
                bundle.putString("aeroCode", mAeroCode);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.warning_right_ll:
                initSelectView(true);
                break;
            case R.id.warning_right_comp_ll:
                initSelectView(false);
                break;
            // Picker numbers 1 to 5 are the showType values that showPopwindow and its confirm
            // button switch on.
            case R.id.select_first:
                showPopwindow(1);
                break;
            case R.id.select_second:
                showPopwindow(2);
                break;
            case R.id.select_thirdly:
                showPopwindow(3);
                break;
            case R.id.select_four:
                showPopwindow(4);
                break;
            case R.id.select_fifth:
                showPopwindow(5);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setData(Object result, int requestCode) {

    }

    /*
      底部按钮是否可点击
     * */
    public void setBottomClick(boolean isClick) {
        // Changes clickability together with the icon, text colour and background, so the bar's
        // look always matches whether it responds.
        if (isClick) {
            mBottomRl.setClickable(true);
            mBottomIv.setImageResource(R.mipmap.warnread);
            mBottomTv.setTextColor(getResources().getColor(R.color.tag_read_click));
            mBottomRl.setBackgroundResource(R.color.tag_read_click_bg);
        } else {
            mBottomRl.setClickable(false);
            mBottomIv.setImageResource(R.mipmap.warnunread);
            mBottomTv.setTextColor(getResources().getColor(R.color.tag_read_unclick));
            mBottomRl.setBackgroundResource(R.color.tag_read_unclick_bg);
        }
    }

    public void isSelectAll(boolean isAll) {
        // Shows either select all or cancel selection, never both, to match the adapter state set
        // by clickAll just before.
        if (isAll) {
            mLeftLl.setVisibility(View.GONE);
            mCancelSelect.setVisibility(View.VISIBLE);
        } else {
            mLeftLl.setVisibility(View.VISIBLE);
            mCancelSelect.setVisibility(View.GONE);
        }
    }

    private void showPopwindow(final int showType) {
        // Copies the committed indices into the temp fields so the wheel starts from them and
        // edits only a scratch copy.
        tempAreasType = areasType;
        tempSchoolType = schoolType;
        tempCertificateType = certificateType;
        tempTimeLeftType = timeLeftType;
        tempTimeRightType = timeRightType;
        tempType = type;

        final Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        // Bounds are needed because setCompoundDrawables draws each drawable at its own bounds;
        // without them the arrows would have zero size.
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        final Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        //根据页面的资源id，添加此页面布局
        View view = mLayoutInflater.inflate(R.layout.warning_popwindow_loopview, null);
        //实例化一个popwindow窗体
        final PopupWindow window = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //window获取焦点
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A background drawable set together with outside-touchable lets a tap outside close the
        // window, which runs the dismiss listener.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //给window设置背景值
        window.setBackgroundDrawable(dw);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_teach_pre);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        final LoopView pop_loopview = (LoopView) view.findViewById(R.id.pop_loopview);
        // Each case raises its arrow, fills the wheel and starts it at the committed index.
        switch (showType) {
            case 1://地区
                mSelectFirstTv.setCompoundDrawables(null, null, nav_up, null);
                pop_loopview.setItems(mMcApplication.areas);
                pop_loopview.setInitPosition(areasType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempAreasType = index;
                    }
                });
                break;
            case 2://学校学制
                mSelectSecondTv.setCompoundDrawables(null, null, nav_up, null);
                pop_loopview.setItems(levelLs);
                pop_loopview.setInitPosition(schoolType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempSchoolType = index;
                    }
                });
                break;
            case 3://证件类型
                // Case 3 raises no arrow, and its confirm branch commits nothing.
                pop_loopview.setItems(mMcApplication.certificates);
                pop_loopview.setInitPosition(certificateType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempCertificateType = index;
                    }
                });
                break;
            case 4://警示日期
                mSelectFourTv.setCompoundDrawables(null, null, nav_up, null);
                // The date picker uses a second wheel, made visible only here, for the right-hand
                // part of the date.
                final LoopView pop_loopview_right = (LoopView) view.findViewById(R.id.pop_loopview_right);
                pop_loopview_right.setViewPadding(350, 0, 350, 0);
                pop_loopview_right.setItems(mMcApplication.timeRights);
                pop_loopview_right.setTextSize(16);
                pop_loopview_right.setNotLoop();
                pop_loopview_right.setInitPosition(timeRightType);
                pop_loopview_right.setVisibility(View.VISIBLE);
                pop_loopview_right.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempTimeRightType = index;
                    }
                });

                pop_loopview.setItems(mMcApplication.timeLefts);
                pop_loopview.setInitPosition(timeLeftType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempTimeLeftType = index;
                    }
                });
                break;
            case 5://类型

                mSelectFifthTv.setCompoundDrawables(null, null, nav_up, null);
                pop_loopview.setItems(mMcApplication.types);
                pop_loopview.setInitPosition(type);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempType = index;
                    }
                });
                break;
            default:
                break;
        }

        // The shared wheel settings are applied after the case-specific setup.
        pop_loopview.setViewPadding(350, 0, 350, 0);
        pop_loopview.setTextSize(16);
        pop_loopview.setNotLoop();
        window.showAsDropDown(mIncloudView);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the window; the temp indices are overwritten the next time
                // the picker opens.
                window.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (showType) {
                    case 1://地区
                        areasType = tempAreasType;
                        mSelectFirstTv.setText(mMcApplication.areas.get(areasType));
                        // Area index 0 is the all entry and gives no area code. Otherwise the
                        // labels run one ahead of mAreaList, so index 3 reads mAreaList.get(2).
                        if (areasType == 0) {
                            mAeroCode = null;
                        } else {
                            mAeroCode = mMcApplication.mAreaList.get(areasType - 1).getKey() + "";
                        }
                        break;
                    case 2://学校学制
                        schoolType = tempSchoolType;
                        mSelectSecondTv.setText(levelList.get(schoolType).getLabel());
                        // Index 0 is the leading all entry and clears the filter. Index 2, for
                        // example, sends levelList.get(2).getValue() as schoolLevel.
                        if (schoolType == 0) {
                            mSchoollLevel = null;
                        } else {

                            mSchoollLevel = levelList.get(schoolType).getValue() + "";
                        }
                        break;
                    case 3://证件类型
                        break;
                    case 4://警示日期
                        timeLeftType = tempTimeLeftType;
                        timeRightType = tempTimeRightType;
                        // The label joins the two parts with a slash, while the query value puts
                        // them together with nothing between.
                        mSelectFourTv.setText(mMcApplication.timeLefts.get(timeLeftType) + "/" + mMcApplication.timeRights.get(timeRightType));
                        mWarnDate = mMcApplication.timeLefts.get(timeLeftType) + mMcApplication.timeRights.get(timeRightType);
                        break;
                    case 5://类型
                        type = tempType;
                        mSelectFifthTv.setText(mMcApplication.types.get(type));

                        // Index 0 clears the warning type, and indices 1 and 2 send the same
                        // digit. Any higher index keeps the previous mWarnType.
                        switch (type) {
                            case 0:
                                mWarnType = null;
                                break;
                            case 1:
                                mWarnType = "1";
                                break;
                            case 2:
                                mWarnType = "2";
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Every confirmed change restarts at page 1, so onResponse replaces the list.
                mCurrPage = 1;
                loadData();
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every arrow is reset, not only the one this popup raised.
                mSelectFirstTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectSecondTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectThirdlyTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectFourTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectFifthTv.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }

    private LinearLayout linearLayout;


    /**
     * Restarts at page 1 with 10 rows after a one-second delay. refreshComplete is called as soon
     * as the request is posted, before its reply arrives.
     */
    @Override
    public void onRefresh() {
        mCurrPage = 1;
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                mVRecyclerView.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // The next page is worked out from the loaded count at 10 rows per page: 20 rows give page
        // 3, and 0 rows give page 1. A count not divisible by 10, such as 23, means the last page
        // was short, so no request is made and only a no-more-data toast appears.
        int i = mLoadMore.size() % 10;
        int j = mLoadMore.size() / 10;
        mCurrPage = j + (i > 0 ? 2 : 1);
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (i > 0) {
                    ToastCommon.toast(mContext, "没有更多数据");
                } else {
                    loadData();
                }
                // loadMoreComplete runs in both branches, so the footer is reset even when nothing
                // is requested.
                mVRecyclerView.loadMoreComplete();
            }
        }, 1000);
    }
}
