/*
 * Shows a paged list of notices fetched from the server, supports pull-to-refresh and load-more,
 * and opens a detail screen for a tapped notice. onInitFindView sets up the recycler, and
 * onInitData reads sourceId and userType from shared preferences and requests page 1. loadData
 * posts a form-encoded request tagged with id 10120. onResponse handles that id by updating
 * totalPage, filling mList and toggling the empty layout. currPage, totalPage and mList are shared
 * by onRestart, onRefresh, onLoadMore and onResponse: a response while currPage is 1 replaces the
 * list, and any later page is appended.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.NoticeAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.NoticeBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * Implements VRecyclerView.LoadingListener, so the recycler calls onRefresh and onLoadMore on this
 * activity after setLoadingListener(this).
 */
public class NoticeActivity extends BaseActivity implements VRecyclerView.LoadingListener {
    @InjectView(R.id.finishLeft)
    ImageView finishLeft;
    @InjectView(R.id.text_center)
    TextView textCenter;
    @InjectView(R.id.rv_show_fragment)
    VRecyclerView mRecyclerview;
    @InjectView(R.id.rightImage_search)
    ImageView rightImageSearch;
    @InjectView(R.id.rightImage)
    ImageView rightImage;


    private NoticeAdapter mAdapter;




    /**
     * Holds the results of all loaded pages. It is cleared on onRestart and whenever a response
     * arrives while currPage is 1.
     */
    private ArrayList<NoticeBean.DataBean.ResultsBean> mList = new ArrayList<>();
    /**
     * Last page count reported by the server. It stays 0 until the first response, so a load-more
     * before that finds currPage 2 > 0 and only shows the no-more message.
     */
    private int totalPage = 0;
    /**
     * Page number sent as the currPage form field, starting at 1.
     */
    private int currPage = 1;
    String sourceId;
    int sourceType;
    Context mContent = MCApplication.getInstance();

    private RelativeLayout lin;
    private   ImageView leftIv;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_notice;
    }

    /**
     * Coming back to this screen restarts from page 1. The list is cleared before the request goes
     * out, so notifyDataSetChanged shows it empty until the page-1 response refills it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        currPage = 1;
        mList.clear();
        loadData(sourceId, sourceType, currPage);
        mAdapter.notifyDataSetChanged();
        mRecyclerview.refreshComplete();
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        // Fields must be injected before mRecyclerview is used on the next lines.
        ButterKnife.inject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);

        mRecyclerview.setLoadingMoreProgressStyle(22);
        mRecyclerview.setLoadingListener(this);
        // none_liner is not injected, so it is looked up here. onResponse shows or hides it.
        lin = (RelativeLayout)findViewById(R.id.none_liner);
    }

    @Override
    protected void onInitData() {
        // mAdapter is used by onResponse, onRestart, onRefresh and onLoadMore, so it has to exist
        // before any of them run.
        mAdapter = new NoticeAdapter(mContent);
        mRecyclerview.setAdapter(mAdapter);
        // If nothing is stored, sourceId falls back to an empty string and sourceType to 0.
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        loadData(sourceId, sourceType, currPage);

    }

    /**
     * Only request id 10120, the id loadData uses, is handled. Any other id is ignored.
     */
    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 10120:
                Log.d("--devlog","notice+onResponse: "+response);
                NoticeBean noticeBean = RestServiceJson.getNotice(response);

                if (noticeBean != null) {

                    // totalPage is taken from every parsed response before its status is checked,
                    // so a non-200 reply still changes it.
                    totalPage = noticeBean.getData().getTotalPage();

                    if (noticeBean.getStatus() == 200) {
                        // After a refresh, currPage is 1, so the old items are dropped and
                        // replaced. For a load-more of page 2, the results are appended after page
                        // 1.
                        if (currPage == 1) {
                            mList.clear();
                        }
                        if (noticeBean.getData().getResults() != null && noticeBean.getData().getResults().size()>0){
                            mList.addAll(noticeBean.getData().getResults());
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();
                            lin.setVisibility(View.GONE);

                            // The listener is set again after each non-empty page. It reads mList
                            // at tap time, so the position indexes the current combined list. The
                            // notice's id, readstat and taskType are passed to
                            // UINotificationDetail.
                            mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    String id = mList.get(position).getId();
                                    String readstat = mList.get(position).getReadstat();
                                    int taskType = mList.get(position).getTaskType();
                                    Intent intent = new Intent();
                                    intent.setClass(mContent, UINotificationDetail.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putString("readstat", readstat);
                                    bundle.putInt("taskType", taskType);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        }else{
                            // An empty or missing result shows the none_liner layout only when
                            // the list has no items.
                            if (mList.isEmpty()) {
                                // Only reached for an empty or missing results list.
                                lin.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
                break;
        }
    }

    @Override
    protected void setData(Object response, int id) {

    }

    /**
     * Builds the body by plain concatenation with no URL encoding. For example, sourceId "abc",
     * type 2, token "t" and page 3 give "sourceId=abc&sourceType=2&edutk=t&currPage=3". The token
     * is read on every call.
     */
    private void loadData(String sourceId, int sourceType, int currPage) {
        String edutk = SPUtil.getSharedProvider(this, "token", "").toString();
        String map = "sourceId=" + sourceId + "&sourceType=" + sourceType +
                "&edutk="+edutk+"&currPage=" + currPage;
        VOkHttpUtils.postString().url(MCApi.NOTICE_URL).id(10120).tag(mContent).mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(map).build().execute(callBack);
    }


    /**
     * Resets to page 1 and waits 1000 ms before sending the request. refreshComplete runs right
     * after the request is sent, not when its response arrives.
     */
    @Override
    public void onRefresh() {
        currPage = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(sourceId, sourceType, currPage);
                mAdapter.notifyDataSetChanged();
                mRecyclerview.refreshComplete();
            }
        }, 1000);
    }

    /**
     * currPage is increased at once, but the check against totalPage runs 1000 ms later. With
     * totalPage 3 and currPage 3, a load-more makes it 4, so 4 > 3 and only the toast shows.
     * currPage stays past totalPage until onRefresh or onRestart resets it.
     */
    @Override
    public void onLoadMore() {
        currPage++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currPage<=totalPage) {
                    loadData(sourceId, sourceType, currPage);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerview.loadMoreComplete();

                }else{
                    Toast.makeText(NoticeActivity.this, R.string.nomore, Toast.LENGTH_SHORT).show();
                    mRecyclerview.loadMoreComplete();
                }
            }
        }, 1000);
    }



    /**
     * All seven ids route here. Only finishLeft, rightImage_search and rightImage do anything; the
     * other cases do nothing.
     */
    @OnClick({R.id.finishLeft, R.id.text_center, R.id.rightImage_search, R.id.rightImage,
    R.id.rv_show_fragment,R.id.none_image,R.id.none_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_show_fragment:
                break;
            case R.id.finishLeft:
                finish();
                break;
            case R.id.text_center:
                break;
            case R.id.rightImage_search:
                Intent intent = new Intent(mContent, SearchToastActivity.class);

                startActivity(intent);

                break;
            case R.id.rightImage:
                startActivity(new Intent(mContent, CreateToastActivity.class));
                break;
            case R.id.none_image:
                break;
            case R.id.none_text:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
