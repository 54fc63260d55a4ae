/*
 * Runs one combined search for the text typed into the host NotifySearchActivity and shows the
 * results in a sticky-header list. The host is expected to call initData, which sends a GET
 * request with the user's stored id, type and token. The response's two result groups, tzgg first
 * and then jkxj, are merged into allBean. The merged list is handed to the adapter together with
 * each group's size. The activity's mSearchResult is told whether anything was found.
 */
package com.raltetor.sunshinelunch.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.NotifySearchActivity;
import com.raltetor.sunshinelunch.adapter.EventReportAdapter;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.ResultsBean;
import com.raltetor.sunshinelunch.bean.SearchHistoryInfo;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 搜索全部
 */
public class SearchAllFragment extends Fragment {
    private View mView;
    private NotifySearchActivity mNotifySearchActivity;
    private StickyListHeadersListView mStickyLV;
    /**
     * Public and created once in initView, so a recreated view keeps the same adapter instance and
     * the data last given to it.
     */
    public EventReportAdapter mAdapter;
    /**
     * Merged results of the latest successful response; it is cleared at the start of each
     * status-200 response, so pages never accumulate here.
     */
    public List<ResultsBean> allBean = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_search_all, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a NotifySearchActivity, because its input field, mSearchResult and
        // token lookups are used directly; any other host makes this cast throw.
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
        // Only the title is URL-encoded; pageSize=4 limits each group to a short preview, and no
        // page number is sent, so this fragment always shows the first page.
        String param = "?title=" + Uri.encode(search) + "&sourceType=" + userType + "&sourceId=" + stuId + "&pageSize=4";
        VOkHttpUtils.get()
                .addHeader("edutk", SPUtil.getSharedProvider(mNotifySearchActivity, "token", "").toString())
                .url(MCApi.FINDNOTIFYSEARCHALL_URL + param)
                .id(1023)
                .tag(mNotifySearchActivity)
                .build()
                .execute(new StringCallback() {
                    // These live on the callback object, and a new callback is built per request,
                    // so each stays null unless this response carried that group.
                    private List<ResultsBean> mTzgg;
                    private List<ResultsBean> mJkxj;
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        SearchHistoryInfo searchInfo = RestServiceJson.getSearchInfo(response);
                        if (searchInfo == null) return;
                        int status = searchInfo.getStatus();
                        if (status == 200) {
                            // Clearing happens only on status 200; a failed parse, an error or
                            // another status leaves the previous results on screen.
                            allBean.clear();
                            SearchHistoryInfo.DataBean data = searchInfo.getData();
                            if(data != null && data.getTzgg() != null && data.getTzgg().getResults() != null){
                                mTzgg = searchInfo.getData().getTzgg().getResults();
                                allBean.addAll(mTzgg);
                            }
                            if(data != null && data.getJkxj() != null && data.getJkxj().getResults() != null){
                                mJkxj = searchInfo.getData().getJkxj().getResults();
                                allBean.addAll(mJkxj);
                            }
                            // With no results in either group, the activity shows its empty state
                            // and the adapter is not notified.
                            if(allBean.size() == 0){
                                mNotifySearchActivity.mSearchResult.hasData(false);
                                return;
                            }
                            mNotifySearchActivity.mSearchResult.hasData(true);
                            // The group sizes follow the append order; for example, 3 tzgg and 2
                            // jkxj items give a 5-item list with sizes 3 and 2, and a missing
                            // group counts as 0.
                            mAdapter.setData(allBean,mTzgg == null ? 0 : mTzgg.size(),
                                    mJkxj == null ? 0 : mJkxj.size());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initEvent() {

    }

    private void initView() {
        mStickyLV = (StickyListHeadersListView) mView.findViewById(R.id.stickylist);
        // The null check keeps an existing adapter when onActivityCreated runs again for a
        // recreated view.
        if (mAdapter == null) {
            mAdapter = new EventReportAdapter(mNotifySearchActivity, R.layout.fragment_sticky_item);
        }
        mStickyLV.setAdapter(mAdapter);
    }
}
