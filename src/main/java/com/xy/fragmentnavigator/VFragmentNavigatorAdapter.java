/*
 * Positions run from 0 to getCount() - 1; each needs its own tag that stays the same over time,
 * since the navigator finds its fragments only by tag.
 */
package com.xy.fragmentnavigator;

import android.support.v4.app.Fragment;

/**
 * VFragmentNavigator 的数据源：每个位置的 Fragment 与其 tag
 */
public interface VFragmentNavigatorAdapter {

    /** 创建 position 位置的 Fragment，只在该位置还没有添加时调用 */
    Fragment onCreateFragment(int position);

    /** position 位置 Fragment 的 tag */
    String getTag(int position);

    int getCount();
}
