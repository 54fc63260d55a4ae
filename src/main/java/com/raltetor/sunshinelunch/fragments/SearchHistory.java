/*
 * Shows and stores the list of past search terms for NotifySearchActivity. All terms are kept as
 * one comma-joined string in SPUtil under the SEARCH_HISTORY key, newest first. refreshHistory
 * adds a term (skipping duplicates) and rebuilds allStr from the stored string. allStr is the list
 * the adapter displays. Tapping an entry puts it back into the activity's input field, and the
 * footer asks for confirmation before erasing the whole history.
 */
package com.raltetor.sunshinelunch.fragments;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltetor.sunshinelunch.R;
import com.raltetor.sunshinelunch.activities.NotifySearchActivity;
import com.raltetor.sunshinelunch.adapter.SearchHistoryAdapter;
import com.raltetor.sunshinelunch.base.BaseFragment;
import com.raltetor.sunshinelunch.utils.CustomDialog;
import com.raltetor.sunshinelunch.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistory extends BaseFragment {
    private ListView mLv;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    private NotifySearchActivity mUiSearch;
    private InputMethodManager mImm;
    /**
     * Preference key for the comma-joined history string; refreshHistory and the clear action both
     * read and write through it.
     */
    private String SEARCH_HISTORY;
    private TextView mNoHis;
    private TextView mSearchHistory;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    List<String> allStr = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        mLv = (ListView) view.findViewById(R.id.search_history_lv);
        mNoHis = (TextView) view.findViewById(R.id.no_history);
        mSearchHistory = (TextView) view.findViewById(R.id.search_history_tv);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUiSearch = (NotifySearchActivity) getActivity();
        // The history is loaded before the adapter exists, which is why refreshHistory checks the
        // adapter for null before notifying it.
        refreshHistory(null);
        mSearchHistoryAdapter = new SearchHistoryAdapter(getActivity(),R.layout.notify_search_item,allStr);
        mLv.setAdapter(mSearchHistoryAdapter);
        initEvent();
        // The footer is not part of allStr; it has its own click listener that opens the clear
        // dialog.
        lvAddFooter();
    }

    private void lvAddFooter() {
        View footer = View.inflate(getActivity(),R.layout.search_footer,null);
        TextView clearSearch = (TextView) footer.findViewById(R.id.clear_search_history);
        clearSearch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mLv.addFooterView(footer);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog();
            }
        });
    }

    private void initEvent() {
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes allStr directly, in the same newest-first order shown in the
                // list.
                mUiSearch.mInputEt.setText(allStr.get(position));
                //设置EditText光标位置为文本末位置
                Editable etable = mUiSearch.mInputEt.getText();
                Selection.setSelection(etable, etable.length());
                mUiSearch.hintKbTwo();
            }
        });
    }
    //刷新历史记录
    public void refreshHistory(String his) {
        String allHis = SPUtil.getString(getActivity(),SEARCH_HISTORY);
        // Passing null only reloads the list; a non-null term is added first unless it is already
        // stored.
        if(his != null){
            // Terms are compared exactly after splitting on commas; a duplicate returns at once,
            // leaving both storage and the shown list unchanged.
            for (int i = 0; i < allHis.split(",").length; i++) {
                if(allHis.split(",")[i].equals(his)){
                    return;
                }
            }
            // New terms are prepended; for example, stored "b,a" plus "c" becomes "c,b,a". An
            // empty stored string gives "c,", and its trailing empty part is skipped below.
            allHis = his + "," + allHis;
            SPUtil.putString(getActivity(), SEARCH_HISTORY, allHis);
        }

        allStr.clear();
        // A term that itself contains a comma would be split into several entries here.
        String[] strList = allHis.split(",");
        for (int i = 0; i < strList.length; i++) {
            //跳过空记录
            if (!strList[i].isEmpty()) {
                allStr.add(strList[i]);
            }
        }
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.notifyDataSetChanged();
        }

        //没有历史记录时隐藏列表并显示无记录提示
        if (allStr.size() == 0) {
            mLv.setVisibility(View.GONE);
            mNoHis.setVisibility(View.VISIBLE);
            mSearchHistory.setVisibility(View.GONE);
        } else {
            mLv.setVisibility(View.VISIBLE);
            mNoHis.setVisibility(View.GONE);
            mSearchHistory.setVisibility(View.VISIBLE);
        }
    }
    //点击清除历史记录弹出的dialog
    public void dialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(mUiSearch);
        builder.setMessage(getString(R.string.empty_history));
        builder.setTitle(getString(R.string.hint));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //清空保存的历史记录
                SPUtil.putString(getActivity(),SEARCH_HISTORY,"");

                allStr.clear();
                mLv.setVisibility(View.GONE);
                mNoHis.setVisibility(View.VISIBLE);
                mSearchHistory.setVisibility(View.GONE);
                mSearchHistoryAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
