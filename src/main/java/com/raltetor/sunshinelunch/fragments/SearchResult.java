/*
 * Hosts three child search-result fragments in one container and switches between them with a
 * three-button radio group. On activity creation it binds the views and registers itself as the
 * group's listener. It then either recovers the children by tag from the child fragment manager or
 * creates all three and adds them. Each check change resets the button colours, clears and reloads
 * the chosen child through its public fields and initData, and shows only that child. hasData lets
 * other code swap the tab title row for the empty-state layout.
 */
package com.raltetor.sunshinelunch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.raltetor.sunshinelunch.R;

public class SearchResult extends Fragment implements RadioGroup.OnCheckedChangeListener {
    public RadioGroup mRadioGroup;
    /**
     * Holds the transaction from the latest init or tab switch; a fresh one is begun each time
     * because a committed transaction cannot be committed again.
     */
    private FragmentTransaction mTransaction;
    public SearchAllFragment mSearchAllFragment;
    private SearchNotifyFragment mSearchNotifyFragment;
    private SearchHealthyFragment mSearchHealthyFragment;
    private View mView;
    public RadioButton mRb1;
    public RadioButton mRb2;
    public RadioButton mRb3;
    /**
     * mSelectTitle and mNoData stay null until initView runs from onActivityCreated, so hasData
     * must not be called before then.
     */
    private LinearLayout mSelectTitle;
    private RelativeLayout mNoData;

    public SearchResult() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_search_result, container, false);
        return mView;
    }

    /**
     * init runs here rather than in onCreateView because it reads mView, which onCreateView has
     * already assigned by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        initView();
        initEvent();

        // After the fragment is recreated, the child manager restores its children by tag, so
        // creating new ones here would stack duplicates in the container.
        mSearchAllFragment = (SearchAllFragment) getChildFragmentManager().findFragmentByTag("search_all");
        // Finding "search_all" is taken to mean the other two tags exist as well, since all three
        // are added in the same transaction below.
        if (mSearchAllFragment != null) {
            mSearchNotifyFragment = (SearchNotifyFragment) getChildFragmentManager().findFragmentByTag("search_notify");
            mSearchHealthyFragment = (SearchHealthyFragment) getChildFragmentManager().findFragmentByTag("search_healthy");
            return;
        }
        mSearchAllFragment = new SearchAllFragment();
        mSearchNotifyFragment = new SearchNotifyFragment();
        mSearchHealthyFragment = new SearchHealthyFragment();
        // All three children are added in one commit, and the second and third are hidden, which
        // leaves the all-results child visible at first.
        mTransaction = getChildFragmentManager().beginTransaction();
        mTransaction.add(R.id.serch_result_fl, mSearchAllFragment, "search_all").
                add(R.id.serch_result_fl, mSearchNotifyFragment, "search_notify")
                .add(R.id.serch_result_fl, mSearchHealthyFragment, "search_healthy")
                .hide(mSearchNotifyFragment).hide(mSearchHealthyFragment).commit();
    }

    private void initEvent() {
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    private void initView() {
        mSelectTitle = (LinearLayout) mView.findViewById(R.id.select_title);
        mNoData = (RelativeLayout) mView.findViewById(R.id.search_no_data);
        mRadioGroup = (RadioGroup) mView.findViewById(R.id.rg);
        mRb1 = (RadioButton) mView.findViewById(R.id.rb1);
        mRb2 = (RadioButton) mView.findViewById(R.id.rb2);
        mRb3 = (RadioButton) mView.findViewById(R.id.rb3);
    }

    /**
     * Passing true shows the title row and hides the no-data layout; passing false does the
     * reverse, so exactly one of the two is visible.
     */
    public void hasData(boolean hasData) {
        if (hasData) {
            mSelectTitle.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        } else {
            mSelectTitle.setVisibility(View.GONE);
            mNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Every button is reset to the normal colour first, and the chosen one is then set to
        // Bt_while in its case, so only one is highlighted.
        mRb1.setTextColor(getResources().getColor(R.color.radiobutton_n));
        mRb2.setTextColor(getResources().getColor(R.color.radiobutton_n));
        mRb3.setTextColor(getResources().getColor(R.color.radiobutton_n));

        mTransaction = getChildFragmentManager().beginTransaction();
        // An id other than the three buttons leaves every button in the normal colour and commits
        // nothing.
        switch (checkedId) {
            case R.id.rb1:
                // allBean is null until the child has loaded at least once; clearing it and
                // notifying the adapter removes the old rows before initData runs.
                if (mSearchAllFragment.allBean != null) {
                    mSearchAllFragment.allBean.clear();
                    mSearchAllFragment.mAdapter.notifyDataSetChanged();
                }
                mSearchAllFragment.initData();
                mRb1.setTextColor(getResources().getColor(R.color.Bt_while));
                mTransaction.hide(mSearchNotifyFragment)
                        .hide(mSearchHealthyFragment).show(mSearchAllFragment).commit();
                break;
            case R.id.rb2:
                // Paging is reset to page 1 so the reload starts from the first page instead of
                // continuing from an earlier scroll.
                mSearchNotifyFragment.currPage = 1;
                if (mSearchNotifyFragment.mLoadMore != null) {
                    mSearchNotifyFragment.mLoadMore.clear();
                    mSearchNotifyFragment.mSearchNotifyAdapter.notifyDataSetChanged();
                }
                mSearchNotifyFragment.initData();
                mRb2.setTextColor(getResources().getColor(R.color.Bt_while));
                mTransaction.hide(mSearchAllFragment)
                        .hide(mSearchHealthyFragment)
                        .show(mSearchNotifyFragment)
                        .commit();
                break;
            case R.id.rb3:
                mSearchHealthyFragment.currPage = 1;
                // Same reset as the rb2 case, applied through the healthy child's mLoadMore list
                // and its mSearchNotifyAdapter.
                if (mSearchHealthyFragment.mLoadMore != null) {
                    mSearchHealthyFragment.mLoadMore.clear();
                    mSearchHealthyFragment.mSearchNotifyAdapter.notifyDataSetChanged();
                }
                mSearchHealthyFragment.initData();
                mRb3.setTextColor(getResources().getColor(R.color.Bt_while));
                mTransaction.hide(mSearchAllFragment)
                        .hide(mSearchNotifyFragment)
                        .show(mSearchHealthyFragment)
                        .commit();

                break;
        }
    }
}
