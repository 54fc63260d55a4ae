/*
 * Requests a page of articles through VOkHttpUtils with request id 10001, and onResponse takes
 * only answers with that id, then rebuilds or extends mList and shows the empty layout when
 * nothing is left. currPage and totalPage are shared by the loaders and onResponse: refresh and
 * load-more set currPage before they request, and the answer uses it to choose between replacing
 * and appending. The source id, user type and token are read from shared preferences, so they must
 * be stored before the fragment starts.
 */
package com.raltetor.sunshinelunch.fragments;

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
import com.raltetor.sunshinelunch.bean.ToastBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.util.ArrayList;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 健康宣教：paged list of the health-education articles (information type 3), the second tab of
 * the notice screen next to ShowFragment (type 1). Pull-to-refresh reloads page 1, load-more asks
 * for the next page until totalPage is reached; a row opens NotificationTellDetail.
 */
public class HealthyFragment extends VDataFragment implements VRecyclerView.LoadingListener {

    /**
     * Article type sent to the information list; ShowFragment sends 1 for notices.
     */
    private static final int TYPE = 3;

    /**
     * Read once in onInitFragment and reused by every later page request.
     */
    String sourceId;
    int sourceType;
    @InjectView(R.id.rv_healthy_fragment)
    VRecyclerView mRecyclerview;
    @InjectView(R.id.none_healthy)
    RelativeLayout lin;
    private NoticeShowAdapter mAdapter;
    private ArrayList<ToastBean.DataBean.ResultsBean> mList = new ArrayList<>();
    /**
     * Page number of the last request; it starts at 1, and onRefresh sets it back to 1.
     */
    private int currPage = 1;
    /**
     * Page count from the last answer. It stays 0 until an answer arrives, so a load-more before
     * that only shows the no-more toast, because 1 < 0 is false.
     */
    private int totalPage = 0;

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_healthy;
    }

    @Override
    protected void onInitFindView(View view) {
        // Must run before the lines below, which all use mRecyclerview.
        ButterKnife.inject(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setLoadingMoreProgressStyle(22);
        mRecyclerview.setLoadingListener(this);
        mAdapter = new NoticeShowAdapter(getActivity());
        mRecyclerview.setAdapter(mAdapter);
        // The listener reads mList when a row is clicked, so rows appended later are covered.
        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NotificationTellDetail.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", mList.get(position).getTitle());
                bundle.putString("createAdminName", mList.get(position).getCreateAdminName());
                bundle.putString("date", mList.get(position).getDate());
                // The article body goes through shared preferences, as for the notices.
                SPUtil.editSharedProvider("anno_content", mList.get(position).getContent());
                bundle.putInt("type", mList.get(position).getType());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onInitFragment(Bundle bundle) {
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        // The cast to int needs the stored userType to be an Integer; a value of any other type
        // makes it throw.
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
        // currPage is still 1 here, so the first answer replaces the list.
        loadData(sourceId, sourceType, currPage);
    }

    @Override
    protected void onResponse(String response, int id) {
        if (id == 10001) {
            Log.d("--healthy", "onResponse: " + response);
            ToastBean toast = RestServiceJson.getTToast(response);
            // lin is null after onDestroyView has reset the views, so an answer that arrives late
            // is dropped here; a failed status also leaves the list as it was.
            if (toast == null || toast.getStatus() != 200 || lin == null) {
                return;
            }
            if (toast.getData() == null) {
                // Missing data clears the list only on page 1; on a later page the rows already
                // shown stay.
                if (currPage == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    lin.setVisibility(View.VISIBLE);
                }
                return;
            }
            // totalPage is taken from every answer, so load-more stops once currPage reaches the
            // latest count.
            totalPage = toast.getData().getTotalPage();
            // Page 1 replaces the list, later pages append to it.
            if (currPage == 1) {
                mList.clear();
            }
            if (toast.getData().getResults() != null) {
                mList.addAll(toast.getData().getResults());
            }
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
            // Example: page 1 with 0 results shows the empty layout; with 10 results it is hidden.
            lin.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    private void loadData(String sourceId, int sourceType, int currPage) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        // The values are joined into the query string as they are, without encoding.
        String jsonParam = "?sourceType=" + sourceType + "&sourceId=" + sourceId + "&edutk=" + edutk
                + "&flag=1&type=" + TYPE + "&currPage=" + currPage;
        // The request is tagged with this fragment so that onDestroyView can cancel it.
        VOkHttpUtils.get()
                .url(MCApi.TOAST_HEALTHY_URL + jsonParam)
                .id(10001)
                .tag(this)
                .build()
                .connTimeOut(5000)
                .execute(callBack);
    }

    @Override
    public void onRefresh() {
        // Setting page 1 before the delay makes the coming answer replace the list rather than
        // append to it.
        currPage = 1;
        // The reload runs after 1000 ms on a Handler bound to the current thread's looper.
        // refreshComplete is called right after the request is sent, before its answer arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(sourceId, sourceType, currPage);
                if (mRecyclerview != null) {
                    mRecyclerview.refreshComplete();
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page only advances when there is a next one.
                if (currPage < totalPage) {
                    // Example: with totalPage 3, runs at currPage 1 and 2 load pages 2 and 3; at
                    // currPage 3 the toast shows instead.
                    currPage++;
                    loadData(sourceId, sourceType, currPage);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.nomore), Toast.LENGTH_SHORT).show();
                }
                // The footer is stopped in both branches, whether or not a page was requested.
                if (mRecyclerview != null) {
                    mRecyclerview.loadMoreComplete();
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests of this fragment are dropped with its views; the delayed callbacks check for
        // the null views.
        VOkHttpUtils.getInstance().cancelTag(this);
        // Nulls mRecyclerview and lin through the injector's reset, and the null checks in
        // onResponse and in the delayed tasks rely on this.
        ButterKnife.reset(this);
    }
}
