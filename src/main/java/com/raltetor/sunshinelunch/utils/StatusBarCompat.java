/*
 * Colours the status bar and switches its text between dark and light. The one-argument
 * StatusBarLightMode checks the API level, applies dark text when it can and returns a kind code.
 * The two-argument light and dark calls act only when given that code on a 6.0+ device, so a
 * caller can keep the code and toggle later.
 */
package com.raltetor.sunshinelunch.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字模式
 * <p>
 * StatusBarLightMode(Activity) switches the bar to dark text where the system allows it and
 * returns the kind of support found (LIGHT_MODE_NONE or LIGHT_MODE_ANDROID_M); the two-argument
 * calls set light or dark text for that kind.
 */
public class StatusBarCompat {

    /** No light status bar available (before Android 6.0). */
    private static final int LIGHT_MODE_NONE = 0;
    /** Android 6.0+ light status bar flag. */
    private static final int LIGHT_MODE_ANDROID_M = 3;

    /**
     * 设置状态栏颜色 (Android 5.0+).
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status flag would override the colour, so it is cleared.
            // DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar with the colour set next.
            // Below 5.0 nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
    }

    /**
     * 状态栏黑色字体, returning the kind of support that applied it.
     */
    public static int StatusBarLightMode(Activity activity) {
        int result = LIGHT_MODE_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, LIGHT_MODE_ANDROID_M);
            result = LIGHT_MODE_ANDROID_M;
        }
        // Returns LIGHT_MODE_NONE below 6.0; passing that to the two-argument calls does nothing.
        return result;
    }

    /**
     * 状态栏黑色字体 for a kind returned by StatusBarLightMode(Activity).
     */
    public static void StatusBarLightMode(Activity activity, int type) {
        if (type == LIGHT_MODE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps any other system UI flags already set; the dark call clears only this
            // one bit, using AND NOT.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏白色字体 for a kind returned by StatusBarLightMode(Activity).
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == LIGHT_MODE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
