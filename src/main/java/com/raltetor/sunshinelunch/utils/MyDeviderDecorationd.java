/*
 * A preset divider for vertical lists, built on MyRecyclerViewDivider.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.raltetor.common.base.MyRecyclerViewDivider;
import com.raltetor.sunshinelunch.R;

/**
 * RecyclerView 分割线: a thin line (utils_divider colour, 1 dp) under every item.
 */
public class MyDeviderDecorationd extends MyRecyclerViewDivider {

    public MyDeviderDecorationd(Context context) {
        // Math.max keeps the line at least one pixel wide, since dip2px gives 0 for 1 dp when the
        // density is below 0.5.
        super(context, LinearLayoutManager.VERTICAL, Math.max(1, DisplayUtil.dip2px(context, 1)),
                ContextCompat.getColor(context, R.color.utils_divider));
    }
}
