/*
 * Shows a paged list of warning check records for the paramId passed in the Intent and lets the
 * user mark selected records as read. initData builds a query from the filter state and posts it
 * with request id 1467. tagRead posts the adapter's selection with id 1469, and onResponse
 * switches on that id to fill mLoadMore, the adapter or the empty view. mLoadMore, mCurrPage and
 * mPageSize are shared by onResume, onRefresh, onLoadMore and the popup's confirm button. Each of
 * these sets the page fields before calling initData. initSelectView toggles between browse mode,
 * with the filter bar, and selection mode, with select-all and the bottom mark-read bar.
 */
package com.raltetor.sunshinelunch.warning.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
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
import butterknife.OnClick;

import com.raltetor.common.https.exception.ApiException;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.been.ValueBeen;
import com.raltetor.sunshinelunch.http.ApiRepository;
import com.raltetor.sunshinelunch.utils.MyDeviderDecorationd;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.adapter.CheckWarningSecondAdapter;
import com.raltetor.sunshinelunch.warning.bean.CertificateScreenInfo;
import com.raltetor.sunshinelunch.warning.bean.CheckSecondInfo;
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

/**
 * Implements VRecyclerView.LoadingListener so the list's pull-to-refresh and scroll-to-end
 * gestures arrive in onRefresh and onLoadMore.
 */
public class CheckWarningSecondActivity extends BaseActivity implements VRecyclerView.LoadingListener {

    private static final String TAG = "ProtectWarningSecondAct";
    /**
     * These fields are filled by ButterKnife.inject in onInitFindView and stay null until then.
     */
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
    /**
     * The filter tab bar; it is hidden in selection mode and serves as the drop-down anchor for
     * the picker popup.
     */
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


    /**
     * Holds every row loaded so far across pages, in server order. It is cleared only when a
     * page-1 response arrives and is handed whole to the adapter after each successful load.
     */
    private List<CheckSecondInfo.DataBean> mLoadMore = new ArrayList<>();
    /**
     * 1-based page number sent with the next request; the value 1 makes the response replace the
     * list instead of appending to it.
     */
    private int mCurrPage = 1;
    /**
     * Rows per request. It is normally 10, but onResume enlarges it so that a single request
     * reloads everything already shown.
     */
    private int mPageSize = 10;
    private CheckWarningSecondAdapter mCheckWarningSecondAdapter;
    private String mParamId;
    private LinearLayout linearLayout;
    /**
     * timeLeftType and timeRightType are the confirmed indices into mMcApplication.timeLefts and
     * timeRights. The temp fields hold the wheel positions while the popup is open and are copied
     * back only on confirm.
     */
    private int timeLeftType;
    private int timeRightType;
    private int tempTimeLeftType;
    private int tempTimeRightType;
    /**
     * null means no date filter, and the parameter is then left out of the query. It is set only
     * when the date popup is confirmed, in the form left-right.
     */
    private String mWarnDate;
    /**
     * Read from the "userType" preference and sent as sourceType; initSelectView also uses it to
     * decide whether the search button is shown.
     */
    private int mSourceType;
    private String mSourceId;
    /**
     * Initial position of the level wheel; while the popup is open, tempSchoolType receives the
     * index of the wheel's current item.
     */
    private int schoolType;
    /**
     * 0 means no merchant filter: it is the Intent default, and initData then leaves orgMerchantId
     * out of the query.
     */
    private Long orgMerchantId = 0L;
    private int tempSchoolType;
    /**
     * levelList and levelLs are filled together in initTopData. levelLs holds the labels shown on
     * the level wheel, with "全部" carrying value -1 added ahead of the server entries.
     */
    private List<ValueBeen> levelList = new ArrayList<>();
    private List<String> levelLs = new ArrayList<>();
    private MCApplication mMcApplication;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_scope_list;
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mCurrPage = 1;
        // Reloads every row already on screen in one request. For example, with 23 rows loaded,
        // the request is page 1 with size 23. With 4 rows loaded, it stays at 10.
        mPageSize = (mLoadMore.size() >= 10) ? mLoadMore.size() : 10;
        initData();
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Must run before anything else here, since init and the title below read the injected
        // fields.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        mParamId = intent.getStringExtra("paramId");//预警维度Id
        // The default of 0 when the extra is absent matches the no-filter value checked in
        // initData.
        orgMerchantId = intent.getLongExtra("orgMerchantId",0);//供应商商家id
        String name = intent.getStringExtra("name");
        mTopTitle.setText(name);
        // SPUtil returns an Object, so the stored value must be an Integer for this cast to
        // succeed.
        mSourceType = (int) SPUtil.getSharedProvider("userType",0);
        mSourceId = SPUtil.getSharedProvider("sourceId","").toString();
        init();
    }

    private void init() {
        // initView runs before the requests below because the response handling and initSelectView
        // both use the adapter it creates.
        mMcApplication = MCApplication.getInstance();
        initView();
        initTopData();
    }

    private void initTopData() {
        // Asynchronous; the first callback runs with the server's levels, the second on failure,
        // and both return null because the Unit result is not used.
        new ApiRepository().getSchoolLevelList(new Function1<ValueBeen[], Unit>() {
            @Override
            public Unit invoke(ValueBeen[] valueBeens) {
                levelList.clear();
                // The "全部" entry with value -1 is put first, so wheel index 0 always means all
                // levels and index i maps to levelList.get(i).
                levelList.add(new ValueBeen("全部", -1,null,null,null,null,null,null,null,null,null));
                levelLs.add("全部");
                for (ValueBeen v : valueBeens) {
                    levelList.add(v);
                    levelLs.add(v.getLabel());
                }
                return null;
            }
        }, new Function1<ApiException, Unit>() {
            @Override
            public Unit invoke(ApiException e) {
                return null;
            }
        });
    }

    private void initData() {
        // With sourceId S, sourceType 2, paramId P, no date and orgMerchantId 0 on page 1, the
        // query is ?sourceId=S&sourceType=2&paramId=P&currPage=1&pageSize=10. The optional
        // parameters are inserted only when set.
        String str = "?sourceId=" + mSourceId +
                "&sourceType=" + mSourceType +
                "&paramId=" + mParamId +
                (mWarnDate == null?"":"&searchWarnDate=" + mWarnDate)+
                (orgMerchantId == 0?"":"&orgMerchantId="+orgMerchantId)+
                "&currPage=" + mCurrPage +
                "&pageSize=" + mPageSize;
        // No request is sent once the activity is finishing, so nothing is fetched for a screen
        // that is going away.
        if (!CheckWarningSecondActivity.this.isFinishing()) {
            // The token preference is sent in the edutk header. Id 1467 is the value onResponse
            // switches on to recognise the list reply.
            VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                    .url(MCApi.WARNCHECKLIST_URL + str)
                    .id(1467)
                    .tag(CheckWarningSecondActivity.this)
                    .build()
                    .execute(callBack);
        }
    }

    /**
     * Sends the adapter's selected warning ids and their school ids as form parameters. A reply
     * with status 200 under id 1469 leads back to browse mode and a reload of page 1.
     */
    private void tagRead() {
        String tags = mCheckWarningSecondAdapter.getReadTags();
        String schoolIds = mCheckWarningSecondAdapter.getSchoolIds();
        VOkHttpUtils.post().addHeader("edutk",SPUtil.getSharedProvider("token","").toString())
                .url(MCApi.WARNCHECKTAGREAD_URL)
                .id(1469)
                .addParams("warningIds",tags)
                .addParams("sourceId",mSourceId)
                .addParams("schoolIds",schoolIds)
                .tag(this)
                .build()
                .execute(callBack);
    }
    @Override
    protected void setData(Object result, int id) {

    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 1467:
                // Clearing happens before parsing, so a page-1 reply replaces the list rather than
                // appending to it.
                if (mCurrPage == 1) {
                    mLoadMore.clear();
                }
                CheckSecondInfo list = RestServiceJson.getCheckScreen(response);
                // On an unparseable reply or missing data, a toast is shown and neither the list
                // nor the views change.
                if (list == null || list.getData() == null) {
                    ToastCommon.toast(mContext, getResources().getString(R.string.get_data_exstion));
                    return;
                }
                //加载项
                if (mCurrPage != 1) {
                    // Loading a later page: an empty page only shows "没有更多数据", but the adapter is
                    // refreshed in both branches, with false as its second argument.
                    if (list.getData().size() == 0) {
                        ToastCommon.toast(mContext, "没有更多数据");
                    } else {
                        mLoadMore.addAll(list.getData());
                        ToastCommon.toastSuccess(mContext, "成功加载" + list.getData().size() + "条数据");
                    }
                    mCheckWarningSecondAdapter.setDate(mLoadMore,false);
                } else {
                    mLoadMore.addAll(list.getData());
                    // An empty first page swaps the list for the no-data view and returns before
                    // the adapter is updated.
                    if (mLoadMore.size() == 0) {
                        mNoDataRl.setVisibility(View.VISIBLE);
                        mVRecyclerView.setVisibility(View.GONE);
                        return;
                    }

                    mNoDataRl.setVisibility(View.GONE);
                    mVRecyclerView.setVisibility(View.VISIBLE);
                    mCheckWarningSecondAdapter.setDate(mLoadMore,true);
                }
                break;
            case 1088:
                CertificateScreenInfo home = RestServiceJson.getCertificateScreen(response);
                if (home == null || home.getData() == null) {
                    break;
                }
                home.getData().getLevelList();
                break;
            case 1469:
                TagBean tagBean = RestServiceJson.getTagBean(response);
                if (tagBean == null) {
                    ToastCommon.toast(mContext,getResources().getString(R.string.get_data_exstion));
                    return;
                }
                // On success, the screen returns to browse mode and reloads from page 1 so that
                // the read flags come from the server again.
                if (tagBean.getStatus() == 200) {
                    mCurrPage = 1;
                    initSelectView(false);
                    initData();
                } else {
                    ToastCommon.toast(mContext,"标记已读失败");
                }
                break;
            default:break;
        }
    }

    private void initView() {
        // Of the four filter tabs, only the fourth, the warning date, stays visible. The level tab
        // mSelectSecond is hidden here, although the picker code for it remains.
        mWarningRightLl.setVisibility(View.VISIBLE);
        mSelectFirst.setVisibility(View.GONE);
        mSelectSecond.setVisibility(View.GONE);
        mSelectThirdly.setVisibility(View.GONE);
        mSelectFourTv.setText("警示日期");
        mRlRightSearch.setVisibility(View.GONE);

        mVRecyclerView.addItemDecoration(new MyDeviderDecorationd(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        mVRecyclerView.setLoadingListener(this);
        mCheckWarningSecondAdapter = new CheckWarningSecondAdapter();
        mVRecyclerView.setAdapter(mCheckWarningSecondAdapter);
    }


    /**
     * One handler serves every clickable view; it is bound both by this annotation and by the
     * listeners set in the view injector.
     */
    @OnClick({R.id.warning_right_comp_ll, R.id.warning_right_ll, R.id.select_second, R.id.select_four, R.id.bottom_rl,R.id.ll_cancel_select,R.id.ll_left,R.id.ll_back,R.id.rl_right_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.warning_right_comp_ll:
                initSelectView(false);
                break;
            // warning_right_ll enters selection mode, and warning_right_comp_ll (labelled "完成"
            // there) leaves it.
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
            case R.id.ll_left:
                // 全选
                mCheckWarningSecondAdapter.clickAll(true);
                isSelectAll(true);
                break;
            case R.id.ll_cancel_select:
                mCheckWarningSecondAdapter.clickAll(false);
                isSelectAll(false);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * true switches to selection mode: the filter bar and back button are hidden, and "全选" and the
     * bottom mark-read bar are shown. false restores browse mode. Both paths end with the
     * mark-read bar disabled.
     */
    private void initSelectView(boolean isSelect) {
        if (isSelect) {
            mIncludeTopSelect.setVisibility(View.GONE);
            mWarningRightCompLl.setVisibility(View.VISIBLE);
            mWarningRightLl.setVisibility(View.GONE);
            mWarningRightTv.setText("完成");
            mLlBack.setVisibility(View.GONE);
            mLlLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText("全选");
            mCheckWarningSecondAdapter.changeView(true);
            mBottomRl.setVisibility(View.VISIBLE);
            mRlRightSearch.setVisibility(View.GONE);
        } else {
            mRlRightSearch.setVisibility(View.GONE);
            mIncludeTopSelect.setVisibility(View.VISIBLE);
            mWarningRightCompLl.setVisibility(View.GONE);
            mWarningRightLl.setVisibility(View.VISIBLE);
            mLlBack.setVisibility(View.VISIBLE);
            mLlLeft.setVisibility(View.GONE);
            mLlCancelSelect.setVisibility(View.GONE);
            mCheckWarningSecondAdapter.changeView(false);
            mBottomRl.setVisibility(View.GONE);
            // The search button is shown for source types 0, 2, 5, 6 and 7 and hidden for 1, 3 and
            // 8. Any other value leaves it GONE, because it was hidden just above.
            switch (mSourceType){
                case 0:
                case 5:
                case 6:
                case 7:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
                case 1:
                case 3:
                case 8:
                    mRlRightSearch.setVisibility(View.GONE);
                    break;
                case 2:
                    mRlRightSearch.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The mark-read bar starts disabled after every mode switch; setBottomClick is public so
        // it can be enabled from outside this class.
        setBottomClick(false);
    }

    private void showPopwindow(final int showType) {
        // The confirmed indices are copied into the temps, so cancelling the popup leaves the
        // filter unchanged.
        tempSchoolType = schoolType;
        tempTimeLeftType = timeLeftType;
        tempTimeRightType = timeRightType;
        final Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        final Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        //添加一个自定义的布局控件
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.warning_popwindow_loopview, null);
        final MyPopupWindow window = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A fully transparent background drawable lets an outside touch dismiss the popup on older
        // Android versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        linearLayout = view.findViewById(R.id.ll_teach_pre);
        TextView cancleText = view.findViewById(R.id.cancle);
        TextView sureText = view.findViewById(R.id.sure);
        LoopView pop_loopview = view.findViewById(R.id.pop_loopview);
        // showType 2 fills one wheel with levelLs. showType 4 shows a second wheel, with the left
        // and right wheels taking mMcApplication.timeLefts and timeRights.
        switch (showType){
            case 2://学校等级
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
                LoopView pop_loopview_right = view.findViewById(R.id.pop_loopview_right);
                pop_loopview_right.setViewPadding(350,0,350,0);
                pop_loopview_right.setItems(mMcApplication.timeRights);
                pop_loopview_right.setTextSize(16f);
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
        }
        // Applied to the main wheel in both cases, after its items are set.
        pop_loopview.setViewPadding(350,0,350,0);
        pop_loopview.setTextSize(16f);
        pop_loopview.setNotLoop();
        window.showAsDropDown(mIncludeTopSelect);
        //监听取消和确定按钮的单击事件
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, confirmed indices picking "A" and "B" label the tab "A/B" and set
                // mWarnDate to "A-B". Either type then reloads from page 1.
                if (showType == 4) {
                    timeLeftType = tempTimeLeftType;
                    timeRightType = tempTimeRightType;
                    mSelectFourTv.setText(mMcApplication.timeLefts.get(timeLeftType) + "/" + mMcApplication.timeRights.get(timeRightType));
                    mSelectFourTv.setCompoundDrawables(null, null, nav_up, null);
                    mWarnDate = mMcApplication.timeLefts.get(timeLeftType)+"-"+mMcApplication.timeRights.get(timeRightType);
                }
                mCurrPage = 1;
                initData();
                window.dismiss();
            }
        });
        // Each dismissal, including the one after confirming, resets the arrows on all four tabs
        // to point down.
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

    /**
     * Shows exactly one of the "全选" and cancel buttons, matching the selection state just applied
     * to the adapter.
     */
    public void isSelectAll(boolean isSelectAll) {
        if (isSelectAll) {
            mLlLeft.setVisibility(View.GONE);
            mLlCancelSelect.setVisibility(View.VISIBLE);
        } else {
            mLlCancelSelect.setVisibility(View.GONE);
            mLlLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * true enables the mark-read bar and switches it to the active icon, colour and background.
     * false makes it unclickable and greys it out.
     */
    public void setBottomClick(boolean click) {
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

    @Override
    public void onRefresh() {
        mCurrPage = 1;
        mPageSize = 10;
        // After a one-second delay the request is posted. refreshComplete is called right away,
        // before the response arrives.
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
        // With 25 rows, i = 5 and j = 2, so the page would be 4, but no request is sent because a
        // partial last page means there is nothing more. With 20 rows, i = 0 and j = 2, so page 3
        // of size 10 is requested, rows 21 to 30.
        final int i = mLoadMore.size()%10;
        int j = mLoadMore.size()/10;
        mCurrPage = (i>0?2:1)+j;
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(i>0){//不是10的倍数，都属于最后一页了，没有更多的数据了
                    ToastCommon.toast(mContext,"没有更多数据");
                }else{
                    initData();
                }
                // The loading footer is stopped in both branches, whether or not a request was
                // sent.
                mVRecyclerView.loadMoreComplete();
            }
        }, 1000);

    }
}
