/*
 * A thin wrapper that gives StatusBarCompat's dark-text call a second entry point.
 */
package com.raltetor.sunshinelunch.utils;

import android.app.Activity;

/**
 * 状态栏白底黑字
 */
public class StatusBarUtil {

    /**
     * Dark status bar text where the system allows it; returns the kind of support found (see
     * StatusBarCompat).
     */
    public static int StatusBarLightMode(Activity activity) {
        // Returns StatusBarCompat's result unchanged.
        return StatusBarCompat.StatusBarLightMode(activity);
    }
}
