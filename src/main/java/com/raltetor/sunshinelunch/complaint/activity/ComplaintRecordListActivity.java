/*
 * Shows the complaint records for the delivery code passed in the intent and lets the user
 * withdraw a record. onInitData reads the intent extras, fixes the top bar to a single titled
 * layout and sends the list request. Each response arrives in onResponse keyed by its request id:
 * 2024 for the list and 2025 for a withdrawal. A successful withdrawal reloads the list. Taps on
 * the injected views all come in through onClick.
 */
package com.raltetor.sunshinelunch.complaint.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.complaint.adapter.ComplaintRecordAdapter;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintBaseBean;
import com.raltetor.sunshinelunch.complaint.bean.ComplaintRecordBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.raltetor.sunshinelunch.warning.utils.MyPopupWindow;
import com.raltetor.sunshinelunch.wheelview.LoopView;
import com.raltetor.sunshinelunch.wheelview.OnItemSelectedListener;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 上报-客诉记录列表
 */
public class ComplaintRecordListActivity extends BaseActivity implements VRecyclerView.LoadingListener  {
    LinearLayout mBaseLine;
    VRecyclerView mVRecyclerView;
    //顶部投诉目标Ll
    RelativeLayout mTargetLL;
    TextView mTopTitle;
    RelativeLayout mSearchLL;
    TextView mTitleList;
    //顶部审批 Rl
    RelativeLayout mExamineLL;
    //顶部区域选择框
    LinearLayout mAreaTypeLL;
    TextView mUnApprove;
    TextView mApprove;
    View mLine1;
    View mLine2;
    TextView tvBac;
    /**
     * Only read in onResume, where its size chooses the page size.
     */
    private List<ComplaintRecordBean.ResultsBean> mResults = new ArrayList<>();
    private ComplaintRecordAdapter mComplaintRecordAdapter;
    /**
     * Stays -1 only until onInitData overwrites it with the intent extra, which defaults to 0.
     */
    private int sourceType = -1;
    private int showAreaType = 1;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * May be null when the intent has no extra; loadData sends an empty value in that case.
     */
    private String deliveryCode ;
    private String schoolId;
    private String schoolName;
    private LinearLayout linearLayout;
    /**
     * Holds the wheel's current index while the picker is open. Only the confirm button copies it
     * into cateType, so cancelling leaves cateType unchanged.
     */
    private int tempCateType;
    private int cateType;
    /**
     * -1 on start; set to 0 or 4 by the tabs, or to cateType - 1 by the picker.
     */
    private int applyStatus = -1;
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_list_complaintrecord;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Fills the view fields through the injector. onInitData dereferences them, so this has to
        // run first.
        ButterKnife.inject(this);
    }

    @Override
    protected void onInitData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mVRecyclerView.setLayoutManager(linearLayoutManager);
        mVRecyclerView.setLoadingListener(this);
        // Pull-to-refresh is off, but load-more callbacks still reach onLoadMore.
        mVRecyclerView.setPullRefreshEnabled(false);
        mComplaintRecordAdapter = new ComplaintRecordAdapter();
        mVRecyclerView.setAdapter(mComplaintRecordAdapter);

        mComplaintRecordAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //点击事件 撤销申请
               ComplaintRecordBean.ResultsBean bean = (ComplaintRecordBean.ResultsBean) mComplaintRecordAdapter.getDate().get(position);
                // Only records whose apply status is the string "1" can be withdrawn; taps on any
                // other record do nothing.
                if (bean != null && bean.getApplyStatus()!= null&&"1".equals(bean.getApplyStatus())){
                    // The user's token and merchant id come from shared preferences with "" as the
                    // fallback. A null record uid is sent as an empty value.
                    VOkHttpUtils
                            .get()
                            .addHeader("edutk", SPUtil.getSharedProvider("token","").toString())
                            .url(MCApi.CANCEL_COMPLAINT_URL + "?guestComplaintUid="+ (bean!= null &&bean.getUid() != null? bean.getUid():"")+"&createId="+SPUtil.getSharedProvider("refOrgMerchantId","").toString())
                            .id(2025)
                            .tag(ComplaintRecordListActivity.this)
                            .build()
                            .execute(callBack);
                }
            }
        });
        deliveryCode = getIntent().getStringExtra("deliveryCode");
        schoolId = getIntent().getStringExtra("schoolId");
        schoolName = getIntent().getStringExtra("schoolName");
        // A missing extra gives 0 here, replacing the initial -1.
        sourceType =  getIntent().getIntExtra("sourceType", 0);
        showAreaType =  getIntent().getIntExtra("showAreaType", 1);
         // Hides the search, approval and area panels and shows only the target row, so this
         // screen has a single layout.
         mSearchLL.setVisibility(View.GONE);
        mTargetLL.setVisibility(View.VISIBLE);
        mExamineLL.setVisibility(View.GONE);
        mAreaTypeLL.setVisibility(View.GONE);
        mTopTitle.setText("客诉记录");
        applyStatus = -1;
        // Switches the adapter into its type-1 display before any data arrives.
        mComplaintRecordAdapter.setType(1);
        loadData();

    }
    /**
     * Requests the complaint records for deliveryCode and the merchant stored in preferences. The
     * reply comes back as id 2024 and replaces the adapter's data. This runs on start and after
     * each successful withdrawal or tab change.
     */
    public void loadData(){
        VOkHttpUtils
            .get()
                .addHeader("edutk", SPUtil.getSharedProvider("token","").toString())
                .url(MCApi.GET_COMPLAINT_RECORD_URL + "?deliveryCode="+(deliveryCode==null?"":deliveryCode)+"&buyerMerchantId="+SPUtil.getSharedProvider("refOrgMerchantId","").toString())
                .id(2024)
                .tag(ComplaintRecordListActivity.this)
                .build()
                .execute(callBack);
    }
    /**
     * Shows a bottom wheel picker of approval types taken from the application's mUnCheckTypeList,
     * starting at cateType. Confirming stores the chosen index, resets pageNum to 1 and sets
     * applyStatus to index - 1. For example, index 0 gives -1 and index 3 gives 2. Cancel only
     * dismisses the picker.
     */
    private void showPopwindow() {
        Drawable nav_down = getResources().getDrawable(R.mipmap.select_down);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());
        Drawable nav_up = getResources().getDrawable(R.mipmap.select_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.warning_popwindow_loopview_bottom, null);
        final MyPopupWindow window = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // 3. 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0);
        window.setBackgroundDrawable(dw);

        linearLayout = (LinearLayout) view.findViewById(R.id.ll_teach_pre);
        TextView cancleText = (TextView) view.findViewById(R.id.cancle);
        TextView sureText = (TextView) view.findViewById(R.id.sure);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        LoopView pop_loopview = (LoopView) view.findViewById(R.id.pop_loopview);
        titleText.setText("审批类型");

        pop_loopview.setItems(MCApplication.getInstance().mUnCheckTypeList);
        pop_loopview.setInitPosition(cateType);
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
        //获取屏幕高度
        int screenHeight = ScreenUtils.getSreenHeight(mContext);
        //获取自身的长宽高
        view.measure(0, 0);
        int popupHeight = view.getMeasuredHeight();
        int popupWidth = view.getMeasuredWidth();
        // 显示PopupWindow
        window.showAtLocation(mBaseLine, Gravity.START | Gravity.BOTTOM, 0, screenHeight - popupHeight);

        //点击取消
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        //点击确定
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirming commits the wheel's index before applyStatus is derived from it.
                cateType = tempCateType;
                pageNum = 1;
                applyStatus = cateType -1;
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
        // Branches on the request id given when the call was built. Ids 2011 and 2014 are accepted
        // and ignored.
        switch (id) {
            case 2011:
            case 2014:
                break;
            case 2024://客诉记录列表
                ComplaintRecordBean complaintRecordBean = RestServiceJson.getComplaintRecordList(response);
                    // A null bean or a status other than 200 shows the generic error toast.
                    if (complaintRecordBean != null && complaintRecordBean.getStatus() == 200) {
                            if (complaintRecordBean.getData()!= null) {
                                // An empty list hides the recycler and shows the tvBac
                                // placeholder. A non-empty list does the reverse and replaces the
                                // adapter's rows.
                                if(complaintRecordBean.getData().size() == 0){
                                    mVRecyclerView.setVisibility(View.GONE);
                                    tvBac.setVisibility(View.VISIBLE);
                                }else {
                                    mVRecyclerView.setVisibility(View.VISIBLE);
                                    tvBac.setVisibility(View.GONE);
                                    mComplaintRecordAdapter.setDate(complaintRecordBean.getData());
                                 }
                            }else {
                                // A 200 reply with null data only shows a toast and leaves the
                                // current rows unchanged.
                                ToastCommon.toast(mContext, "暂时没有数据");
                            }
                    } else {
                        ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                    }
                break;
            case 2025:
                //撤销客诉
                ComplaintBaseBean complaintBaseBean = RestServiceJson.cancelComplaint(response);
                if (complaintBaseBean != null && complaintBaseBean.getStatus() == 200) {
                    ToastCommon.toast(mContext, "撤销完成！");
                    // Reloads so that the withdrawn record's new status appears.
                    loadData();
                } else {
                    ToastCommon.toast(mContext, getResources().getString(R.string.data_exstion));
                }
                break;
            }
    }

    /**
     * Nothing is handled here; every reply this screen uses is processed in onResponse.
     */
    @Override
    protected void setData(Object result, int id) {

    }

    @Override
    public void onRefresh() {
        // Resets the paging counters and closes the refresh indicator without sending a request.
        pageNum = 1;
        pageSize = 10;
        if(mVRecyclerView!=null) {
            mVRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if(mVRecyclerView!=null) {
            // Closes the load-more footer straight away; no further page is requested.
            mVRecyclerView.loadMoreComplete();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        // Keeps a page at least as large as the rows already held. For example, 23 rows give a
        // pageSize of 23, and 7 rows give 10.
        if (mResults.size() >= 10) {
            pageSize = mResults.size();
        } else {
            pageSize = 10;
        }
    }

    /**
     * Single click handler for every view the injector wired. Ids without a case here, such as
     * right_iv or the search row, do nothing. Each tab resets pageNum, moves the underline and the
     * highlight colour, and reloads the list.
     */
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_examine://审批类型
                showPopwindow();
                break;
            case R.id.tv_un_approve://未审批
                // 0 marks the unapproved tab; the approved tab below uses 4.
                applyStatus = 0;
                pageNum = 1;
                mLine1.setVisibility(View.VISIBLE);
                mLine2.setVisibility(View.GONE);
                mUnApprove.setTextColor(getResources().getColor(R.color.rg_text_check));
                mApprove.setTextColor(getResources().getColor(R.color.color_text_normal));
                loadData();
                break;
            case R.id.tv_approve://已审批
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
