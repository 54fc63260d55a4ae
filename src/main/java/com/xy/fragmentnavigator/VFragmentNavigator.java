/*
 * Shows one fragment at a time in a container: showFragment hides every other adapter fragment
 * already added, then shows the chosen one or creates and adds it on first use, all in one
 * transaction that runs at once. The current position survives recreation through
 * onSaveInstanceState and onCreate. Because fragments are found again by tag, ones the
 * FragmentManager restored are shown again instead of being added twice.
 */
package com.xy.fragmentnavigator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个容器里切换 adapter 的 Fragment：每个位置按 tag 只添加一次，
 * 显示选中的，隐藏其他的，并记住当前位置。
 */
public class VFragmentNavigator {

    private static final String EXTRA_CURRENT_POSITION = "extra_current_position";

    private final FragmentManager mFragmentManager;
    private final VFragmentNavigatorAdapter mAdapter;
    private final int mContainerViewId;

    private int mDefaultPosition;
    /**
     * -1 means not yet set; setDefaultPosition only fills it in while it is still -1.
     */
    private int mCurrentPosition = -1;

    public VFragmentNavigator(FragmentManager fragmentManager, VFragmentNavigatorAdapter adapter, int containerViewId) {
        mFragmentManager = fragmentManager;
        mAdapter = adapter;
        mContainerViewId = containerViewId;
    }

    /**
     * 没有保存的位置时，当前位置取默认位置
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A saved position wins over the default; a bundle without the key falls back to
            // mDefaultPosition, so setDefaultPosition must come before onCreate for that fallback
            // to apply.
            mCurrentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION, mDefaultPosition);
        } else {
            mCurrentPosition = mDefaultPosition;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_CURRENT_POSITION, mCurrentPosition);
    }

    public void setDefaultPosition(int defaultPosition) {
        mDefaultPosition = defaultPosition;
        if (mCurrentPosition == -1) {
            mCurrentPosition = defaultPosition;
        }
    }

    public void showFragment(int position) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Positions that were never shown have no fragment yet and are skipped.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i == position) {
                continue;
            }
            Fragment other = mFragmentManager.findFragmentByTag(mAdapter.getTag(i));
            if (other != null && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(mAdapter.getTag(position));
        if (fragment == null) {
            fragment = mAdapter.onCreateFragment(position);
            // tag 在创建之后再取，adapter 可能在创建时才确定 tag
            transaction.add(mContainerViewId, fragment, mAdapter.getTag(position));
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        // Runs the commit now, so findFragmentByTag, and so getCurrentFragment, see the added
        // fragment straight away.
        mFragmentManager.executePendingTransactions();
        mCurrentPosition = position;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public Fragment getCurrentFragment() {
        return mFragmentManager.findFragmentByTag(mAdapter.getTag(mCurrentPosition));
    }
}
