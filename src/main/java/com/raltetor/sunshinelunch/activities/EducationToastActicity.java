/*
 * Shows a paged list of notices for the stored source, fetched by form POSTs tagged with request
 * id 10120. loadData sends a page request. onResponse fills mList, empties it when page 1 comes
 * back, and shows the empty-state layout when nothing is listed. Refresh and load-more callbacks
 * from VRecyclerView set currPage and call loadData after a one-second delay, and returning to the
 * screen reloads page 1. The stored user type decides both the title-bar icons and where the right
 * icon leads.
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
import com.raltetor.sunshinelunch.adapter.EducationAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.NoticeBean;
import com.raltetor.sunshinelunch.util.PermissionUtil;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 教育家校互通--通知短信Acticity
 */
public class EducationToastActicity extends BaseActivity implements VRecyclerView.LoadingListener {

    @InjectView(R.id.textCenter)
    TextView textCenter;
    @InjectView(R.id.rightImage_search)
    ImageView rightImageSearch;
    @InjectView(R.id.rightImage)
    ImageView rightImage;
    @InjectView(R.id.rv_show_fragment)
    VRecyclerView mRecyclerview;
    /**
     * Empty-state container, looked up by hand in onInitFindView instead of being injected.
     */
    private RelativeLayout lin;
    @InjectView(R.id.imageLeft)
    ImageView imageLeft;
    @InjectView(R.id.none_image)
    ImageView noneImage;

    private EducationAdapter mAdapter;
    /**
     * Shared with the adapter through setData, so clearing or appending here changes what the list
     * shows after the next notify.
     */
    private ArrayList<NoticeBean.DataBean.ResultsBean> mList = new ArrayList<>();
    /**
     * totalPage comes from the latest response and limits load-more. currPage is the page the next
     * request asks for and starts at 1.
     */
    private int totalPage = 0, currPage = 1;
    /**
     * Application context, used for the layout manager, the adapter, the intents, the toasts and
     * the request tag.
     */
    Context mContent = MCApplication.getInstance();
    String sourceId;
    int sourceType;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_education;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resets to page 1 and empties the list, so the reload replaces items instead of appending
        // them. onResponse fills the list again when the reply arrives.
        currPage = 1;
        mList.clear();
        loadData(sourceId, sourceType, currPage);
        mAdapter.notifyDataSetChanged();
        mRecyclerview.refreshComplete();
    }

    @Override
    protected void onInitFindView(Bundle saveInstanceState) {
        // Must come before the field uses below.
        ButterKnife.inject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingMoreProgressStyle(22);
        // Routes refresh and load-more gestures to onRefresh and onLoadMore.
        mRecyclerview.setLoadingListener(this);
        lin = (RelativeLayout) findViewById(R.id.none_liner);
        initTitle();
    }

    void initTitle() {
        textCenter.setText("上级通知");
        int schoolType = (int) SPUtil.getSharedProvider("userType", 0);
        // School types see only rightImage, which shows a search icon. Other types see both icons,
        // and for them rightImage leads to creating a notice.
        if (PermissionUtil.Companion.isTypeSchool(schoolType)) {
            rightImageSearch.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageDrawable(getResources().getDrawable(R.mipmap.search_yellow));
        } else {
            rightImageSearch.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitData() {
        // The adapter exists before the first request, because onResponse and onRestart use
        // mAdapter.
        mAdapter = new EducationAdapter(mContent);
        mRecyclerview.setAdapter(mAdapter);
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        loadData(sourceId, sourceType, currPage);

    }

    @Override
    protected void onResponse(String result, int requestType) {
        switch (requestType) {
            case 10120:
                Log.d("--liyang", "notice+onResponse: " + result);
                NoticeBean bean = RestServiceJson.getNotice(result);
                if (bean != null) {
                    // totalPage is taken before the status check, so a non-200 reply still updates
                    // the load-more limit.
                    totalPage = bean.getData().getTotalPage();
                    if (bean.getStatus() == 200) {//请求成功
                        // Page 1 means a refresh or the first load, so earlier pages are dropped.
                        // Later pages append: 10 items from page 1 plus 10 from page 2 give 20.
                        if (currPage == 1) {
                            mList.clear();
                        }
                        if (bean.getData().getResults() != null && bean.getData().getResults().size() > 0) {
                            mList.addAll(bean.getData().getResults());
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();
                            lin.setVisibility(View.GONE);
                            // Set again on every page. It reads mList at click time, so positions
                            // index the merged list.
                            mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int pos) {
                                    String id = mList.get(pos).getId();
                                    String readstat = mList.get(pos).getReadstat();
                                    int taskType = mList.get(pos).getTaskType();


                                    // Passes the notice id, read state and task type to the detail
                                    // screen.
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

                        } else {
                            // An empty result shows the empty-state layout only when the
                            // list has no items.
                            if (mList.isEmpty()) {
                                lin.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void setData(Object data, int requestType) {

    }

    /**
     * @param currPage   第几页数据
     */
    private void loadData(String sourceid, int sourcetype, int currPage) {
        String tk = SPUtil.getSharedProvider("token", "").toString();
        // For page 3 the body ends with &currPage=3; the id and type are sent as stored.
        String dataString = "sourceId=" + sourceid + "&sourceType=" + sourcetype + "&edutk=" + tk + "&currPage=" + currPage;
        // Id 10120 routes the reply to the matching case in onResponse.
        VOkHttpUtils.postString().url(MCApi.NOTICE_URL).id(10120).tag(mContent).mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")).content(dataString).build().execute(callBack);
    }


    @Override
    public void onRefresh() {
        currPage = 1;
        // The request goes out after one second. The notify here redraws the current list, and the
        // new page arrives later in onResponse.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData(sourceId, sourceType, currPage);
                mAdapter.notifyDataSetChanged();
                mRecyclerview.refreshComplete();
            }

        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the delayed check, so it names the page to fetch. With totalPage 3
        // and currPage 3 it becomes 4, fails the check, and shows the no-more toast.
        currPage++;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (currPage <= totalPage) {
                    loadData(sourceId, sourceType, currPage);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerview.loadMoreComplete();
                } else {
                    Toast.makeText(mContent, R.string.nomore, Toast.LENGTH_SHORT).show();
                    mRecyclerview.loadMoreComplete();
                }
            }
        }, 1000);

    }

    @OnClick({R.id.textCenter, R.id.rightImage_search, R.id.rightImage, R.id.rv_show_fragment, R.id.imageLeft, R.id.none_image, R.id.none_text})
    public void onClick(View v) {

        // textCenter, the recycler view, none_image and none_text have no case, so clicks on them
        // do nothing.
        switch (v.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.rightImage:
                // Uses sourceType from onInitData, which was read from the same userType key as in
                // initTitle.
                if (PermissionUtil.Companion.isTypeSchool(sourceType)) {
                    startActivity(new Intent(mContent, SearchToastActivity.class));
                } else {
                    Intent intent = new Intent(mContent, CreateToastActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rightImage_search:
                Intent intent = new Intent(mContent, SearchToastActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
