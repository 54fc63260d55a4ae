/*
 * Runs a search screen where one input box drives two fragments sharing one container. The history
 * list shows while the trimmed text is empty, and a results view shows otherwise. Every text
 * change swaps the visible fragment and asks the result fragment to search again. Pressing the
 * keyboard's search action, or calling saveToHistory, records the query in the history fragment.
 * The cancel text hides the soft keyboard and closes the screen.
 */
package com.raltetor.sunshinelunch.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.base.BaseActivity;
import com.raltetor.sunshinelunch.fragments.SearchHistory;
import com.raltetor.sunshinelunch.fragments.SearchResult;

public class NotifySearchActivity extends BaseActivity {
    private static final String TAG = "NotifySearchActivity";

    private FrameLayout mSearchFragmentlayout;
    public EditText mInputEt;
    private ImageView mCancelSearch;
    private TextView mCancelTv;
    private SearchHistory mSearchHistory;
    public SearchResult mSearchResult;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Trimmed text cached after each edit for saveToHistory. It stays null until the text first
     * changes.
     */
    private String mTrim;


    @Override
    protected int onInitLayoutID() {
        return R.layout.activity_notify_search;
    }

    @Override
    protected void onInitFindView(Bundle savedInstanceState) {
        init();
    }

    @Override
    protected void onInitData() {

    }

    @Override
    protected void onResponse(String response, int id) {

    }

    @Override
    protected void setData(Object response, int id) {

    }


    private void init() {
        initView();
        initEvent();
    }

    private void initEvent() {
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mFragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Whitespace-only text counts as empty, so typing two spaces keeps the history
                // list showing.
                if (s.toString().trim().isEmpty()) {
                    mFragmentTransaction.hide(mSearchResult)
                            .show(mSearchHistory)
                            .commit();
                } else {
                    mFragmentTransaction.hide(mSearchHistory)
                            .show(mSearchResult)
                            .commit();
                    //如果正在搜索阳光午餐，则检索更新
                    if (mSearchResult.mRb1.isChecked()) {
                        mSearchResult.mSearchAllFragment.initData();
                    } else {
                        mSearchResult.mRb1.setChecked(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTrim = mInputEt.getText().toString().trim();
            }
        });
        mInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; other editor actions return false so their
                // default handling still runs. The query is saved only when it is non-empty after
                // trimming.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();
                    String trim = mInputEt.getText().toString().trim();
                    if (!trim.isEmpty()) {
                        mSearchHistory.refreshHistory(trim);
                    }
                    return true;
                }
                return false;
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKbTwo();
                NotifySearchActivity.this.finish();
            }
        });
    }

    private void initView() {
        mInputEt = findViewById(R.id.notify_input_et);
        mCancelSearch = findViewById(R.id.notify_cancel);
        mCancelTv = findViewById(R.id.notify_cancel_search);
        mSearchFragmentlayout = findViewById(R.id.notify_search_framelayout);
        // This is set before the early return below, so the hint colour also applies after
        // recreation.
        mInputEt.setHintTextColor(getResources().getColor(R.color.mc_batch_state));
        //历史搜索页
        mSearchHistory = (SearchHistory) getSupportFragmentManager().findFragmentByTag("search_history");
        mSearchResult = (SearchResult) getSupportFragmentManager().findFragmentByTag("search_result");
        if (mSearchHistory != null && mSearchResult != null) {
            return;
        }
        mSearchHistory = new SearchHistory();
        mSearchResult = new SearchResult();
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // No show call is needed for the history fragment, because added fragments are visible
        // unless hidden.
        mFragmentTransaction.add(R.id.notify_search_framelayout, mSearchHistory, "search_history")
                .add(R.id.notify_search_framelayout, mSearchResult, "search_result")
                .hide(mSearchResult)
                .commit();

    }

    // 关闭软键盘
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        // Hiding needs a focused view's window token, so with no focus or no token nothing is
        // done.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void saveToHistory() {
        // This depends on mTrim having been set by afterTextChanged at least once.
        if (!mTrim.isEmpty()) {
            mSearchHistory.refreshHistory(mTrim);
        }
    }
}
