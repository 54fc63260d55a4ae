/*
 * Pages through search results of one type (TYPE 3) for the text in the host
 * NotifySearchActivity's input field, and shows them in a VRecyclerView that only loads more and
 * has no pull-to-refresh. initView sets up the list and adapter. initData fetches the page named
 * by currPage, either when the host calls it or one second after the list asks to load more. Each
 * non-empty page is appended to mLoadMore, and currPage then moves forward. Tapping an item saves
 * the query to history and opens NotificationTellDetail with that item's fields.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.NotificationTellDetail;
import com.raltetor.sunshinelunch.activities.NotifySearchActivity;
import com.raltetor.sunshinelunch.adapter.SearchNotifyAdapter;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.SearchTypeInfo;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 搜索健康吧
 */
public class SearchHealthyFragment extends Fragment implements VRecyclerView.LoadingListener{
    private View mView;
    private NotifySearchActivity mNotifySearchActivity;
    private VRecyclerView mVRecyclerView;
    public SearchNotifyAdapter mSearchNotifyAdapter;
    /**
     * Every item loaded so far, in page order; the adapter and the click handler both index into
     * this same list.
     */
    public List<SearchTypeInfo.DataBean.ResultsBean> mLoadMore = new ArrayList<>();
    private List<SearchTypeInfo.DataBean.ResultsBean> mResults;
    /**
     * Next page to request; it starts at 1 and advances only after a page comes back non-empty, so
     * an empty or failed page is asked for again on the next load-more.
     */
    public int currPage = 1;
    private int TYPE = 3;
    /**
     * Stays true until the first non-empty page arrives, so a search that finds nothing shows no
     * "no more data" toast.
     */
    private boolean isFrist = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_search_notify, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mNotifySearchActivity = (NotifySearchActivity) getActivity();
        init();
    }

    private void init() {
        initView();
        initEvent();
    }

    public void initData(){
        String stuId = SPUtil.getSharedProvider(mNotifySearchActivity, "sourceId", "").toString();
        int userType = (int) SPUtil.getSharedProvider(mNotifySearchActivity, "userType", 0);
        String search = mNotifySearchActivity.mInputEt.getText().toString().trim();
        // TYPE is sent as the type parameter, and currPage is read at call time; with 10 per page,
        // currPage 3 asks for items 21 to 30.
        String param = "?title=" + Uri.encode(search) + "&type=" + TYPE + "&sourceType=" +userType + "&sourceId=" + stuId + "&pageSize=10&currPage=" + currPage;
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(mNotifySearchActivity, "token", "").toString())
                .url(MCApi.FINDNOTIFYSEARCHTYPE_URL + param)
                .id(1023)
                .tag(mNotifySearchActivity)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading footer is stopped on failure too; otherwise it would keep
                        // spinning and block further load-more requests.
                        mVRecyclerView.loadMoreComplete();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The footer is stopped before any early return below, so every response
                        // path ends the loading state.
                        mVRecyclerView.loadMoreComplete();
                        SearchTypeInfo searchInfo = RestServiceJson.getSearchTypeInfo(response);
                        if (searchInfo == null) return;
                        int status = searchInfo.getStatus();
                        if (status == 200) {
                            // A null data block is treated as the end of the list, even on the
                            // first request.
                            if(searchInfo.getData() == null){
                                ToastCommon.toast(mNotifySearchActivity,getResources().getString(R.string.no_more_data));
                                return;
                            }
                            mResults = searchInfo.getData().getResults();
                            // An empty page after the first shows the toast; an empty first page
                            // returns silently and leaves the list empty.
                            if(mResults == null||mResults.size() == 0){
                                if(!isFrist){
                                    ToastCommon.toast(mNotifySearchActivity,getResources().getString(R.string.no_more_data));
                                }
                                return;
                            }
                            // The page counter advances before appending, and only on a page that
                            // has items.
                            currPage += 1;
                            mLoadMore.addAll(mResults);
                            mSearchNotifyAdapter.setData(mLoadMore);
                            mSearchNotifyAdapter.notifyDataSetChanged();
                            // The click listener is registered again after each page; it reads
                            // mLoadMore by index, so it always sees the current list.
                            initEvent();
                            isFrist = false;
                        }
                    }
                });
    }

    private void initEvent() {
        mSearchNotifyAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int dataIndex) {
                mNotifySearchActivity.saveToHistory();
                Intent intent = new Intent();
                intent.setClass(mNotifySearchActivity, NotificationTellDetail.class);
                Bundle bundle = new Bundle();
                // dataIndex is used as a position in mLoadMore, so it must follow the same order
                // the adapter received through setData.
                bundle.putString("title", mLoadMore.get(dataIndex).getTitle());
                bundle.putString("createAdminName", mLoadMore.get(dataIndex).getCreateAdminName());
                bundle.putString("date", mLoadMore.get(dataIndex).getDate());
                // The content goes through shared preferences under "anno_content" rather than the
                // bundle, so the detail screen must read it from there.
                SPUtil.editSharedProvider("anno_content", mLoadMore.get(dataIndex).getContent());
                bundle.putInt("type", mLoadMore.get(dataIndex).getType());
                intent.putExtras(bundle);
                mNotifySearchActivity.startActivity(intent);
            }
        });
    }

    private void initView() {
        mVRecyclerView = (VRecyclerView) mView.findViewById(R.id.search_notity_vrv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mNotifySearchActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so onRefresh below is never the path for new data; only
        // onLoadMore triggers requests.
        mVRecyclerView.setPullRefreshEnabled(false);
        mVRecyclerView.setLoadingMoreProgressStyle(22);
        mVRecyclerView.setLoadingListener(this);
        mSearchNotifyAdapter = new SearchNotifyAdapter(mNotifySearchActivity);
        mVRecyclerView.setAdapter(mSearchNotifyAdapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The request starts after a one-second delay. loadMoreComplete is called when the
        // response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // initData runs on the main thread after the delay and uses whatever currPage and
                // input text hold at that moment.
                initData();
            }
        },1000);
    }
}
