/*
 * Static helpers that reshape a TabLayout by changing its tab views directly.
 */
package com.raltetor.sunshinelunch.personal.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Tab bar helpers.
 */
public class TabUtils {

    /**
     * Narrows the underline of every tab: each tab gets the given left and right margins (dp)
     * and an equal share of the width, and the underline spans the tab. Call it once the tabs
     * are added.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of a TabLayout is the strip that holds the tab views and draws the
        // underline.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        // Converts dp to pixels; for example, 10 dp at density 2.0 gives 20 px, and the cast drops
        // any fraction.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            // The padding is removed so that the margins alone set the tab's width and, with it,
            // the underline's.
            tab.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 shares the strip equally. For example, two tabs on 360 px
            // with 10 dp margins on each side at density 2 get (360 - 2 × 40) / 2 = 140 px each.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }
}
