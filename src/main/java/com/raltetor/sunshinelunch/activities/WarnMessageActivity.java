/*
 * Lists warning messages page by page. loadData posts the stored user id, the page number and the
 * token as a form body to WARN_MESSAGE_URL. onResponse puts each page's items into mList, which
 * backs the adapter. currPage and totalPage drive paging: refresh and restart reset currPage to 1,
 * and load-more increments it and requests only while it stays within totalPage. An empty page
 * shows the none_liner placeholder and empties the list. Tapping an item opens WarnMessageDetail
 * with its id and read state, and the search icon opens SearchWarnActivity.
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

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.WarnMessageAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.WarnMessageBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class WarnMessageActivity extends BaseActivity implements VRecyclerView.LoadingListener {
    private RelativeLayout lin;
    private WarnMessageAdapter mAdapter;
    /**
     * Page 1 replaces the contents and later pages append. The item click listener reads this list
     * at click time.
     */
    private ArrayList<WarnMessageBean.DataBean.DataListBean> mList = new ArrayList<>();
    /**
     * Stays 0 until the first reply arrives, so a load-more before then goes straight to the
     * no-more toast.
     */
    private int totalPage = 0;
    private int currPage = 1;
    String uid;
    /**
     * Application context, used for the layout manager, the adapter, toasts, the intent targets
     * and the request tag. startActivity itself runs on this activity.
     */
    Context mContent = MCApplication.getInstance();
    int sourceType;

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_warn_message;
    }

    /**
     * Each return from the stopped state reloads page 1. The list is cleared and the adapter
     * notified before the reply arrives, so the list shows empty until onResponse refills it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        currPage = 1;
        mList.clear();
        loadData(uid, currPage);
        mAdapter.notifyDataSetChanged();
        mRecyclerview.refreshComplete();
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingMoreProgressStyle(22);
        mRecyclerview.setLoadingListener(this);
        // Looked up by hand because the injector does not bind none_liner, and onResponse toggles
        // its visibility.
        lin = (RelativeLayout) findViewById(R.id.none_liner);
        initTitle();
    }

    void initTitle() {
        textCenter.setText("预警消息");
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.search_yellow);
    }

    @Override
    protected void onInitData() {
        mAdapter = new WarnMessageAdapter(mContent);
        mRecyclerview.setAdapter(mAdapter);
        // uid must be read before the first loadData and is reused for every later page. It
        // defaults to an empty string when no id is stored.
        uid = SPUtil.getSharedProvider("id", "").toString();
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        loadData(uid, currPage);
    }

    @Override
    protected void setData(Object result, int id) {
    }

    private void loadData(String uid, int currPage) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        // The body is built by plain concatenation with a fixed page size of 10. Page 2 sends
        // uid=<id>&currPage=2&pageSize=10&edutk=<token>, with the token in the body rather than a
        // header.
        String oper = "uid=" + uid + "&currPage=" + currPage + "&pageSize=10&edutk=" + edutk;
        VOkHttpUtils.postString()
                .url(MCApi.WARN_MESSAGE_URL)
                .id(11200)
                .tag(mContent)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")).content(oper)
                .build()
                .execute(callBack);
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case 11200:
                Log.d("--liyang", "notice+onResponse: " + response);
                WarnMessageBean warn = RestServiceJson.getWarnMessage(response);
                if (warn != null) {
                    // totalPage is taken before the status check, so a non-200 reply still updates
                    // it.
                    totalPage = warn.getData().getTotalPage();
                    if (warn.getStatus() == 200) {
                        // This checks the currPage field, not the value loadData was called with.
                        // Page 1 clears whatever was shown before appending.
                        if (currPage == 1) {
                            mList.clear();
                        }
                        if (warn.getData().getDataList() != null && warn.getData().getDataList().size() > 0) {
                            mList.addAll(warn.getData().getDataList());
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();
                            lin.setVisibility(View.GONE);
                            // The listener is set again on every non-empty page. Since it indexes
                            // mList at click time, a position always maps to the list as currently
                            // shown.
                            mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View itemView, int position) {
                                    String id = mList.get(position).getId();
                                    int readStat = mList.get(position).getReadStat();
                                    Intent intent = new Intent();
                                    intent.setClass(mContent, WarnMessageDetail.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id", id);
                                    bundle.putInt("readStat", readStat);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            // An empty page hides all earlier rows too and shows the placeholder.
                            // For example, a refresh that returns no items wipes a list that
                            // previously showed two pages.
                            lin.setVisibility(View.VISIBLE);
                            mList.clear();
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        currPage = 1;
        // After a one-second delay page 1 is requested. refreshComplete then runs as soon as the
        // request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                loadData(uid, currPage);
                mAdapter.notifyDataSetChanged();
                mRecyclerview.refreshComplete();
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {
        // The increment happens before the delayed check. With totalPage 3 and currPage 3,
        // currPage becomes 4 and only the no-more toast appears. currPage stays past the last page
        // until a refresh or restart resets it to 1.
        currPage += 1;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (currPage <= totalPage) {
                    loadData(uid, currPage);
                    mAdapter.notifyDataSetChanged();
                    mRecyclerview.loadMoreComplete();

                } else {
                    Toast.makeText(mContent, R.string.nomore, Toast.LENGTH_SHORT).show();
                    mRecyclerview.loadMoreComplete();
                }
            }
        }, 1000);
    }

    TextView textCenter;
    ImageView rightImageSearch;
    ImageView rightImage;
    VRecyclerView mRecyclerview;
    ImageView imageLeft;
    ImageView noneImage;

    /**
     * Only the back image and the search image act here. The search opens with whereType 0.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
                finish();
                break;
            case R.id.rightImage:
                Intent intent = new Intent(mContent, SearchWarnActivity.class);
                intent.putExtra("whereType", 0);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy so the bus holds no reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
