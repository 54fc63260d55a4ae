/*
 * Lists the warning reports for the stored sourceId, ten per page, and opens WarnReportDetail for
 * a tapped item. loadData posts the page, page size, optional date range and token under request
 * id 11300. onResponse merges each reply into mList, replacing it on page 1 and appending
 * otherwise, then shows or hides the empty placeholder. Pull-to-refresh, load-more and the date
 * picker result share currPage, totalPage, selStartDate and selEndDate, and each sets currPage
 * before calling loadData.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.WarnReportAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.WarnReportBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 警告消息接收后显示
 *
 */
public class WarnReportActivity extends BaseActivity implements VRecyclerView.LoadingListener{
    /**
     * Request code passed to startActivityForResult when the date picker is opened.
     */
    public static final int REQUESTCODE = 100;

    private WarnReportAdapter mAdapter;
    private ArrayList<WarnReportBean.DataBean.DataListBean> mList= new ArrayList<>();
    /**
     * Refreshed from every parsed reply; load-more compares currPage against it.
     */
    private int totalPage = 0;//总页数
    private int currPage = 1;//当前页
    private RelativeLayout lin;
    /**
     * Application context, used for the layout manager, adapter, request tag, intents and toasts.
     */
    Context mContent = MCApplication.getInstance();
    //以下控件由 WarnReportActivity$$ViewInjector 注入
    TextView textCenter;
    ImageView rightImage;
    VRecyclerView mRecyclerview;
    ImageView imageLeft;
    ImageView noneImage;
    TextView rightText;
    ImageView rightImageSearch;
    /**
     * Read from the stored userType in onInitData. loadData does not send it.
     */
    int sourceType;
    /**
     * Stored source id, sent with every list request.
     */
    String  sourceId;
    /**
     * Date range of the current list. Empty means no date limit.
     */
    private String selStartDate = "";
    private String selEndDate = "";
    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_warn_report;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        mRecyclerview.setLayoutManager(layoutManager);

        //设置VRecyclerView加载更多样式
        mRecyclerview.setLoadingMoreProgressStyle(22);
        //设置刷新加载更多监听器
        mRecyclerview.setLoadingListener(this);
        // Placeholder shown when a page comes back empty. It is found directly rather than
        // injected.
        lin = (RelativeLayout) findViewById(R.id.none_liner);
        initTitle();

    }

    void initTitle(){
        textCenter.setText(R.string.police_notice);
        // Both right-side images are made visible. In onClick, rightImageSearch opens the date
        // picker and rightImage opens search.
        rightImageSearch.setVisibility(View.VISIBLE);
        rightImageSearch.setImageResource(R.mipmap.select_date);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.search_yellow);
    }
    @Override
    protected void onInitData() {
        // The adapter must exist before any reply arrives, because onResponse calls setData on it.
        mAdapter = new WarnReportAdapter(mContent);
        mRecyclerview.setAdapter(mAdapter);
        sourceId=SPUtil.getSharedProvider("sourceId","").toString();
        // The cast requires userType to have been stored as an Integer.
        sourceType= (Integer) SPUtil.getSharedProvider("userType", 0);
        // The first load asks for page 1 with no date limit.
        loadData(sourceId,currPage,"","");
    }

    @Override
    protected void setData(Object object, int id) {

    }

    private void loadData(String sourceId,int currPage,String creatTime,String endTime) {
        String edutk = SPUtil.getSharedProvider("token","").toString();
        // Page size is fixed at 10. For sourceId "7", page 2 and no dates, the body is
        // sourceId=7&currPage=2&pageSize=10&creatTime=&endTime=&edutk= followed by the token.
        String cmd = "sourceId="+sourceId+"&currPage="+currPage+"&pageSize=10&creatTime="+creatTime+"&endTime="+endTime+"&edutk="+edutk;
        VOkHttpUtils
                .postString()
                .url(MCApi.WARN_REPORT_URL)
                .id(11300)
                .tag(mContent)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(cmd)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String obj, int id) {
        if(id == 11300){
            Log.d("--tracer","notice+onResponse: " + obj);
            WarnReportBean notice = RestServiceJson.getWarnReport(obj);
            if(notice != null){
                // totalPage is read before the status check, so it updates even on a reply whose
                // status is not 200.
                totalPage = notice.getData().getTotalPage();
                if(notice.getStatus()==200){
                    // Page 1 replaces the list; later pages append to it.
                    if(currPage==1){
                        mList.clear();
                    }
                    if(notice.getData().getDataList()!=null&&notice.getData().getDataList().size()>0){
                        mList.addAll(notice.getData().getDataList());
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        lin.setVisibility(View.GONE);

                        // The listener is set again on each non-empty reply. It reads mList at
                        // click time, so position indexes the merged list.
                        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {//item数据点击事件
                                //跳转到详情界面   位置 -  position
                                String id = mList.get(position).getId();
                                // id and readStat are passed under the same extra keys that
                                // WarnReportDetail reads.
                                int readStat=mList.get(position).getReadStat();
                                Intent intent = new Intent();
                                intent.setClass(mContent,WarnReportDetail.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id",id);
                                bundle.putInt("readStat",readStat);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }else{
                        // This branch also runs for an empty later page, clearing all earlier
                        // items and showing the placeholder.
                        mList.clear();
                        mAdapter.setData(mList);
                        mAdapter.notifyDataSetChanged();
                        lin.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh drops any selected date range and starts again at page 1.
        currPage = 1;
        selStartDate = "";
        selEndDate = "";
        //延迟1秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops the refresh indicator once the request is issued.
                loadData(sourceId,currPage,"","");
                mAdapter.notifyDataSetChanged();
                mRecyclerview.refreshComplete();
            }
        },1000);

    }

    @Override
    public void onLoadMore() {
        // currPage is raised at once, before the delayed check, and stays raised even when the
        // request is skipped. For example, with totalPage 3, currPage goes from 3 to 4, so a toast
        // is shown and no request is sent.
        currPage++;
        //延迟1秒
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(currPage<=totalPage){
                    // Keeps the date range of the current list, so appended pages match it.
                    loadData(sourceId,currPage,selStartDate,selEndDate);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerview.loadMoreComplete();
                }else{
                    Toast.makeText(mContent, R.string.nomore, Toast.LENGTH_SHORT).show();
                    mRecyclerview.loadMoreComplete();
                }

            }
        },1000);
    }
    /**
     * The injector binds this to several views, but only the back image, search image and date
     * image act.
     */
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imageLeft:
                finish();
                break;
            case R.id.rightImage:

                Intent intent1 = new Intent(mContent,SearchWarnActivity.class);
                intent1.putExtra("whereType",1);
                startActivity(intent1);
                break;
            case R.id.rightImage_search:
                Intent intent = new Intent(mContent, SelectDateActivity.class);
                // The date picker's reply arrives in onActivityResult.
                startActivityForResult(intent,REQUESTCODE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode only. 200 reloads page 1 for the chosen dates, 300 clears the
        // dates and reloads page 1, and other codes do nothing.
        switch (resultCode){
            case 200:
                //按所选日期重新加载
                String startDate = data.getExtras().getString("startDate");
                String endDate = data.getExtras().getString("endDate");
                currPage = 1;
                // Saved so that later load-more pages use the same range.
                selStartDate = startDate;
                selEndDate = endDate;
                loadData(sourceId,1,startDate,endDate);
                break;
            case 300:
                //不限日期重新加载
                currPage = 1;
                selStartDate = "";
                selEndDate = "";
                loadData(sourceId,1,"","");
                break;
            default:
                break;

        }
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
