/*
 * Shows a paged list of notices from the server in a pull-to-refresh, load-more list and opens a
 * detail screen when an item is tapped. onInitFindView sets up the list, the adapter and the
 * empty-state layout that onResponse relies on. onInitFragment reads the source id and user type
 * from shared preferences and requests page 1 through the base class's callBack, using id 10000.
 * The base class passes status-200 bodies back to onResponse, which clears the list on page 1,
 * appends results and records totalPage. onRefresh and onLoadMore change currPage and request
 * again after a one-second delay.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.NotificationTellDetail;
import com.raltetor.sunshinelunch.adapter.NoticeShowAdapter;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.base.MCApplication;
import com.raltetor.sunshinelunch.bean.ToastBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class ShowFragment extends VDataFragment implements VRecyclerView.LoadingListener {

    String sourceId;
    int sourceType;
    @InjectView(R.id.rv_show_fragment)
    VRecyclerView mRecyclerview;
    private NoticeShowAdapter mAdapter;
    private ArrayList<ToastBean.DataBean.ResultsBean> mList = new ArrayList<>();
    /**
     * Pages are numbered from 1; totalPage stays 0 until the first successful response sets it,
     * and it bounds onLoadMore.
     */
    private int currPage = 1;
    private int totalPage = 0;
    private RelativeLayout lin;
    /**
     * The application context serves both as the adapter's context and as the request tag that
     * onDestroyView cancels by.
     */
    Context mContent = MCApplication.getInstance();

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_show;
    }

    @Override
    protected void onInitFindView(View view) {
        ButterKnife.inject(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContent);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingMoreProgressStyle(22);
        mRecyclerview.setLoadingListener(this);
        mAdapter = new NoticeShowAdapter(mContent);
        mRecyclerview.setAdapter(mAdapter);
        lin = (RelativeLayout) view.findViewById(R.id.none_liner);

    }

    @Override
    protected void onInitFragment(Bundle bundle) {
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        // Both values are read once here and reused by every later refresh and load-more request.
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        loadData(sourceId, sourceType, currPage);
    }

    @Override
    protected void onResponse(String response, int id) {
        // 10000 is the id set in loadData, so responses carrying any other id are ignored.
        if (id == 10000) {
            Log.d("--liyang", "通知+onResponse: " + response);
            ToastBean toast = RestServiceJson.getTToast(response);
            if (toast != null) {
                if (toast.getStatus() == 200) {
                    lin.setVisibility(View.GONE);
                    if (toast.getData() != null) {
                        totalPage = toast.getData().getTotalPage();
                        // On page 1, which covers the first load and every refresh, old rows are
                        // cleared before adding so a refresh does not duplicate entries.
                        if (currPage == 1) {
                            mList.clear();
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Example: an empty page 1 shows the none_liner layout, while an empty
                        // page 3 leaves the rows already loaded in place.
                        if (toast.getData().getResults() != null && toast.getData().getResults().size() > 0) {
                            mList.addAll(toast.getData().getResults());
                            mAdapter.setData(mList);
                            mAdapter.notifyDataSetChanged();

                            // The listener is set again on every non-empty page; the tapped
                            // position is used as an index into mList.
                            mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    mList.get(position).getId();
                                    Intent intent = new Intent();
                                    intent.setClass(mContent, NotificationTellDetail.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", mList.get(position).getTitle());
                                    bundle.putString("createAdminName", mList.get(position).getCreateAdminName());
                                    bundle.putString("date", mList.get(position).getDate());
                                    // The notice content is stored in shared preferences under
                                    // anno_content instead of being put in the bundle with the
                                    // other fields.
                                    SPUtil.editSharedProvider("anno_content", mList.get(position).getContent());
                                    bundle.putInt("type", mList.get(position).getType());
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else if (currPage == 1) {
                            lin.setVisibility(View.VISIBLE);
                        }
                    } else
                        lin.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadData(String sourceId, int sourceType, int currPage) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        String jsonParam = "?sourceType=" + sourceType + "&sourceId=" + sourceId + "&edutk=" + edutk + "&flag=1&type=1&currPage=" + currPage;
        // The query is appended to TOAST_HEALTHY_URL with flag and type fixed at 1; tagging the
        // request with mContent lets onDestroyView cancel it.
        VOkHttpUtils.get()
                .url(MCApi.TOAST_HEALTHY_URL + jsonParam)
                .id(10000)
                .tag(mContent)
                .build()
                .connTimeOut(5000)
                .execute(callBack);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onResponse clear the list before adding the new results.
        currPage = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // refreshComplete runs right after the request is sent, not when its response
                // arrives.
                loadData(sourceId, sourceType, currPage);
                mAdapter.notifyDataSetChanged();
                if (mRecyclerview != null) {
                    mRecyclerview.refreshComplete();
                }
            }
        }, 1000);


    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the check. Example: with totalPage 3 and currPage 3 it
        // becomes 4, and since 4 > 3 the no-more toast is shown and no request is made.
        currPage++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currPage <= totalPage) {
                    loadData(sourceId, sourceType, currPage);
                    mAdapter.notifyDataSetChanged();
                    if (mRecyclerview != null) {
                        mRecyclerview.loadMoreComplete();
                    }
                } else {
                    Toast.makeText(mContent, getString(R.string.nomore), Toast.LENGTH_SHORT).show();
                    if (mRecyclerview != null) {
                        mRecyclerview.loadMoreComplete();
                    }
                }

            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Cancelling the requests tagged with mContent stops responses from arriving after
        // ButterKnife.reset has cleared mRecyclerview.
        VOkHttpUtils.getInstance().cancelTag(mContent);
    }


}
