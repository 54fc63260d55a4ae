/*
 * Shows a paged list of records fetched from a server endpoint, with tabs that pick a record type,
 * pull-to-refresh and load-more. Each trigger (tab click, refresh, load-more, resume) first
 * rewrites the shared paging fields mCurrPage, mPageSize and mType and then calls loadData, which
 * posts them as form parameters. onResponse then either replaces the list on page 1 or appends on
 * later pages. mResults accumulates the loaded items, and load-more counts it to choose the next
 * page.
 */
package com.raltetor.sunshinelunch.check.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.check.adapter.CheckAdapter;
import com.raltetor.sunshinelunch.check.bean.CheckBaseBean;
import com.raltetor.sunshinelunch.check.bean.CheckBean;
import com.raltetor.sunshinelunch.check.view.OnClickTabsListen;
import com.raltetor.sunshinelunch.fragments.VDataFragment;
import com.raltetor.sunshinelunch.utils.ClickTabs;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.raltetor.sunshinelunch.utils.ToastCommon;
import com.xy.network.okhttp.VOkHttpUtils;
import com.xy.network.okhttp.builder.PostFormBuilder;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

public class CheckFragment extends VDataFragment implements OnClickTabsListen, VRecyclerView.LoadingListener {
    public static final String TAG = CheckFragment.class.getSimpleName();

    ClickTabs mClickTabs;

    VRecyclerView mVRecyclerView;

    RelativeLayout mNoDataRl;

    TextView mArrowsTv;

    private Context mContext;

    private CheckAdapter mCheckAdapter;

    //刷新参数
    private int mCurrPage = 1;
    /**
     * Together with mCurrPage above, which is 1-based, these are posted by loadData as pageSize
     * and type; every trigger method sets them before loading.
     */
    private int mPageSize = 10;
    private int mType = 0;

    /**
     * Holds every item loaded since the last page-1 response; onLoadMore derives the next page
     * number from its size.
     */
    private List<CheckBean.ResultsBean> mResults = new ArrayList<CheckBean.ResultsBean>();

    public CheckFragment() {
// Required empty public constructor
    }

    public static Fragment newInstance(String param1) {
        CheckFragment fragment = new CheckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected int onInitLayoutID() {
        return R.layout.fragment_check;
    }

    @Override
    protected void onInitFindView(View view) {
        mContext=getActivity();
        // Registers this fragment as the tabs' and the list's listener, so tab clicks reach
        // onClickTable and list gestures reach onRefresh and onLoadMore.
        mClickTabs.setTabsListen(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mVRecyclerView.setLayoutManager(manager);
        mVRecyclerView.setLoadingListener(this);
        mCheckAdapter = new CheckAdapter();
        mVRecyclerView.setAdapter(mCheckAdapter);
    }

    @Override
    protected void onInitFragment(Bundle savedInstanceState) {
    }

    public void onClick(View view) {
        // The injector binds this method to the iv_main_user view, and that click closes the
        // hosting activity.
        if (view.getId()==R.id.iv_main_user){
            getActivity().finish();
        }
    }

    private void loadData() {
        // Stops before any request when there is no live activity, because the preference reads
        // and the token header below need getActivity().
        if (getActivity()==null ||getActivity().isFinishing()){
            closeDialog();
            return;
        }

        initDialog();
        String sourceId = SPUtil.getSharedProvider(getActivity(), "sourceId", "").toString();
        String refOrgMerchantId = SPUtil.getSharedProvider(getActivity(), "refOrgMerchantId", "").toString();
        // isMove is stored as an int; when it is 1 the list comes from the new endpoint keyed by
        // refOrgMerchantId, otherwise from the old one keyed by sourceId.
        int isMove = (int) SPUtil.getSharedProvider(getActivity(), "isMove", 0);
        String url = MCApi.CHECK_LIST_URL + sourceId;
        if (isMove==1) {
            url = MCApi.CHECK_LIST_NEW_URL + refOrgMerchantId;
        }
        // The stored token goes out as the edutk header, and the paging fields go out as strings;
        // for example, page 2, size 10 and type 0 send currPage=2, pageSize=10 and type=0.
        PostFormBuilder builder=VOkHttpUtils.post().addHeader("edutk", SPUtil.getSharedProvider(getActivity(), "token", "").toString()).url(url).
                addParams("pageSize", "" + mPageSize).
                addParams("currPage", "" + mCurrPage).
                addParams("type", "" + mType).id(1815).tag(this);
        // The call runs asynchronously through the inherited callBack, so this method returns
        // before any response arrives.
        builder.build().execute(callBack);
    }

    /**
     * Returns the command name from /proc/self/cmdline, whose first entry ends at a zero byte;
     * reading stops there or after 256 bytes, and the method returns null if nothing was read or
     * if any error occurs.
     */
    public static String getCurrentProcessName() {
        String cmdlineDir = "/proc/self/cmdline";

        String processName = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(cmdlineDir);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // The b > 0 test also ends the loop on -1 at the end of the stream.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                processName = new String(buffer, 0, len, "UTF-8");
                return processName;
            }
        } catch (Throwable e) {
            return null;

        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onResponse(String response, int id) {
        // Page 1 replaces mResults and passes the full list to the adapter with true, or shows the
        // empty view when nothing came back. Later pages append to mResults and pass only the new
        // items with false. A null body, data or results list shows the error toast instead.
        CheckBaseBean<CheckBean> checkBean = RestServiceJson.getCheckList(response);
        if (checkBean != null && checkBean.getData() != null && checkBean.getData().getResults() != null) {
            if (mCurrPage != 1) {
                if (checkBean.getData().getResults().size() == 0) {
                    ToastCommon.toast(mContext,"没有更多数据");
                } else {
                    mResults.addAll(checkBean.getData().getResults());
                    ToastCommon.toastSuccess(mContext,"成功加载" + checkBean.getData().getResults().size() + "条数据");
                }
                // The adapter receives only the new page here, even when that page is empty.
                mCheckAdapter.setDate(checkBean.getData().getResults(), false);
            } else {
                mResults.clear();
                mResults.addAll(checkBean.getData().getResults());
                if (mResults.size() == 0) {
                    mNoDataRl.setVisibility(View.VISIBLE);
                    mVRecyclerView.setVisibility(View.GONE);
                    // Returning here leaves the adapter untouched while the list is hidden.
                    return;
                } else {
                    if (mNoDataRl != null) {
                        mNoDataRl.setVisibility(View.GONE);
                        mVRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                mCheckAdapter.setDate(checkBean.getData().getResults(), true);
            }
        } else {
            ToastCommon.toast(mContext,getResources().getString(R.string.data_exstion));
        }
    }

    /**
     * .点击tabs
     */
    @Override
    public void onClickTable(int position) {
        // A tab click restarts at page 1, and the type is the position minus one; for example, tab
        // position 1 sends type 0.
        mCurrPage = 1;
        mPageSize = 10;
        mType = position - 1;
        //加载数据
        loadData();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        mCurrPage = 1;
        mPageSize = 10;
        // The Handler binds to the calling thread's looper and delays the reload by 1000 ms.
        // refreshComplete runs right after the request starts, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
                if (mVRecyclerView != null) {
                    mVRecyclerView.refreshComplete();
                }
            }
        }, 1000);
    }

    /**
     * 加载More
     */
    @Override
    public void onLoadMore() {
        // A full last page means more items may exist: 20 items give remainder 0 and page 20/10+1
        // = 3, which is loaded. A partial page means the end was reached: 23 items give remainder
        // 3 and page 4, but the runnable only shows the no-more-data toast.
        int remainder = mResults.size() % 10;
        mCurrPage = (int) (mResults.size() / 10) + (remainder > 0 ? 2 : 1);
        mPageSize = 10;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (remainder > 0) {
                    ToastCommon.toast(mContext,"没有更多数据");
                } else {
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
        mCurrPage = 1;
        // Reloads everything already shown in one page-1 request; with 30 items loaded, pageSize
        // becomes 30, and with fewer than 10 it stays 10. mType is kept.
        mPageSize = mResults.size() >= 10 ? mResults.size() : 10;
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isShowDlg = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This call nulls the bound view fields through the injector's reset. The delayed
        // runnables in onRefresh and onLoadMore null-check mVRecyclerView, and they can still run
        // after this point.
        ButterKnife.reset(this);
    }

}
