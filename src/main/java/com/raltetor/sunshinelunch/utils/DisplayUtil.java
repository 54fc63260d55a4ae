/*
 * Converts dp values to pixels using the screen density.
 */
package com.raltetor.sunshinelunch.utils;

import android.content.Context;

/**
 * dp / px 转换
 */
public class DisplayUtil {

    /**
     * dp → px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
        // 0.5, which becomes 5.
        return (int) (dipValue * scale + 0.5f);
    }
}
