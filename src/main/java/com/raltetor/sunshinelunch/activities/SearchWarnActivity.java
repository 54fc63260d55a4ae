/*
 * Runs one of two keyword searches in a single list, chosen once in onInitData from the intent;
 * both lists exist, but only the adapter for the chosen type is created. The text watcher resets
 * to page 1 and calls loadData, which picks the endpoint, request id and form keys from whereType.
 * onResponse routes each reply by that id into the matching list, and onLoadMore pages on with the
 * same keyword while currPage is below totalPage. keyword, currPage and totalPage are shared by
 * the watcher, onLoadMore and onResponse, and notifyAdapter skips the adapter that was never
 * created.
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
import com.raltetor.sunshinelunch.adapter.WarnMessageAdapter;
import com.raltetor.sunshinelunch.adapter.WarnReportAdapter;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.base.MCApi;
import com.raltetor.sunshinelunch.bean.WarnMessageBean;
import com.raltetor.sunshinelunch.bean.WarnReportBean;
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
 * 预警搜索
 * "whereType" 0 searches the warning messages by title, 1 the warning reports by name. The same
 * list requests as the two list screens are sent with the search text added; a row opens the
 * matching detail screen.
 */
public class SearchWarnActivity extends BaseActivity implements VRecyclerView.LoadingListener {
    ImageView imageLeft;
    EditText etInput;
    ImageView ivDelete;
    TextView tvCancel;
    VRecyclerView rvSearch;
    TextView tvEmpty;

    /**
     * 0 = warning messages, 1 = warning reports.
     */
    private int whereType;
    /**
     * Only one of the two adapters is created, according to whereType; the other stays null, which
     * notifyAdapter checks.
     */
    private WarnMessageAdapter mMessageAdapter;
    private WarnReportAdapter mReportAdapter;
    /**
     * Each list is held by its adapter by reference and is cleared and refilled in place.
     */
    private ArrayList<WarnMessageBean.DataBean.DataListBean> mMessageList = new ArrayList<>();
    private ArrayList<WarnReportBean.DataBean.DataListBean> mReportList = new ArrayList<>();
    /**
     * Page count from the latest reply, 0 until one arrives.
     */
    private int totalPage = 0;
    private int currPage = 1;
    /**
     * The trimmed text the current pages were asked for; onLoadMore reuses it.
     */
    private String keyword = "";

    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_search_warn;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        ButterKnife.inject(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearch.setLayoutManager(layoutManager);
        rvSearch.setPullRefreshEnabled(false);
        rvSearch.setLoadingMoreProgressStyle(22);
        rvSearch.setLoadingListener(this);
        initEvent();
    }

    @Override
    protected void onInitData() {
        // Read once; any value other than 1 falls to the message search.
        whereType = getIntent().getIntExtra("whereType", 0);
        if (whereType == 1) {
            etInput.setHint("请输入预警报告名称");
            mReportAdapter = new WarnReportAdapter(mContext);
            mReportAdapter.setData(mReportList);
            rvSearch.setAdapter(mReportAdapter);
            mReportAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position already has VRecyclerView's header rows subtracted by the base
                    // adapter, so it indexes mReportList directly.
                    Intent intent = new Intent(mContext, WarnReportDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mReportList.get(position).getId());
                    bundle.putInt("readStat", mReportList.get(position).getReadStat());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        } else {
            etInput.setHint("请输入预警消息标题");
            mMessageAdapter = new WarnMessageAdapter(mContext);
            mMessageAdapter.setData(mMessageList);
            rvSearch.setAdapter(mMessageAdapter);
            mMessageAdapter.setOnItemClickListener(new VBaseRecylerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The message search opens the message detail with the same id and readStat
                    // extras as the report branch.
                    Intent intent = new Intent(mContext, WarnMessageDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mMessageList.get(position).getId());
                    bundle.putInt("readStat", mMessageList.get(position).getReadStat());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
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
                // Every edit searches again from page 1. Blank text sends nothing and empties the
                // list. A request still pending for the earlier text is cancelled.
                VOkHttpUtils.getInstance().cancelTag(mContext);
                keyword = etInput.getText().toString().trim();
                // Must be reset before loadData so the page-1 reply replaces the list instead of
                // being appended to it.
                currPage = 1;
                if (!TextUtils.isEmpty(keyword)) {
                    ivDelete.setVisibility(View.VISIBLE);
                    loadData(keyword, currPage);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.GONE);
                    // Both lists are cleared without checking whereType, because only the one for
                    // the chosen type ever receives rows.
                    mMessageList.clear();
                    mReportList.clear();
                    notifyAdapter();
                }
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search key only hides the keyboard, since the watcher has already
                    // searched; returning true consumes the action.
                    hintKbTwo();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Messages: "uid=U&currPage=1&pageSize=10&title=<encoded>&edutk=T". Reports:
     * "sourceId=S&currPage=1&pageSize=10&creatTime=&endTime=&name=<encoded>&edutk=T".
     */
    private void loadData(String keyword, int currPage) {
        String edutk = SPUtil.getSharedProvider("token", "").toString();
        String url;
        int id;
        String cmd;
        // The two endpoints take different keys: reports are filtered by the organisation's
        // sourceId with empty date bounds, messages by the user's id. Both ask for 10 rows a page.
        if (whereType == 1) {
            String sourceId = SPUtil.getSharedProvider("sourceId", "").toString();
            // creatTime and endTime are sent as present but empty; only the name is URL-encoded.
            cmd = "sourceId=" + sourceId + "&currPage=" + currPage + "&pageSize=10&creatTime=&endTime=&name=" + encode(keyword) + "&edutk=" + edutk;
            url = MCApi.WARN_REPORT_URL;
            id = MCApi.WARN_REPORT_ID;
        } else {
            // The user id is read from the "id" preference on each call.
            String uid = SPUtil.getSharedProvider("id", "").toString();
            cmd = "uid=" + uid + "&currPage=" + currPage + "&pageSize=10&title=" + encode(keyword) + "&edutk=" + edutk;
            url = MCApi.WARN_MESSAGE_URL;
            id = MCApi.WARN_MESSAGE_ID;
        }
        // Tagged with mContext so the watcher's cancelTag drops a page still pending for older
        // text.
        VOkHttpUtils.postString()
                .url(url)
                .id(id)
                .tag(mContext)
                .mediaType(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"))
                .content(cmd)
                .build()
                .execute(callBack);
    }

    private String encode(String text) {
        try {
            // Form encoding: "a&b" becomes "a%26b", so a typed & or = cannot break the hand-built
            // body.
            return URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    @Override
    protected void onResponse(String response, int id) {
        switch (id) {
            // Each case updates only its own list, and totalPage and the empty label follow
            // whichever endpoint replied.
            case MCApi.WARN_MESSAGE_ID:
                Log.d("--search", "warn message: " + response);
                WarnMessageBean message = RestServiceJson.getWarnMessage(response);
                if (message != null && message.getData() != null) {
                    totalPage = message.getData().getTotalPage();
                    // currPage still holds the page just requested, so page 1 replaces the list
                    // and any later page appends to it.
                    if (currPage == 1) {
                        mMessageList.clear();
                    }
                    if (message.getData().getDataList() != null) {
                        mMessageList.addAll(message.getData().getDataList());
                    }
                    notifyAdapter();
                    // The empty label reflects the whole accumulated list; an empty later page
                    // leaves earlier rows visible.
                    tvEmpty.setVisibility(mMessageList.size() == 0 ? View.VISIBLE : View.GONE);
                }
                break;
            case MCApi.WARN_REPORT_ID:
                Log.d("--search", "warn report: " + response);
                WarnReportBean report = RestServiceJson.getWarnReport(response);
                if (report != null && report.getData() != null) {
                    // Same rules as the message case, applied to the report list.
                    totalPage = report.getData().getTotalPage();
                    if (currPage == 1) {
                        mReportList.clear();
                    }
                    if (report.getData().getDataList() != null) {
                        mReportList.addAll(report.getData().getDataList());
                    }
                    notifyAdapter();
                    tvEmpty.setVisibility(mReportList.size() == 0 ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    /**
     * Notifies whichever adapter exists; since one screen creates only one adapter, one of the two
     * checks always fails.
     */
    private void notifyAdapter() {
        if (mMessageAdapter != null) {
            mMessageAdapter.notifyDataSetChanged();
        }
        if (mReportAdapter != null) {
            mReportAdapter.notifyDataSetChanged();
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
        // Example: totalPage 2 at currPage 1 loads page 2; at currPage 2, or with a blank keyword,
        // the no-more toast shows instead.
        if (currPage < totalPage && !TextUtils.isEmpty(keyword)) {
            currPage++;
            loadData(keyword, currPage);
        } else {
            Toast.makeText(mContext, R.string.nomore, Toast.LENGTH_SHORT).show();
        }
        // Ends the footer's loading state at once; the page itself arrives later through
        // onResponse.
        rvSearch.loadMoreComplete();
    }

    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Does nothing when no input method is active or no view has focus.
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
                // Fires afterTextChanged, which clears both lists and sends nothing.
                etInput.setText("");
                break;
        }
    }
}
