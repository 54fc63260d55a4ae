/*
 * Shows a paged list of unacceptance records for one organisation in a VRecyclerView. It loads the
 * list by posting a JSON query with org id, page number, page size and apply status. Replies come
 * back through onResponse, keyed by request id: 2011 is the list, and 2014 is the shared type and
 * reason lists kept on MCApplication. The header area is chosen in onInitData from sourceType.
 * School users get a type picker, and others get a search bar and optional approve tabs. pageNum,
 * pageSize and applyStatus are shared by every loader. Each filter change resets pageNum to 1 and
 * reloads.
 */
package com.raltetor.sunshinelunch.nocheck.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.panosdk.plugin.indoor.util.ScreenUtils;
import com.google.gson.Gson;
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.nocheck.adapter.NocheckAdapter;
import com.raltetor.sunshinelunch.nocheck.bean.NocheckBean;
import com.raltetor.sunshinelunch.nocheck.bean.UnCheckEnumBean;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class NocheckListActivity extends BaseActivity implements VRecyclerView.LoadingListener {

    /**
     * These view fields are assigned and cleared by NocheckListActivity$$ViewInjector. They cannot
     * be private because that class writes them directly.
     */
    LinearLayout mBaseLine;
    VRecyclerView mVRecyclerView;
    RelativeLayout mTargetLL;
    TextView mTopTitle;
    RelativeLayout mSearchLL;
    TextView mTitleList;
    RelativeLayout mExamineLL;
    LinearLayout mAreaTypeLL;
    TextView mUnApprove;
    TextView mApprove;
    View mLine1;
    View mLine2;

    /**
     * cateType is an index into MCApplication's mUnCheckTypeList. tempCateType follows the picker
     * wheel and is copied into cateType only when the user confirms.
     */
    private int cateType; //选择类型
    private int tempCateType; //临时类型
    /**
     * Collects rows across pages. A page-1 reply replaces the contents, and later pages are
     * appended. onLoadMore derives the next page from this list's size.
     */
    private List<NocheckBean.ResultsBean> mResults = new ArrayList<>();
    private NocheckAdapter mCheckAdapter;


    private String schoolName, schoolId; //当前选中的学校名字
    /**
     * Overwritten in onInitData from the intent extra. That extra defaults to 0, not -1, when it
     * is absent.
     */
    private int sourceType = -1;
    private int showAreaType = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Sent as the query's apply status. The picker sets it to index minus one, and the tabs set it
     * to 0 or 4.
     */
    private int applyStatus = -1;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_list_nocheck;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
    }

    @Override
    protected void onInitData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        mVRecyclerView.setLoadingListener(this);
        // With pull refresh turned off, only load-more gestures are expected from the list.
        mVRecyclerView.setPullRefreshEnabled(false);
        
        mCheckAdapter = new NocheckAdapter();
        mVRecyclerView.setAdapter(mCheckAdapter);

        // schoolId becomes the query's orgUUID. If the extra is missing it is null, and Gson
        // leaves null fields out of the JSON by default.
        schoolId = getIntent().getStringExtra("schoolId");
        schoolName = getIntent().getStringExtra("schoolName");
        sourceType = getIntent().getIntExtra("sourceType", 0);
        showAreaType = getIntent().getIntExtra("showAreaType", 1);

        // The school branch shows the title bar and the examine picker, starts with applyStatus
        // -1, and uses adapter type 1. The other branch shows the search bar, uses adapter type 2,
        // and shows the tabs only when showAreaType is 1.
        if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
            // 学校
            mSearchLL.setVisibility(View.GONE);
            mTargetLL.setVisibility(View.VISIBLE);
            mExamineLL.setVisibility(View.VISIBLE);
            mAreaTypeLL.setVisibility(View.GONE);
            mTopTitle.setText("未验收说明");

            applyStatus = -1;
            mCheckAdapter.setType(1);
        } else {
            // 非学校
            mSearchLL.setVisibility(View.VISIBLE);
            mTargetLL.setVisibility(View.GONE);
            mExamineLL.setVisibility(View.GONE);
            mAreaTypeLL.setVisibility(showAreaType == 1 ? View.VISIBLE : View.GONE);

            mTitleList.setText(showAreaType == 1 ? "搜索学校名称" : schoolName);

            // When the tabs are shown, this starts on status 0, which is the same value the
            // un-approve tab sets.
            applyStatus = showAreaType == 1 ? 0 : -1;
            mCheckAdapter.setType(2);
        }

    }

    @Override
    protected void setData(Object result, int id) {

    }

    /**
     * The request is asynchronous. Its result reaches onResponse with id 2011 through the shared
     * callBack. The token header comes from shared preferences and falls back to an empty string.
     */
    public void loadData(){
        NocheckBean.QueryBean checkBean = new NocheckBean.QueryBean();
        checkBean.setOrgUUID(schoolId);
        checkBean.setPageNum(pageNum);
        checkBean.setPageSize(pageSize);

        checkBean.setApplyStatus(applyStatus);

        Gson gson = new Gson();
        String au = gson.toJson(checkBean);
        VOkHttpUtils.postString()
                .addHeader("edutk", SPUtil.getSharedProvider("token", "").toString())
                .url(MCApi.GET_UNACCEPTANCE_LIST_URL)
                .id(2011)
                .tag(this)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(au)
                .build()
                .execute(callBack);
        // The constants request is repeated on every load until a 2014 reply fills the shared
        // list. After that, the picker and adapter reuse the list without fetching it again.
        if (MCApplication.getInstance().mUnCheckTypeList.size() == 0) {
            VOkHttpUtils.get()
                    .addHeader("edutk", SPUtil.getSharedProvider("token","").toString())
                    .url(MCApi.GET_ALL_CONSTANT_URL)
                    .id(2014)
                    .tag(this)
                    .build()
                    .execute(callBack);
        }
    }
    private LinearLayout linearLayout;

    /**
     * Opens a bottom wheel picker for the approval type. Confirming applies the choice and reloads
     * page 1; cancelling or dismissing leaves the filter unchanged.
     */
    private void showPopwindow() {

        Drawable drawableDown = getResources().getDrawable(R.mipmap.select_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        Drawable drawableUp = getResources().getDrawable(R.mipmap.select_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());


        View popView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.warning_popwindow_loopview_bottom, null);
        final MyPopupWindow window = new MyPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        // Gives the window a fully transparent background (color 0). Together with
        // setOutsideTouchable, a background drawable is what lets outside touches dismiss a
        // PopupWindow on older platform versions.
        ColorDrawable dw =new ColorDrawable(0);
        window.setBackgroundDrawable(dw);

        linearLayout = (LinearLayout) popView.findViewById(R.id.ll_teach_pre);
        TextView cancle = (TextView) popView.findViewById(R.id.cancle);
        TextView sure = (TextView) popView.findViewById(R.id.sure);
        TextView tvTitle = (TextView) popView.findViewById(R.id.title);

        final LoopView pop_loopview = (LoopView) popView.findViewById(R.id.pop_loopview);
        tvTitle.setText("审批类型");
        // Reads the shared list filled by the 2014 reply. If that reply has not arrived yet, the
        // wheel has no items.
        pop_loopview.setItems(MCApplication.getInstance().mUnCheckTypeList);
        pop_loopview.setInitPosition(cateType);
        // Resets the pending choice to the current one, so that opening and then cancelling
        // changes nothing.
        tempCateType = cateType;
        pop_loopview.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                tempCateType = index;
            }
        });

        pop_loopview.setViewPadding(350, 0, 350, 0);
        pop_loopview.setTextSize(16);
        pop_loopview.setNotLoop();

        int height = ScreenUtils.getSreenHeight(mContext);
        // Passing 0 for both measure specs means UNSPECIFIED, so the view reports its natural
        // size.
        popView.measure(0, 0);
        // 测量popwindow的高度
        int measuredHeight = popView.getMeasuredHeight();
        int measuredWidth = popView.getMeasuredWidth();
        // popwindow在底部，位置应该在屏幕的高度减去它的高度
        int popWindow_y = height - measuredHeight;
        window.showAtLocation(mBaseLine, Gravity.BOTTOM | Gravity.START, 0, popWindow_y);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the wheel index and restarts paging. Index 0 gives applyStatus -1, and
                // index 3 gives applyStatus 2.
                cateType = tempCateType;
                pageNum = 1;
                applyStatus = cateType - 1;
                loadData();
                window.dismiss();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    protected void onResponse(String response, int id) {
        if (id == 2011){
            // A null parse result or a status other than 200 falls through to the generic error
            // toast below.
            CheckBaseBean<NocheckBean> uncheckBeans = RestServiceJson.getNoCheckList(response);
            if (uncheckBeans != null && uncheckBeans.getStatus() == 200){
                // Missing data only shows a toast. The list and the adapter are left as they were.
                if (uncheckBeans.getData() == null || uncheckBeans.getData().getData() == null){
                    ToastCommon.toast(mContext, "暂时没有数据");
                }else{
                    // On pages after the first, rows are appended. An empty page only shows the
                    // "no more data" toast, but setDate is still called with the unchanged list.
                    if (pageNum != 1){
                        if (uncheckBeans.getData().getData().size() == 0){
                            ToastCommon.toast(mContext,"没有更多数据");
                        }else{
                            mResults.addAll(uncheckBeans.getData().getData());
                            ToastCommon.toastSuccess(mContext, "成功加载"+ uncheckBeans.getData().getData().size()+"条数据");
                        }
                        mCheckAdapter.setDate(mResults);
                    }else{
                        // Page 1 replaces the rows. When the result is empty, the list view is
                        // hidden and the adapter is not updated.
                        mResults.clear();
                        mResults.addAll(uncheckBeans.getData().getData());
                        if (mResults.size() == 0){
                            mVRecyclerView.setVisibility(View.GONE);
                        }else{
                            mVRecyclerView.setVisibility(View.VISIBLE);
                            mCheckAdapter.setDate(mResults);
                        }
                    }

                }
            }else{
                ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
            }
        } else if (id == 2014) {
            // Stores the type and reason lists on MCApplication, where the picker and the adapter
            // read them. notifyDataSetChanged makes the adapter rebind its rows against the new
            // lists.
            UnCheckEnumBean unCheckEnumBean = RestServiceJson.getCertConstantInfo(response);
            if (unCheckEnumBean != null && unCheckEnumBean.getStatus() == 200){
                List<String> unCheckTypeList = unCheckEnumBean.getData().getUncheckList();
                MCApplication.getInstance().mUnCheckTypeList = unCheckTypeList;
                List<String> reasonType = unCheckEnumBean.getData().getReasonList();
                MCApplication.getInstance().mReasonTypeList = reasonType;
                mCheckAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onRefresh() {
        // Goes back to the first ten rows. The load waits 1000 ms and then ends the refresh
        // indicator.
        pageNum = 1;
        pageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                // The field can be null by the time the delayed task runs, if the injector's reset
                // has already cleared it.
                if (mVRecyclerView != null) {
                    mVRecyclerView.refreshComplete();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Treats the list as pages of 10. With 20 rows, remainder is 0 and pageNum becomes 3,
        // which loads the next page. With 23 rows, remainder is 3 and pageNum becomes 4, but the
        // delayed task only shows "no more data" because the last page was partial.
        final int remainder = mResults.size() % 10;
        pageNum = mResults.size() / 10;
        pageNum =  remainder > 0 ? pageNum + 2 : pageNum + 1;
        pageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (remainder > 0){
                    ToastCommon.toast(mContext,"没有更多数据");
                }else{
                    loadData();
                }
                if (mVRecyclerView != null) {
                    mVRecyclerView.loadMoreComplete();
                }
            }
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and again each time a started screen returns. It reloads page 1
        // with a page size that covers every row already shown: 30 loaded rows give a single
        // request of size 30.
        pageNum = 1;
        pageSize = mResults.size() >= 10 ? mResults.size() : 10;
        loadData();
    }

    /**
     * button点击事件
     * @param view
     */
    public void onClick(View view) {
        // Dispatches on the id of the view passed in by the injector's listeners.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right_iv:
                // Any change made on the add screen shows up through the onResume reload when the
                // user comes back.
                Intent intent2 = new Intent(this, NocheckAddActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_examine:
                showPopwindow();
                break;
            case R.id.rl_search_con:
                Intent intent1 = new Intent(this, HistoryActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_un_approve:
                // The un-approve tab filters on status 0. It moves the underline to line1 and the
                // highlight colour to its own text, then reloads page 1.
                applyStatus = 0;
                pageNum = 1;
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                mUnApprove.setTextColor(getResources().getColor(R.color.rg_text_check));
                mApprove.setTextColor(getResources().getColor(R.color.color_text_normal));
                loadData();
                break;
            case R.id.tv_approve:
                // The approve tab filters on status 4. It mirrors the un-approve tab's underline
                // and colour changes.
                applyStatus = 4;
                pageNum = 1;
                mLine1.setVisibility(View.GONE);
                mLine2.setVisibility(View.VISIBLE);
                mApprove.setTextColor(getResources().getColor(R.color.rg_text_check));
                mUnApprove.setTextColor(getResources().getColor(R.color.color_text_normal));
                loadData();
                break;
        }
    }
}
