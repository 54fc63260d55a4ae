// Stand-in for the Baidu panorama SDK (not served by any registry); see the class comment.
package com.baidu.panosdk.plugin.indoor.util;

import android.content.Context;

/**
 * Stand-in for the Baidu panorama SDK's ScreenUtils (not served by any registry): screen size
 * helpers.
 */
public class ScreenUtils {

    /** The screen height in pixels. */
    public static int getSreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
