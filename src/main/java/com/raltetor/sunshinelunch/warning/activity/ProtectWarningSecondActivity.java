/*
 * Shows a paged list of warnings for one entry chosen on the previous screen, filtered by a
 * school-level (or institution-type) selector and a warning-date selector, and lets the user mark
 * selected warnings as read. Filter fields are turned into a query string by initData, which posts
 * with request id 1089; onResponse then routes each reply by id and adds pages to mLoadMore for
 * the adapter. Refresh, load-more, popup confirmation, a school pick result and onResume all set
 * mCurrPage and mPageSize first and then call initData. Edit mode, switched by initSelectView,
 * changes the header buttons and the adapter's view. Confirming mark-read posts with id 1061, and
 * success leaves edit mode and reloads page 1.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.raltetor.sunshinelunch.warning.adapter.ProtectWarningSecondAdapter;
import com.raltetor.sunshinelunch.warning.bean.CertificateScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.ProtectSecondInfo;
import com.raltetor.sunshinelunch.warning.bean.TagBean;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ProtectWarningSecondActivity extends BaseActivity implements VRecyclerView.LoadingListener {

    private static final String TAG = "ProtectWarningSecondAct";

    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.top_title)
    TextView mTopTitle;
    @InjectView(R.id.warning_right_tv)
    TextView mWarningRightTv;
    @InjectView(R.id.warning_right_comp_ll)
    RelativeLayout mWarningRightCompLl;
    @InjectView(R.id.warning_right_iv)
    ImageView mWarningRightIv;
    @InjectView(R.id.warning_right_ll)
    RelativeLayout mWarningRightLl;
    @InjectView(R.id.select_first_tv)
    TextView mSelectFirstTv;
    @InjectView(R.id.select_first)
    RelativeLayout mSelectFirst;
    @InjectView(R.id.select_second_tv)
    TextView mSelectSecondTv;
    @InjectView(R.id.select_second)
    RelativeLayout mSelectSecond;
    @InjectView(R.id.select_thirdly_tv)
    TextView mSelectThirdlyTv;
    @InjectView(R.id.select_thirdly)
    RelativeLayout mSelectThirdly;
    @InjectView(R.id.select_four_tv)
    TextView mSelectFourTv;
    @InjectView(R.id.select_four)
    RelativeLayout mSelectFour;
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
    @InjectView(R.id.include_top_select)
    LinearLayout mIncludeTopSelect;
    @InjectView(R.id.ll_left)
    LinearLayout mLlLeft;
    @InjectView(R.id.ll_cancel_select)
    LinearLayout mLlCancelSelect;
    @InjectView(R.id.ll_back)
    LinearLayout mLlBack;
    @InjectView(R.id.rl_right_search)
    RelativeLayout mRlRightSearch;

    // 查询条件：来源ID
    private String mSourceId;
    // 查询条件：来源类型（用户类型）
    private int mSourceType;

    // 警示日期筛选值
    private String mWarnDate;

    /**
     * School filter taken from the result of the school picker. While it is null the schoolId
     * parameter is left out of the query.
     */
    private String mSchoolId;
    /**
     * Set only when the screen is not opened from search. It is sent as paramId and passed on as
     * districtId to the search screen.
     */
    private String mParamId;

    /**
     * Comes from the launching intent. A value of 0 leaves orgMerchantId out of the list query.
     */
    private Long orgMerchantId;
    private LoginBean.DataBean user;


    private ProtectWarningSecondAdapter mProtectWarningSecondAdapter;
    /**
     * Every row loaded so far, across all pages. Its size drives the page arithmetic in onResume
     * and onLoadMore.
     */
    private List<ProtectSecondInfo.DataBean> mLoadMore = new ArrayList<>();

    /**
     * 1-based page number sent as currPage. Each caller sets this before calling initData.
     */
    private int mCurrPage = 1;
    private int mPageSize = 10;
    /**
     * Committed wheel index for the left date column. The temp* fields hold the index picked while
     * a popup is open, and they are copied back only when the user confirms.
     */
    private int timeLeftType;
    private int tempTimeLeftType;
    private int timeRightType;
    private int tempTimeRightType;
    private MCApplication mMcApplication;

    /**
     * Used instead of mParamId when mIsSearch is true, and sent as projId.
     */
    private String projId;
    private boolean mIsSearch;
    /**
     * Committed index into both levelList and levelLs. Index 0 is always the "全部" entry added
     * first, which means no level filter.
     */
    private int schoolType;
    private int tempSchoolType;
    /**
     * Level value sent as schoolLevel. A null value or "-1" leaves the parameter out of the query.
     */
    private String mSchoollLevel;
    // 学校学制选项
    private List<ValueBeen> levelList = new ArrayList<>();

    // 学校学制名称（供滚轮显示）
    private List<String> levelLs = new ArrayList<>();

    private LinearLayout linearLayout;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_scope_list;
    }

    @Override
    protected void setData(Object result, int id) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrPage = 1;
        // For example, with 25 rows loaded the reload asks for page 1 with pageSize 25, so every
        // row comes back in one request. With fewer than 10 rows it still asks for 10.
        mPageSize = mLoadMore.size() >= 10 ? mLoadMore.size() : 10; // 重新加载时至少取回已加载的条数
        initData();

    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before any view field is read, because it assigns them through the view
        // injector.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // 上一级点击后带过来的具体值
        String name = intent.getStringExtra("name");
        mIsSearch = intent.getBooleanExtra("isSearch", false);
        mSchoollLevel = intent.getStringExtra("schoolLevel");

        mTopTitle.setText(name);

        // The user type is read from shared preferences, not from the intent. It picks which
        // selectors initView and initSelectView show.
        mSourceType = (Integer) SPUtil.getSharedProvider("userType", 0);
        mSourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        user = PermissionUtil.Companion.getUser(this);
        orgMerchantId = getIntent().getLongExtra("orgMerchantId", 0L);
        // The same "paramId" extra is stored in projId or mParamId depending on isSearch. initData
        // then sends it under the matching parameter name.
        if (mIsSearch) {
            projId = intent.getStringExtra("paramId");
        } else {
            mParamId = intent.getStringExtra("paramId");
        }

        init();
    }

    /**
     * Order matters here. initView creates the adapter and sets up the list before initData's
     * response can reach mProtectWarningSecondAdapter in onResponse.
     */
    private void init() {
        mMcApplication = MCApplication.getInstance();
        initView();
        initTopData();
        initData();
    }

    private void initTopData() {
        ApiRepository apiRepository = new ApiRepository();
        // On success levelList is cleared and rebuilt with "全部" at index 0 followed by the server
        // items, and levelLs gets the matching labels. This keeps the two lists index-aligned for
        // the level popup.
        apiRepository.getSchoolLevelList(new Function1<ValueBeen[], Unit>() {
            @Override
            public Unit invoke(ValueBeen[] valueBeens) {
                levelList.clear();
                levelList.add(new ValueBeen("全部", -1,
                        null, null, null, null, null, null, null, null, null));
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
                // On failure only the "全部" entry is provided, so the picker still has index 0.
                if (levelList.isEmpty()) {
                    levelList.add(new ValueBeen("全部", -1,
                            null, null, null, null, null, null, null, null, null));
                    levelLs.clear();
                    levelLs.add("全部");
                }
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a result only when both the request code and the result code are 300 and an
        // "item" ValueBeen is present. Its schoolId becomes the school filter and the list
        // reloads.
        if (requestCode == 300 && resultCode == 300) {//学校选择
            if (data != null) {
                ValueBeen grade = (ValueBeen) data.getExtras()
                        .getSerializable("item");
                if (grade != null) {
                    mSchoolId = grade.getSchoolId();
                    initData();
                }
            }
        }
    }

    /**
     * Builds the query from the current filters and paging, then posts it with id 1089 and the
     * stored token in the edutk header. For example, with no date, level "-1", no school and
     * orgMerchantId 0, the query reduces to "?sourceId=…&sourceType=…&currPage=1&pageSize=10"
     * followed by either projId or paramId.
     */
    private void initData() {

        final String jsonParam = "?sourceId=" + mSourceId + "&sourceType=" + mSourceType +
                (mWarnDate == null ? "" : "&searchWarnDate=" + mWarnDate) +
                (mSchoollLevel == null || "-1".equals(mSchoollLevel) ? "" : "&schoolLevel=" + mSchoollLevel) +
                (mSchoolId == null ? "" : "&schoolId=" + mSchoolId) +
                (orgMerchantId == 0 ? "" : "&orgMerchantId=" + orgMerchantId) +
                "&currPage=" + mCurrPage + "&pageSize=" + mPageSize;

        String paramStr = jsonParam;
        if (mIsSearch) {
            paramStr += "&projId=" + projId;
        } else {
            paramStr += "&paramId=" + mParamId;
        }
        Log.d("jsonParam", paramStr);

        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNPROTECTSCREEN_URL + paramStr)
                .id(1089)
                .tag(this)
                .build()
                .execute(callBack);
    }

    /**
     * Takes the selected warning ids and school ids from the adapter and posts them with id 1061.
     * The reply is handled in onResponse.
     */
    private void tagRead() {
        // 标记已读
        String readTags = mProtectWarningSecondAdapter.getReadTags();
        String schoolIds = mProtectWarningSecondAdapter.getSchoolIds();
        VOkHttpUtils.post()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.WARNPROTECTTAGREAD_URL)
                .id(1061)
                .addParams("warningIds", readTags)
                .addParams("schoolIds", schoolIds)
                .addParams("sourceId", mSourceId)
                .tag(this)
                .build().execute(callBack);
        Log.d(TAG, "tagRead: " + readTags);
    }

    @Override
    protected void onResponse(String response, int id) {
        Log.d(TAG, "onResponse: " + response);
        // The id set on each request picks the branch. 1089 is the list page, 1061 is the
        // mark-read reply and 1088 is a school-level screen reply.
        switch (id) {
            case 1089:
                // 第一页时清空已加载的数据
                if (mCurrPage == 1) {
                    mLoadMore.clear();
                }

                ProtectSecondInfo protectScreen = RestServiceJson.getProtectScreen(response);
                if (protectScreen == null || protectScreen.getData() == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }
                // Later pages add onto mLoadMore, and an empty page only shows a toast. The
                // adapter gets the whole accumulated list with false, and only a first page passes
                // true.
                if (mCurrPage != 1) {
                    if (protectScreen.getData().size() == 0) {
                        ToastCommon.toast(mContext, "没有更多数据");
                    } else {
                        mLoadMore.addAll(protectScreen.getData());
                        ToastCommon.toastSuccess(mContext, "成功加载" + protectScreen.getData().size() + "条数据");
                    }
                    mProtectWarningSecondAdapter.setDate(mLoadMore, false);
                } else {
                    mLoadMore.addAll(protectScreen.getData());
                    // An empty first page shows the no-data panel, hides the list and returns
                    // without updating the adapter.
                    if (mLoadMore.size() == 0) {
                        mNoDataRl.setVisibility(View.VISIBLE);
                        mVRecyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        mNoDataRl.setVisibility(View.GONE);
                        mVRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mProtectWarningSecondAdapter.setDate(mLoadMore, true);
                }


                break;
            case 1061:

                TagBean tagBean = RestServiceJson.getTagBean(response);
                if (tagBean == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }
                // A status of 200 means success. The screen then leaves edit mode and reloads from
                // page 1 so read states refresh, and any other status only shows a toast.
                if (tagBean.getStatus() == 200) {
                    mCurrPage = 1;
                    initSelectView(false);
                    initData();
                } else {
                    ToastCommon.toast(mContext, "标记已读失败");
                }
                break;
            case 1088:
                // 获取学校等级
                CertificateScreenInfo certificateScreen = RestServiceJson.getCertificateScreen(response);
                if (certificateScreen == null || certificateScreen.getData() == null) {
                    return;
                }
                certificateScreen.getData().getLevelList();
                break;
        }
    }

    private void initView() {
        mWarningRightLl.setVisibility(View.VISIBLE);
        // Source types 0 and 4 to 7 keep the level selector and show the search button. Type 2
        // hides the selector but keeps search, and types 1, 3 and 8 hide both. Any other value
        // keeps the layout's defaults.
        switch (mSourceType) {
            case 0:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecondTv.setText("学校学制");
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.VISIBLE);
                break;
            case 1:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecond.setVisibility(View.GONE);
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.GONE);
                break;
            case 2:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecond.setVisibility(View.GONE);
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.VISIBLE);
                break;
            case 3:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecond.setVisibility(View.GONE);
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.GONE);
                break;
            case 4:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecondTv.setText("学校学制");
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.VISIBLE);
                break;
            case 5:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecondTv.setText("学校学制");
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.VISIBLE);
                break;
            case 6:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecondTv.setText("学校学制");
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.VISIBLE);
                break;
            case 7:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecondTv.setText("学校学制");
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.VISIBLE);
                break;
            case 8:
                mSelectFirst.setVisibility(View.GONE);
                mSelectSecond.setVisibility(View.GONE);
                mSelectThirdly.setVisibility(View.GONE);
                mSelectFourTv.setText("警示日期");

                mRlRightSearch.setVisibility(View.GONE);
                break;
        }


        // Opening from search overrides the switch above: only the date selector stays visible,
        // and both search and the edit-mode button are hidden.
        if (mIsSearch) {
            mSelectFirst.setVisibility(View.GONE);
            mSelectSecond.setVisibility(View.GONE);
            mSelectThirdly.setVisibility(View.GONE);
            mSelectFour.setVisibility(View.VISIBLE);
            mSelectFourTv.setText("警示日期");

            mRlRightSearch.setVisibility(View.GONE);
            mWarningRightLl.setVisibility(View.GONE);
        }

        // Runs after the switch, so for industry types above 1 it replaces the "学校学制" label. The
        // selector still uses the same level list.
        if (user != null && user.getIndustryType() > 1) {
            mSelectSecondTv.setText("机构类型");
        }


        mVRecyclerView.addItemDecoration(new MyDeviderDecorationd(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        mVRecyclerView.setLoadingListener(this);

        mProtectWarningSecondAdapter = new ProtectWarningSecondAdapter();
        mVRecyclerView.setAdapter(mProtectWarningSecondAdapter);

    }


    /**
     * Single handler for the nine views wired in the view injector, told apart by view id.
     * warning_right_ll enters edit mode, and warning_right_comp_ll leaves it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.warning_right_comp_ll:
                initSelectView(false);
                break;
            case R.id.warning_right_ll:
                initSelectView(true);
                break;
            case R.id.select_second:
                showPopwindow(2);
                break;
            case R.id.select_four:
                showPopwindow(4);
                break;
            case R.id.bottom_rl:
                tagRead();
                break;
            case R.id.ll_left: // 编辑状态下 点击全选按钮
                mProtectWarningSecondAdapter.clickAll(true);
                isSelectAll(true);
                break;
            case R.id.ll_cancel_select: // 编辑状态下 点击取消全选按钮
                mProtectWarningSecondAdapter.clickAll(false);
                isSelectAll(false);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_right_search:
                Intent intent = new Intent(this, SearchCautionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("districtId", mParamId);
                bundle.putString("schoolLevel", mSchoollLevel);
                // Area-type sources send the logged-in user's orgMerchantId. All others pass on
                // the id received from the intent.
                if (PermissionUtil.Companion.isTypeArea(mSourceType)) {
                    bundle.putLong("orgMerchantId", user.getOrgMerchantId());
                } else {
                    bundle.putLong("orgMerchantId", orgMerchantId);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * true enters edit mode: the filter bar, back button and search are hidden, select-all and the
     * mark-read bar are shown, and the adapter is switched with changeView(true). false restores
     * the normal header. It sets search visibility by source type the same way initView does,
     * without the isSearch override.
     */
    private void initSelectView(boolean isSelectAll) {
        if (isSelectAll) { // 进入编辑 状态
            mIncludeTopSelect.setVisibility(View.GONE);
            mWarningRightCompLl.setVisibility(View.VISIBLE);
            mWarningRightLl.setVisibility(View.GONE);
            mWarningRightTv.setText("完成");
            mLlBack.setVisibility(View.GONE);
            mLlLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText("全选");
            mProtectWarningSecondAdapter.changeView(true);
            mBottomRl.setVisibility(View.VISIBLE);
            mRlRightSearch.setVisibility(View.GONE);
        } else { // 退出编辑 状态
            mRlRightSearch.setVisibility(View.GONE);
            mIncludeTopSelect.setVisibility(View.VISIBLE);
            mWarningRightCompLl.setVisibility(View.GONE);
            mWarningRightLl.setVisibility(View.VISIBLE);
            mLlBack.setVisibility(View.VISIBLE);
            mLlLeft.setVisibility(View.GONE);
            mLlCancelSelect.setVisibility(View.GONE);
            mProtectWarningSecondAdapter.changeView(false);
            mBottomRl.setVisibility(View.GONE);
            switch (mSourceType) {
                case 0:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mRlRightSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mRlRightSearch.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    mRlRightSearch.setVisibility(View.GONE);
                    break;
            }

        }
        // Both branches leave the mark-read bar greyed and not clickable. This class only ever
        // passes false; setBottomClick is public, so re-enabling the bar is left to its other
        // callers.
        setBottomClick(false);
    }


    /**
     * Opens a wheel popup under the filter bar: 2 is the level list, and 4 is the two-column date
     * picker. Current indices are copied into the temp fields so that scrolling changes nothing
     * until the user confirms. Cancel or an outside touch just dismisses the popup.
     */
    private void showPopwindow(final int showType) {
        tempSchoolType = schoolType;
        tempTimeLeftType = timeLeftType;
        tempTimeRightType = timeRightType;
        final Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        final Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // 申明布局.
        View selectView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.warning_popwindow_loopview, null);

        final MyPopupWindow window = new MyPopupWindow(selectView,
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setFocusable(true); // 弹窗获得焦点
        window.setOutsideTouchable(true);
        // 允许在外点击消失
        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);

        linearLayout = (LinearLayout) selectView
                .findViewById(R.id.ll_teach_pre);
        TextView cancleText = (TextView) selectView.findViewById(R.id.cancle);
        TextView sureText = (TextView) selectView.findViewById(R.id.sure);
        final LoopView pop_loopview = (LoopView) selectView.findViewById(R.id.pop_loopview);

        switch (showType) {

            case 2:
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
            case 4:
                mSelectFourTv.setCompoundDrawables(null, null, nav_up, null);
                // Only the date popup uses the right-hand wheel, which is made visible here. Its
                // items come from the shared application lists, the same ones used when the choice
                // is confirmed.
                final LoopView pop_loopview_right = (LoopView) selectView.findViewById(R.id.pop_loopview_right);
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

                // 设置左侧滚轮参数
                pop_loopview.setItems(mMcApplication.timeLefts);
                pop_loopview.setInitPosition(timeLeftType);
                pop_loopview.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tempTimeLeftType = index;
                    }
                });
                break;

        }
        // These settings run after the switch so they apply to the left wheel for both popup
        // types.
        pop_loopview.setViewPadding(350, 0, 350, 0);
        pop_loopview.setTextSize(16);
        pop_loopview.setNotLoop();


        // 显示在筛选栏下方
        window.showAsDropDown(mIncludeTopSelect);

        // 监听事件（取消）
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // 监听事件（确认）
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (showType) {
                    case 2:
                        // Because levelList and levelLs share indices, the wheel index maps
                        // straight to a ValueBeen. Index 0 clears the level filter, and any other
                        // index sends that entry's value as a string.
                        schoolType = tempSchoolType;
                        mSelectSecondTv.setText(levelList.get(schoolType).getLabel());
                        if (schoolType == 0) {
                            mSchoollLevel = null;
                        } else {
                            mSchoollLevel = levelList.get(schoolType).getValue() + "";
                        }

                        break;
                    case 4:
                        timeLeftType = tempTimeLeftType;
                        timeRightType = tempTimeRightType;
                        mSelectFourTv.setText(mMcApplication.timeLefts.get(timeLeftType) + "/" + mMcApplication.timeRights.get(timeRightType));
                        mSelectFourTv.setCompoundDrawables(null, null, nav_up, null);
                        // The date filter joins the chosen left and right labels with "-", while
                        // the selector shows them joined with "/".
                        mWarnDate = mMcApplication.timeLefts.get(timeLeftType) + "-" + mMcApplication.timeRights.get(timeRightType);
                        break;
                }
                // A confirmed filter always restarts from page 1 before reloading. The popup is
                // dismissed after the request is sent.
                mCurrPage = 1;
                initData();
                window.dismiss();
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets all four selector arrows to point down, whichever popup was open, since
                // confirm and cancel both end here.
                mSelectFirstTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectSecondTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectThirdlyTv.setCompoundDrawables(null, null, nav_down, null);
                mSelectFourTv.setCompoundDrawables(null, null, nav_down, null);
            }
        });
    }

    /**
     * Toggles which header button is visible in edit mode: after select-all only cancel shows, and
     * after cancel only select-all shows.
     */
    public void isSelectAll(boolean isAll) {
        if (isAll) {
            mLlLeft.setVisibility(View.GONE);
            mLlCancelSelect.setVisibility(View.VISIBLE);
        } else {
            mLlCancelSelect.setVisibility(View.GONE);
            mLlLeft.setVisibility(View.VISIBLE);
        }
    }

    public void setBottomClick(boolean clickAble) {
        if (clickAble) {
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

    @Override
    public void onRefresh() {

        // Resets to page 1 with 10 rows. After a 1000 ms delay it sends the request and calls
        // refreshComplete right away, without waiting for the response.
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
        // A partial last page (the remainder is not 0) means the server has no more rows, so only
        // a toast is shown. For example, 20 rows gives page 3 of size 10 and a request, while 25
        // rows gives page 4 but no request.
        final int remainder = mLoadMore.size() % 10;
        int currpage = mLoadMore.size() / 10;
        mCurrPage = remainder > 0 ? currpage + 2 : currpage + 1;
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (remainder > 0) {
                    ToastCommon.toast(mContext, "没有更多数据");
                } else {
                    initData();
                }
                mVRecyclerView.loadMoreComplete();
            }
        }, 1000);
    }

}
