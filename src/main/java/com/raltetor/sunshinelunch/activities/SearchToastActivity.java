/*
 * Searches notices as the user types. initEvent installs the text watcher, which resets to page 1
 * and calls loadData; onLoadMore asks for the following pages while currPage is below totalPage.
 * loadData posts a hand-built form body tagged with mContext. onResponse parses a NoticeBean,
 * records totalPage, and either replaces mList on page 1 or appends to it. title, currPage and
 * totalPage are shared by the watcher, onLoadMore and onResponse, so currPage must be set before a
 * request is sent for its reply to merge correctly.
 */
package com.raltetor.sunshinelunch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.adapter.NoticeAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.NoticeBean;
import com.raltetor.sunshinelunch.utils.RestServiceJson;
import com.raltetor.sunshinelunch.utils.SPUtil;
import com.xy.network.okhttp.VOkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.MediaType;

import ssit.com.commonlibrary.base.VBaseRecylerAdapter;
import ssit.com.commonlibrary.view.vrecylerview.VRecyclerView;

/**
 * 通知搜索
 * Searches the task notices of the user's organisation by title, page by page. Each edit of the
 * text starts again at page 1; a row opens UINotificationDetail.
 */
public class SearchToastActivity extends BaseActivity implements VRecyclerView.LoadingListener {
    ImageView imageLeft;
    EditText etInput;
    ImageView ivDelete;
    TextView tvCancel;
    VRecyclerView rvSearch;
    TextView tvEmpty;

    private NoticeAdapter mAdapter;
    /**
     * Pages of the current search accumulate here; a page-1 reply replaces them.
     */
    private ArrayList<NoticeBean.DataBean.ResultsBean> mList = new ArrayList<>();
    /**
     * Page count from the latest reply; it stays 0 until the first reply, so load-more before any
     * search only shows the no-more toast.
     */
    private int totalPage = 0;
    /**
     * 1-based; reset to 1 on every text change and advanced only by onLoadMore.
     */
    private int currPage = 1;
    private String sourceId;
    private int sourceType;
    /**
     * The trimmed text the current pages were asked for.
     */
    private String title = "";

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_search_toast;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(layoutManager);
        // Refresh is off and onRefresh is empty; load-more stays on and drives onLoadMore.
        rvSearch.setPullRefreshEnabled(false);
        rvSearch.setLoadingMoreProgressStyle(22);
        rvSearch.setLoadingListener(this);
        initEvent();
    }

    @Override
    protected void onInitData() {
        mAdapter = new NoticeAdapter(mContext);
        mAdapter.setData(mList);
        rvSearch.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(mContext, UINotificationDetail.class);
                Bundle bundle = new Bundle();
                // position is already adjusted by the base adapter for the header rows
                // VRecyclerView adds, so it indexes mList directly.
                bundle.putString("id", mList.get(position).getId());
                bundle.putString("readstat", mList.get(position).getReadstat());
                bundle.putInt("taskType", mList.get(position).getTaskType());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
        // Sent as sourceType in every request; the cast expects the preference to hold an Integer.
        sourceType = (int) SPUtil.getSharedProvider("userType", 0);
    }

    private void initEvent() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text sends nothing and empties the list. A request still pending for the
                // earlier text is cancelled, so its late reply cannot fill the list.
                VOkHttpUtils.getInstance().cancelTag(mContext);
                title = etInput.getText().toString().trim();
                // Reset before the request so onResponse treats the reply as page 1 and replaces
                // the list rather than appending to it.
                currPage = 1;
                if (!TextUtils.isEmpty(title)) {
                    ivDelete.setVisibility(View.VISIBLE);
                    loadData(title, currPage);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    // The empty label is hidden rather than shown: an empty field is not a search
                    // that found nothing.
                    tvEmpty.setVisibility(View.GONE);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because searching already happens on
                // each edit; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The same form body as the notice list, plus the URL-encoded title. For example page 1 of
     * "放假" gives "sourceId=S&sourceType=2&title=%E6%94%BE%E5%81%87&edutk=T&currPage=1".
     */
    private void loadData(String title, int currPage) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        // Only the title is URL-encoded; sourceId and the token go in as stored.
        String dataString = "sourceId=" + sourceId + "&sourceType=" + sourceType + "&title=" + encode(title)
                + "&edutk=" + edutk + "&currPage=" + currPage;
        VOkHttpUtils.postString()
                .url(MCApi.SEARCHTOAST_URL)
                .id(MCApi.SEARCHTOAST_ID)
                .tag(mContext)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(dataString)
                .build()
                .execute(callBack);
    }

    private String encode(String text) {
        // Form encoding turns a space into '+' and each UTF-8 byte of other non-ASCII text into
        // %XX, so "a b" gives "a+b" and a typed & cannot split the body.
        try {
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            case MCApi.SEARCHTOAST_ID:
                Log.d("--search", "toast: " + response);
                NoticeBean bean = RestServiceJson.getNotice(response);
                // A reply without a data object is ignored entirely, leaving totalPage and the
                // list unchanged.
                if (bean != null && bean.getData() != null) {
                    // totalPage is taken from every reply, so any page can change the limit
                    // onLoadMore checks.
                    totalPage = bean.getData().getTotalPage();
                    if (currPage == 1) {
                        mList.clear();
                    }
                    if (bean.getData().getResults() != null) {
                        mList.addAll(bean.getData().getResults());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The empty label shows only when the accumulated list is empty, so an empty
                    // later page keeps earlier results visible.
                    tvEmpty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    protected void setData(Object data, int id) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: totalPage 3 at currPage 2 asks for page 3; at currPage 3, or with a blank
        // title, the no-more toast shows instead.
        if (currPage < totalPage && !TextUtils.isEmpty(title)) {
            currPage++;
            loadData(title, currPage);
        } else {
            Toast.makeText(mContext, R.string.nomore, Toast.LENGTH_SHORT).show();
        }
        // Called on both branches so the load-more footer stops at once; the next page arrives
        // later through onResponse.
        rvSearch.loadMoreComplete();
    }

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an input method is active and a focused view has a window,
        // so with no focus this does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageLeft:
            case R.id.tv_search_cancel:
                hintKbTwo();
                finish();
                break;
            case R.id.iv_delete:
                // Clearing fires afterTextChanged, which empties the list without a request.
                etInput.setText("");
                break;
        }
    }
}
